/*
 * Handles two events for separate screens through one stored target. A refresh reloads the first
 * page of XjFourFragment. An item click on a search result builds an Intent for
 * MovieDetailsActivity, copying several fields of the clicked HashMap row into extras. Every extra
 * key and row key comes from MovieSearchFragment.ListCallback.decryptText, so the sender and
 * MovieDetailsActivity agree only through those strings. The target must be the class the firing
 * callback casts to.
 */
package com.app.movie.fragment;

import android.content.Intent;
import android.view.View;

import com.app.simple.activity.MovieDetailsActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.hide.xiangjiao.XjFourFragment;
import com.app.simple.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class MovieSearchResultListener implements BaseAdapter.OnItemClickListener, OnRefreshListener {
    public final Object target;
    public final int type;

    public MovieSearchResultListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The cast assumes the layout raising the event is a SmartRefreshLayout.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        ((XjFourFragment) this.target).refreshFirstPage(smartRefreshLayout);
    }

    @Override
    public final void onClick(View view, Object obj, int i) {
        // For clicks, the target is a MovieSearchFragment.ListCallback, and its outer field gives
        // the hosting fragment.
        MovieSearchFragment movieSearchFragment = ((MovieSearchFragment.ListCallback) this.target).outer;
        HashMap hashMap = (HashMap) obj;
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        Intent intent = new Intent(movieSearchFragment.requireContext(), MovieDetailsActivity.class);
        // Each putExtra reads one row entry under a decoded key and stores it under another
        // decoded key. String.valueOf makes an absent entry the text "null".
        intent.putExtra(MovieSearchFragment.ListCallback.decryptText("21202327"), String.valueOf(hashMap.get(MovieSearchFragment.ListCallback.decryptText("393624141e202327"))));
        intent.putExtra(MovieSearchFragment.ListCallback.decryptText("2c232e353e2435"), String.valueOf(hashMap.get(MovieSearchFragment.ListCallback.decryptText("3936241413232e353e2435"))));
        intent.putExtra(MovieSearchFragment.ListCallback.decryptText("262b23292d"), String.valueOf(hashMap.get(MovieSearchFragment.ListCallback.decryptText("39362414003625"))));
        intent.putExtra(MovieSearchFragment.ListCallback.decryptText("3d3827233c3637"), String.valueOf(hashMap.get(MovieSearchFragment.ListCallback.decryptText("39362414023827233c3637"))));
        intent.putExtra(MovieSearchFragment.ListCallback.decryptText("3f2a38292a3a3e"), String.valueOf(hashMap.get(MovieSearchFragment.ListCallback.decryptText("3b22263a151e202327"))));
        // This value is not copied directly. It goes through Utils.JieQu with the fragment's
        // context field, a decoded string and an empty string.
        intent.putExtra(MovieSearchFragment.ListCallback.decryptText("3f332237232831"), Utils.JieQu(movieSearchFragment.context, String.valueOf(hashMap.get(MovieSearchFragment.ListCallback.decryptText("393624140033223709052831"))), MovieSearchFragment.ListCallback.decryptText("6b2f2f"), ""));
        // The activity is started through the fragment, so it launches from the fragment's host.
        movieSearchFragment.startActivity(intent);
    }
}
