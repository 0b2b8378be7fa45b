package com.app.music.notification;

import android.support.v4.media.session.MediaControllerCompat;

// The music player's media controller, shared between the player screen and the list screens; set once the player screen connects, null before.
public class ControllerHolder {
    /**
     * Created with the class, so getInstance never returns null; the controllers inside stay null
     * until MusicPlayer is constructed.
     */
    private static final ControllerHolder INSTANCE = new ControllerHolder();

    // Used by the list screens and the play button to start, pause and read the state.
    public MediaControllerCompat controller;
    // Used by the player screen to seek and to play a chosen queue item.
    public MediaControllerCompat mediaController;

    private ControllerHolder() {
    }

    public static ControllerHolder getInstance() {
        return INSTANCE;
    }
}
