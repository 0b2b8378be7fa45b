package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.app.simple.widget.VodControlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;

/** The DKPlayer screen as the movie details screen opens it, with its controller components. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Depth-first search that includes v itself. Matches are appended to out in tree order, and
     * out itself is returned.
     */
    static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
        return out;
    }

    @Test
    public void theEpisodeScreenOpensThePlayerOnDemandWithItsControls() {
        // MovieDetailsActivity's intent: address, title and the live flag, all under the hidden name (""),
        // so the flag (false), put last, is what arrives
        Intent play = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("", "episode").putExtra("", "title").putExtra("", false);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        // The screen goes full screen as soon as it is set up, with no user action.
        assertTrue(player.binding.videoView.isFullScreen());
        // full screen moves the player with its controller onto the window's decor view
        List<StandardVideoController> controllers = find(player.getWindow().getDecorView(), StandardVideoController.class, new ArrayList<>());
        // Exactly one controller is expected; a second copy on the decor view would fail this.
        assertEquals(1, controllers.size());
        StandardVideoController controller = controllers.get(0);
        // on demand: the app's control bar (with its speed and proportion buttons), no live bar
        assertEquals(1, find(controller, VodControlView.class, new ArrayList<>()).size());
        assertNotNull(controller.findViewById(com.app.simple.R.id.speed));
        assertNotNull(controller.findViewById(com.app.simple.R.id.proportion));
        assertTrue(find(controller, LiveControlView.class, new ArrayList<>()).isEmpty());
        for (Class<? extends View> c : List.of(GestureView.class, ErrorView.class, PrepareView.class, TitleView.class)) {
            // The class name labels the failure, so the message shows which component was missing
            // or duplicated.
            assertEquals(c.getSimpleName(), 1, find(controller, c, new ArrayList<>()).size());
        }
    }
}
