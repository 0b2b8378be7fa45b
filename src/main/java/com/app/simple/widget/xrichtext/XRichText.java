/*
 * Renders an HTML string into this TextView with clickable links and images. text() parses the
 * HTML, gives each <img> a placeholder drawable whose holder the callback can resize or realign,
 * and wraps images and links in ClickableSpans that report to the callback. It then downloads the
 * images on a shared three-thread pool and posts each result back to the main thread, where the
 * image is sized to the usable width and the text is laid out again. A generation counter, bumped
 * by every text() call, makes results from an older call do nothing. Set imageDownloader() and any
 * onFix() hook before text(), since text() reads them while it runs; clicks read the callback
 * field when tapped.
 */
package com.app.simple.widget.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A TextView that shows HTML rich text with its images (fetched through the image downloader)
 * and reports link and image taps to a {@link BaseClickCallback}.
 */
public class XRichText extends AppCompatTextView {

    /**
     * Horizontal placement of an image narrower than the line; ImageDrawable.setBitmap offsets it
     * by 0, by half the spare width, or by all of it.
     */
    public enum Style {
        LEFT,
        CENTER,
        RIGHT
    }

    /** Fetches the bitmap of an image address; called off the main thread. */
    public interface ImageDownloader {
        /**
         * Returning null, or throwing, leaves the image as its 1 by 1 placeholder; several calls
         * may run at once on the pool's three threads.
         */
        Bitmap getBitmap(String url);
    }

    /** Layout of one image: its index in the text, alignment and size (px or a LayoutParams constant). */
    public static class ImageHolder {
        private final String src;
        /**
         * Index of the image among the text's <img> tags in document order, matching its index in
         * the url list passed to onImageClick.
         */
        private final int position;
        private Style style = Style.CENTER;
        /**
         * A positive width is a pixel size capped at the line width; MATCH_PARENT takes the whole
         * line; any other value, WRAP_CONTENT included, uses the bitmap's own width capped at the
         * line.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * A positive height is used as given; any other value derives the height from the drawn
         * width and the bitmap's aspect ratio.
         */
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        ImageHolder(String src, int position) {
            this.src = src;
            this.position = position;
        }

        public String getSrc() {
            return src;
        }

        public int getPosition() {
            return position;
        }

        public void setStyle(Style style) {
            this.style = style;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /** Click and layout hooks; the defaults leave links to the browser and images as they are. */
    public static class BaseClickCallback {
        /** Returns true when the link was handled. */
        public boolean onLinkClick(String url) {
            // Returning false lets the tapped URLSpan run its own click, which opens the link with
            // a view intent.
            return false;
        }

        /**
         * urlList holds every image address of the current text in order, and position indexes
         * into it.
         */
        public void onImageClick(List<String> urlList, int position) {
        }

        /**
         * Called during text() for each image before its drawable is created, so setStyle,
         * setWidth and setHeight here decide its layout once the bitmap is loaded.
         */
        public void onFix(ImageHolder holder) {
        }
    }

    /**
     * Shared by every XRichText, so at most three downloads run at a time across all of them, and
     * they finish in any order.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);

    private BaseClickCallback callback = new BaseClickCallback();
    private ImageDownloader imageDownloader;
    // Bumped by every text() so loads for an older text are dropped
    private int generation;

    public XRichText(@NonNull Context context) {
        super(context);
    }

    public XRichText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XRichText callback(BaseClickCallback callback) {
        // A null callback restores the do-nothing default, so the click and layout code can call
        // it without null checks.
        this.callback = callback != null ? callback : new BaseClickCallback();
        return this;
    }

    public XRichText imageDownloader(ImageDownloader imageDownloader) {
        this.imageDownloader = imageDownloader;
        return this;
    }

    public void text(String html) {
        // Captured so download results posted later can tell whether a newer text() has replaced
        // this one.
        final int current = ++generation;
        final List<String> urls = new ArrayList<>();
        final List<ImageDrawable> drawables = new ArrayList<>();
        // Html calls the image getter once per <img> in document order, so urls.size() at each
        // call is the next index: the first image gets 0, the second 1. A null html is shown as
        // empty text.
        Spanned spanned = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, source -> {
            ImageHolder holder = new ImageHolder(source, urls.size());
            urls.add(source);
            callback.onFix(holder);
            ImageDrawable drawable = new ImageDrawable(holder);
            drawables.add(drawable);
            return drawable;
        }, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);

        // Each image gets a ClickableSpan over the same range; its index is found by drawable
        // identity, because the ImageSpan keeps only the drawable.
        ImageSpan[] images = builder.getSpans(0, builder.length(), ImageSpan.class);
        for (ImageSpan image : images) {
            final int position = indexOfDrawable(drawables, image.getDrawable());
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    callback.onImageClick(urls, position);
                }
            }, builder.getSpanStart(image), builder.getSpanEnd(image), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Each URLSpan is swapped for a ClickableSpan over the same range, so the callback sees
        // the link first and the original span opens it only when the callback returns false.
        for (final URLSpan link : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(link);
            int end = builder.getSpanEnd(link);
            builder.removeSpan(link);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (!callback.onLinkClick(link.getURL())) {
                        link.onClick(widget);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
        // Without LinkMovementMethod, taps would not reach the ClickableSpans.
        setMovementMethod(LinkMovementMethod.getInstance());

        // Read once, so a later imageDownloader() call does not change this text's downloads; with
        // none set, the images keep their 1 by 1 placeholders.
        final ImageDownloader downloader = imageDownloader;
        if (downloader == null) {
            return;
        }
        for (final ImageDrawable drawable : drawables) {
            LOADER.execute(() -> {
                Bitmap bitmap;
                try {
                    bitmap = downloader.getBitmap(drawable.holder.src);
                } catch (Exception e) {
                    bitmap = null;
                }
                if (bitmap == null) {
                    return;
                }
                final Bitmap loaded = bitmap;
                // post runs the update on the main thread, where the view and its text may be
                // touched.
                post(() -> {
                    // Drops the result when text() has been called again since, so an old image
                    // never lands in newer text.
                    if (current == generation) {
                        drawable.setBitmap(loaded, availableWidth());
                        // Lay the text out again around the new image size
                        setText(getText());
                    }
                });
            });
        }
    }

    /**
     * Compares by reference, since each placeholder is its own object; returns -1 when the
     * drawable is not one of this text's.
     */
    private static int indexOfDrawable(List<ImageDrawable> drawables, Drawable drawable) {
        for (int i = 0; i < drawables.size(); i++) {
            if (drawables.get(i) == drawable) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Width for images: the view's width less horizontal padding, or the screen width when the
     * view has not been laid out yet. For example, width 0 on a 1080 px screen with 16 px padding
     * on each side gives 1048; the result is never below 1.
     */
    private int availableWidth() {
        int width = getWidth();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        return Math.max(width - getPaddingLeft() - getPaddingRight(), 1);
    }

    /** Placeholder that draws its image, sized and aligned as the holder says, once loaded. */
    private static final class ImageDrawable extends Drawable {
        final ImageHolder holder;
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Rect target = new Rect();
        private Bitmap bitmap;

        ImageDrawable(ImageHolder holder) {
            this.holder = holder;
            // Starts at 1 by 1 so the text can be laid out before the bitmap arrives.
            setBounds(0, 0, 1, 1);
        }

        void setBitmap(Bitmap bitmap, int lineWidth) {
            this.bitmap = bitmap;
            int width;
            if (holder.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                width = lineWidth;
            } else if (holder.width > 0) {
                width = Math.min(holder.width, lineWidth);
            } else {
                width = Math.min(bitmap.getWidth(), lineWidth);
            }
            int height = holder.height > 0
                    ? holder.height
                    : Math.max(1, Math.round((float) width * bitmap.getHeight() / Math.max(bitmap.getWidth(), 1)));
            int left;
            if (holder.style == Style.LEFT) {
                left = 0;
            } else if (holder.style == Style.RIGHT) {
                left = lineWidth - width;
            } else {
                left = (lineWidth - width) / 2;
            }
            target.set(left, 0, left + width, height);
            setBounds(0, 0, lineWidth, height);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (bitmap != null) {
                // Scales the whole bitmap into target; nothing is drawn before a bitmap is set.
                canvas.drawBitmap(bitmap, null, target, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the bitmap may have transparency, and the bounds
            // beside a narrower image stay undrawn.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
