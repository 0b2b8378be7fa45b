/*
 * Routes a click to one of thirteen handlers selected by the mode fixed at construction, casting
 * the stored owner to the type each handler needs. Some targets are instance methods on the owner,
 * and others are static methods that take it as the first argument. Both kinds receive the clicked
 * view.
 */
package com.app.simple.activity;

import android.view.View;

/**
 * Forwards clicks to a static handler chosen by {@code mode}.
 */
public final class ToolClickRouter implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public ToolClickRouter(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: ((AvatarDetailsActivity$1) owner).onDownloadsClick(view); break;
            case 1: ((PictureBingActivity$1) owner).openDownloads(view); break;
            case 2: StickerSearchActivity$2.callOpenDownloadScreen((StickerSearchActivity$2) owner, view); break;
            case 3: ((AvatarOneActivity) owner).backClick(view); break;
            case 4: BilibiliCoverActivity.accessOnDownloadClick((BilibiliCoverActivity) owner, view); break;
            case 5: ((DrawActivity) owner).onNavigationClicked(view); break;
            case 6: ((JsonFormatActivity) owner).goBack(view); break;
            case 7: LedActivity.onTextColorClick((LedActivity) owner, view); break;
            case 8: PictureSketchActivity.onNavigationClick((PictureSketchActivity) owner, view); break;
            case 9: PictureWaterActivity.handleSaveClick((PictureWaterActivity) owner, view); break;
            case 10: ((Rc4Activity) owner).encryptText(view); break;
            case 11: ((ShortVideoTestActivity) owner).openDownloads(view); break;
            // This arm also catches any mode above 11 or below 0. A new mode therefore needs its
            // own case above this line, or it is sent here with a cast that fails.
            default: VideoParseBrowserActivity.onParseClick((VideoParseBrowserActivity) owner, view); break;
        }
    }
}
