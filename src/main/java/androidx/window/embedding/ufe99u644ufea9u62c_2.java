package androidx.window.embedding;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.util.Log;

// Runs one of four tasks, chosen by the kind index given at construction.
public final class ufe99u644ufea9u62c_2 implements Runnable {
    public final int فمضﺝ;
    public final Object ﻭﻍﺫﻉ;
    public final Object غﻝزث;

    public ufe99u644ufea9u62c_2(int kind, Object first, Object second) {
        this.فمضﺝ = kind;
        this.ﻭﻍﺫﻉ = first;
        this.غﻝزث = second;
    }

    @Override
    public final void run() {
        int kind = this.فمضﺝ;
        Object second = this.غﻝزث;
        Object first = this.ﻭﻍﺫﻉ;
        switch (kind) {
            case 1:
                PlayerMessage message = (PlayerMessage) second;
                first.getClass();
                try {
                    synchronized (message) {
                    }
                    try {
                        message.getTarget().handleMessage(message.getType(), message.getPayload());
                    } finally {
                        message.markAsProcessed(true);
                    }
                    return;
                } catch (ExoPlaybackException e) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            default:
                return;
        }
    }
}
