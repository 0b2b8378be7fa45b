/*
 * Adapts a TabLayoutMediator tab-configuration callback by passing each tab and its position to
 * ApkActivity's static handler, with the stored target cast to ApkActivity.
 */
package com.app.simple;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab setup callback: target is an ApkActivity.
 */
public final class ApkTabConfigurator implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;

    public ApkTabConfigurator(Object target) {
        this.target = target;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        ApkActivity.onTabSelected((ApkActivity) target, tab, position);
    }
}
