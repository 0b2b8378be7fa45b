/*
 * Keeps a StringCallback, its AlertDialog and one extra object for a click inside that dialog,
 * then passes the dialog, the extra and the clicked view to the chosen receiver. The type of extra
 * depends on kind: a Chip for kind 0, and a HashMap for kind 1 and for every other kind.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.Chip;

import java.util.HashMap;

import callback.StringCallback;

/** Forwards onClick() to one of three callbacks, selected by kind. */
public final class StartDownloadListener implements View.OnClickListener {

    public final int kind;
    public final StringCallback listener;
    public final AlertDialog dialog;
    public final Object extra;

    public StartDownloadListener(StringCallback listener, AlertDialog dialog, Object extra, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.dialog = dialog;
        this.extra = extra;
    }

    @Override public final void onClick(View view) {
        final int k = kind;
        final AlertDialog d = dialog;
        final Object e = extra;
        final StringCallback l = listener;
        switch (k) {
            case 0:
                MusicSearchActivity$10.forwardChipClick((MusicSearchActivity$10) l, d, (Chip) e, view);
                return;
            case 1:
                ((PictureBingActivity$1) l).copyToClipboard(d, (HashMap) e, view);
                return;
            // Kind 2 and any value other than 0 or 1 land here, so listener must then be a
            // WallpaperSearchActivity$2.
            default:
                WallpaperSearchActivity$2.startDownload((WallpaperSearchActivity$2) l, d, (HashMap) e, view);
                return;
        }
    }
}
