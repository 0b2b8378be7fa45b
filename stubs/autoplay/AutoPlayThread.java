// Stand-in for PianoView's auto-play thread (com.chengtao.pianoview, not served here): presses the keys of a note list one after another.
package autoplay;

import com.chengtao.pianoview.view.PianoView;

import java.util.ArrayList;

import entity.AutoPlayNote;

public class AutoPlayThread extends Thread {
    private final PianoView pianoView;
    private final ArrayList<AutoPlayNote> notes;

    public AutoPlayThread(PianoView pianoView, ArrayList<AutoPlayNote> notes) {
        this.pianoView = pianoView;
        this.notes = notes;
    }

    @Override
    public void run() {
        pianoView.post(() -> pianoView.notifyAutoPlay(true));
        try {
            if (notes != null) {
                for (AutoPlayNote note : notes) {
                    int midi = note.midi();
                    pianoView.post(() -> pianoView.pressKey(midi, true));
                    Thread.sleep(Math.max(0, note.duration));
                    pianoView.post(() -> pianoView.pressKey(midi, false));
                }
            }
        } catch (InterruptedException ignored) {
        }
        pianoView.post(() -> pianoView.notifyAutoPlay(false));
    }
}
