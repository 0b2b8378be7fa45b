package com.app.simple.activity;

// The reply handler of the first request (today's events); it works as HistoryActivity.HistoryCallback does.
class HistoryActivity$1 extends HistoryActivity.HistoryCallback {

    /**
     * Adds nothing, so the first load and later date picks behave alike.
     */
    HistoryActivity$1(HistoryActivity activity) {
        super(activity);
    }
}
