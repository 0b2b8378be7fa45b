/*
 * Handles a click by type. Type 0 calls copyLinkToClipboard on a ShortVideoActivity$5$1 with the
 * String in second, and any other type passes the AlertDialog in second to
 * AppDetailsActivity.onDialogClick.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * 按 type 分派的点击监听
 */
public final class DialogClickListener4 implements View.OnClickListener {

    public final int type;
    public final Object first;
    public final Object second;

    public DialogClickListener4(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {

        switch (this.type) {

            case 0:
                ((ShortVideoActivity$5$1) first).copyLinkToClipboard((String) second, view);
                return;

            // Every non-zero type comes here, so first must then be an AppDetailsActivity.
            default:
                AppDetailsActivity.onDialogClick((AppDetailsActivity) first, (AlertDialog) second, view);
                return;

        }
    }
}
