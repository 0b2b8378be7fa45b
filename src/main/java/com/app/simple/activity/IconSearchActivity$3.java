/*
 * Treats the reply to a pull-to-refresh as IconCallback kind 1, ending the refresh with the
 * result. It rebuilds the grid, and a tapped icon's map goes to openMaker, which starts
 * IconMakerActivity.
 */
package com.app.simple.activity;

import android.view.View;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

// 下拉刷新的结果回调，点图标经由 PictureNineListener 回到本类
class IconSearchActivity$3 extends IconSearchActivity.IconCallback {

    IconSearchActivity$3(IconSearchActivity activity) {
        super(activity, 1);
    }

    @Override
    BaseAdapter.OnItemClickListener itemListener() {
        return new PictureNineListener(1, this);
    }

    public static void onItemClick(IconSearchActivity$3 callback, View view, HashMap map, int position) {
        callback.activity.openMaker(map);
    }
}
