/*
 * Shared click dispatcher with ten handlers, where type picks both the owner's class and the
 * handler called with the clicked view. Type 5 differs in that owner is an ActivityResultLauncher
 * rather than a screen, handed to PictureTextActivity.launchPicker.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class OptionClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public OptionClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 8 map one to one to handlers; any other value treats owner as
        // WebCodeActivity, so an unexpected type fails there with a cast error unless owner is a
        // WebCodeActivity.
        switch (this.type){
            case 0:
                ((AtlasParseActivity$4) owner).openDownloads(view);
                break;
            case 1:
                AbbreviationActivity.onNavigationClick((AbbreviationActivity) owner, view);
                break;
            case 2:
                DictionaryActivity.onNavigationClick((DictionaryActivity) owner, view);
                break;
            case 3:
                HotSearchActivity.navigateBack((HotSearchActivity) owner, view);
                break;
            case 4:
                MorseActivity.onNavigationClick((MorseActivity) owner, view);
                break;
            case 5:
                // The launcher is the owner here, so the code creating this listener must pass the
                // registered picker launcher rather than the activity.
                PictureTextActivity.launchPicker((ActivityResultLauncher) owner, view);
                break;
            case 6:
                ((ScreenActivity) owner).handleClick(view);
                break;
            case 7:
                TaskActivity.handleInstallClick((TaskActivity) owner, view);
                break;
            case 8:
                WallpaperTwoActivity.dispatchBackClicked((WallpaperTwoActivity) owner, view);
                break;
            default:
                ((WebCodeActivity) owner).navigateBack(view);
        }
    }
}
