/*
 * Forwards slider value changes to one of two activities chosen by index, passing the slider, the
 * new value and whether the user moved it. Index 0 goes to PictureWaterActivity and any other
 * index to RulerActivity, so the stored activity must match.
 */
package com.app.simple.activity;

import com.app.simple.base.BaseActivity;
import com.google.android.material.slider.Slider;

public final class SliderChangeDispatcher implements Slider.OnChangeListener {
    public final BaseActivity activity;
    public final int index;

    public SliderChangeDispatcher(BaseActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * fromUser lets handlers tell a user drag from a programmatic setValue call.
     */
    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {


        // index selects which activity receives the slider change
        switch (index) {

            case 0: {

                PictureWaterActivity.onSliderChanged((PictureWaterActivity) activity, slider, value, fromUser);

                break;

            }

            default: {

                ((RulerActivity) activity).handleSliderChange(slider, value, fromUser);

                break;

            }

        }
    }
}
