/*
 * Snackbar action that passes the fragment it was built with and the clicked view to the static
 * SniffVideoFragment.openDownloadActivity.
 */
package com.app.simple;

import android.view.View;

import com.app.simple.fragment.SniffVideoFragment;

// Snackbar action that opens the download list.
public final class VideoSnackbarListener implements View.OnClickListener {
    public final int kind;
    public final SniffVideoFragment fragment;

    public VideoSnackbarListener(int kind, SniffVideoFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SniffVideoFragment.openDownloadActivity(fragment, view);
    }
}
