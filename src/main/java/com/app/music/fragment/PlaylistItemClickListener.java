/*
 * Handles a tap on a playlist row by switching the activity's pager to its first page and asking
 * the music list fragment to load the list named by a value read from the tapped map.
 */
package com.app.music.fragment;

import android.view.View;

import com.app.music.activity.MusicActivity;
import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

public final class PlaylistItemClickListener implements BaseAdapter.OnItemClickListener 
{

    @Override
    public final void onClick(View view, Object item, int position) 
    {
        // The item must be a HashMap or this cast throws.
        HashMap<String, Object> hashMap = (HashMap<String, Object>) item;
        ((MusicActivity) this.owner.outer.requireActivity()).getBinding().viewPager.setCurrentItem(0);
        ((MusicActivity) this.owner.outer.requireActivity()).musicListFragment.getMusicList(String.valueOf(hashMap.get(PlayListFragment$2.decodeTagKey("4377"))));
    }

    public final PlayListFragment$2 owner;

    public PlaylistItemClickListener(PlayListFragment$2 owner)
    {
        this.owner = owner;
    }
}
