package com.app.simple.hide.xiangjiao;

import android.view.View;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

import u635u634ufea9u644.ufe99u644ufea9u62c_2;

public final class XjListForwardingListener implements BaseAdapter.OnItemClickListener, u639ufe8eu64au648.u62bu64au63au647_2 {
    public final Object target;

    @Override
    public final void بﺙذن(ufe99u644ufea9u62c_2 refreshLayout) {
        XjThreeFragment.onLoadMore((XjThreeFragment) this.target, refreshLayout);
    }

    public XjListForwardingListener(Object object) {
        this.target = object;
    }

    @Override
    public final void onClick(View view, Object obj, int i) {
        XjListActivity$1.onItemClicked((XjListActivity$1) this.target, view, (HashMap) obj, i);
    }
}
