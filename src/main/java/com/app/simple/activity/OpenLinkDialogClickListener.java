/*
 * Click handler for dialog buttons that open a link or a parsed result, passing the dialog, the
 * payload and the view to one of four screens chosen by type.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import parser.ParseResult;

public final class OpenLinkDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final AlertDialog dialog;
    /**
     * A HashMap for type 0, 2 and any default type, a ParseResult for type 1; the cast happens
     * only on click, so a wrong payload shows up as a cast error at that point.
     */
    public final Object data;

    public OpenLinkDialogClickListener(Object owner, AlertDialog dialog, Object data, int type) {
        this.type = type;
        this.owner = owner;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // 0 is PictureBingActivity$2, 1 VideoParseBrowserActivity$3, 2 WallpaperSearchActivity$3
        // and anything else WallpaperTwoActivity$3.
        switch (this.type){
            case 0:
                ((PictureBingActivity$2) owner).openInBrowser(dialog, (HashMap) data, view);
                break;
            case 1:
                VideoParseBrowserActivity$3.openParsedVideo((VideoParseBrowserActivity$3) owner, dialog, (ParseResult) data, view);
                break;
            case 2:
                WallpaperSearchActivity$3.openBrowser((WallpaperSearchActivity$3) owner, dialog, (HashMap) data, view);
                break;
            default:
                WallpaperTwoActivity$3.dispatchOpenInBrowser((WallpaperTwoActivity$3) owner, dialog, (HashMap) data, view);
        }
    }
}
