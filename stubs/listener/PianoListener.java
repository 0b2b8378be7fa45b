// Stand-in for PianoView's piano listener (com.chengtao.pianoview, not served here): told when the keyboard is ready and which key was pressed.
package listener;

import entity.Piano;

public interface PianoListener {

    void onPianoInitFinish();

    /** group: octave of the key (A0 and B0 are group 0); position: index among the keys of that colour in the group. */
    void onPianoClick(Piano.KeyCode keyCode, Piano.KeyType type, int group, int position);
}
