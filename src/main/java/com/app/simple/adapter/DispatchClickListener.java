/*
 * Maps a click to one action chosen by an integer tag over a single stored target. The actions are
 * dismissing an AlertDialog, delegating to Cgw1Activity or XjSearchActivity, or handing a Context
 * to Utils to open a configured link.
 */
package com.app.simple.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.hide.chiguawang.Cgw1Activity;
import com.app.simple.hide.xiangjiao.XjSearchActivity;
import com.app.simple.utils.Utils;
import com.google.android.material.search.SearchView;

public final class DispatchClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public DispatchClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A type outside 0 to 3 matches no case, so the click is ignored.
        switch (type) {
            case 0 -> ((AlertDialog) target).dismiss();
            case 1 -> Cgw1Activity.handleClick((Cgw1Activity) target, view);
            case 2 -> XjSearchActivity.handleClick((XjSearchActivity) target, view);
            case 3 -> Utils.openConfigLink((Context) target, view);
        }
    }
}
