/*
 * Dispatches a click to one of two owners chosen by type, each with an extra argument whose class
 * depends on that type.
 */
package com.app.simple.activity;

import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.fragment.HomeMusicFragment;

public final class MusicClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Both owner and argument are plain Objects, so a type that does not match them fails only
     * when clicked.
     */
    public final Object owner;
    public final Object argument;

    public MusicClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // 0 expects a HomeActivity owner with an AlertDialog argument.
            case 0:
                HomeActivity.openFeedbackUri((HomeActivity) this.owner, (AlertDialog) this.argument, view);
                return;
            // Any other type expects a HomeMusicFragment owner with a MediaPlayer argument.
            default:
                HomeMusicFragment.onPlayerViewClick((HomeMusicFragment) this.owner, (MediaPlayer) this.argument, view);
                return;
        }
    }
}
