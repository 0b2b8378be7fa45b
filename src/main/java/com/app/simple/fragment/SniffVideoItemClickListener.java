/*
 * Forwards a tap on a sniffed-video item to SniffVideoFragment.showOptionsDialog, supplying the
 * stored fragment and binding along with the tapped view, the item and its position.
 */
package com.app.simple.fragment;

import android.view.View;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.FragmentSniffVideoBinding;

import java.util.HashMap;

// Shows the options of a sniffed video.
public final class SniffVideoItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final SniffVideoFragment fragment;
    public final FragmentSniffVideoBinding binding;

    public SniffVideoItemClickListener(int kind, SniffVideoFragment fragment, FragmentSniffVideoBinding binding) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onClick(View view, Object item, int position) {
        // The item is cast raw to HashMap, so the adapter must hold map items.
        SniffVideoFragment.showOptionsDialog(fragment, binding, view, (HashMap) item, position);
    }
}
