/*
 * Deferred task chosen by an integer kind. Kind 1 treats second as an ExoPlayer PlayerMessage and
 * delivers its type and payload to the message's target. Every other kind returns without doing
 * anything.
 */
package androidx.window.embedding;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.util.Log;

// Runs one of four tasks, chosen by the kind index given at construction.
public final class PlayerMessageRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PlayerMessageRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                PlayerMessage message = (PlayerMessage) second;
                // Throws NullPointerException when first is null, so the task fails before any
                // delivery.
                first.getClass();
                try {
                    synchronized (message) {
                    }
                    try {
                        message.getTarget().handleMessage(message.getType(), message.getPayload());
                    } finally {
                        // Runs in finally, so the message is marked processed with true whether
                        // handleMessage returns or throws.
                        message.markAsProcessed(true);
                    }
                    return;
                } catch (ExoPlaybackException e) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    // run cannot throw the checked playback exception, so it is logged and
                    // rethrown wrapped in an unchecked RuntimeException.
                    throw new RuntimeException(e);
                }
            default:
                return;
        }
    }
}
