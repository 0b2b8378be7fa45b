/*
 * Routes two kinds of callback to one stored target: tab setup from a TabLayoutMediator goes to
 * the static XjCategoryActivity$1.configureTab with the tab and its position, and an item click
 * goes to the target's onItemClicked with the clicked item cast to HashMap.
 */
package com.app.simple.hide.xiangjiao;

import android.view.View;

import com.app.simple.base.BaseAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;

import callback.StringCallback;

public final class XjOneForwardingListener implements TabLayoutMediator.TabConfigurationStrategy, BaseAdapter.OnItemClickListener {
    /**
     * Typed as StringCallback but cast by each callback, so it must also be the subtype that
     * callback expects.
     */
    public final StringCallback target;

    public XjOneForwardingListener(StringCallback target) {
        this.target = target;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab notNameToValidCharConv, int actualNotNum) {
        XjCategoryActivity$1.configureTab((XjCategoryActivity$1) this.target, notNameToValidCharConv, actualNotNum);
    }

    @Override
    public final void onClick(View view, Object obj, int i) {
        ((XjOneFragment$1) this.target).onItemClicked(view, (HashMap) obj, i);
    }
}
