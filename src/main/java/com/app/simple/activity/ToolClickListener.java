/*
 * Click dispatcher for seven handlers; type chooses the owner's class and the action. For type 0
 * the owner is an ActivityResultLauncher given to AvatarMakeActivity.launchPicker, and type 2 and
 * the default call onBackPressed directly, ignoring the view.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class ToolClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public ToolClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // 0 to 5 map to fixed handlers; any other value treats owner as TextReplaceActivity.
        switch (this.type){
            case 0:
                AvatarMakeActivity.launchPicker((ActivityResultLauncher) owner, view);
                break;
            case 1:
                DictionaryActivity.onSearchClick((DictionaryActivity) owner, view);
                break;
            case 2:
                ((ExpressActivity) owner).onBackPressed();
                break;
            case 3:
                MorseActivity.onDecodeClick((MorseActivity) owner, view);
                break;
            case 4:
                PictureTextActivity.handleActionClick((PictureTextActivity) owner, view);
                break;
            case 5:
                QqBindActivity.onNavigationClick((QqBindActivity) owner, view);
                break;
            default:
                ((TextReplaceActivity) owner).onBackPressed();
        }
    }
}
