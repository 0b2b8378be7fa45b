/*
 * Runnable that defers one of two actions on an activity, chosen by type, and hands data to the
 * chosen helper as a String.
 */
package com.app.simple.activity;

public final class ActivityRunnable2 implements Runnable {
    public final int type;
    public final Object owner;
    public final Object data;

    public ActivityRunnable2(int type, Object owner, Object data) {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        // Type 0 shows the saved toast on BilibiliCoverActivity and 1 starts audio extraction on
        // ExtractAudioActivity; any other type makes run do nothing.
        switch (this.type){
            case 0:
                BilibiliCoverActivity.accessShowSavedToast((BilibiliCoverActivity) owner, (String) data);
                break;
            case 1:
                ExtractAudioActivity.extractAudio((ExtractAudioActivity) owner, (String) data);
                break;
        }
    }
}
