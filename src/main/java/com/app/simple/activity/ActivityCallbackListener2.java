/*
 * Routes callbacks from four listener interfaces to static helpers or methods on the owning
 * screen, so one object can be registered for activity results, load-more paging, permission
 * grants or list item clicks. Only onClick looks at type; the other three callbacks cast owner to
 * one fixed activity class whatever type holds, so the owner given to the constructor must match
 * the interface the instance is registered for.
 */
package com.app.simple.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.app.simple.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import permission.PermissionGrantCallback;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class ActivityCallbackListener2 implements
        ActivityResultCallback,
        OnLoadMoreListener,
        PermissionGrantCallback,
        BaseAdapter.OnItemClickListener {
    /**
     * Chooses the item-click target: 0 goes to MusicKgActivity$3, any other value to
     * SgameImageActivity$2.
     */
    public final int type;
    public final Object owner;

    public ActivityCallbackListener2(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result object is cast to Uri, so the registered contract must deliver a Uri; a null
        // result is passed on unchanged.
        ExtractAudioActivity.showSelectedFile((ExtractAudioActivity) owner, (Uri) obj);
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        ((AvatarTwoActivity) owner).loadMoreList(refreshLayout);
    }

    @Override
    public final void onGranted(List list, boolean allGranted) {
        // The granted list is cast to ArrayList, so only an ArrayList or null can be passed
        // through without a cast error.
        DecibelActivity.onPermissionResult((DecibelActivity) owner, (ArrayList) list, allGranted);
    }

    @Override
    public final void onClick(View view, Object obj, int position) {
        switch (this.type){
            case 0:
                MusicKgActivity$3.selectItem((MusicKgActivity$3) owner, view, (HashMap) obj, position);
                break;
            default:
                SgameImageActivity$2.showLinkDialog((SgameImageActivity$2) owner, view, (HashMap) obj, position);
                break;
        }
    }
}
