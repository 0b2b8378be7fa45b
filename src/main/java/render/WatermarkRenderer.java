/*
 * Draws watermarks onto a mutable ARGB_8888 copy of the source bitmap, exposed as result. The
 * constructor does all the drawing: first every image, then the single text, then each entry of
 * texts, so later items land on top. Text size, shadow radius and spacing are in dp and are
 * converted with the display density. images and texts must be non-null lists.
 */
package render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

import watermark.WatermarkText;

// Draws watermarks on a copy of a bitmap (result); in tile mode each one repeats over the whole
// picture, otherwise it is drawn once in the centre.
public class WatermarkRenderer {
    public final Bitmap result;
    private final Canvas canvas;
    private final float density;
    private final boolean tile;

    public WatermarkRenderer(Context context, Bitmap bitmap, List<Bitmap> images, WatermarkText text, List<WatermarkText> texts, boolean tile) {
        // A copy is drawn on, so the caller's bitmap is left as it is.
        this.result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.canvas = new Canvas(result);
        this.density = context.getResources().getDisplayMetrics().density;
        this.tile = tile;
        for (Bitmap image : images) {
            draw(image, null, 0);
        }
        if (text != null) {
            draw(null, text, text.spacing);
        }
        for (WatermarkText item : texts) {
            draw(null, item, item.spacing);
        }
    }

    private void draw(Bitmap image, WatermarkText text, float spacing) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int width;
        int height;
        int baseline = 0;
        if (text != null) {
            paint.setColor(text.textColor);
            paint.setTextSize(text.textSize * density);
            if (text.shadow.radius > 0) {
                paint.setShadowLayer(text.shadow.radius * density, 0, 0, Color.argb(128, 0, 0, 0));
            }
            Rect bounds = new Rect();
            paint.getTextBounds(text.text, 0, text.text.length(), bounds);
            // Clamped to at least 1 so the tile loops always move forward; an empty string with
            // zero spacing would otherwise never advance.
            width = Math.max(1, bounds.width());
            height = Math.max(1, bounds.height());
            // drawText takes the baseline as y. If bounds.top is -30, the text is drawn at y + 30,
            // which puts its top edge at y.
            baseline = -bounds.top;
        } else {
            width = image.getWidth();
            height = image.getHeight();
        }
        // Images are passed a spacing of 0, so image tiles touch. Text with spacing 8 at density 2
        // leaves 16 px between tiles.
        int gap = (int) (spacing * density);
        if (!tile) {
            // Centred: a 200 px wide item on a 1000 px bitmap starts at x = 400.
            put(image, text, paint, (result.getWidth() - width) / 2f, (result.getHeight() - height) / 2f, baseline);
            return;
        }
        // Tiles start at the top-left corner; the last row and column may be cut off at the edges.
        for (float y = 0; y < result.getHeight(); y += height + gap) {
            for (float x = 0; x < result.getWidth(); x += width + gap) {
                put(image, text, paint, x, y, baseline);
            }
        }
    }

    private void put(Bitmap image, WatermarkText text, Paint paint, float x, float y, int baseline) {
        if (text != null) {
            canvas.drawText(text.text, x, y + baseline, paint);
        } else {
            canvas.drawBitmap(image, x, y, paint);
        }
    }
}
