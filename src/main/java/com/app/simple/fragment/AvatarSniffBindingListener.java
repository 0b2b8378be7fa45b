/*
 * Serves two unrelated callbacks from one object holding a fragment and its binding. Item clicks
 * cast them to SniffAudioFragment and FragmentSniffAudioBinding, while load more casts them to
 * AvatarFragment and FragmentAvatarBinding. No selector field chooses between them, so an instance
 * works only for the callback whose types its constructor arguments fit; the other callback throws
 * ClassCastException.
 */
package com.app.simple.fragment;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentAvatarBinding;
import com.app.simple.databinding.FragmentSniffAudioBinding;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Item clicks go to the audio sniff screen, load more goes to AvatarFragment. */
public final class AvatarSniffBindingListener implements OnLoadMoreListener,
        BaseAdapter.OnItemClickListener {
    public final BaseFragment fragment;
    public final ViewBinding binding;

    public AvatarSniffBindingListener(BaseFragment fragment, ViewBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * The clicked item is cast to HashMap and passed with the binding, view and position to build
     * the item dialog.
     */
    @Override
    public final void onClick(View view, Object item, int position) {
        ((SniffAudioFragment) fragment).buildItemDialog((FragmentSniffAudioBinding) binding, view, (HashMap) item, position);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ((AvatarFragment) fragment).onLoadMore((FragmentAvatarBinding) binding, refreshLayout);
    }
}
