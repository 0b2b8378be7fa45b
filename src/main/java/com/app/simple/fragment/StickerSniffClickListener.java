package com.app.simple.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Click handler: kind 0 targets a sticker dialog, any other kind the audio sniff screen. */
public final class StickerSniffClickListener implements View.OnClickListener {
    /**
     * 0 treats target as an AlertDialog, and every other value treats it as a SniffAudioFragment.
     */
    public final int kind;
    public final Object target;

    public StickerSniffClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A target that doesn't match kind throws ClassCastException on click.
        switch (kind) {
            case 0:
                ((AlertDialog) target).dismiss();
                break;
            default:
                ((SniffAudioFragment) target).startDownloadActivity(view);
                break;
        }
    }
}
