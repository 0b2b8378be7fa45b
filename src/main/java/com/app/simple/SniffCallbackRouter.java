/*
 * Carries a target and a second object so that permission results, load-more events and item
 * clicks can reach methods needing both: MainActivity with an AlertDialog, HlxSqAppFragment with
 * its binding, or SniffImageFragment with its binding, matching the interface used.
 */
package com.app.simple;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.FragmentHlxAppBinding;
import com.app.simple.databinding.FragmentSniffImageBinding;
import com.app.simple.fragment.HlxSqAppFragment;
import com.app.simple.fragment.SniffImageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * The callbacks ignore kind and cast target and binding to
 * fixed types, so each instance must be built for the one interface it is used through.
 */
public final class SniffCallbackRouter implements permission.PermissionGrantCallback, OnLoadMoreListener, BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;
    /**
     * Despite the name, for permission results this holds an AlertDialog rather than a view
     * binding.
     */
    public final Object binding;

    public SniffCallbackRouter(int kind, Object target, Object binding) {
        this.kind = kind;
        this.target = target;
        this.binding = binding;
    }

    @Override
    public final void onGranted(List list, boolean z) {
        ((MainActivity) target).handlePermissionResult((AlertDialog) binding, (ArrayList) list, z);
    }

    @Override
    public final void onClick(View view, Object obj, int i) {
        SniffImageFragment.showOptionsDialog((SniffImageFragment) target, (FragmentSniffImageBinding) binding, view, (HashMap) obj, i);
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        ((HlxSqAppFragment) target).loadMore((FragmentHlxAppBinding) binding, refreshLayout);
    }
}
