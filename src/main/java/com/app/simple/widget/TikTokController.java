package com.app.simple.widget;

import android.content.Context;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Controller of the vertical video feed: it has no views of its own; the page's
 * {@link TikTokView} is added to it as the control component.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // Zero means no layout is inflated; the controller's only content is the component added
        // to it.
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        // The feed plays page after page, it does not stop to ask about mobile data
        return false;
    }
}
