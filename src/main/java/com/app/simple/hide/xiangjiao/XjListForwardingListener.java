/*
 * Routes two kinds of callback to one stored target: load-more goes to the static
 * XjThreeFragment.onLoadMore, and an item click goes to the target's onItemClicked with the
 * clicked item cast to HashMap.
 */
package com.app.simple.hide.xiangjiao;

import android.view.View;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class XjListForwardingListener implements BaseAdapter.OnItemClickListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    /**
     * Cast differently by each callback, so an instance serves only the role that matches the
     * target's runtime type.
     */
    public final Object target;

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        XjThreeFragment.onLoadMore((XjThreeFragment) this.target, refreshLayout);
    }

    public XjListForwardingListener(Object object) {
        this.target = object;
    }

    @Override
    public final void onClick(View view, Object obj, int i) {
        ((XjListActivity$1) this.target).onItemClicked(view, (HashMap) obj, i);
    }
}
