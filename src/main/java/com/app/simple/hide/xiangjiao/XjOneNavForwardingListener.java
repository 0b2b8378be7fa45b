/*
 * Routes two kinds of callback to one stored target: a bottom navigation selection goes to the
 * static XjActivity.onNavItemSelected, and an item click goes to the target's
 * onSecondaryItemClicked with the clicked item cast to HashMap.
 */
package com.app.simple.hide.xiangjiao;

import android.view.MenuItem;
import android.view.View;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

public final class XjOneNavForwardingListener implements BaseAdapter.OnItemClickListener, com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener {
    public final Object target;

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // The boolean is passed straight back to NavigationBarView, which shows the item as
        // selected only when it is true.
        return XjActivity.onNavItemSelected((XjActivity) this.target, menuItem);
    }

    public XjOneNavForwardingListener(Object object) {
        this.target = object;
    }

    @Override
    public final void onClick(View view, Object obj, int i) {
        ((XjOneFragment$1) this.target).onSecondaryItemClicked(view, (HashMap) obj, i);
    }
}
