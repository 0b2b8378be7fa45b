/*
 * Click handler for a dialog button that starts a download, passing the dialog, the item map and
 * the clicked view to one of two screens chosen by type.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class DialogOwnerListener implements View.OnClickListener {
    public final int type;
    /**
     * Declared as StringCallback but cast at click time to PictureBingActivity$2 or
     * WallpaperSearchActivity$3, so the owner passed in must be the class that matches type.
     */
    public final callback.StringCallback owner;
    public final AlertDialog dialog;
    public final HashMap data;

    public DialogOwnerListener(callback.StringCallback owner, AlertDialog dialog, HashMap data, int type) {
        this.type = type;
        this.owner = owner;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // 0 selects PictureBingActivity$2; every other value selects WallpaperSearchActivity$3.
        switch (this.type){
            case 0:
                ((PictureBingActivity$2) owner).downloadFile(dialog, data, view);
                break;
            default:
                WallpaperSearchActivity$3.startDownload((WallpaperSearchActivity$3) owner, dialog, data, view);
        }
    }
}
