/*
 * Records finger strokes as Paths, each stored with a copy of the paint in use at the time. They
 * are shown through two bitmaps made in onSizeChanged: base holds the finished strokes, and buffer
 * holds base plus the stroke in progress and is what onDraw shows. While the finger moves,
 * drawCurrent rebuilds buffer from base. On lift the stroke joins strokes, and commit paints it
 * onto base. Undo, redo and clear move strokes between strokes and undone, then redrawBuffer
 * replays the remaining list. Eraser strokes use the CLEAR transfer mode, so they remove pixels of
 * base instead of painting on them.
 */
package com.app.simple.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing board: draws the finger's path with the pen (or erases it), with undo, redo, clear,
 * and the picture as a bitmap.
 */
public class PaletteView extends View {

    public enum Mode {
        DRAW,
        ERASER
    }

    /** One stroke: its path and the paint it was drawn with. */
    private static final class Stroke {
        final Path path;
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * Finished strokes in drawing order. Order matters because an eraser stroke only clears what
     * was drawn before it.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Stack of undone strokes for redo. Any new stroke empties it, so redo works only straight
     * after undo.
     */
    private final List<Stroke> undone = new ArrayList<>();
    /**
     * Current pen settings. Each stroke keeps its own copy, so later setter calls leave finished
     * strokes unchanged.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final float density;
    private float penSize;
    private float eraserSize;
    private int penColor = Color.BLACK;
    private Mode mode = Mode.DRAW;
    // Finished strokes
    private Bitmap base;
    private Canvas baseCanvas;
    // What is shown: the finished strokes and the one being drawn
    private Bitmap buffer;
    private Canvas bufferCanvas;
    private Path path;
    private float lastX;
    private float lastY;

    public PaletteView(Context context) {
        this(context, null);
    }

    public PaletteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaletteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        penSize = 6 * density;
        eraserSize = 24 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        applyMode();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        applyMode();
    }

    /** Pen width in dp. */
    public void setPenRawSize(int size) {
        penSize = size * density;
        applyMode();
    }

    public void setPenColor(int color) {
        penColor = color;
        applyMode();
    }

    /**
     * Rebuilds the live paint from mode and the current sizes, and every setter calls it. Eraser
     * mode leaves the colour as it is, since CLEAR ignores colour.
     */
    private void applyMode() {
        if (mode == Mode.ERASER) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStrokeWidth(eraserSize);
        } else {
            paint.setXfermode(null);
            paint.setColor(penColor);
            paint.setStrokeWidth(penSize);
        }
    }

    /**
     * Moves the last stroke onto the redo stack and replays all remaining strokes, because base
     * cannot remove a single stroke.
     */
    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            redrawBuffer();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            redrawBuffer();
        }
    }

    public void clear() {
        strokes.clear();
        undone.clear();
        redrawBuffer();
    }

    /** The picture with the view's background under it (white when it has none). */
    public synchronized Bitmap buildBitmap() {
        // The Math.max calls keep the size at least 1 because createBitmap rejects zero sizes.
        // Before layout the result is a 1x1 bitmap with only the background.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        if (buffer != null) {
            canvas.drawBitmap(buffer, 0, 0, null);
        }
        return bitmap;
    }

    @Override
    protected synchronized void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size keeps the old bitmaps. Otherwise new bitmaps are made and strokes are
        // replayed at their original coordinates without scaling.
        if (w > 0 && h > 0) {
            base = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            baseCanvas = new Canvas(base);
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);
            redrawBuffer();
        }
    }

    /**
     * Before the first layout base is null, and only invalidate runs.
     */
    private synchronized void redrawBuffer() {
        if (base != null) {
            base.eraseColor(Color.TRANSPARENT);
            for (Stroke stroke : strokes) {
                baseCanvas.drawPath(stroke.path, stroke.paint);
            }
            buffer.eraseColor(Color.TRANSPARENT);
            bufferCanvas.drawBitmap(base, 0, 0, null);
        }
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (buffer != null) {
            canvas.drawBitmap(buffer, 0, 0, null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored until onSizeChanged has made the bitmaps.
        if (bufferCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(x, y);
                // A tap leaves a dot
                path.lineTo(x + 0.1f, y);
                lastX = x;
                lastY = y;
                drawCurrent();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (path != null) {
                    // Uses the previous point as control and the midpoint as end to smooth the
                    // line. From (0,0) to a touch at (10,10), the curve ends at (5,5), and the
                    // lineTo on lift reaches the finger itself.
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    drawCurrent();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (path != null) {
                    path.lineTo(x, y);
                    // Copies the live paint, including colour, width and xfermode, so the stroke
                    // replays as drawn.
                    Stroke stroke = new Stroke(path, new Paint(paint));
                    strokes.add(stroke);
                    undone.clear();
                    path = null;
                    commit(stroke);
                }
                return true;
            default:
                return false;
        }
    }

    /** Shows the stroke being drawn on top of the finished ones. */
    private synchronized void drawCurrent() {
        // Rebuilds buffer from base each time because the whole path is drawn again. Drawing it
        // over the old buffer would stack the stroke. An eraser path also clears only buffer here
        // and leaves base intact until commit.
        buffer.eraseColor(Color.TRANSPARENT);
        bufferCanvas.drawBitmap(base, 0, 0, null);
        bufferCanvas.drawPath(path, paint);
        invalidate();
    }

    /**
     * Draws just the new stroke onto base instead of replaying every stroke, then refreshes buffer
     * from base.
     */
    private synchronized void commit(Stroke stroke) {
        baseCanvas.drawPath(stroke.path, stroke.paint);
        buffer.eraseColor(Color.TRANSPARENT);
        bufferCanvas.drawBitmap(base, 0, 0, null);
        invalidate();
    }
}
