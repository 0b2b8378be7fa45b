package com.app.music.fragment;

import com.app.simple.databinding.FragmentPlaylistBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import consumer.Consumer;

import info.EventInfo;

/**
 * kind chooses what invoke forwards; onRefresh ignores kind and always treats owner and binding as
 * the playlist screen.
 */
public final class NotificationHelper implements listener.RefreshListener, Consumer.ConsumerCallback {
    // Selects which observer event invoke forwards.
    public final int kind;
    public final Object owner;
    public final Object binding;

    public NotificationHelper(int n, Object object, Object object2) {
        this.kind = n;
        this.owner = object;
        this.binding = object2;
    }

    @Override
    public final void invoke(Object object) {
        // kind 1 forwards LoadData; any other value forwards EventInfo, so binding must hold the
        // matching type.
        switch (this.kind) {
            default: {
                observer.ObserverHost.ObserverCallback observerCallback = (observer.ObserverHost.ObserverCallback)this.owner;
                EventInfo eventInfo = (EventInfo)this.binding;
                ((observer.ObserverHost)object).notifyEventInfo(observerCallback, eventInfo);
                break;
            }
            case 1: {
                observer.ObserverHost.ObserverCallback observerCallback = (observer.ObserverHost.ObserverCallback)this.owner;
                load.LoadData loadData = (load.LoadData)this.binding;
                ((observer.ObserverHost)object).notifyLoadData(observerCallback, loadData);
            }
        }
    }

    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        // Needs a PlayListFragment owner and its FragmentPlaylistBinding regardless of kind.
        PlayListFragment.refreshFirstPage((PlayListFragment)this.owner, (FragmentPlaylistBinding)this.binding, smartRefreshLayout);
    }
}
