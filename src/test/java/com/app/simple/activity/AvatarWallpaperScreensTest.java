/*
 * Drives the avatar, wallpaper, sticker, icon and skin screens under Robolectric with native
 * graphics, so bitmaps hold real pixels the tests can read. PictureTestSupport supplies the start
 * Intents, PNG files and URIs, a loopback server, waits and refresh-state recording. Most tests
 * open a screen, wait until its loading dialog or refresh is over, and check that no adapter was
 * set. The wallpaper list test serves a real body, so rows arrive and a load-more can be observed.
 * The avatar maker test writes a frame file to storage and feeds a crop result back.
 */
package com.app.simple.activity;

import static com.app.simple.activity.PictureTestSupport.address;
import static com.app.simple.activity.PictureTestSupport.loading;
import static com.app.simple.activity.PictureTestSupport.pick;
import static com.app.simple.activity.PictureTestSupport.recordStates;
import static com.app.simple.activity.PictureTestSupport.waitForFinishedRefresh;
import static com.app.simple.activity.PictureTestSupport.png;
import static com.app.simple.activity.PictureTestSupport.redBlue;
import static com.app.simple.activity.PictureTestSupport.serve;
import static com.app.simple.activity.PictureTestSupport.shown;
import static com.app.simple.activity.PictureTestSupport.start;
import static com.app.simple.activity.PictureTestSupport.twoTone;
import static com.app.simple.activity.PictureTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.simple.R;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentAvatarBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Avatar, wallpaper, sticker, icon and skin screens. Their own addresses are hidden, so requests end in the error path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarWallpaperScreensTest {

    @Test
    public void avatarMakerPutsTheCroppedPictureUnderTheChosenFrame() throws Exception {
        // The frame folder path is the storage dir and the app name joined with no separator; the
        // maker lists the frames it finds there, here exactly one.
        File frames = new File(FileUtil.getExternalStorageDir() + RuntimeEnvironment.getApplication().getString(R.string.app_name));
        frames.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(frames, "frame.png"))) {
            // A solid green 30x30 frame, so its centre pixel (15, 15) is green once shown.
            twoTone(30, 30, Color.GREEN, Color.GREEN).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        AvatarMakeActivity a = Robolectric.buildActivity(AvatarMakeActivity.class, start(AvatarMakeActivity.class)).setup().get();
        assertEquals(1, a.binding.rv.getAdapter().getItemCount());
        // Idling lets the RecyclerView lay out row 0 before its holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = a.binding.rv.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        assertEquals(Color.GREEN, shown(a.binding.image2).getPixel(15, 15));

        // the picked picture goes to the 1:1 crop screen; its crop comes back as the avatar
        a.binding.button1.performClick();
        Uri picked = png("avatar.png", 20, 20);
        pick(a, picked);
        // The crop screen is started for a result with REQUEST_CROP, and the picked URI is its
        // data.
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(picked, crop.intent.getData());
        // A 16x16 red/blue picture; image1 must show it at that width, with red at (2, 8).
        Uri cropped = png("cropped.png", redBlue(16, 16));
        // The result carries the cropped picture's URI under MediaStore.EXTRA_OUTPUT, and the
        // screen loads it into image1.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, shown(a.binding.image1).getWidth());
        assertEquals(Color.RED, shown(a.binding.image1).getPixel(2, 8));
    }

    @Test
    public void avatarMakerWithoutFramesOffersTheFramePack() {
        AvatarMakeActivity a = Robolectric.buildActivity(AvatarMakeActivity.class, start(AvatarMakeActivity.class)).setup().get();
        // Without frame files no adapter is set, and the latest dialog is the frame-pack offer.
        assertNull(a.binding.rv.getAdapter());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // the pack needs a file name
        EditText name = offer.findViewById(R.id.textInputEditText);
        // With a blank name, button2 sets an error on the field itself, so no pack is fetched.
        name.setText("");
        offer.findViewById(R.id.button2).performClick();
        assertNotNull(name.getError());
    }

    @Test
    public void avatarCategoriesAreSixTabsOfLists() throws Exception {
        AvatarActivity a = Robolectric.buildActivity(AvatarActivity.class, start(AvatarActivity.class)).setup().get();
        assertEquals(6, a.binding.tab.getTabCount());
        // ViewPager2's fragment adapter tags the page at position 0 as "f0", so the first tab's
        // fragment is found by that tag once it is attached.
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag("f0") != null);
        @SuppressWarnings("unchecked")
        FragmentAvatarBinding page = ((BaseFragment<FragmentAvatarBinding>) a.getSupportFragmentManager().findFragmentByTag("f0")).binding;
        // after the page's own first load, a pull to refresh asks again and ends without a list
        waitUntil(() -> page.srl.getState() == RefreshState.None);
        List<RefreshState> states = recordStates(page.srl);
        page.srl.autoRefresh();
        // The pull runs, finishes in the error path, and still leaves the list without an adapter.
        waitForFinishedRefresh(page.srl, states);
        assertNull(page.rv.getAdapter());
    }

    @Test
    public void avatarAndWallpaperListsEndInTheirErrorPath() throws Exception {
        AvatarOneActivity one = Robolectric.buildActivity(AvatarOneActivity.class, start(AvatarOneActivity.class)).setup().get();
        // Utils.loadDialog is set when a request starts, so a non-null value right after setup
        // shows the first list request has begun.
        assertNotNull(Utils.loadDialog);
        waitUntil(() -> !loading());
        assertNull(one.binding.rv.getAdapter());

        // The second-level screens take their category under the blank extra name instead of the
        // tool title start() puts there.
        Intent twoStart = new Intent(one, AvatarTwoActivity.class).putExtra("", "1");
        AvatarTwoActivity two = Robolectric.buildActivity(AvatarTwoActivity.class, twoStart).setup().get();
        waitUntil(() -> !loading());
        assertNull(two.binding.rv.getAdapter());

        WallpaperOneActivity wall = Robolectric.buildActivity(WallpaperOneActivity.class, start(WallpaperOneActivity.class)).setup().get();
        waitUntil(() -> !loading());
        assertNull(wall.binding.rv.getAdapter());
        // its search menu item opens the wallpaper search
        shadowOf(wall).clickMenuItem(0);
        assertEquals(WallpaperSearchActivity.class.getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());

        Intent wallTwoStart = new Intent(wall, WallpaperTwoActivity.class).putExtra("", "1");
        WallpaperTwoActivity wallTwo = Robolectric.buildActivity(WallpaperTwoActivity.class, wallTwoStart).setup().get();
        waitUntil(() -> !loading());
        assertNull(wallTwo.binding.rv.getAdapter());
    }

    @Test
    public void wallpaperListAddsItsNextPageAsInsertedRows() throws Exception {
        // the list sits two levels down, each under the code's (blank) key
        HttpServer server = serve(Collections.singletonMap("/walls", "{'':{'':[{'':'a'},{'':'b'}]}}".getBytes(StandardCharsets.UTF_8)));
        try {
            // the hidden address parts are blank: the category extra is the whole address
            Intent start = new Intent(RuntimeEnvironment.getApplication(), WallpaperTwoActivity.class).putExtra("", address(server, "/walls"));
            WallpaperTwoActivity wall = Robolectric.buildActivity(WallpaperTwoActivity.class, start).setup().get();
            waitUntil(() -> wall.binding.rv.getAdapter() != null);
            // The first page gives exactly the two served items.
            assertEquals(2, wall.binding.rv.getAdapter().getItemCount());

            List<String> notices = new ArrayList<>();
            // The observer tells an append (inserted range) apart from a redraw of existing rows
            // (changed range).
            wall.binding.rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notices.add("inserted " + positionStart + "+" + itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notices.add("changed " + positionStart + "+" + itemCount);
                }
            });
            // The next page again yields two items, and the single notice "inserted 2+2" means
            // rows 2 and 3 are appended with no changed notice for rows 0 and 1.
            WallpaperTwoActivity.dispatchLoadMore(wall, wall.binding.srl);
            waitUntil(() -> !notices.isEmpty());
            assertEquals(Collections.singletonList("inserted 2+2"), notices);
            assertEquals(4, wall.binding.rv.getAdapter().getItemCount());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void searchScreensNeedAKeywordThenEndInTheirErrorPath() throws Exception {
        WallpaperSearchActivity wall = Robolectric.buildActivity(WallpaperSearchActivity.class, start(WallpaperSearchActivity.class)).setup().get();
        search(wall.binding.textInputEditText, wall.binding.textInputLayout);
        assertNull(wall.binding.rv.getAdapter());

        IconSearchActivity icon = Robolectric.buildActivity(IconSearchActivity.class, start(IconSearchActivity.class)).setup().get();
        search(icon.binding.textInputEditText, icon.binding.textInputLayout);
        assertNull(icon.binding.rv.getAdapter());
        // a failed load-more leaves the next one asking for the same page
        IconSearchActivity.handleLoadMore(icon, icon.binding.srl);
        shadowOf(Looper.getMainLooper()).idle();
        // The page counter stays at 1, so the next load-more asks for the same page again.
        assertEquals(1, (int) ReflectionHelpers.getField(icon, "page"));

        StickerSearchActivity sticker = Robolectric.buildActivity(StickerSearchActivity.class, start(StickerSearchActivity.class)).setup().get();
        search(sticker.binding.textInputEditText, sticker.binding.textInputLayout);
        assertNull(sticker.binding.rv.getAdapter());
    }

    @Test
    public void skinImagesEndInTheirErrorPath() throws Exception {
        // Only create runs here, so recordStates hooks the refresh layout before start and resume
        // trigger the hero list's own load.
        ActivityController<SgameImageActivity> controller = Robolectric.buildActivity(SgameImageActivity.class, start(SgameImageActivity.class)).create();
        SgameImageActivity a = controller.get();
        // the hero list loads on its own when the screen opens
        List<RefreshState> states = recordStates(a.binding.srl);
        // Running the rest of the lifecycle makes the screen visible, and that starts its first
        // refresh.
        controller.start().postCreate(null).resume().visible();
        waitForFinishedRefresh(a.binding.srl, states);
        assertNull(a.binding.rv.getAdapter());
    }

    /** Search with an empty field (the field shows its error), then with a keyword (loading until the request fails). */
    private static void search(TextInputEditText field, TextInputLayout layout) throws Exception {
        // Clearing the static dialog means a null after the empty search shows that no request
        // started.
        Utils.loadDialog = null;
        // With an empty field, the search action only enables the layout's error.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(layout.isErrorEnabled());
        assertNull(Utils.loadDialog);
        field.setText("cat");
        // With a keyword, a request starts and sets a new loading dialog.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(Utils.loadDialog);
        // Waits until that dialog's request ends in the error path.
        waitUntil(() -> !loading());
    }
}
