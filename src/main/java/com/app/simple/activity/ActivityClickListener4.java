/*
 * One View.OnClickListener routes clicks to one of fifteen handlers, chosen by the type given at
 * construction. Each branch casts the stored target to the class it expects and passes it the
 * clicked view. Types 0 through 13 each name one class, and any other value falls through to
 * WordBoardActivity. Most targets are activities, but type 10 expects an ActivityResultLauncher,
 * so the constructor's Object argument must match the type or the click throws ClassCastException.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class ActivityClickListener4 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ActivityClickListener4(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Base64Activity) obj).decodeClick(view);
                return;
            case 1:
                ((CameraWallActivity) obj).onBackClick(view);
                return;
            case 2:
                IdCardActivity.copyResult((IdCardActivity) obj, view);
                return;
            case 3:
                LanzouUrlActivity.onBackClick((LanzouUrlActivity) obj, view);
                return;
            case 4:
                ((LuckyWheelActivity) obj).closeActivity(view);
                return;
            case 5:
                MovieSearchActivity.onBackClick((MovieSearchActivity) obj, view);
                return;
            case 6:
                PictureColorActivity.onColorClick((PictureColorActivity) obj, view);
                return;
            case 7:
                PictureGreyActivity.forwardSaveClick((PictureGreyActivity) obj, view);
                return;
            case 8:
                PictureWaterActivity.handleNavigationClick((PictureWaterActivity) obj, view);
                return;
            case 9:
                ((RandomBeautiesActivity) obj).loadVideo();
                return;
            case 10:
                // Here target is the launcher itself rather than an activity, and it goes to a
                // static helper together with the clicked view.
                SearchPictureActivity.launchFilePicker((ActivityResultLauncher) obj, view);
                return;
            case 11:
                ShixinVideoActivity.onBackClick((ShixinVideoActivity) obj, view);
                return;
            case 12:
                SpecialTextActivity.handleCopyClick((SpecialTextActivity) obj, view);
                return;
            case 13:
                ((TranslationActivity) obj).pasteAndTranslate(view);
                return;
            default:
                WordBoardActivity.onBackColorClick((WordBoardActivity) obj, view);
                return;
        }
    }
}
