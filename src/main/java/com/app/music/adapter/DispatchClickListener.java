/*
 * Routes a click to one of two static handlers, chosen by a kind code fixed at construction,
 * casting host and extra to the types that handler needs and passing the stored position with the
 * clicked view.
 */
package com.app.music.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.fragment.HomeThreeFragment;

import java.util.HashMap;

public final class DispatchClickListener implements View.OnClickListener {

    public final int kind; // 分发类型
    public final Object host; // 持有对象（适配器/Fragment）
    public final Object extra; // 额外参数
    public final int position; // 位置索引

    // 构造：传入位置、类型与参数
    public DispatchClickListener(int position, int kind, Object host, Object extra) {
        this.kind = kind;
        this.host = host;
        this.extra = extra;
        this.position = position;
    }

    // 分发点击事件
    @Override
    public final void onClick(View v) {
        // Kind 0 goes to the adapter handler and any other value to the fragment one, so host and
        // extra must match the kind or a ClassCastException is thrown.
        switch (kind) {
            case 0:
                MusicAdapter.dispatchMoreClick((MusicAdapter) host, (HashMap<String, Object>) extra, position, v);
                return;
            default:
                HomeThreeFragment.removeItem((HomeThreeFragment) host, (AlertDialog) extra, position, v);
                return;
        }
    }

}
