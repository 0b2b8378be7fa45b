/*
 * Routes a view click to one of ten handlers, chosen by an index fixed at construction, so one
 * listener class serves many screens. onClick casts the untyped target to the type that branch
 * needs, so a wrong index and target pairing throws ClassCastException on the first click.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class ActivityClickDispatcher implements View.OnClickListener {
    public final int index;
    /**
     * Held as Object because its type depends on index; for index 4 it is an
     * ActivityResultLauncher, not an activity.
     */
    public final Object target;

    public ActivityClickDispatcher(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {


        // index selects the handler; target is cast to what that handler expects
        switch (index) {

            case 0: {

                AvatarActivity.onSelectClick((AvatarActivity) target, view);

                break;

            }

            case 1: {

                ((Base64Activity) target).copyClick(view);

                break;

            }

            case 2: {

                ((CameraWallActivity) target).onWallpaperClick(view);

                break;

            }

            case 3: {

                ((IdiomActivity) target).search(view);

                break;

            }

            case 4: {

                // The launcher itself is the target here, so this handler gets no activity
                // reference.
                PictureColorActivity.launchPicker((ActivityResultLauncher) target, view);

                break;

            }

            case 5: {

                ((RandomBeautiesActivity) target).openDownloads();

                break;

            }

            case 6: {

                SearchPictureActivity.openDownloadActivity((SearchPictureActivity) target, view);

                break;

            }

            case 7: {

                ((ShixinVideoListActivity) target).onNavigationClick(view);

                break;

            }

            case 8: {

                ((TranslationActivity) target).copyTranslation(view);

                break;

            }

            // Every index outside 0 to 8, including negatives, lands here, so any such index needs
            // a WordBoardActivity target.
            default: {

                WordBoardActivity.onFabClick((WordBoardActivity) target, view);

                break;

            }

        }
    }
}
