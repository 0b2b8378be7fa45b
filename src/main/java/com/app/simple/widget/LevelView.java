package com.app.simple.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.simple.R;

/**
 * Spirit level: a bubble inside a limit circle that drifts to the high side as the device
 * tilts, and takes the level colour when the device lies flat.
 */
public class LevelView extends View {

    /** Tilt, in degrees, that takes the bubble to the limit circle. */
    private static final double MAX_TILT = 30;
    /** Tilt, in degrees, under which the device counts as level. */
    private static final double LEVEL_TOLERANCE = 1;

    private final Paint limitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rulePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int bubbleColor;
    private final int horizontalColor;
    private final float bubbleRadius;
    private final float bubbleRuleRadius;
    private final float limitRadius;
    private double roll;
    private double pitch;

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LevelView, defStyleAttr, 0);
        bubbleColor = a.getColor(R.styleable.LevelView_bubbleColor, 0xFF4CAF50);
        bubbleRadius = a.getDimension(R.styleable.LevelView_bubbleRadius, 20 * density);
        rulePaint.setColor(a.getColor(R.styleable.LevelView_bubbleRuleColor, 0xFF9E9E9E));
        bubbleRuleRadius = a.getDimension(R.styleable.LevelView_bubbleRuleRadius, 24 * density);
        rulePaint.setStrokeWidth(a.getDimension(R.styleable.LevelView_bubbleRuleWidth, 2 * density));
        horizontalColor = a.getColor(R.styleable.LevelView_horizontalColor, 0xFFF44336);
        limitPaint.setStrokeWidth(a.getDimension(R.styleable.LevelView_limitCircleWidth, 2 * density));
        limitPaint.setColor(a.getColor(R.styleable.LevelView_limitColor, 0xFF616161));
        // 0, the default, means the limit circle is sized from the view in onDraw.
        limitRadius = a.getDimension(R.styleable.LevelView_limitRadius, 0);
        a.recycle();
        limitPaint.setStyle(Paint.Style.STROKE);
        rulePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Tilt of the device in degrees: roll about its long axis (right side down is positive) and
     * pitch about its short axis (top down is positive).
     */
    public void setAngle(double roll, double pitch) {
        this.roll = roll;
        this.pitch = pitch;
        invalidate();
    }

    public boolean isLevel() {
        // Both axes must be strictly under 1 degree.
        return Math.abs(roll) < LEVEL_TOLERANCE && Math.abs(pitch) < LEVEL_TOLERANCE;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The view-derived limit keeps the stroke inside the smaller side.
        float limit = limitRadius > 0 ? limitRadius : Math.min(getWidth(), getHeight()) / 2f - limitPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, limit, limitPaint);
        canvas.drawCircle(cx, cy, bubbleRuleRadius, rulePaint);
        canvas.drawLine(cx - limit, cy, cx + limit, cy, rulePaint);
        canvas.drawLine(cx, cy - limit, cx, cy + limit, rulePaint);

        // The bubble rises: it moves away from the side that is down
        float travel = limit - bubbleRadius;
        // Tilt maps linearly to travel and stops at MAX_TILT. For example, with travel 100, roll
        // 15 gives dx -50 (left) and roll 45 gives -100.
        float dx = (float) (-clamp(roll / MAX_TILT) * travel);
        float dy = (float) (clamp(pitch / MAX_TILT) * travel);
        double distance = Math.hypot(dx, dy);
        // Each axis is clamped on its own, so a corner reading such as dx = dy = 100 (distance
        // 141) is scaled back to the circle, about 70.7 each. The distance > 0 check avoids
        // dividing by zero when travel is negative because the bubble is larger than the limit.
        if (distance > travel && distance > 0) {
            dx = (float) (dx * travel / distance);
            dy = (float) (dy * travel / distance);
        }
        bubblePaint.setColor(isLevel() ? horizontalColor : bubbleColor);
        canvas.drawCircle(cx + dx, cy + dy, bubbleRadius, bubblePaint);
    }

    private static double clamp(double v) {
        return Math.max(-1, Math.min(1, v));
    }
}
