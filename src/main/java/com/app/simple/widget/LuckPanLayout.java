/*
 * Draws a background disc ringed by lamps whose two colours swap on a timer while attached, and
 * spins the first LuckPan found among its descendants. rotate picks the target sector and animates
 * the pan's rotation, with deceleration, to ROUNDS full turns plus the angle that brings a random
 * point inside that sector under the top. While spinning, further calls are ignored and the lamps
 * blink at the given rate. The end callback clears the spinning state, folds the rotation into one
 * turn and reports the index.
 */
package com.app.simple.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.simple.R;

import java.util.Random;

/**
 * Frame of the lucky wheel: a disc ringed with blinking lamps around the {@link LuckPan} it holds.
 * rotate() spins the wheel until a sector stops under the top and reports that sector.
 */
public class LuckPanLayout extends FrameLayout {

    public interface AnimationEndListener {
        void endAnimation(int position);
    }

    /**
     * Eighteen lamps, 20 degrees apart.
     */
    private static final int LAMP_COUNT = 18;
    private static final int IDLE_BLINK_MS = 600;
    private static final int ROUNDS = 6;
    private static final long SPIN_MS = 4500;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lampPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int lampColor1;
    private final int lampColor2;
    private final float density;
    private final Random random = new Random();
    private AnimationEndListener animationEndListener;
    private boolean lampPhase;
    private int blinkMs = IDLE_BLINK_MS;
    private boolean spinning;

    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            // Each tick flips which half of the lamps uses the first colour, then reposts itself
            // with the current blinkMs, so a rate change takes effect from the next tick.
            lampPhase = !lampPhase;
            invalidate();
            postDelayed(this, blinkMs);
        }
    };

    public LuckPanLayout(@NonNull Context context) {
        this(context, null);
    }

    public LuckPanLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckPanLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default; without this call the disc and lamps would not
        // appear.
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LuckPanLayot, defStyleAttr, 0);
        bgPaint.setColor(a.getColor(R.styleable.LuckPanLayot_LPLBgColor, 0xFFE53935));
        lampColor1 = a.getColor(R.styleable.LuckPanLayot_LPLColor1, 0xFFFFEB3B);
        lampColor2 = a.getColor(R.styleable.LuckPanLayot_LPLColor2, 0xFFFFFFFF);
        a.recycle();
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    /**
     * Spins the wheel to the sector at pos (a random one when pos is out of range, e.g. -1);
     * the lamps blink every blinkMillis while it turns.
     */
    public void rotate(int pos, int blinkMillis) {
        final LuckPan pan = findPan(this);
        if (pan == null || spinning || pan.getSectorCount() == 0) {
            return;
        }
        final int count = pan.getSectorCount();
        // An out-of-range pos, such as -1 or count, picks a sector at random.
        final int index = pos >= 0 && pos < count ? pos : random.nextInt(count);
        float sweep = 360f / count;
        // Stop somewhere inside the sector, away from its borders
        float inSector = sweep * (0.15f + 0.7f * random.nextFloat());
        float from = pan.getRotation();
        // Rotation r puts the point at angle (-r mod 360) of the wheel under the top
        float stop = 360f - (index * sweep + inSector);
        // base is from rounded down to a multiple of 360. Because stop lies in (0, 360), to - from
        // is always more than (ROUNDS - 1) full turns, so the wheel only turns clockwise.
        float base = from - (from % 360f + 360f) % 360f;
        float to = base + ROUNDS * 360f + stop;
        spinning = true;
        // The blink interval has a floor of 30 ms.
        blinkMs = Math.max(blinkMillis, 30);
        ObjectAnimator animator = ObjectAnimator.ofFloat(pan, View.ROTATION, from, to);
        animator.setDuration(SPIN_MS);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                spinning = false;
                blinkMs = IDLE_BLINK_MS;
                // Folding into one turn shows the same angle and keeps the rotation, and the next
                // spin's base, small.
                pan.setRotation(to % 360f);
                if (animationEndListener != null) {
                    animationEndListener.endAnimation(index);
                }
            }
        });
        animator.start();
    }

    /**
     * Depth-first search in child order; the first LuckPan wins. It returns null when there is
     * none, and rotate then does nothing.
     */
    private static LuckPan findPan(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof LuckPan) {
                return (LuckPan) child;
            }
            if (child instanceof ViewGroup) {
                LuckPan pan = findPan((ViewGroup) child);
                if (pan != null) {
                    return pan;
                }
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps a single blink chain running if attach happens twice
        // without a detach.
        removeCallbacks(blink);
        postDelayed(blink, blinkMs);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting blink while detached.
        removeCallbacks(blink);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(cx, cy, radius, bgPaint);
        float lampRadius = 4 * density;
        float ringRadius = radius - 10 * density;
        for (int i = 0; i < LAMP_COUNT; i++) {
            // Lamp 0 sits at 3 o'clock, and the angles grow clockwise on screen because y points
            // down.
            double angle = 2 * Math.PI * i / LAMP_COUNT;
            // Even and odd lamps always differ, and each phase flip swaps them.
            lampPaint.setColor((i % 2 == 0) == lampPhase ? lampColor1 : lampColor2);
            canvas.drawCircle(cx + (float) (ringRadius * Math.cos(angle)),
                    cy + (float) (ringRadius * Math.sin(angle)), lampRadius, lampPaint);
        }
    }
}
