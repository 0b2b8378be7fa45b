/*
 * Runs one of three handlers when a dialog is first shown, passing the stored dialog, map and the
 * shown dialog interface; the handler is picked by the type fixed at construction.
 */
package com.app.simple.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int type;
    /**
     * Typed as Object, so a mismatch between owner and type only shows up as a ClassCastException
     * at show time.
     */
    public final Object owner;
    public final AlertDialog dialog;
    public final HashMap map;

    public DialogShowListener(Object owner, AlertDialog dialog, HashMap map, int i) {
        this.type = i;
        this.owner = owner;
        this.dialog = dialog;
        this.map = map;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.type) {
            // 0 goes to AvatarTwoActivity$2, 1 to the static WallpaperTwoActivity$1 dispatcher.
            case 0:
                ((AvatarTwoActivity$2) this.owner).onDialogShow(this.dialog, this.map, dialogInterface);
                return;
            case 1:
                WallpaperTwoActivity$1.dispatchSetupDialogButtons((WallpaperTwoActivity$1) this.owner, this.dialog, this.map, dialogInterface);
                return;
            // Every value other than 0 and 1 lands here, so the owner must then be a
            // ShortVideoTestActivity.
            default:
                ((ShortVideoTestActivity) this.owner).bindDialogButtons(this.dialog, this.map, dialogInterface);
                return;
        }
    }
}
