/*
 * Click listener that picks its handler from an integer kind. Kinds 0 and 1 treat the target as an
 * AlertDialog and send it to ItemOnClick.dismissDialogClick or Cgw1Activity.dismissDialog. Every
 * other value treats the target as a MusicPlayListAdapter.
 */
package com.app.simple.click;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.music.adapter.MusicPlayListAdapter;
import com.app.simple.hide.chiguawang.Cgw1Activity;

public final class DialogSwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogSwitchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ItemOnClick.dismissDialogClick((AlertDialog) target, v);
                break;
            case 1:
                Cgw1Activity.dismissDialog((AlertDialog) target, v);
                break;
            // Any kind other than 0 or 1 lands here, so such a target must be a
            // MusicPlayListAdapter or the cast throws.
            default:
                MusicPlayListAdapter.dispatchNewGoClick((MusicPlayListAdapter) target, v);
                break;
        }
    }
}
