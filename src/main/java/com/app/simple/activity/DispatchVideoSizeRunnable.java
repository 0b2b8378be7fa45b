package com.app.simple.activity;

// Runnable carrying two objects; caseIndex selects the task.
public final class DispatchVideoSizeRunnable implements Runnable {
    /**
     * 0 and 1 name fixed pairs; any other value does nothing.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;
    @Override
    public final void run() {
        switch (caseIndex) {
            // Expects first to be PictureSketchActivity and second a String.
            case 0 -> com.app.simple.activity.PictureSketchActivity.handleResult((com.app.simple.activity.PictureSketchActivity) first, (java.lang.String) second);
            // Not an activity case: first is an item binding and second the Bitmap to show.
            case 1 -> com.app.simple.adapter.ParseAdapter.setVideoThumbnail((com.app.simple.databinding.ItemSniffVideoBinding) first, (android.graphics.Bitmap) second);
        }
    }
    public DispatchVideoSizeRunnable(int i, Object obj, Object obj2) { caseIndex = i; first = obj; second = obj2; }
}
