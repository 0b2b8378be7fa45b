// Stand-in for PianoView's auto-play entity (com.chengtao.pianoview, not served here): one note of an auto-played tune.
package entity;

public class AutoPlayNote {
    public final Piano.KeyCode keyCode;
    public final Piano.KeyType type;
    /** Octave (A0 and B0 are group 0, C4 is in group 4). */
    public final int group;
    /** How long the key stays down before the next note, in milliseconds. */
    public final long duration;

    public AutoPlayNote(Piano.KeyCode keyCode, Piano.KeyType type, int group, long duration) {
        this.keyCode = keyCode;
        this.type = type;
        this.group = group;
        this.duration = duration;
    }

    /** MIDI number of the note (A0 = 21, C8 = 108). */
    public int midi() {
        return (group + 1) * 12 + type.semitone + (keyCode == Piano.KeyCode.BLACK ? 1 : 0);
    }
}
