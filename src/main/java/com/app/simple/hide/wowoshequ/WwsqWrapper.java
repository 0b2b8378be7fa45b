package com.app.simple.hide.wowoshequ;

import com.app.simple.hide.xiangjiao.XjFourFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refresh.RefreshLayout;

import listener.LoadMoreListener;
import listener.RefreshListener;

import observer.ObserverHost;

import player.PlaybackState;
import player.ThreeItemClickListener;
import player.PlaybackUtil;

import util.RangeUtil;
import util.Consumer;

import progress.ProgressSource;

import text.Cue;

public final class WwsqWrapper implements RefreshListener, LoadMoreListener, Consumer.ConsumerCallback, track.ControllerHolder.PostRequest, ProgressSource.ControllerHolder {
    public final Object switchId;
    public final int target;

    public WwsqWrapper(int i, Object obj) {
        this.target = i;
        this.switchId = obj;
    }


    @Override
    public final long clampPosition(long j) {
        track.TrackSamples samples = (track.TrackSamples) this.switchId;
        return RangeUtil.clamp((samples.timeScale * j) / 1000000, 0L, samples.sampleCount - 1);
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.target;
        Object obj2 = this.switchId;
        switch (i) {
            case 2:
                ThreeItemClickListener.Listener listener = (ThreeItemClickListener.Listener) obj;
                PlaybackState playbackState = (PlaybackState) obj2;
                listener.onIsPlayingChanged(PlaybackUtil.isPlaying(playbackState));
                return;
            case 3:
                listener = (ThreeItemClickListener.Listener) obj;
                Cue cue = (Cue) obj2;
                listener.onCues(cue);
                return;
            default:
                ObserverHost.ObserverCallback observerCallback = (ObserverHost.ObserverCallback) obj2;
                ((ObserverHost) obj).addObserver(observerCallback);
                return;
        }
    }



    @Override
    public final void onXjFourEvent(RefreshLayout refreshLayout) {
        XjFourFragment.onLoadMore((XjFourFragment) this.switchId, refreshLayout);
    }

    @Override
    public final void onWwListRefresh(SmartRefreshLayout refreshLayout) {
        WwListFragment.refreshList((WwListFragment) this.switchId, refreshLayout);
    }

}
