/*
 * Pattern lock grid. Touches add the cells under the finger to an ordered list, which is drawn as
 * dots joined by a line that follows the finger. On lift the listener judges a copy of that list.
 * A wrong pattern increments failures and shows the error colour; after ERROR_SHOW_MS, resetError
 * clears the list. While the error shows or failures has reached maxTimes, onTouchEvent refuses
 * input. A right pattern resets failures. Cell geometry is recomputed from the view size on each
 * call and sits below a tips band twice the text size high.
 */
package com.app.simple.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.app.simple.R;

/**
 * Pattern lock: a count x count grid of dots joined by the finger. The listener judges each
 * pattern; after max_lock_times wrong ones the view stops taking input.
 */
public class CustomUnLockView extends View {

    public interface OnUnlockListener {
        /** The drawn pattern as cell indexes (row * count + column); return true if it is right. */
        boolean onPattern(List<Integer> cells);

        /** Called once the wrong patterns reach max_lock_times. */
        void onLockedOut();
    }

    private static final long ERROR_SHOW_MS = 800;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Cell indexes in the order they were touched; addCell keeps out duplicates.
     */
    private final List<Integer> cells = new ArrayList<>();
    private final int colorNormal;
    private final int colorPress;
    private final int colorError;
    private final int count;
    private final int maxTimes;
    private final float density;
    private OnUnlockListener listener;
    private String tips;
    private int failures;
    private boolean error;
    private float touchX;
    private float touchY;
    private boolean tracking;

    /**
     * Clears the error state and the pattern. It is posted after a wrong pattern and run directly
     * by reset.
     */
    private final Runnable resetError = () -> {
        error = false;
        cells.clear();
        invalidate();
    };

    public CustomUnLockView(Context context) {
        this(context, null);
    }

    public CustomUnLockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomUnLockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomUnLockView, defStyleAttr, 0);
        colorError = a.getColor(R.styleable.CustomUnLockView_color_error, 0xFFF44336);
        colorNormal = a.getColor(R.styleable.CustomUnLockView_color_normal, 0xFF9E9E9E);
        colorPress = a.getColor(R.styleable.CustomUnLockView_color_press, 0xFF2196F3);
        tipsPaint.setColor(a.getColor(R.styleable.CustomUnLockView_color_text_tips, 0xFF616161));
        // The grid is never smaller than 2x2. Cell i sits in row i / count, column i % count.
        count = Math.max(2, a.getInt(R.styleable.CustomUnLockView_count, 3));
        // A value of 0 or less refuses input from the start, since failures (0) already meets it.
        maxTimes = a.getInt(R.styleable.CustomUnLockView_max_lock_times, 5);
        a.recycle();
        tipsPaint.setTextAlign(Paint.Align.CENTER);
        tipsPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnUnlockListener(OnUnlockListener listener) {
        this.listener = listener;
    }

    /** Text shown above the grid in color_text_tips. */
    public void setTips(String tips) {
        this.tips = tips;
        invalidate();
    }

    public int getRemainingTimes() {
        return Math.max(0, maxTimes - failures);
    }

    /** Allows input again after a lock-out. */
    public void reset() {
        failures = 0;
        // Removing the pending runnable first stops a delayed run from later wiping a pattern
        // drawn after the reset.
        removeCallbacks(resetError);
        resetError.run();
    }

    private float cellSize() {
        // Cells are square. Their side is the smaller of the width and the height left under the
        // tips band, divided by count, so the grid fits both ways.
        return Math.min(getWidth(), getHeight() - tipsHeight()) / (float) count;
    }

    private float tipsHeight() {
        return tipsPaint.getTextSize() * 2;
    }

    private float cellX(int index) {
        float size = cellSize();
        // The grid is centred horizontally. With width 600 and count 3 (size 150, if height
        // allows), the left margin is 75, and cell 4 (column 1) has its centre at 75 + 150 * 1.5 =
        // 300.
        return (getWidth() - size * count) / 2f + size * (index % count + 0.5f);
    }

    private float cellY(int index) {
        float size = cellSize();
        // The grid is top-aligned just under the tips band; the row is index / count.
        return tipsHeight() + size * (index / count + 0.5f);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (tips != null) {
            canvas.drawText(tips, getWidth() / 2f, tipsPaint.getTextSize() * 1.3f, tipsPaint);
        }
        // Selected dots are drawn 1.4 times larger, in the press colour, or in the error colour
        // after a wrong pattern.
        float dotRadius = cellSize() / 8f;
        int active = error ? colorError : colorPress;
        for (int i = 0; i < count * count; i++) {
            boolean on = cells.contains(i);
            dotPaint.setColor(on ? active : colorNormal);
            canvas.drawCircle(cellX(i), cellY(i), on ? dotRadius * 1.4f : dotRadius, dotPaint);
        }
        if (!cells.isEmpty()) {
            path.reset();
            path.moveTo(cellX(cells.get(0)), cellY(cells.get(0)));
            for (int i = 1; i < cells.size(); i++) {
                path.lineTo(cellX(cells.get(i)), cellY(cells.get(i)));
            }
            // While the finger is down, the line runs on from the last cell to the touch point.
            if (tracking) {
                path.lineTo(touchX, touchY);
            }
            linePaint.setColor(active);
            canvas.drawPath(path, linePaint);
        }
    }

    private int cellAt(float x, float y) {
        // A touch hits a cell only within a third of the cell size from its centre, so crossing
        // the gaps between dots adds nothing. The first match in index order wins.
        float hit = cellSize() / 3f;
        for (int i = 0; i < count * count; i++) {
            if (Math.hypot(x - cellX(i), y - cellY(i)) < hit) {
                return i;
            }
        }
        return -1;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on DOWN means the view gets no further events from that gesture.
        if (failures >= maxTimes || error) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each DOWN starts a new pattern, and the first cell can be taken at the touch
                // point itself.
                cells.clear();
                tracking = true;
                addCell();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                addCell();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                tracking = false;
                finish();
                return true;
            // Cancel drops the pattern without judging it or counting a failure.
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                cells.clear();
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private void addCell() {
        int cell = cellAt(touchX, touchY);
        if (cell >= 0 && !cells.contains(cell)) {
            cells.add(cell);
        }
    }

    private void finish() {
        // A lift without touching any cell counts as neither right nor wrong.
        if (cells.isEmpty()) {
            invalidate();
            return;
        }
        // With no listener, every pattern is wrong. The listener gets a copy, so changing that
        // copy leaves cells untouched.
        boolean right = listener != null && listener.onPattern(new ArrayList<>(cells));
        if (right) {
            failures = 0;
            cells.clear();
        } else {
            failures++;
            error = true;
            // The wrong pattern stays visible in the error colour until resetError runs.
            postDelayed(resetError, ERROR_SHOW_MS);
            // This fires when a failure brings the count to maxTimes. After that, onTouchEvent
            // refuses input until reset.
            if (failures >= maxTimes && listener != null) {
                listener.onLockedOut();
            }
        }
        invalidate();
    }
}
