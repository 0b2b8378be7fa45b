package com.app.simple;

import com.google.android.material.tabs.TabLayout;

import player.ThreeItemClickListener;

/**
 * The meaning of target depends on the interface called: an ApkActivity for tab setup, a
 * DeviceInfo for invoke.
 */
public final class ResponseCallback implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, event.Consumer.ConsumerCallback {
    public final Object target;

    public ResponseCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        ApkActivity.onTabSelected((ApkActivity) target, tab, position);
    }

    @Override
    public final void invoke(Object obj) {
        // The target is the payload here and obj is the listener receiving it, the reverse of the
        // other callbacks.
        player.DeviceInfo deviceInfo = (player.DeviceInfo) target;
        ((ThreeItemClickListener.DeviceInfoListener) obj).onDeviceInfoChanged(deviceInfo);
    }
}
