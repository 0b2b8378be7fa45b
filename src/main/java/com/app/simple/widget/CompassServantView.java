/*
 * Draws a decibel dial and animates its needle. The constructor reads colours, starting reading,
 * arc size, ring width, text size and tick length from XML attributes once. setDecibel clamps the
 * reading into decibel and animates shownDecibel from its current value to it, invalidating on
 * every frame. onDraw places the needle by shownDecibel but prints decibel as text, so the number
 * jumps at once while the needle moves. The listener hears of each new reading just before the
 * animation starts.
 */
package com.app.simple.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.simple.R;

import java.util.Locale;

/**
 * Sound-level dial of the decibel meter: a 0-120 dB scale over an arc of galaxy_degree degrees
 * in four coloured bands, and a needle that springs to each reading.
 */
public class CompassServantView extends View {

    /** Told each time the needle starts springing towards a new reading. */
    public interface ServantListener {
        void startTension();
    }

    private static final float MAX_DB = 120f;

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int[] bandColors = new int[4];
    private final float sweep;
    private final float ringWidth;
    private final float tickLength;
    private final float density;
    /**
     * The animated needle value; because of the overshoot it can briefly pass decibel.
     */
    private float shownDecibel;
    private float decibel;
    private ValueAnimator animator;
    private ServantListener servantListener;

    public CompassServantView(Context context) {
        this(context, null);
    }

    public CompassServantView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassServantView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompassServantView, defStyleAttr, 0);
        bandColors[0] = a.getColor(R.styleable.CompassServantView_cs_color1, 0xFF4CAF50);
        bandColors[1] = a.getColor(R.styleable.CompassServantView_cs_color2, 0xFFCDDC39);
        bandColors[2] = a.getColor(R.styleable.CompassServantView_cs_color3, 0xFFFF9800);
        bandColors[3] = a.getColor(R.styleable.CompassServantView_cs_color4, 0xFFF44336);
        needlePaint.setColor(a.getColor(R.styleable.CompassServantView_cs_color_commander, 0xFF424242));
        decibel = a.getFloat(R.styleable.CompassServantView_cs_decibel, 0f);
        // The arc is kept between 30 and 360 degrees: 400 becomes 360 and 10 becomes 30.
        sweep = Math.max(30f, Math.min(360f, a.getFloat(R.styleable.CompassServantView_cs_galaxy_degree, 270f)));
        ringWidth = a.getDimension(R.styleable.CompassServantView_cs_outer_circle, 8 * density);
        textPaint.setTextSize(a.getDimension(R.styleable.CompassServantView_cs_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        tickLength = a.getDimension(R.styleable.CompassServantView_cs_tick_mark_length, 10 * density);
        a.recycle();
        // The needle starts at the initial reading without animating.
        shownDecibel = decibel;
        bandPaint.setStyle(Paint.Style.STROKE);
        bandPaint.setStrokeWidth(ringWidth);
        // Ticks and labels share the needle colour.
        tickPaint.setColor(needlePaint.getColor());
        textPaint.setColor(needlePaint.getColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        needlePaint.setStrokeWidth(3 * density);
    }

    public void setServantListener(ServantListener servantListener) {
        this.servantListener = servantListener;
    }

    public float getDecibel() {
        return decibel;
    }

    /** Moves the needle to a reading in dB (0 to 120). */
    public void setDecibel(float value) {
        decibel = Math.max(0f, Math.min(MAX_DB, value));
        if (animator != null) {
            // The running animation is cancelled so that two animators do not both write
            // shownDecibel; the new one starts from where the needle stands.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(shownDecibel, decibel);
        animator.setDuration(300);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(anim -> {
            shownDecibel = (float) anim.getAnimatedValue();
            invalidate();
        });
        if (servantListener != null) {
            servantListener.startTension();
        }
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops further frames and invalidate calls once the view is off screen.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the full ring width leaves a margin of half of it outside the stroke: a 200
        // x 300 view with an 8 px ring gives radius 92.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringWidth;
        // A view too small for the ring draws nothing.
        if (radius <= 0) {
            return;
        }
        // The arc is symmetric about the bottom-up vertical
        float start = 90 + (360 - sweep) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Angles are in degrees clockwise from 3 o'clock. With sweep 270 the start is 135, and the
        // four bands begin at 135, 202.5, 270 and 337.5, each 67.5 wide.
        for (int i = 0; i < 4; i++) {
            bandPaint.setColor(bandColors[i]);
            canvas.drawArc(oval, start + sweep * i / 4f, sweep / 4f, false, bandPaint);
        }
        float inner = radius - ringWidth / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Draws a tick every 2 dB, 61 in all; multiples of 10 are long and thick, and multiples of
        // 20 also get a label.
        for (int db = 0; db <= MAX_DB; db += 2) {
            boolean major = db % 10 == 0;
            // With sweep 270, 60 dB maps to 135 + 135 = 270 degrees, straight up.
            double angle = Math.toRadians(start + sweep * db / MAX_DB);
            float len = major ? tickLength : tickLength / 2f;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            tickPaint.setStrokeWidth((major ? 2 : 1) * density);
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + (inner - len) * cos, cy + (inner - len) * sin, tickPaint);
            if (major && db % 20 == 0) {
                float tr = inner - tickLength - textPaint.getTextSize();
                // Shifting by half of ascent plus descent centres the digits vertically on the
                // label point.
                canvas.drawText(String.valueOf(db), cx + tr * cos, cy + tr * sin - (fm.ascent + fm.descent) / 2f, textPaint);
            }
        }
        // Clamped again because the overshoot can carry shownDecibel past 0 or 120.
        double needle = Math.toRadians(start + sweep * Math.max(0f, Math.min(MAX_DB, shownDecibel)) / MAX_DB);
        float nl = inner - tickLength;
        canvas.drawLine(cx, cy, cx + nl * (float) Math.cos(needle), cy + nl * (float) Math.sin(needle), needlePaint);
        canvas.drawCircle(cx, cy, 6 * density, needlePaint);
        float size = textPaint.getTextSize();
        // The reading is drawn at 2.5 times the label size, and the size is restored afterwards so
        // that the next frame's labels are normal.
        textPaint.setTextSize(size * 2.5f);
        canvas.drawText(String.format(Locale.ROOT, "%.1f dB", decibel), cx, cy + radius / 2f, textPaint);
        textPaint.setTextSize(size);
    }
}
