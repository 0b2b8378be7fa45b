package com.app.simple.hide.chiguawang;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import observer.ObserverHost;

import listener.ThreeItemClickListener;

import events.Consumer;

// Shared callback; kind selects what invoke does with the target.
public final class CgwFragmentDispatcher implements TabLayoutMediator.TabConfigurationStrategy,
Consumer.ConsumerCallback {

    public final int kind;
    public final Object target;

    public CgwFragmentDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        CgwTwoFragment.configureTab((CgwTwoFragment) target, tab, i);
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                ((ThreeItemClickListener.CuesListener) obj).onCues((List) target);
                return;
            default:
                ((ObserverHost) obj).observe((ObserverHost.ObserverCallback) target);
                return;
        }
    }
}
