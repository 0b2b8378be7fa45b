/*
 * Routes a view click to one of eight handlers chosen by an integer type, casting the stored
 * target to the class that case expects. The creator must pair each type with a target of the
 * matching class, or the cast throws ClassCastException when the click arrives.
 */
package com.app.simple.activity;

import android.view.View;

/**
 * 按 type 分派的点击监听
 */
public final class ActivityClickListener5 implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ActivityClickListener5(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        // Any type outside 0 to 6 falls to the default and treats the target as a
        // TranslationActivity; for example, type 9 calls speakText.
        switch (this.type) {

            case 0:
                ((AtlasParseActivity$5) target).openDownloads(view);
                return;

            case 1:
                WallpaperSearchActivity$2.openDownloads((WallpaperSearchActivity$2) target, view);
                return;

            case 2:
                ((Base64Activity) target).encodeClick(view);
                return;

            case 3:
                ((CameraWallActivity) target).onPermissionClick(view);
                return;

            case 4:
                ((IdiomActivity) target).goBack(view);
                return;

            case 5:
                ((RandomBeautiesActivity) target).downloadVideo();
                return;

            case 6:
                StickerSearchActivity.callOnNavigationClick((StickerSearchActivity) target, view);
                return;

            default:
                ((TranslationActivity) target).speakText(view);
                return;
        }
    }
}
