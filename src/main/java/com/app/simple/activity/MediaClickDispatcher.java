/*
 * Hands a BaseCallback delegate, a payload and the clicked view to one of two handlers chosen by
 * index. Index 0 needs a MusicSearchActivity$5$4 delegate with a MediaPlayer payload; any other
 * index needs a ShortVideoActivity$4$1 delegate with a String payload.
 */
package com.app.simple.activity;

import android.media.MediaPlayer;
import android.view.View;

import callback.BaseCallback;

public final class MediaClickDispatcher implements View.OnClickListener {
    /**
     * Declared as BaseCallback so both delegate types fit; each branch casts it to its concrete
     * class.
     */
    public final BaseCallback delegate;
    public final int index;
    public final Object payload;

    public MediaClickDispatcher(int index, BaseCallback delegate, Object payload) {
        this.index = index;
        this.delegate = delegate;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {


        // index selects the handler; delegate and payload are cast to what it expects
        switch (index) {

            case 0: {

                MusicSearchActivity$5$4.forwardPlayToggle((MusicSearchActivity$5$4) delegate, (MediaPlayer) payload, view);

                break;

            }

            default: {

                ((ShortVideoActivity$4$1) delegate).copyLinkToClipboard((String) payload, view);

                break;

            }

        }
    }
}
