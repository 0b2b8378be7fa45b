package com.app.simple.utils;

import com.google.android.exoplayer2.Player;

public class PlayerConstants {
    // The player event under which a timeline change is reported.
    public static final int timelineEvent = Player.EVENT_TIMELINE_CHANGED;
}
