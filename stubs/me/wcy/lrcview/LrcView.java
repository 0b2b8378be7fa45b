// Stand-in for LrcView (me.wcy:lrcview, not served here): shows the lines of an LRC lyric text and keeps the line at the play time centred and highlighted.
package me.wcy.lrcview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcView extends View {

    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    private final List<Long> times = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final List<StaticLayout> layouts = new ArrayList<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float lineGap;
    private final int normalColor;
    private final int currentColor;
    private int currentLine;
    private float offset;
    private ValueAnimator animator;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(android.graphics.Paint.Align.LEFT);
        lineGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        // This stub ignores the attributes in attrs and takes the two text colours from the theme,
        // with a fixed 16sp text size. LrcView reads its own styled attributes, such as its text
        // sizes and its normal and current colours.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary, android.R.attr.colorAccent});
        normalColor = a.getColor(0, 0xFF888888);
        currentColor = a.getColor(1, 0xFF000000);
        a.recycle();
    }

    /** Parses LRC text ("[mm:ss.xx]line", several tags per line allowed) and shows it from the top. */
    public void loadLrc(String lrcText) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> loadLrc(lrcText));
            return;
        }
        times.clear();
        texts.clear();
        layouts.clear();
        if (animator != null) {
            animator.cancel();
        }
        currentLine = 0;
        offset = 0;
        if (!TextUtils.isEmpty(lrcText)) {
            List<long[]> order = new ArrayList<>();
            List<String> lines = new ArrayList<>();
            for (String raw : lrcText.split("\\r?\\n")) {
                Matcher m = TIME_TAG.matcher(raw);
                int end = 0;
                List<Long> lineTimes = new ArrayList<>();
                while (m.find() && m.start() == end) {
                    String frac = m.group(3) == null ? "0" : m.group(3);
                    long ms = Long.parseLong(frac) * (frac.length() == 1 ? 100 : frac.length() == 2 ? 10 : 1);
                    lineTimes.add(Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000 + ms);
                    end = m.end();
                }
                String text = raw.substring(end).trim();
                if (lineTimes.isEmpty() || text.isEmpty()) {
                    continue;
                }
                for (Long t : lineTimes) {
                    order.add(new long[]{t, lines.size()});
                    lines.add(text);
                }
            }
            order.sort((x, y) -> Long.compare(x[0], y[0]));
            for (long[] entry : order) {
                times.add(entry[0]);
                texts.add(lines.get((int) entry[1]));
            }
        }
        requestLayout();
        invalidate();
    }

    /** Moves the highlight to the line sung at the given time (milliseconds). */
    public void updateTime(long time) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> updateTime(time));
            return;
        }
        int line = 0;
        for (int i = 0; i < times.size() && times.get(i) <= time; i++) {
            line = i;
        }
        if (line == currentLine || layouts.isEmpty()) {
            currentLine = line;
            return;
        }
        currentLine = line;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, offsetOf(line));
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float offsetOf(int line) {
        float y = 0;
        for (int i = 0; i < line && i < layouts.size(); i++) {
            y += layouts.get(i).getHeight() + lineGap;
        }
        return y + (line < layouts.size() ? layouts.get(line).getHeight() / 2f : 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layouts.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // With no lyrics loaded, this stub draws nothing. LrcView instead draws its label text in
        // the centre of the view.
        if (texts.isEmpty() || width <= 0) {
            return;
        }
        if (layouts.size() != texts.size()) {
            layouts.clear();
            for (String text : texts) {
                layouts.add(StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(Layout.Alignment.ALIGN_CENTER).build());
            }
            offset = offsetOf(currentLine);
        }
        float y = getHeight() / 2f - offset;
        for (int i = 0; i < layouts.size(); i++) {
            StaticLayout layout = layouts.get(i);
            if (y + layout.getHeight() > 0 && y < getHeight()) {
                paint.setColor(i == currentLine ? currentColor : normalColor);
                canvas.save();
                canvas.translate(getPaddingLeft(), y);
                layout.draw(canvas);
                canvas.restore();
            }
            y += layout.getHeight() + lineGap;
        }
    }
}
