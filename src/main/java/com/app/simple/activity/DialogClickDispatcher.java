/*
 * Dispatches a dialog button click to one of four handlers chosen by index, giving each the
 * target, the dialog and a payload. Indices 0, 1 and the default branch expect a HashMap payload,
 * while index 2 expects a DialogSeekbarBinding. Casts run only on click, so a wrong pairing fails
 * there.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.databinding.DialogSeekbarBinding;

import java.util.HashMap;

public final class DialogClickDispatcher implements View.OnClickListener {
    public final Object target;
    /**
     * Typed as AlertDialog, unlike target and payload, since every branch receives the same kind
     * of dialog.
     */
    public final AlertDialog dialog;
    public final Object payload;
    public final int index;

    public DialogClickDispatcher(Object target, AlertDialog dialog, Object payload, int index) {
        this.index = index;
        this.target = target;
        this.dialog = dialog;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {


        // index selects the handler for the dialog button
        switch (index) {

            case 0: {

                ((PictureBingActivity$1) target).downloadFile(dialog, (HashMap) payload, view);

                break;

            }

            case 1: {

                WallpaperSearchActivity$2.openBrowser((WallpaperSearchActivity$2) target, dialog, (HashMap) payload, view);

                break;

            }

            case 2: {

                ((DrawActivity) target).onSeekConfirmed(dialog, (DialogSeekbarBinding) payload, view);

                break;

            }

            // Taken for any index above 2 or below 0.
            default: {

                ((ShortVideoTestActivity) target).copyLinkToClipboard(dialog, (HashMap) payload, view);

                break;

            }

        }
    }
}
