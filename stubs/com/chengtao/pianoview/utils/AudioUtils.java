// Stand-in for PianoView's audio helper (com.chengtao.pianoview, not served here): renders a tone per key to a WAV file once, loads them into a SoundPool and plays them.
package com.chengtao.pianoview.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.PianoLoadAudioListener;

/**
 * Renders each key's tone as a synthesized WAV file in the cache folder, loads those files into a
 * SoundPool and reports load progress to the listener; PianoView plays recorded piano samples that
 * ship with the library instead.
 */
public class AudioUtils {

    private static final int SAMPLE_RATE = 22050;
    private static final float SECONDS = 1.2f;

    public PianoLoadAudioListener listener;
    public SoundPool pool;
    /** MIDI number of each white key -> SoundPool sound id. */
    public Map<Integer, Integer> whiteKeyMusics = new HashMap<>();
    /** MIDI number of each black key -> SoundPool sound id. */
    public Map<Integer, Integer> blackKeyMusics = new HashMap<>();

    private final File dir;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int loaded;
    private int total;

    public AudioUtils(Context context, PianoLoadAudioListener listener, int maxStream) {
        this.listener = listener;
        this.dir = new File(context.getCacheDir(), "piano");
        pool = new SoundPool.Builder().setMaxStreams(Math.max(1, maxStream))
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build();
        pool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            loaded++;
            if (listener != null) {
                listener.loadPianoAudioProgress(total == 0 ? 100 : loaded * 100 / total);
                if (loaded == total) {
                    listener.loadPianoAudioFinish();
                }
            }
        });
    }

    /** Loads a sound for every key (keys: MIDI numbers, black: whether each is a black key) off the UI thread. */
    public void loadMusic(List<Integer> keys, List<Boolean> black) {
        total = keys.size();
        main.post(() -> {
            if (listener != null) {
                listener.loadPianoAudioStart();
            }
        });
        new Thread(() -> {
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException(dir.getPath());
                }
                for (int i = 0; i < keys.size(); i++) {
                    int midi = keys.get(i);
                    File file = new File(dir, midi + ".wav");
                    if (!file.isFile()) {
                        writeTone(file, 440.0 * Math.pow(2, (midi - 69) / 12.0));
                    }
                    SoundPool p = pool;
                    Map<Integer, Integer> map = black.get(i) ? blackKeyMusics : whiteKeyMusics;
                    if (p == null || map == null) {
                        return;
                    }
                    int id = p.load(file.getPath(), 1);
                    main.post(() -> map.put(midi, id));
                }
            } catch (Exception e) {
                main.post(() -> {
                    if (listener != null) {
                        listener.loadPianoAudioError(e);
                    }
                });
            }
        }).start();
    }

    public void play(int midi, boolean black) {
        Map<Integer, Integer> map = black ? blackKeyMusics : whiteKeyMusics;
        Integer id = map == null ? null : map.get(midi);
        if (pool != null && id != null) {
            pool.play(id, 1f, 1f, 1, 0, 1f);
        }
    }

    /** A decaying tone with a few overtones, as 16-bit mono PCM in a WAV file. */
    private static void writeTone(File file, double frequency) throws IOException {
        int samples = (int) (SAMPLE_RATE * SECONDS);
        byte[] pcm = new byte[samples * 2];
        double decay = 2.0 + frequency / 400.0;
        for (int n = 0; n < samples; n++) {
            double t = (double) n / SAMPLE_RATE;
            double v = 0;
            for (int k = 1; k <= 6 && frequency * k < SAMPLE_RATE / 2.0; k++) {
                v += Math.sin(2 * Math.PI * frequency * k * t) / (k * k);
            }
            double envelope = Math.min(1.0, t / 0.005) * Math.exp(-decay * t);
            short s = (short) (v * envelope * 0.5 * Short.MAX_VALUE);
            pcm[2 * n] = (byte) s;
            pcm[2 * n + 1] = (byte) (s >> 8);
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(tmp))) {
            out.write(new byte[]{'R', 'I', 'F', 'F'});
            writeInt(out, 36 + pcm.length);
            out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
            writeInt(out, 16);
            writeShort(out, 1);
            writeShort(out, 1);
            writeInt(out, SAMPLE_RATE);
            writeInt(out, SAMPLE_RATE * 2);
            writeShort(out, 2);
            writeShort(out, 16);
            out.write(new byte[]{'d', 'a', 't', 'a'});
            writeInt(out, pcm.length);
            out.write(pcm);
        }
        if (!tmp.renameTo(file)) {
            throw new IOException(file.getPath());
        }
    }

    private static void writeInt(OutputStream out, int v) throws IOException {
        writeShort(out, v);
        writeShort(out, v >> 16);
    }

    private static void writeShort(OutputStream out, int v) throws IOException {
        out.write(v & 0xFF);
        out.write((v >> 8) & 0xFF);
    }
}
