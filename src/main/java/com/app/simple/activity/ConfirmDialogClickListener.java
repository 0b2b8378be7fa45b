/*
 * Click handler for dialog buttons that hands the owner, the AlertDialog and an extra payload to
 * one of four handlers chosen by mode. The payload is stored as Serializable and cast per mode: a
 * String link for the default case and a HashMap for modes 0 to 2.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.Serializable;
import java.util.HashMap;

public final class ConfirmDialogClickListener
implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final AlertDialog dialog;
    /**
     * Cast only at click time, so a payload that does not match the mode throws ClassCastException
     * then.
     */
    public final Serializable extra;

    public ConfirmDialogClickListener(Object owner, AlertDialog dialog, Serializable serializable, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
        this.extra = serializable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                SearchPictureActivity.copyLinkFromDialog((SearchPictureActivity)owner, dialog, (String)extra, view);
                return;
            }
            case 2: {
                WallpaperTwoActivity$1.dispatchDownloadFile((WallpaperTwoActivity$1)owner, dialog, (HashMap)extra, view);
                return;
            }
            case 1: {
                ((ShortVideoTestActivity$3)owner).onOpenBrowser(dialog, (HashMap)extra, view);
                return;
            }
            // Mode 0 falls out of the empty case to the AvatarTwoActivity$2 call.
            case 0: 
        }
        ((AvatarTwoActivity$2)owner).openBrowser(dialog, (HashMap)extra, view);
    }
}
