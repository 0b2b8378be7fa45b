/*
 * Implements three callbacks in one class: adapter item clicks, pull-to-refresh and activity
 * results, all acting on one stored target. Only item clicks use the index; onRefresh always casts
 * the target to PictureBingActivity and onActivityResult always to SearchPictureActivity. An
 * instance therefore works only in roles whose cast matches its target.
 */
package com.app.simple.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.appmanager.AppInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class ItemClickDispatcher implements BaseAdapter.OnItemClickListener, OnRefreshListener, ActivityResultCallback {
    public final int index;
    /**
     * Untyped because it may be an activity or a nested type such as HistoryActivity$1, depending
     * on index.
     */
    public final Object target;

    public ItemClickDispatcher(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Ignores index; the result is cast to Uri and passed with the target to the upload
        // handler.
        SearchPictureActivity.uploadPickedFile((SearchPictureActivity) target, (Uri) result);
    }

    @Override
    public final void onClick(View view, Object item, int position) {


        // index selects which screen handles the item click
        switch (index) {

            case 0: {

                HistoryActivity$1.copyItem((HistoryActivity$1) target, view, (HashMap) item, position);

                break;

            }

            case 1: {

                ShixinListActivity$1.onItemClick((ShixinListActivity$1) target, view, (HashMap) item, position);

                break;

            }

            // Unlike the other branches, this item is an AppInfo rather than a HashMap.
            case 2: {

                ((AppManagerActivity) target).onUserItemClick(view, (AppInfo) item, position);

                break;

            }

            // Any index other than 0, 1 or 2 lands here.
            default: {

                LanzouAppActivity.onAppClick((LanzouAppActivity) target, view, (HashMap) item, position);

                break;

            }

        }
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        // The layout arrives as the library's RefreshLayout interface and is narrowed because
        // refreshData takes a SmartRefreshLayout.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) layout;
        ((PictureBingActivity) target).refreshData(refreshLayout);
    }
}
