/*
 * Draws a compass card that turns against the heading and eases from the shown heading towards the
 * target one frame at a time. setDirection folds the azimuth into [0, 360) and invalidates. Each
 * onDraw moves shown a fifth of the way along the shorter arc and posts another animation frame
 * until shown reaches target. The red mark is drawn unrotated at the top, then the canvas is
 * rotated by -shown so the card's N follows the heading.
 */
package com.app.simple.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.color.MaterialColors;

/**
 * Compass dial: the card turns so that N points north, under a fixed mark at the top that
 * shows the heading.
 */
public class CompassView extends View {

    private static final String[] CARDINALS = {"N", "E", "S", "W"};

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mark = new Path();
    private final float density;
    private final int northColor = 0xFFE53935;
    private final int lineColor;
    // Heading shown (degrees clockwise from north) and the one it is easing towards
    private float shown;
    private float target;

    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        lineColor = MaterialColors.getColor(context, android.R.attr.textColorPrimary, Color.DKGRAY);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(northColor);
    }

    /** Heading of the device in degrees clockwise from north. */
    public void setDirection(float azimuth) {
        // The double modulo keeps negative input in range: -90 % 360 is -90, +360 gives 270, and %
        // 360 leaves 270; 450 gives 90.
        target = ((azimuth % 360) + 360) % 360;
        invalidate();
    }

    public float getDirection() {
        return target;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Ease along the shorter way round
        float delta = ((target - shown + 540) % 360) - 180;
        // Within 0.2 degrees it snaps to target, so the frame loop at the end stops. Otherwise
        // each frame covers 20% of the remaining delta, and +360 then % 360 keep shown in [0,
        // 360).
        shown = Math.abs(delta) < 0.2f ? target : (shown + delta * 0.2f + 360) % 360;

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 16 dp margin leaves room for the mark above the ring. A view whose smaller side is
        // 32 dp or less draws nothing.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 16 * density;
        if (radius <= 0) {
            return;
        }
        mark.reset();
        // The mark is a triangle 16 dp wide, with its apex 14 dp above the ring and its base 2 dp
        // above it.
        mark.moveTo(cx, cy - radius - 14 * density);
        mark.lineTo(cx - 8 * density, cy - radius - 2 * density);
        mark.lineTo(cx + 8 * density, cy - radius - 2 * density);
        mark.close();
        canvas.drawPath(mark, markPaint);

        canvas.save();
        canvas.rotate(-shown, cx, cy);
        // 72 ticks at 5-degree steps. Every 30 degrees a tick is major (longer and thicker); every
        // 90 it gets a cardinal letter (deg / 90 indexes CARDINALS 0 to 3), and other major ticks
        // get their degree number.
        for (int deg = 0; deg < 360; deg += 5) {
            boolean major = deg % 30 == 0;
            linePaint.setColor(deg == 0 ? northColor : lineColor);
            linePaint.setStrokeWidth((major ? 3 : 1.5f) * density);
            float len = (major ? 16 : 8) * density;
            // Each tick is drawn straight down from the top of the ring on a canvas rotated by
            // deg. It is restored afterwards so the rotations do not add up.
            canvas.save();
            canvas.rotate(deg, cx, cy);
            canvas.drawLine(cx, cy - radius, cx, cy - radius + len, linePaint);
            if (deg % 90 == 0) {
                textPaint.setColor(deg == 0 ? northColor : lineColor);
                textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
                canvas.drawText(CARDINALS[deg / 90], cx, cy - radius + len + textPaint.getTextSize() * 1.1f, textPaint);
            } else if (major) {
                textPaint.setColor(lineColor);
                textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                canvas.drawText(String.valueOf(deg), cx, cy - radius + len + textPaint.getTextSize() * 1.2f, textPaint);
            }
            canvas.restore();
        }
        canvas.restore();
        // Another frame is scheduled only while easing is still under way.
        if (shown != target) {
            postInvalidateOnAnimation();
        }
    }
}
