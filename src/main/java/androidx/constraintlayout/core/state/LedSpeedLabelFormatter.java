package androidx.constraintlayout.core.state;

import com.app.simple.activity.LedActivity;
import com.google.android.material.slider.LabelFormatter;

// App label formatter (R8 lambda group placed in this package): LedActivity's speed slider.
public final class LedSpeedLabelFormatter implements LabelFormatter {
    public final int kind;

    public LedSpeedLabelFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String getFormattedValue(float value) {
        // kind is not read, so every instance formats the label the same way through
        // formatIntLabel2.
        return LedActivity.formatIntLabel2(value);
    }
}
