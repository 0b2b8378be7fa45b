/*
 * Routes a dialog option click to one of three handlers by mode, passing the dialog and a payload
 * cast to the type that handler takes. The payload is a HashMap for mode 0 and the default, and a
 * parser.ParseResult for mode 1.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class DialogOptionClickListener
implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final AlertDialog dialog;
    public final Object extra;

    public DialogOptionClickListener(Object owner, AlertDialog dialog, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                WallpaperTwoActivity$3.dispatchDownloadFile((WallpaperTwoActivity$3)owner, dialog, (HashMap)extra, view);
                return;
            }
            case 1: {
                VideoParseBrowserActivity$3.copyLink((VideoParseBrowserActivity$3)owner, dialog, (parser.ParseResult)extra, view);
                return;
            }
            // Mode 0 exits the switch through an empty case and runs the download call on
            // AvatarDetailsActivity$1.
            case 0: 
        }
        ((AvatarDetailsActivity$1)owner).onDownloadClick(dialog, (HashMap)extra, view);
    }
}
