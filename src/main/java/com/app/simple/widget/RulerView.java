/*
 * Draws graduations from the top edge down the left side at physical spacing. Spacing comes from
 * the display's vertical dpi divided by a calibration in centimetres per reported inch. A tick is
 * a tenth of a centimetre for mm and cm, or a sixteenth of an inch for inches. onDraw steps
 * through tick indices until it passes the bottom and picks each length and label from the index.
 * Touch down and move store the finger's y as pointerY, which onDraw turns back into a length with
 * the same spacing.
 */
package com.app.simple.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.simple.R;

import java.util.Locale;

/**
 * An on-screen ruler: graduations along the left edge in millimetres, centimetres or inches at
 * true size, and a pointer line the finger drags to read a length from the top edge.
 */
public class RulerView extends View {

    public static final int UNIT_MM = 0;
    public static final int UNIT_CM = 1;
    public static final int UNIT_INCH = 2;

    /** Centimetres per inch: the calibration that leaves the screen's own dpi as it is. */
    private static final float CM_PER_INCH = 2.54f;

    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guideTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float baseLength;
    private final float pointerRadius;
    private final float ydpi;
    private String defaultLabel;
    private int unitType;
    private float calibration = CM_PER_INCH;
    // Pointer position from the top edge in px; negative until the user touches the ruler
    private float pointerY = -1;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Falls back to densityDpi when ydpi is not positive, since it is the base of every
        // spacing.
        ydpi = dm.ydpi > 0 ? dm.ydpi : dm.densityDpi;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView, defStyleAttr, 0);
        // The background is set only when the attribute is given, so a background from elsewhere
        // stays otherwise.
        if (a.hasValue(R.styleable.RulerView_backgroundColor)) {
            setBackgroundColor(a.getColor(R.styleable.RulerView_backgroundColor, Color.WHITE));
        }
        defaultLabel = a.getString(R.styleable.RulerView_defaultLabelText);
        baseLength = a.getDimension(R.styleable.RulerView_graduatedScaleBaseLength, 12 * dm.density);
        scalePaint.setStrokeWidth(a.getDimension(R.styleable.RulerView_graduatedScaleWidth, dm.density));
        guideTextPaint.setTextSize(a.getDimension(R.styleable.RulerView_guideScaleTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm)));
        labelPaint.setColor(a.getColor(R.styleable.RulerView_labelColor, Color.BLACK));
        labelPaint.setTextSize(a.getDimension(R.styleable.RulerView_labelTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, dm)));
        pointerPaint.setColor(a.getColor(R.styleable.RulerView_pointerColor, 0xFFE53935));
        pointerRadius = a.getDimension(R.styleable.RulerView_pointerRadius, 10 * dm.density);
        pointerPaint.setStrokeWidth(a.getDimension(R.styleable.RulerView_pointerStrokeWidth, 2 * dm.density));
        int scaleColor = a.getColor(R.styleable.RulerView_scaleColor, Color.BLACK);
        unitType = a.getInt(R.styleable.RulerView_unit, UNIT_CM);
        a.recycle();
        scalePaint.setColor(scaleColor);
        guideTextPaint.setColor(scaleColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** UNIT_MM, UNIT_CM or UNIT_INCH. */
    public void setUnitType(int unitType) {
        this.unitType = unitType;
        invalidate();
    }

    /**
     * Calibration: how many centimetres the screen's reported inch (its dpi) really spans.
     * 2.54 keeps the dpi as reported; the user tunes it against a real ruler.
     */
    public void setPixelsPerUnit(float value) {
        // Values of zero or less are ignored because calibration is the divisor in pxPerCm.
        if (value > 0) {
            calibration = value;
            invalidate();
        }
    }

    private float pxPerCm() {
        // With ydpi 400 and calibration 2.54, this gives about 157.5 px per cm. A calibration of
        // 2.6 lowers it to about 153.8.
        return ydpi / calibration;
    }

    /** Pixels between two smallest graduations, and how many of them make one labelled unit. */
    private float tickSpacing() {
        // At 157.5 px per cm, mm and cm ticks are 15.75 px apart, and inch ticks are 157.5 × 2.54
        // / 16 ≈ 25 px apart.
        return unitType == UNIT_INCH ? pxPerCm() * CM_PER_INCH / 16f : pxPerCm() / 10f;
    }

    private int ticksPerUnit() {
        return unitType == UNIT_INCH ? 16 : 10;
    }

    private String unitSymbol() {
        return unitType == UNIT_MM ? "mm" : unitType == UNIT_INCH ? "in" : "cm";
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float spacing = tickSpacing();
        int perUnit = ticksPerUnit();
        // Half a unit is 5 ticks for metric and 8 ticks for inches.
        int half = perUnit / 2;
        float left = getPaddingLeft();
        Paint.FontMetrics fm = guideTextPaint.getFontMetrics();
        for (int i = 0; ; i++) {
            float y = i * spacing;
            if (y > getHeight()) {
                break;
            }
            float length;
            // Whole units get 2× the base length and halves 1.5×. Odd sixteenths of an inch get
            // 0.7×, so for inches i = 3 is short and i = 4 keeps the base length.
            if (i % perUnit == 0) {
                length = baseLength * 2;
            } else if (i % half == 0) {
                length = baseLength * 1.5f;
            } else if (unitType == UNIT_INCH && i % 2 == 1) {
                length = baseLength * 0.7f;
            } else {
                length = baseLength;
            }
            canvas.drawLine(left, y, left + length, y, scalePaint);
            // There is no label at zero. In mm mode, i = 20 is 2 units and is labelled 20, and in
            // cm it is labelled 2.
            if (i % perUnit == 0 && i > 0) {
                int units = i / perUnit;
                String text = String.valueOf(unitType == UNIT_MM ? units * 10 : units);
                // Subtracting half of ascent plus descent centres the digits on the tick.
                canvas.drawText(text, left + baseLength * 2 + 4, y - (fm.ascent + fm.descent) / 2f, guideTextPaint);
            }
        }

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Until the first touch, only the default label is drawn, if one is set.
        if (pointerY < 0) {
            if (defaultLabel != null) {
                canvas.drawText(defaultLabel, cx, cy, labelPaint);
            }
            return;
        }
        canvas.drawLine(left, pointerY, getWidth() - pointerRadius * 2, pointerY, pointerPaint);
        canvas.drawCircle(getWidth() - pointerRadius * 2, pointerY, pointerRadius, pointerPaint);
        // At 15.75 px spacing, pointerY 315 is 20 ticks, shown as "20 mm" or "2.00 cm". At 25 px
        // inch spacing it is 12.6 ticks, shown as "0.79 in".
        float ticks = pointerY / spacing;
        float value = unitType == UNIT_MM ? ticks : ticks / perUnit;
        String label = String.format(Locale.ROOT, unitType == UNIT_MM ? "%.0f %s" : "%.2f %s", value, unitSymbol());
        // Puts the label midway through the larger region: between the top and the pointer when
        // the pointer is in the lower half, otherwise between the pointer and the bottom.
        float labelY = pointerY > getHeight() / 2f ? pointerY / 2f : (pointerY + getHeight()) / 2f;
        canvas.drawText(label, cx, labelY, labelPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Clamps pointerY to [0, height], so a drag outside the view keeps the pointer on
                // the edge.
                pointerY = Math.max(0, Math.min(event.getY(), getHeight()));
                invalidate();
                return true;
            // On lift or cancel the pointer stays where it was.
            default:
                return super.onTouchEvent(event);
        }
    }
}
