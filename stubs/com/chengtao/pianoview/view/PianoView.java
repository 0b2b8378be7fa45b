// Stand-in for PianoView (com.chengtao.pianoview, not served here): a scrollable 88-key keyboard that plays the touched keys with SoundPool and reports them to its listener.
package com.chengtao.pianoview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.chengtao.pianoview.utils.AudioUtils;

import java.util.ArrayList;
import java.util.List;

import entity.Piano;
import listener.AutoPlayListener;
import listener.PianoListener;
import listener.PianoLoadAudioListener;

public class PianoView extends View {

    private static final int FIRST_MIDI = 21;
    private static final int LAST_MIDI = 108;
    private static final Piano.KeyType[] NAMES = {Piano.KeyType.DO, Piano.KeyType.DO, Piano.KeyType.RE, Piano.KeyType.RE,
            Piano.KeyType.MI, Piano.KeyType.FA, Piano.KeyType.FA, Piano.KeyType.SO, Piano.KeyType.SO, Piano.KeyType.LA,
            Piano.KeyType.LA, Piano.KeyType.SI};

    /** True while an auto-played tune runs; touches are ignored then. */
    public boolean isAutoPlaying;
    public AudioUtils audioUtils;

    private final List<Key> keys = new ArrayList<>();
    private final SparseArray<Key> touched = new SparseArray<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PianoListener pianoListener;
    private AutoPlayListener autoPlayListener;
    private PianoLoadAudioListener loadAudioListener;
    private int maxStream = 10;
    private boolean canPress = true;
    private int pianoWidth;
    private int offsetX;
    private int progress;

    private static final class Key {
        final int midi;
        final boolean black;
        final int group;
        final int position;
        final RectF rect = new RectF();
        boolean pressed;

        Key(int midi, boolean black, int group, int position) {
            this.midi = midi;
            this.black = black;
            this.group = group;
            this.position = position;
        }
    }

    public PianoView(Context context) {
        this(context, null);
    }

    public PianoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] count = new int[2];
        int lastGroup = -1;
        for (int midi = FIRST_MIDI; midi <= LAST_MIDI; midi++) {
            int semitone = midi % 12;
            boolean black = semitone == 1 || semitone == 3 || semitone == 6 || semitone == 8 || semitone == 10;
            int group = midi / 12 - 1;
            if (group != lastGroup) {
                count[0] = count[1] = 0;
                lastGroup = group;
            }
            keys.add(new Key(midi, black, group, count[black ? 1 : 0]++));
        }
    }

    public void setSoundPollMaxStream(int maxStream) {
        this.maxStream = maxStream;
    }

    public void setPianoListener(PianoListener listener) {
        this.pianoListener = listener;
    }

    public void setAutoPlayListener(AutoPlayListener listener) {
        this.autoPlayListener = listener;
    }

    public void setLoadAudioListener(PianoLoadAudioListener listener) {
        this.loadAudioListener = listener;
        if (audioUtils != null) {
            audioUtils.listener = listener;
        }
    }

    public void setCanPress(boolean canPress) {
        this.canPress = canPress;
    }

    public int getLayoutWidth() {
        return getWidth();
    }

    public int getPianoWidth() {
        return pianoWidth;
    }

    /** Scrolls the keyboard: 0 shows the lowest keys, 100 the highest. */
    public void scroll(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        offsetX = Math.max(0, pianoWidth - getWidth()) * this.progress / 100;
        invalidate();
    }

    /** Presses (sounds and shows) or releases the key with the given MIDI number. */
    public void pressKey(int midi, boolean down) {
        for (Key key : keys) {
            if (key.midi == midi) {
                setPressed(key, down);
            }
        }
    }

    /** Called by the auto-play thread when its tune starts and ends. */
    public void notifyAutoPlay(boolean start) {
        if (!start) {
            isAutoPlaying = false;
            setCanPress(true);
        }
        if (autoPlayListener != null) {
            if (start) {
                autoPlayListener.onPianoAutoPlayStart();
            } else {
                autoPlayListener.onPianoAutoPlayEnd();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (audioUtils == null) {
            audioUtils = new AudioUtils(getContext(), loadAudioListener, maxStream);
            List<Integer> midis = new ArrayList<>();
            List<Boolean> black = new ArrayList<>();
            for (Key key : keys) {
                midis.add(key.midi);
                black.add(key.black);
            }
            audioUtils.loadMusic(midis, black);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float whiteWidth = h / 5.5f;
        float blackWidth = whiteWidth * 0.6f;
        float x = 0;
        for (Key key : keys) {
            if (key.black) {
                key.rect.set(x - blackWidth / 2, 0, x + blackWidth / 2, h * 0.62f);
            } else {
                key.rect.set(x, 0, x + whiteWidth, h);
                x += whiteWidth;
            }
        }
        pianoWidth = (int) x;
        boolean first = oldw == 0;
        scroll(progress);
        if (first && pianoListener != null) {
            pianoListener.onPianoInitFinish();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(-offsetX, 0);
        for (int pass = 0; pass < 2; pass++) {
            for (Key key : keys) {
                if (key.black != (pass == 1) || key.rect.right < offsetX || key.rect.left > offsetX + getWidth()) {
                    continue;
                }
                // Keys are drawn here as plain filled and outlined rectangles in fixed colours;
                // PianoView draws them with its key drawables.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(key.black ? (key.pressed ? Color.DKGRAY : Color.BLACK) : (key.pressed ? Color.LTGRAY : Color.WHITE));
                canvas.drawRect(key.rect, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawRect(key.rect, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canPress || isAutoPlaying) {
            return false;
        }
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                press(event.getPointerId(index), keyAt(event.getX(index), event.getY(index)));
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    press(event.getPointerId(i), keyAt(event.getX(i), event.getY(i)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                press(event.getPointerId(index), null);
                break;
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < touched.size(); i++) {
                    setPressed(touched.valueAt(i), false);
                }
                touched.clear();
                break;
        }
        return true;
    }

    private void press(int pointer, Key key) {
        Key old = touched.get(pointer);
        if (old == key) {
            return;
        }
        if (old != null) {
            setPressed(old, false);
        }
        if (key == null) {
            touched.remove(pointer);
            return;
        }
        touched.put(pointer, key);
        setPressed(key, true);
        if (pianoListener != null) {
            pianoListener.onPianoClick(key.black ? Piano.KeyCode.BLACK : Piano.KeyCode.WHITE, NAMES[key.midi % 12], key.group, key.position);
        }
    }

    private void setPressed(Key key, boolean down) {
        if (down && audioUtils != null) {
            audioUtils.play(key.midi, key.black);
        }
        key.pressed = down;
        invalidate();
    }

    private Key keyAt(float x, float y) {
        x += offsetX;
        for (int pass = 1; pass >= 0; pass--) {
            for (Key key : keys) {
                if (key.black == (pass == 1) && key.rect.contains(x, y)) {
                    return key;
                }
            }
        }
        return null;
    }
}
