/*
 * Builds a single-choice dialog of the media session's play queue. onClick opens it with the song
 * stored at construction checked, and showQueue is also called directly with no current song.
 * Picking an entry dismisses the dialog and asks the controller to skip to that queue item.
 */
package listener;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;

import com.app.music.activity.MusicActivity$2;
import com.app.music.notification.ControllerHolder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

// Music player sheet: shows the play queue with the current song checked; a tap plays that song.
public final class SheetListClickListener implements View.OnClickListener {
    public final MusicActivity$2 callback;
    public final MediaMetadataCompat metadata;

    public SheetListClickListener(MusicActivity$2 callback, MediaMetadataCompat metadata) {
        this.callback = callback;
        this.metadata = metadata;
    }

    @Override
    public final void onClick(View view) {
        showQueue(callback.musicActivity, metadata);
    }

    public static void showQueue(Context context, MediaMetadataCompat current) {
        MediaControllerCompat controller = ControllerHolder.getInstance().mediaController;
        List<MediaSessionCompat.QueueItem> queue = controller.getQueue();
        // A null or empty queue shows no dialog.
        if (queue == null || queue.isEmpty()) {
            return;
        }
        String currentId = current == null ? null : current.getDescription().getMediaId();
        CharSequence[] titles = new CharSequence[queue.size()];
        // -1 leaves every item unchecked when there is no current song or its media id is not in
        // the queue; if the id appears twice, the later entry is checked.
        int checked = -1;
        for (int i = 0; i < queue.size(); i++) {
            titles[i] = queue.get(i).getDescription().getTitle();
            if (currentId != null && currentId.equals(queue.get(i).getDescription().getMediaId())) {
                checked = i;
            }
        }
        new MaterialAlertDialogBuilder(context)
                .setSingleChoiceItems(titles, checked, (dialog, which) -> {
                    dialog.dismiss();
                    // Skips by the item's queue id rather than by its list index, because the
                    // session identifies queue items by id.
                    controller.getTransportControls().skipToQueueItem(queue.get(which).getQueueId());
                })
                .show();
    }
}
