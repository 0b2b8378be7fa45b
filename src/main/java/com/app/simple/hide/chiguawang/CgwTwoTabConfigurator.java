/*
 * Routes each TabLayoutMediator tab-setup call to the static CgwTwoFragment.configureTab, passing
 * the stored target cast to that fragment type, along with the tab and its position.
 */
package com.app.simple.hide.chiguawang;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

// Tab setup callback; target is a CgwTwoFragment.
public final class CgwTwoTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final int kind;
    public final Object target;

    public CgwTwoTabConfigurator(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        CgwTwoFragment.configureTab((CgwTwoFragment) target, tab, i);
    }
}
