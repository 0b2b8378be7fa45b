/*
 * Forwards a click with one stored extra object to a handler picked by mode. Mode 0 sends the
 * owner as HomeActivity and the extra as an AlertDialog, and any other mode sends them as
 * XjTwoListAdapter and HashMap. The owner and extra must match the mode, or the casts fail on
 * click.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.hide.xiangjiao.XjTwoListAdapter;

import java.util.HashMap;

/**
 * Forwards clicks, with one extra argument, to a static handler chosen by {@code mode}.
 */
public final class HomeClickRouter implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object extra;

    public HomeClickRouter(int mode, Object owner, Object extra) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: HomeActivity.openConfigUri((HomeActivity) owner, (AlertDialog) extra, view); break;
            default: XjTwoListAdapter.onGoClicked((XjTwoListAdapter) owner, (HashMap) extra, view); break;
        }
    }
}
