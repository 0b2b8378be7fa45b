/*
 * Combines an item-click callback and a refresh callback over one untyped target. Clicks always
 * cast the target to HomeFourFragment and open the browser for the clicked HashMap item, whatever
 * kind is. Refreshes narrow the layout to SmartRefreshLayout and use kind to choose between two
 * calls. One is XjListActivity's instance method; the other is XjThreeFragment's static onRefresh,
 * which takes the fragment as its first argument.
 */
package com.app.simple.fragment;

import android.view.View;

import com.app.simple.base.BaseAdapter;
import com.app.simple.hide.xiangjiao.XjListActivity;
import com.app.simple.hide.xiangjiao.XjThreeFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** Item clicks always go to HomeFourFragment; refreshes go to the list activity (kind 1) or the third tab. */
public final class HomeFourXjListener implements BaseAdapter.OnItemClickListener,
        OnRefreshListener {
    /**
     * Read only by onRefresh: 1 means target is an XjListActivity, any other value an
     * XjThreeFragment.
     */
    public final int kind;
    public final Object target;

    public HomeFourXjListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view, Object item, int position) {
        ((HomeFourFragment) target).openBrowser(view, (HashMap) item, position);
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        SmartRefreshLayout layout = (SmartRefreshLayout) refreshLayout;
        switch (kind) {
            case 1:
                ((XjListActivity) target).refreshList(layout);
                break;
            default:
                XjThreeFragment.onRefresh((XjThreeFragment) target, layout);
                break;
        }
    }
}
