/*
 * Serves as a click, load-more or refresh listener for three unrelated screens, with the single
 * owner field cast to a different type in each callback. A row click casts it to
 * MusicTwoFragment$1, load-more to CgwOneList1Fragment and refresh to WwsqActivity, so an instance
 * only works for the callback matching its owner. Clicks on rows other than the first switch the
 * pager to page 0 and load the list named by the tapped item.
 */
package com.app.music.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.music.activity.MusicActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.hide.chiguawang.CgwOneList1Fragment;
import com.app.simple.hide.wowoshequ.WwsqActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

public final class PlaylistNavigationHandler implements BaseAdapter.OnItemClickListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    // Each callback casts this to the type it was created with.
    public final Object owner;

    public PlaylistNavigationHandler(Object object) {
        this.owner = object;
    }

    @Override
    public final void onClick(View view, Object object, int position) {
        MusicTwoFragment$1 handler = (MusicTwoFragment$1)this.owner;
        HashMap<String, Object> map = (HashMap)object;
        // Position 0 is ignored: tapping row 0 does nothing, while tapping row 3 loads that row's
        // list.
        if (position != 0) {
            Fragment fragment = handler.outer;
            ((MusicActivity)fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
            MusicListFragment musicListFragment = ((MusicActivity)fragment.requireActivity()).musicListFragment;
            String string = String.valueOf(map.get(MusicTwoFragment$1.stringDecrypt("5370")));
            musicListFragment.getMusicList(string);
        }
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        ((CgwOneList1Fragment)this.owner).loadMoreData(refreshLayout);
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        ((WwsqActivity)this.owner).loadWwsqData(smartRefreshLayout);
    }
}
