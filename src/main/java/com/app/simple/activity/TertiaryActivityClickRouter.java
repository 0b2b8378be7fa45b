/*
 * Dispatches a click to one of twelve handlers chosen by the selector, casting target at click
 * time. Selectors 0 to 10 have cases, and any other value goes to WordBoardActivity's text-color
 * handler. target varies with the case: a WallpaperTwoActivity$1 for 0, an AlertDialog for 5, an
 * ActivityResultLauncher for 6, and an activity for the rest.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

/** Routes clicks to one of several activity handlers, picked by the selector. */
public final class TertiaryActivityClickRouter implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public TertiaryActivityClickRouter(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                WallpaperTwoActivity$1.dispatchOpenDownloads((WallpaperTwoActivity$1) target, view);
                break;
            case 1:
                ((Base64Activity) target).backClick(view);
                break;
            case 2:
                FloatTimeActivity.stopFloatService((FloatTimeActivity) target, view);
                break;
            case 3:
                IdCardActivity.queryIdCard((IdCardActivity) target, view);
                break;
            case 4:
                LrcSearchActivity.callCopyClick((LrcSearchActivity) target, view);
                break;
            case 5:
                MusicSearchActivity.dismissDialog((AlertDialog) target, view);
                break;
            case 6:
                // target is the launcher itself, so this handler receives no activity reference
                // from the router.
                PictureGreyActivity.launchImagePicker((ActivityResultLauncher) target, view);
                break;
            case 7:
                ((RandomBeautiesActivity) target).navigateBack();
                break;
            case 8:
                SpecialTextActivity.handleCheckClick((SpecialTextActivity) target, view);
                break;
            case 9:
                ((TranslationActivity) target).translateInput(view);
                break;
            // Catches 11 and every unlisted selector, casting target to WordBoardActivity.
            default:
                WordBoardActivity.onTextColorClick((WordBoardActivity) target, view);
                break;
        }
    }
}
