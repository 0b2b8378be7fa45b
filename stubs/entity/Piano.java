// Stand-in for PianoView's Piano entity (com.chengtao.pianoview, not served here): the kinds of key on the 88-key keyboard.
package entity;

public final class Piano {

    private Piano() {
    }

    /** Colour of a key. */
    public enum KeyCode {
        WHITE, BLACK
    }

    /** Note name of a white key; a black key carries the note it is the sharp of. */
    public enum KeyType {
        DO(0), RE(2), MI(4), FA(5), SO(7), LA(9), SI(11);

        /** Semitones above C. */
        public final int semitone;

        KeyType(int semitone) {
            this.semitone = semitone;
        }
    }
}
