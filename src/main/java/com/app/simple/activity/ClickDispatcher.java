/*
 * Passes a stored target, a stored payload and the clicked view to one of three handlers chosen by
 * index. Both values are kept as Object and cast per branch: index 0 needs a MediaPlayer payload,
 * index 1 a parser.ParseResult, and any other index an AlertDialog.
 */
package com.app.simple.activity;

import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Extra value the handler needs besides the view; its type follows the index.
     */
    public final Object payload;
    public final int index;
    public final Object target;

    public ClickDispatcher(int index, Object target, Object payload) {
        this.index = index;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {


        // index selects the handler; target and payload are cast to what it expects
        switch (index) {

            case 0: {

                MusicKgActivity$6.togglePlayback((MusicKgActivity$6) target, (MediaPlayer) payload, view);

                break;

            }

            case 1: {

                VideoParseActivity$2.openInBrowser((VideoParseActivity$2) target, (parser.ParseResult) payload, view);

                break;

            }

            // Reached for every index except 0 and 1.
            default: {

                AppDetailsActivity.onDialogButtonClick((AppDetailsActivity) target, (AlertDialog) payload, view);

                break;

            }

        }
    }
}
