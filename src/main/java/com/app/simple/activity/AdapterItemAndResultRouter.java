/*
 * Serves as both an adapter item-click listener and an activity-result callback, with the selector
 * choosing the handler in each path. The two paths test different numbers: clicks check 0, results
 * check 2. A selector of 0 passed through onActivityResult would therefore reach the compress
 * handler.
 */
package com.app.simple.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.appmanager.AppInfo;

import java.util.HashMap;

/** Routes item clicks and activity results to one of several handlers, picked by the selector. */
public final class AdapterItemAndResultRouter implements BaseAdapter.OnItemClickListener, ActivityResultCallback {
    public final int selector;
    public final Object target;

    public AdapterItemAndResultRouter(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (selector) {
            // Only selector 2 reaches the clarity handler. Every other value goes to
            // PictureCompressActivity.
            case 2:
                PictureClarityActivity.onClarityImagePicked((PictureClarityActivity) target, (Uri) result);
                break;
            default:
                PictureCompressActivity.onCompressImagePicked((PictureCompressActivity) target, (Uri) result);
                break;
        }
    }

    @Override
    public final void onClick(View view, Object data, int position) {
        switch (selector) {
            case 0:
                ((AppManagerActivity$2) target).activity.checked((AppInfo) data, position);
                break;
            default:
                ((SgameInfoActivity$1) target).openBrowser(view, (HashMap) data, position);
                break;
        }
    }
}
