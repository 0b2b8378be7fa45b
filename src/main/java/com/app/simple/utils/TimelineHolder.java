package com.app.simple.utils;

import com.google.android.exoplayer2.Timeline;

// Carries the player's current timeline to the listeners told of a timeline change.
public class TimelineHolder {
    /**
     * Starts as Timeline.EMPTY rather than null; the field is public and readers see whatever was
     * last assigned.
     */
    public Timeline items = Timeline.EMPTY;
}
