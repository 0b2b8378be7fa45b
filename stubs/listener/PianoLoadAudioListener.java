// Stand-in for PianoView's audio-loading listener (com.chengtao.pianoview, not served here): progress of loading the key sounds.
package listener;

public interface PianoLoadAudioListener {

    void loadPianoAudioStart();

    void loadPianoAudioFinish();

    void loadPianoAudioError(Exception e);

    void loadPianoAudioProgress(int progress);
}
