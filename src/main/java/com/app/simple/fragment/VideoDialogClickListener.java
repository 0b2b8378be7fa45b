/*
 * Forwards a click on a dialog button to SniffVideoFragment.openBrowser, carrying the fragment,
 * the dialog and the item map captured when the listener was made.
 */
package com.app.simple.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

// Dialog button that opens the video link in the browser.
public final class VideoDialogClickListener implements View.OnClickListener {
    public final SniffVideoFragment fragment;
    public final AlertDialog dialog;
    public final HashMap map;
    public final int kind;

    public VideoDialogClickListener(SniffVideoFragment fragment, AlertDialog dialog, HashMap map, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.map = map;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The view passed on is the clicked button, not the list item.
        SniffVideoFragment.openBrowser(fragment, dialog, map, view);
    }
}
