/*
 * Walks the app the way the launcher would and prints each screen to standard output. It starts
 * FirstActivity and waits for the activity it launches, which must be DebugActivity. Next it opens
 * MainActivity and selects each bottom-navigation tab in turn. Lottie loads are held in a list and
 * run on the test thread afterwards, and the real executor is restored in a finally block.
 * Failures in MainActivity's setup, its animations or any single tab are caught and printed, so
 * the walk goes on.
 */
package com.app.simple;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.simple.activity.DebugActivity;
import com.app.simple.activity.FirstActivity;
import com.airbnb.lottie.LottieTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part: starts the app as the launcher does, follows it to where it ends, then opens
 * MainActivity and prints what each screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void startTheApp() {
        Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        print("started", first);
        // the config request runs on OkHttp's threads; its reply is posted to the main thread
        NetSteps.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent next = shadowOf(first).getNextStartedActivity();
        // Builds the started screen from that very intent, so its extras arrive as the app sent
        // them.
        Activity end = Robolectric.buildActivity(classOf(next), next).setup().get();
        print("FirstActivity ended in", end);
        assertEquals(DebugActivity.class, end.getClass());

        // Lottie's loads (the storage dialog's animation) wait for the host, not on Lottie's threads
        Executor lottie = LottieTask.EXECUTOR;
        List<Runnable> loads = new ArrayList<>();
        // Loads are queued instead of run, so they happen only when the test runs them below.
        LottieTask.EXECUTOR = loads::add;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        try {
            main.setup();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException e) {
            // with the app's strings hidden, every map key is "": a list whose items need several keys fails
            System.out.println("MainActivity's first layout fails: " + e);
        }
        try {
            loads.forEach(Runnable::run);
        } catch (RuntimeException e) {
            System.out.println("MainActivity's animation fails: " + e);
        } finally {
            // Restored even if a load throws, so later tests get Lottie's own executor.
            LottieTask.EXECUTOR = lottie;
        }
        MainActivity activity = main.get();
        print("opened", activity);
        Menu tabs = activity.binding.bottomNavigationView.getMenu();
        System.out.println("  bottom navigation: " + tabs.size() + " tabs");
        for (int i = 0; i < tabs.size(); i++) {
            try {
                activity.binding.bottomNavigationView.setSelectedItemId(tabs.getItem(i).getItemId());
                shadowOf(Looper.getMainLooper()).idle();
                int page = activity.binding.viewPager.getCurrentItem();
                // ViewPager2's FragmentStateAdapter tags each page fragment "f" followed by its
                // item id, which here is the page index.
                Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + page);
                System.out.println("  tab " + i + " -> page " + page + ": " + describe(shown));
            } catch (RuntimeException e) {
                System.out.println("  tab " + i + " fails: " + e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // A class that cannot be found ends the test with an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String describe(Fragment fragment) {
        // A missing fragment, or one without a view yet, is reported as showing nothing.
        if (fragment == null || fragment.getView() == null) {
            return "nothing shown";
        }
        RecyclerView list = find(fragment.getView(), RecyclerView.class);
        String items = list == null || list.getAdapter() == null ? "no list" : list.getAdapter().getItemCount() + " items";
        return fragment.getClass().getSimpleName() + ", " + items;
    }

    /**
     * Depth-first search that checks the view itself before its children. It returns the first
     * match, or null when none of the views match.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(String what, Activity activity) {
        // The first TextView found in the window, or an empty string if there is none.
        TextView text = find(activity.getWindow().getDecorView(), TextView.class);
        System.out.println(what + " " + activity.getClass().getSimpleName() + " (title \"" + activity.getTitle()
                + "\", first text \"" + (text == null ? "" : text.getText()) + "\")");
    }
}
