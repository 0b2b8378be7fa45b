/*
 * Serves two interfaces from one instance. Adapter item clicks are routed by kind, but navigation
 * selection ignores kind and always casts target to HomeActivity. An instance built for an
 * AppSearchActivity$3 or AppManagerActivity target throws ClassCastException if it is also
 * registered with a NavigationView.
 */
package com.app.simple.activity;

import android.view.MenuItem;
import android.view.View;

import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.appmanager.AppInfo;
import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;

/** Forwards item clicks by kind, and navigation item selection to HomeActivity. */
public final class MenuAndItemListener implements BaseAdapter.OnItemClickListener,
        NavigationView.OnNavigationItemSelectedListener {

    public final int kind;
    public final Object target;

    public MenuAndItemListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void onClick(View view, Object item, int position) {
        final int k = kind;
        final Object t = target;
        switch (k) {
            case 0:
                AppSearchActivity$3.showDetailDialog((AppSearchActivity$3) t, view, (HashMap) item, position);
                return;
            default:
                ((AppManagerActivity) t).onSortedItemClick(view, (AppInfo) item, position);
                return;
        }
    }

    @Override public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // The handler's boolean goes back to NavigationView, which uses it to decide whether to
        // show the item as selected.
        return HomeActivity.onDrawerItemSelected((HomeActivity) target, menuItem);
    }
}
