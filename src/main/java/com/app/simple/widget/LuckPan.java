/*
 * Draws equal sectors, one per non-empty name, with sector 0 starting at the top and the rest
 * going clockwise. Each sector is labelled along an inner arc at 78% of the radius. The view
 * measures itself square and is turned as a whole through its rotation property. getSectorAtTop
 * maps that rotation back to the sector under the top.
 */
package com.app.simple.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.simple.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel of the lucky wheel: one coloured sector per name, sector 0 starting at the top and
 * the others following clockwise. {@link LuckPanLayout} turns it.
 */
public class LuckPan extends View {

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final RectF textOval = new RectF();
    private final Path textPath = new Path();
    private final int[] colors = new int[3];
    private final List<String> names = new ArrayList<>();

    public LuckPan(Context context) {
        this(context, null);
    }

    public LuckPan(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckPan(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LuckPan, defStyleAttr, 0);
        colors[0] = a.getColor(R.styleable.LuckPan_LPColor1, 0xFFFFC107);
        colors[1] = a.getColor(R.styleable.LuckPan_LPColor2, 0xFFFF7043);
        colors[2] = a.getColor(R.styleable.LuckPan_LPColor3, 0xFF66BB6A);
        textPaint.setColor(a.getColor(R.styleable.LuckPan_LPTextColor, Color.WHITE));
        textPaint.setTextSize(a.getDimension(R.styleable.LuckPan_LPTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        a.recycle();
    }

    public void setNames(List<String> names) {
        this.names.clear();
        if (names != null) {
            for (String name : names) {
                // Null and empty names are skipped, so sector indexes follow the kept names, not
                // positions in the given list.
                if (!TextUtils.isEmpty(name)) {
                    this.names.add(name);
                }
            }
        }
        invalidate();
    }

    public int getSectorCount() {
        return names.size();
    }

    public String getName(int index) {
        // index must be in [0, getSectorCount()); otherwise the list throws.
        return names.get(index);
    }

    /** The sector under the top of the wheel at the wheel's current rotation. */
    public int getSectorAtTop() {
        int count = names.size();
        if (count == 0) {
            return -1;
        }
        // Turning the view clockwise by r brings the wheel point at angle -r to the top, and the
        // double modulo folds that into [0, 360). With 4 sectors and rotation 100, the angle is
        // 260, and 260 / 90 = 2.89 gives sector 2.
        float angle = ((-getRotation()) % 360 + 360) % 360;
        // Math.min keeps float rounding just under 360 from giving index count.
        return Math.min((int) (angle / (360f / count)), count - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square on the smaller measured side, so the wheel turns about the centre of its own
        // bounds.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int count = names.size();
        if (count == 0) {
            return;
        }
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float textRadius = radius * 0.78f;
        textOval.set(cx - textRadius, cy - textRadius, cx + textRadius, cy + textRadius);
        float sweep = 360f / count;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            // drawArc measures 0 degrees at 3 o'clock and runs clockwise, so -90 puts sector 0 at
            // the top.
            float start = -90 + i * sweep;
            // Alternate two colours; an odd count gives the last sector the third so neighbours differ
            int color = (count % 2 == 1 && i == count - 1 && count > 1) ? colors[2] : colors[i % 2];
            sectorPaint.setColor(color);
            canvas.drawArc(oval, start, sweep, true, sectorPaint);

            // Arc length along the text circle. For radius 100 (textRadius 78) and 4 sectors, it
            // is pi * 78 * 90 / 180, about 122.5. Names wider than 90% of that are cut with an
            // ellipsis.
            float arcLength = (float) (Math.PI * textRadius * sweep / 180f);
            String text = TextUtils.ellipsize(names.get(i), textPaint, arcLength * 0.9f, TextUtils.TruncateAt.END).toString();
            textPath.reset();
            textPath.addArc(textOval, start, sweep);
            // Centres the label along its arc. The vertical offset of half the ascent moves the
            // baseline towards the centre, so the glyphs sit roughly on the text circle.
            float hOffset = (arcLength - textPaint.measureText(text)) / 2f;
            canvas.drawTextOnPath(text, textPath, hOffset, -fm.ascent / 2f, textPaint);
        }
    }
}
