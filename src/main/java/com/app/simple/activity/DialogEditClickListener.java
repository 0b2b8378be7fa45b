/*
 * Click handler for edit or share dialogs, forwarding the owner, the AlertDialog and an extra
 * value to one of three handlers by mode. The four-argument constructor stores a HashMap as extra
 * for modes 0 and 1. The MusicSearchActivity constructor fixes mode 2 and stores the dialog's view
 * binding, which the default branch casts back.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.databinding.DialogEditMusicBinding;

import java.util.HashMap;

public final class DialogEditClickListener
implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    /**
     * Holds a HashMap or a DialogEditMusicBinding, depending on which constructor ran.
     */
    public final Object extra;
    public final AlertDialog dialog;

    public DialogEditClickListener(callback.StringCallback avatarTwoActivity$2, AlertDialog dialog, HashMap hashMap, int mode) {
        this.mode = mode;
        this.owner = avatarTwoActivity$2;
        this.extra = hashMap;
        this.dialog = dialog;
    }

    public DialogEditClickListener(MusicSearchActivity musicSearchActivity, AlertDialog dialog, DialogEditMusicBinding dialogEditMusicBinding) {
        this.mode = 2;
        this.owner = musicSearchActivity;
        this.extra = dialogEditMusicBinding;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ((AvatarTwoActivity$2)owner).copyToClipboard(dialog, (HashMap)extra, view);
                break;
            }
            case 1: {
                WallpaperTwoActivity$1.dispatchOpenInBrowser((WallpaperTwoActivity$1)owner, dialog, (HashMap)extra, view);
                break;
            }
            default: {
                // Here the binding is passed before the dialog, unlike the argument order in the
                // other two branches.
                MusicSearchActivity.confirmEdit((MusicSearchActivity)owner, (DialogEditMusicBinding)extra, dialog, view);
            }
        }
    }
}
