/*
 * One click listener class serving five screens: kind picks the branch, and target is cast to the
 * type that branch expects, so a mismatched pair fails with ClassCastException on click.
 */
package com.app.simple;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.adapter.BannerAdapter;
import com.app.simple.click.ItemOnClick;
import com.app.simple.fragment.SniffImageFragment;
import com.app.simple.hide.wowoshequ.WwsqActivity;
import com.app.simple.utils.BannerData;

public final class BannerClickRouter implements View.OnClickListener {
    /**
     * Fixed at construction, it selects which handler receives the click.
     */
    public final int kind;
    public final Object target;

    public BannerClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 to 3 falls to the default branch, which treats target as a
        // WwsqActivity.
        switch (kind) {
            case 0:
                ((BrowserPanActivity) target).onCloseClicked(view);
                return;
            case 1:
                BannerAdapter.handleItemClick((BannerData) target, view);
                return;
            case 2:
                ItemOnClick.dismissDialogClickC((AlertDialog) target, view);
                return;
            case 3:
                SniffImageFragment.openDownloadActivity((SniffImageFragment) target, view);
                return;
            default:
                ((WwsqActivity) target).openCategorySecond(view);
                return;
        }
    }
}
