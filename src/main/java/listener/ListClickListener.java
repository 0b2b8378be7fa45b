/*
 * Opens the play-queue picker for the music activity held by the callback, passing no current
 * song, so no entry is checked.
 */
package listener;

import android.view.View;

import com.app.music.activity.MusicActivity$2;

// Music player: shows the play queue.
public final class ListClickListener implements View.OnClickListener {
    public final int kind;
    public final MusicActivity$2 callback;

    public ListClickListener(int kind, MusicActivity$2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        SheetListClickListener.showQueue(callback.musicActivity, null);
    }
}
