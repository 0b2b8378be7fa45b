/*
 * Robolectric tests for image screens. The search test checks that a keyword reaches all four
 * image pages, and another checks that the pages are restored when the activity is recreated. The
 * last test reads pixels from the icon maker's output. Polling helpers from PictureTestSupport
 * wait on background loads. recordStates captures each page's refresh states after its first load,
 * so a search can be told apart from that load.
 */
package com.app.simple;

import static com.app.simple.activity.PictureTestSupport.recordStates;
import static com.app.simple.activity.PictureTestSupport.shown;
import static com.app.simple.activity.PictureTestSupport.start;
import static com.app.simple.activity.PictureTestSupport.waitForFinishedRefresh;
import static com.app.simple.activity.PictureTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.app.simple.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageScreensTest {

    @Test
    public void imageSearchSendsTheKeywordToEveryPage() throws Exception {
        ImageActivity a = Robolectric.buildActivity(ImageActivity.class, start(ImageActivity.class)).setup().get();
        assertEquals(4, a.binding.tab.getTabCount());
        List<SmartRefreshLayout> pages = new ArrayList<>();
        // Waits for "f3", the fourth page's fragment tag; the loop below expects pages f0 to f3.
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag("f3") != null);
        for (int i = 0; i < 4; i++) {
            BaseFragment<?> page = (BaseFragment<?>) a.getSupportFragmentManager().findFragmentByTag("f" + i);
            pages.add((SmartRefreshLayout) page.binding.getRoot().findViewById(R.id.srl));
        }
        // each page's own first load ends (its address is hidden)
        waitUntil(() -> pages.stream().allMatch(p -> p.getState() == RefreshState.None));
        List<List<RefreshState>> states = new ArrayList<>();
        pages.forEach(p -> states.add(recordStates(p)));

        a.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(a.binding.textInputLayout.isErrorEnabled());
        // An empty keyword triggers no refresh on any page.
        assertTrue(states.stream().allMatch(List::isEmpty));
        // the input-method service is looked up under a hidden (blank) name: register it there
        ShadowContextImpl base = Shadow.extract(a.getBaseContext());
        base.setSystemService("", a.getSystemService(InputMethodManager.class));
        a.binding.searchEdit.setText("cat");
        a.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 4; i++) {
            // Each page must go through a refresh and end it after the keyword is sent.
            waitForFinishedRefresh(pages.get(i), states.get(i));
        }
    }

    @Test
    public void imagePagesComeBackWhenTheScreenIsRecreated() throws Exception {
        ActivityController<ImageActivity> controller = Robolectric.buildActivity(ImageActivity.class, start(ImageActivity.class)).setup();
        waitUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("f3") != null);
        controller.recreate();
        ImageActivity a = controller.get();
        for (int i = 0; i < 4; i++) {
            // After recreation each restored page fragment has its binding again.
            assertTrue(((BaseFragment<?>) a.getSupportFragmentManager().findFragmentByTag("f" + i)).binding != null);
        }
    }

    @Test
    public void iconMakerDrawsTheIconOnItsBackgroundAtTheChosenSize() {
        // A 10 by 10 view box filled by one rectangle, so the shape covers the whole icon area.
        String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 10 10\"><rect width=\"10\" height=\"10\"/></svg>";
        // the search passes the icon's name and its SVG under hidden (so equal, "") extra names: the SVG is what stays
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IconMakerActivity.class).putExtra("", svg);
        IconMakerActivity a = Robolectric.buildActivity(IconMakerActivity.class, intent).setup().get();
        int back = ((ColorDrawable) a.binding.backColor.getBackground()).getColor();
        Bitmap icon = shown(a.binding.img);
        assertEquals(512, icon.getWidth());
        // icon 70% of the side, centred and white; the rounded square around it in the background colour
        assertEquals(Color.WHITE, icon.getPixel(256, 256));
        assertEquals(Color.WHITE, icon.getPixel(90, 256));
        assertEquals(back, icon.getPixel(40, 256));
        assertEquals(Color.TRANSPARENT, icon.getPixel(1, 1));

        a.binding.seekbar1.setValue(20);
        // At seekbar1 value 20, x = 90 is background, so the icon no longer reaches that far while
        // the centre stays white.
        assertEquals(back, shown(a.binding.img).getPixel(90, 256));
        assertEquals(Color.WHITE, shown(a.binding.img).getPixel(256, 256));

        // an SVG with only its own size (no view box) fills the icon all the same
        String sized = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"20\" height=\"20\"><rect width=\"20\" height=\"20\" fill=\"#000\"/></svg>";
        IconMakerActivity b = Robolectric.buildActivity(IconMakerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IconMakerActivity.class).putExtra("", sized)).setup().get();
        assertEquals(Color.WHITE, shown(b.binding.img).getPixel(256, 256));
        // x = 430 is still white, so a 20 by 20 SVG is scaled to the full icon area.
        assertEquals(Color.WHITE, shown(b.binding.img).getPixel(430, 430));
    }
}
