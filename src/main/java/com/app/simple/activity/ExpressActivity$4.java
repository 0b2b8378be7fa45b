package com.app.simple.activity;

import callback.StringCallback;

// A parse callback of ExpressActivity, named so that posted tasks can start the video request.
abstract class ExpressActivity$4 extends StringCallback {
    /**
     * Starts the video request for url; subclasses supply the body.
     */
    abstract void call(String url);
}
