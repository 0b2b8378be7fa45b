/*
 * Routes a view click to one of thirteen handlers on different activities, chosen by the mode set
 * at construction. Each branch casts target to its own type, so mode and target must be paired
 * when the listener is created.
 */
package com.app.simple.activity;

import android.view.View;

public final class ViewClickListener2
implements View.OnClickListener {

    /**
     * Values 0 to 11 have dedicated handlers. Any other value, including negatives, falls to the
     * default WechatCoverActivity back handler.
     */
    public final int mode;
    public final Object target;

    public ViewClickListener2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Placed first, but reached only when no case below matches.
            default: {
                WechatCoverActivity.dispatchGoBack((WechatCoverActivity)target, view);
                return;
            }
            case 11: {
                ((TimeActivity)target).onToggleLayout(view);
                return;
            }
            case 10: {
                SgameQueryActivity.handleBackClick((SgameQueryActivity)target, view);
                return;
            }
            case 9: {
                QqBindActivity.onCopyClick((QqBindActivity)target, view);
                return;
            }
            case 8: {
                PlacardActivity.invokeShareImage((PlacardActivity)target, view);
                return;
            }
            case 7: {
                PictureUrlActivity.onNavigationClick((PictureUrlActivity)target, view);
                return;
            }
            case 6: {
                NewsActivity.onDownloadClick((NewsActivity)target, view);
                return;
            }
            case 5: {
                MusicSearchActivity.onSearchClick((MusicSearchActivity)target, view);
                return;
            }
            case 4: {
                MovieDetailsActivity.onNavigationClick((MovieDetailsActivity)target, view);
                return;
            }
            case 3: {
                ExpressActivity.pasteFromClipboard((ExpressActivity)target, view);
                return;
            }
            case 2: {
                ((BuyerWelfareActivity)target).onBackClick(view);
                return;
            }
            case 1: {
                ((AvatarTwoActivity$2)target).openDownloads(view);
                return;
            }
            // Case 0 has no body and no break, so execution leaves the switch and runs the
            // AtlasParseActivity$4 call.
            case 0: 
        }
        ((AtlasParseActivity$4)target).openDownloadPage(view);
    }
}
