/*
 * Click listener that dispatches to one of twelve handlers picked by the constructor's type,
 * casting the stored target to the class that branch expects. Types 0 to 10 are listed, and any
 * other value reaches WechatCoverActivity. Most targets are activities, but type 0 takes a
 * FirstActivity$2 object and type 7 an ActivityResultLauncher, so a mismatched target throws
 * ClassCastException on click.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ButtonClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                FirstActivity$2.cancelTimerAndOpenMain((FirstActivity$2) obj, view);
                return;
            case 1:
                ((BuyerWelfareActivity) obj).onDownloadClick(view);
                return;
            case 2:
                ((DiskSearchActivity) obj).handleSearchClick(view);
                return;
            case 3:
                ((LanzouActivity) obj).openHelp(view);
                return;
            case 4:
                LivePlayerActivity.callBackClick((LivePlayerActivity) obj, view);
                return;
            case 5:
                ((PhoneAttributionActivity) obj).handleClear(view);
                return;
            case 6:
                PictureNineActivity.onSaveClick((PictureNineActivity) obj, view);
                return;
            case 7:
                PictureUrlActivity.launchImagePicker((ActivityResultLauncher) obj, view);
                return;
            case 8:
                ((RandomActivity) obj).onBackPressed();
                return;
            case 9:
                SearchPictureActivity.closeActivity((SearchPictureActivity) obj, view);
                return;
            case 10:
                ((TimeActivity) obj).onTextDecrease(view);
                return;
            default:
                WechatCoverActivity.dispatchStartLoading((WechatCoverActivity) obj, view);
                return;
        }
    }
}
