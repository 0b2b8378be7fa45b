// Stand-in for XPopup's PopupPosition (not served here): the side a drawer popup slides in from.
package popup;

public enum PopupPosition {
    /**
     * XPopup also defines Top and Bottom.
     */
    Left, Right
}
