/*
 * Item-click dispatcher for list adapters that implements both the generic item click and the
 * more-button click of MusicKgAdapter. The Object overload picks a screen by type, while the
 * HashMap overload ignores type and goes straight to MusicKgActivity$3's download.
 */
package com.app.simple.activity;

import android.view.View;

import com.app.simple.adapter.MusicKgAdapter;
import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

public final class ItemClickListener2 implements
        BaseAdapter.OnItemClickListener,
        MusicKgAdapter.OnMoreClickListener {
    public final int type;
    public final Object owner;

    public ItemClickListener2(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view, Object obj, int position) {
        // 0 targets AtlasParseActivity$4, 1 targets AvatarDetailsActivity$1 and any other value
        // ShortVideoTestActivity; each receives the item cast to HashMap.
        switch (this.type){
            case 0:
                ((AtlasParseActivity$4) owner).showLinkDialog(view, (HashMap) obj, position);
                break;
            case 1:
                ((AvatarDetailsActivity$1) owner).showItemDialog(view, (HashMap) obj, position);
                break;
            default:
                ((ShortVideoTestActivity) owner).showLinkDialog(view, (HashMap) obj, position);
                break;
        }
    }

    /**
     * Ignores type, so an instance registered as a more-click listener must have a
     * MusicKgActivity$3 as owner.
     */
    @Override
    public final void onClick(View view, HashMap map, int position) {
        MusicKgActivity$3.startDownload((MusicKgActivity$3) owner, view, map, position);
    }
}
