/*
 * Keeps one process-wide overlay window built from the layout_floatview binding; it is created on
 * first show and reused after removal. createFloatView adds it at the left edge, a quarter of the
 * way down the screen, but only while overlay permission is granted and it is not already shown.
 * removeFloatView takes it off the screen, and updatatest writes into its condstext view. A
 * DragListener moves the window by changing the shared LayoutParams.
 */
package com.app.simple.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.app.simple.databinding.LayoutFloatviewBinding;

/**
 * The floating clock: a small draggable window (layout_floatview) shown over other apps.
 */
public class FloatBallView {

    private static FloatBallView instance;

    private final Context context;
    private final WindowManager windowManager;
    private LayoutFloatviewBinding binding;
    private WindowManager.LayoutParams params;
    private boolean shown;

    private FloatBallView(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized FloatBallView getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no reference to a caller's
            // context object.
            instance = new FloatBallView(context.getApplicationContext());
        }
        return instance;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void createFloatView() {
        // Without overlay permission the call returns quietly, so callers must get that permission
        // first.
        if (shown || !Settings.canDrawOverlays(context)) {
            return;
        }
        if (binding == null) {
            binding = LayoutFloatviewBinding.inflate(LayoutInflater.from(context));
            // TYPE_APPLICATION_OVERLAY is the overlay type from API 26 (O); older releases use
            // TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input to the windows beneath, and
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges.
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = 0;
            // On a screen 2400 pixels high, for example, the window starts at y 600.
            params.y = context.getResources().getDisplayMetrics().heightPixels / 4;
            binding.getRoot().setOnTouchListener(new DragListener());
        }
        windowManager.addView(binding.getRoot(), params);
        shown = true;
    }

    public void removeFloatView() {
        if (shown && binding != null) {
            windowManager.removeView(binding.getRoot());
        }
        // The flag is cleared even when nothing was attached. A later createFloatView adds the
        // same view again, with params keeping its last dragged position.
        shown = false;
    }

    public void updatatest(String text) {
        // Before the first createFloatView there is no view, and the text is dropped.
        if (binding != null) {
            binding.condstext.setText(text);
        }
    }

    /** Moves the window with the finger. */
    private final class DragListener implements View.OnTouchListener {
        private float downRawX;
        private float downRawY;
        private int startX;
        private int startY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Offsets use raw screen coordinates because the window moves under the
                    // finger, so view-relative coordinates would shift with it. A move from raw x
                    // 100 to 160 with start x 20 gives x 80.
                    params.x = startX + (int) (event.getRawX() - downRawX);
                    params.y = startY + (int) (event.getRawY() - downRawY);
                    // params still change while hidden, but the layout is only pushed to the
                    // window manager while the view is attached.
                    if (shown) {
                        windowManager.updateViewLayout(v, params);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
