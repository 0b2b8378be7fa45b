package com.app.simple.activity;

import android.os.Bundle;

import com.app.simple.widget.LuckPanLayout;

import java.util.ArrayList;

import events.Consumer;
import media.Bundleable;
import media.PlaybackState;
import media.Player;
import queue.QueueState;

/**
 * Holds three unrelated callbacks distinguished only by type. endAnimation ignores type, and
 * invoke passes type itself as the repeat mode.
 */
public final class LuckyWheelListener implements LuckPanLayout.AnimationEndListener, Bundleable.Creator, Consumer.Callback {
    public final int type;

    @Override
    public void endAnimation(int i) {
        LuckyWheelActivity.onWheelStopped(i);
    }

    // Bundle keys are field indices written in base 36; -9223372036854775807L marks an unset time
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Type 1 rebuilds a playback state; any other type rebuilds a queue state.
        switch (this.type) {
            case 1:
                int i = bundle.getInt(Integer.toString(0, 36), 0);
                long j = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                long j2 = bundle.getLong(Integer.toString(2, 36), 0L);
                boolean z = bundle.getBoolean(Integer.toString(3, 36));
                Bundle bundle2 = bundle.getBundle(Integer.toString(4, 36));
                // A missing nested bundle yields the shared empty queue rather than null.
                QueueState state = bundle2 != null ? (QueueState) QueueState.CREATOR.fromBundle(bundle2) : QueueState.EMPTY;
                PlaybackState.Builder builder = new PlaybackState.Builder();
                builder.set(null, null, i, j, j2, state, z);
                return builder;
            default:
                QueueState.QueueItem[] queueItemArr;
                QueueState queueState = QueueState.EMPTY;
                // Queue state uses keys "1" to "4"; key "0" is not read, and queueState is never
                // used.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(1, 36));
                if (parcelableArrayList == null) {
                    // A missing list gives an empty array, so the result is never built from null.
                    queueItemArr = new QueueState.QueueItem[0];
                } else {
                    queueItemArr = new QueueState.QueueItem[parcelableArrayList.size()];
                    for (int i2 = 0; i2 < parcelableArrayList.size(); i2++) {
                        queueItemArr[i2] = (QueueState.QueueItem) QueueState.QueueItem.CREATOR.fromBundle((Bundle) parcelableArrayList.get(i2));
                    }
                }
                // Argument order is start position (default 0), the time at key "3" (default
                // unset), then the int at key "4" (default 0).
                return new QueueState(queueItemArr, bundle.getLong(Integer.toString(2, 36), 0L), bundle.getLong(Integer.toString(3, 36), -9223372036854775807L), bundle.getInt(Integer.toString(4, 36)));
        }
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRepeatModeChanged(this.type);
    }

    public LuckyWheelListener(int type) {
        this.type = type;
    }
}
