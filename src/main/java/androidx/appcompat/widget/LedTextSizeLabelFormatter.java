package androidx.appcompat.widget;

import com.app.simple.activity.LedActivity;
import com.google.android.material.slider.LabelFormatter;

// App label formatter (R8 lambda group placed in this package): LedActivity's text-size slider.
public final class LedTextSizeLabelFormatter implements LabelFormatter {
    public final int kind;

    public LedTextSizeLabelFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String getFormattedValue(float value) {
        // kind is not read, so every instance formats the label the same way through
        // formatIntLabel1.
        return LedActivity.formatIntLabel1(value);
    }
}
