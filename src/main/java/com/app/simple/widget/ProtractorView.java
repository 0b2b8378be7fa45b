/*
 * Draws a 360-degree dial centred in the view, two arms from the centre at the directions stored
 * in arms, a wedge between them and their angle. Angles are degrees counter-clockwise from the
 * positive x axis, so drawing negates sine because screen y grows downward. Touches become such an
 * angle through atan2. A press picks the nearer arm, and moves keep setting that arm to the
 * finger's angle until the finger lifts.
 */
package com.app.simple.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Protractor drawn over the camera preview: a degree dial and two arms from its centre that the
 * finger turns; the angle between the arms is shown in the middle.
 */
public class ProtractorView extends View {

    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint armPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    // Directions of the two arms, degrees counter-clockwise from the right
    private final float[] arms = {0f, 60f};
    /**
     * Index of the arm being moved, or -1 when none is.
     */
    private int dragging = -1;

    public ProtractorView(Context context) {
        this(context, null);
    }

    public ProtractorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        int shadow = 0x99000000;
        scalePaint.setColor(Color.WHITE);
        scalePaint.setShadowLayer(2 * density, 0, 0, shadow);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setShadowLayer(2 * density, 0, 0, shadow);
        armPaint.setColor(0xFFFFC107);
        armPaint.setStrokeWidth(3 * density);
        armPaint.setStrokeCap(Paint.Cap.ROUND);
        armPaint.setShadowLayer(2 * density, 0, 0, shadow);
        arcPaint.setColor(0x66FFC107);
    }

    /** Angle between the two arms, 0 to 180 degrees. */
    public float getAngle() {
        // Takes the smaller way round: arms at 350 and 10 give diff 340, so the result is 20.
        float diff = Math.abs(arms[0] - arms[1]) % 360;
        return diff > 180 ? 360 - diff : diff;
    }

    private static float normalize(float degrees) {
        // Java % keeps the sign, so the +360 maps negatives into range. For example, -90 gives 270
        // and 450 gives 90.
        return ((degrees % 360) + 360) % 360;
    }

    private float radius() {
        // The 16 dp margin keeps the rim ticks inside the view. A view too small for it gives r <=
        // 0, and onDraw then draws nothing.
        return Math.min(getWidth(), getHeight()) / 2f - 16 * density;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        if (r <= 0) {
            return;
        }
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        for (int deg = 0; deg < 360; deg++) {
            // Ticks are 16 dp every 10 degrees, 11 dp every 5 and 6 dp otherwise.
            float len = (deg % 10 == 0 ? 16 : deg % 5 == 0 ? 11 : 6) * density;
            double rad = Math.toRadians(deg);
            float cos = (float) Math.cos(rad);
            float sin = (float) -Math.sin(rad);
            scalePaint.setStrokeWidth((deg % 10 == 0 ? 2 : 1) * density);
            canvas.drawLine(cx + r * cos, cy + r * sin, cx + (r - len) * cos, cy + (r - len) * sin, scalePaint);
            if (deg % 30 == 0) {
                // Labels every 30 degrees sit 30 dp inside the rim. Adding a third of the text
                // size lowers them to sit roughly centred on that point.
                float tr = r - 30 * density;
                canvas.drawText(String.valueOf(deg), cx + tr * cos, cy + tr * sin + textPaint.getTextSize() / 3, textPaint);
            }
        }
        // Sweep from the first arm to the second the short way round
        float sweep = ((arms[1] - arms[0] + 540) % 360) - 180;
        float arcR = r / 4;
        oval.set(cx - arcR, cy - arcR, cx + arcR, cy + arcR);
        // drawArc measures angles clockwise, so both start and sweep are negated. With useCenter
        // set, it fills a pie wedge.
        canvas.drawArc(oval, -arms[0], -sweep, true, arcPaint);
        for (float arm : arms) {
            double rad = Math.toRadians(arm);
            canvas.drawLine(cx, cy, cx + r * (float) Math.cos(rad), cy - r * (float) Math.sin(rad), armPaint);
        }
        canvas.drawCircle(cx, cy, 5 * density, armPaint);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, getResources().getDisplayMetrics()));
        canvas.drawText(String.format(Locale.ROOT, "%.1f°", getAngle()), cx, cy + r / 2, textPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses centre y minus touch y so the angle runs counter-clockwise like the arms, then
        // normalizes it to [0, 360).
        float touch = normalize((float) Math.toDegrees(Math.atan2(getHeight() / 2f - event.getY(), event.getX() - getWidth() / 2f)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Take the arm nearer to the finger
                dragging = distance(arms[0], touch) <= distance(arms[1], touch) ? 0 : 1;
                // fall through
            case MotionEvent.ACTION_MOVE:
                // A move that arrives without a press in this view leaves both arms alone.
                if (dragging >= 0) {
                    arms[dragging] = touch;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float distance(float a, float b) {
        float diff = Math.abs(a - b) % 360;
        return diff > 180 ? 360 - diff : diff;
    }
}
