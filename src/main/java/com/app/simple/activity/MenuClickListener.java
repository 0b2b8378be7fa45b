/*
 * One click handler class shared by thirteen screens. Type selects both the cast applied to owner
 * and the method called, so type and owner must be passed as a matching pair.
 */
package com.app.simple.activity;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public MenuClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 to 11 each name one owner class; any other value, negatives included, falls
        // through to SearchToolActivity.
        switch (this.type) {
            case 0: {
                ((ExpressActivity$5$1) owner).openDownloads(view);
                break;
            }

            case 1: {
                ((AppManagerActivity) owner).onNavigationClick(view);
                break;
            }

            case 2: {
                ((AtlasParseActivity) owner).onBackClick(view);
                break;
            }

            case 3: {
                DayReadActivity.forwardNavigationClick((DayReadActivity) owner, view);
                break;
            }

            case 4: {
                FolderCleanActivity.navigateBack((FolderCleanActivity) owner, view);
                break;
            }

            case 5: {
                IptvActivity.navigateBack((IptvActivity) owner, view);
                break;
            }

            case 6: {
                LanzouUrlActivity.handleClick((LanzouUrlActivity) owner, view);
                break;
            }

            case 7: {
                ((LuckyWheelActivity) owner).openNameDialog(view);
                break;
            }

            case 8: {
                MovieSearchActivity.onSearchClick((MovieSearchActivity) owner, view);
                break;
            }

            case 9: {
                PictureColorActivity.handleColorClick((PictureColorActivity) owner, view);
                break;
            }

            case 10: {
                PictureHideActivity.handleHideClick((PictureHideActivity) owner, view);
                break;
            }

            case 11: {
                ((Rc4Activity) owner).goBack();
                break;
            }

            default: {
                ((SearchToolActivity) owner).navigateBack(view);
            }
        }
    }
}
