/*
 * Maps a click to one of fourteen screen actions through an index fixed at construction, letting
 * one listener class stand in for many buttons. Each branch casts the stored target to its
 * activity or nested type; most pass the clicked view on, while the Rc4Activity and
 * ShortVideoTestActivity branches drop it. An index paired with the wrong target type throws
 * ClassCastException only when the button is pressed.
 */
package com.app.simple.activity;

import android.view.View;

public final class MenuClickDispatcher implements View.OnClickListener {
    public final int index;
    /**
     * Either an activity or a nested type such as MusicSearchActivity$2$5, depending on index.
     */
    public final Object target;

    public MenuClickDispatcher(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {


        // index selects the handler; target is cast to the matching screen
        switch (index) {

            case 0: {

                MusicSearchActivity$2$5.forwardOpenDownloads((MusicSearchActivity$2$5) target, view);

                break;

            }

            case 1: {

                ((AtlasParseActivity) target).startParse(view);

                break;

            }

            case 2: {

                BilibiliCoverActivity.accessStartSaveImage((BilibiliCoverActivity) target, view);

                break;

            }

            case 3: {

                DebugActivity.forwardOpenLink((DebugActivity) target, view);

                break;

            }

            case 4: {

                ((DrawActivity) target).onUndoClicked(view);

                break;

            }

            case 5: {

                FontSizeActivity.navigateBack((FontSizeActivity) target, view);

                break;

            }

            case 6: {

                ((JsonFormatActivity) target).clearInput(view);

                break;

            }

            case 7: {

                LedActivity.onBackColorClick((LedActivity) target, view);

                break;

            }

            case 8: {

                PictureWaterActivity.showColorPicker((PictureWaterActivity) target, view);

                break;

            }

            case 9: {

                ((Rc4Activity) target).copyText();

                break;

            }

            case 10: {

                SgameImageActivity.handleBackClick((SgameImageActivity) target, view);

                break;

            }

            case 11: {

                ((ShortVideoActivity) target).submitVideoUrl(view);

                break;

            }

            case 12: {

                ((ShortVideoTestActivity) target).onBackPressed();

                break;

            }

            // Every index outside 0 to 12 opens the TranslationActivity menu.
            default: {

                ((TranslationActivity) target).showToMenu(view);

                break;

            }

        }
    }
}
