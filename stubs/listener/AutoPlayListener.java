// Stand-in for PianoView's auto-play listener (com.chengtao.pianoview, not served here): start and end of an auto-played note list.
package listener;

public interface AutoPlayListener {

    void onPianoAutoPlayStart();

    void onPianoAutoPlayEnd();
}
