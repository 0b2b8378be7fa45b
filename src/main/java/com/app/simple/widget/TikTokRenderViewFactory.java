/*
 * Gives the video library TextureRenderViews that pick their scale type from each video's size
 * before the usual size handling runs.
 */
package com.app.simple.widget;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * Render views for the vertical feed: portrait videos fill the page (centre crop),
 * landscape ones keep their whole frame.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context) {
            @Override
            public void setVideoSize(int videoWidth, int videoHeight) {
                // A zero size keeps the earlier scale type. 720x1280 is taller than wide and gets
                // centre crop, while 1920x1080 or a square frame gets the default.
                if (videoWidth > 0 && videoHeight > 0) {
                    setScaleType(videoHeight > videoWidth ? VideoView.SCREEN_SCALE_CENTER_CROP : VideoView.SCREEN_SCALE_DEFAULT);
                }
                super.setVideoSize(videoWidth, videoHeight);
            }
        };
    }
}
