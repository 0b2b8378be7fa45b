// Stand-in for XPopup's PopupInfo (not served here): how a popup is shown.
package com.lxj.xpopup.core;

import popup.PopupPosition;

public class PopupInfo {
    public PopupPosition popupPosition;
    /** false: the status bar stays hidden while the popup is up (full-screen screens). */
    public boolean hasStatusBar = true;
    /** false: the navigation bar stays hidden while the popup is up (full-screen screens). */
    public boolean hasNavigationBar = true;
}
