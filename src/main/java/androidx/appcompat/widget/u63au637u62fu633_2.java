package androidx.appcompat.widget;

import com.app.simple.activity.LedActivity;
import com.google.android.material.slider.LabelFormatter;

// App label formatter (R8 lambda group placed in this package): LedActivity's text-size slider.
public final class u63au637u62fu633_2 implements LabelFormatter {
    public final int kind;

    public u63au637u62fu633_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final String getFormattedValue(float value) {
        return LedActivity.formatIntLabel1(value);
    }
}
