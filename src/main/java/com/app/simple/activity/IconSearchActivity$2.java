/*
 * Treats the reply to a first search as IconCallback kind 0, which dismisses the loading dialog.
 * It replaces the list with a new adapter, and a tapped icon's map goes to openMaker to start
 * IconMakerActivity.
 */
package com.app.simple.activity;

import android.view.View;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

// 首次搜索的结果回调，点图标经由 ItemClickListener 回到本类
class IconSearchActivity$2 extends IconSearchActivity.IconCallback {

    IconSearchActivity$2(IconSearchActivity activity) {
        super(activity, 0);
    }

    @Override
    BaseAdapter.OnItemClickListener itemListener() {
        return new ItemClickListener(0, this);
    }

    public static void invokeItemClick(IconSearchActivity$2 callback, View view, HashMap map, int position) {
        callback.activity.openMaker(map);
    }
}
