/*
 * Draws one line of text that scrolls leftward by lowering an x offset on each frame and asking
 * for the next frame with postInvalidateOnAnimation. Styled attributes set the defaults, and
 * setContent and setTextSize remeasure the text width that onDraw uses to space and wrap the
 * copies. The positioned flag waits to place the text until a width is known. A size change clears
 * it, and so does new content when resetLocation is on. onDraw then starts the text at width times
 * startFraction. Continuous mode repeats copies every text width plus gap, and single mode
 * restarts one copy once it has fully left the left edge.
 */
package com.app.simple.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.simple.R;

/**
 * LED-style scrolling text: the content runs from right to left, once or over and over.
 */
public class MarqueeView extends View {

    /** repet_type: one copy at a time (it comes back once it has left), or copies text_distance apart. */
    public static final int REPEAT_SINGLE = 0;
    public static final int REPEAT_CONTINUOUS = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String content = "";
    private float speed;
    private float gap;
    private float startFraction;
    private int repeatType;
    private boolean resetLocation;
    private boolean paused;
    /**
     * X in px where the leftmost drawn copy starts.
     */
    private float offset;
    private float contentWidth;
    /**
     * False means the next onDraw recomputes offset from the width and startFraction before
     * drawing.
     */
    private boolean positioned;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView, defStyleAttr, 0);
        resetLocation = a.getBoolean(R.styleable.MarqueeView_marqueeview_is_resetLocation, true);
        boolean clickStops = a.getBoolean(R.styleable.MarqueeView_marqueeview_isclickalbe_stop, false);
        repeatType = a.getInt(R.styleable.MarqueeView_marqueeview_repet_type, REPEAT_CONTINUOUS);
        paint.setColor(a.getColor(R.styleable.MarqueeView_marqueeview_text_color, Color.WHITE));
        gap = a.getDimension(R.styleable.MarqueeView_marqueeview_text_distance, 48 * density);
        paint.setTextSize(a.getDimension(R.styleable.MarqueeView_marqueeview_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics())));
        speed = a.getFloat(R.styleable.MarqueeView_marqueeview_text_speed, 1f);
        // A fraction of the view width: 1 starts the text just past the right edge, 0 starts it at
        // the left edge.
        startFraction = a.getFloat(R.styleable.MarqueeView_marqueeview_text_startlocationdistance, 1f);
        a.recycle();
        // A click flips paused. A paused onDraw stops requesting frames, so the invalidate is what
        // restarts the loop on resume.
        if (clickStops) {
            setOnClickListener(v -> {
                paused = !paused;
                invalidate();
            });
        }
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        contentWidth = paint.measureText(this.content);
        // With resetLocation false, new content keeps scrolling from the current offset.
        if (resetLocation) {
            positioned = false;
        }
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        contentWidth = paint.measureText(content);
        invalidate();
    }

    /** Distance the text moves per frame, in dp. */
    public void setTextSpeed(float speed) {
        this.speed = speed;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        positioned = false;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Returns before posting another frame, so the animation stops until something invalidates
        // the view again.
        if (width == 0 || content.isEmpty()) {
            return;
        }
        if (!positioned) {
            offset = width * startFraction;
            positioned = true;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the text vertically: with ascent -20, descent 5 and height 100, the baseline is
        // 50 - (-15)/2 = 57.5.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        float step = contentWidth + gap;
        if (repeatType == REPEAT_CONTINUOUS) {
            // Wrap so the first copy starts at or left of the edge and copies fill the width
            if (offset < -step) {
                // Moves offset right by whole steps so it ends in (-step, 0]. For example, step
                // 200 and offset -450 give floor(2.25) = 2, so offset becomes -50.
                offset += step * (float) Math.floor(-offset / step);
            }
            for (float x = offset; x < width; x += step) {
                canvas.drawText(content, x, baseline, paint);
            }
        } else {
            // The copy restarts only after its right end has passed the left edge.
            if (offset < -contentWidth) {
                // Run again from the start line
                offset = width * startFraction;
            }
            canvas.drawText(content, offset, baseline, paint);
        }
        // Speed 0 or less draws one still frame and ends the loop.
        if (!paused && speed > 0) {
            // Speed is in dp per frame, so speed 1 at density 3 moves 3 px a frame, and the pace
            // follows the frame rate.
            offset -= speed * density;
            postInvalidateOnAnimation();
        }
    }
}
