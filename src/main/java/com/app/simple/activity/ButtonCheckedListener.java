/*
 * Forwards a MaterialButtonToggleGroup check change, passing the group, the button id and the
 * checked flag unchanged. Mode 0 sends it to NewsActivity and any other mode sends it to
 * WallpaperTwoActivity.
 */
package com.app.simple.activity;

import com.app.simple.base.BaseActivity;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ButtonCheckedListener
implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final int mode;
    public final BaseActivity activity;

    public ButtonCheckedListener(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        BaseActivity baseActivity;
        switch (this.mode) {
            default: {
                baseActivity = this.activity;
                WallpaperTwoActivity.dispatchSortChanged((WallpaperTwoActivity)baseActivity, materialButtonToggleGroup, checkedId, isChecked);
                return;
            }
            // The empty case 0 leaves the switch, so mode 0 falls to the NewsActivity call below.
            // The default above returns first, so it never reaches that call.
            case 0: 
        }
        baseActivity = this.activity;
        ((NewsActivity)baseActivity).onToggleChecked(materialButtonToggleGroup, checkedId, isChecked);
    }
}
