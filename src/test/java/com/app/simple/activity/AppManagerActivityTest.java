/*
 * Installs four fake packages into Robolectric's package manager, each backed by a cache file
 * whose length stands as its APK size, then opens the app manager screen and reads the names its
 * list rows show. The expected orders prove three things: the system-flagged package is left out,
 * the list starts sorted by name, and the menu items re-sort it by name (toggling direction) or by
 * APK size.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.simple.R;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemAppManagerBinding;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class AppManagerActivityTest {

    /**
     * The label drives every derived field; for example "Zeta" with 2000 gives package
     * test.pkg.zeta, version 1.2000 and a 2000-byte file Zeta.apk.
     */
    private static void install(String label, int apkSize, boolean system) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), label + ".apk");
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            // setLength alone fixes the file size without writing content, and that size is all
            // the size sort compares.
            f.setLength(apkSize);
        }
        PackageInfo p = new PackageInfo();
        p.packageName = "test.pkg." + label.toLowerCase();
        p.versionName = "1." + apkSize;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        p.applicationInfo.nonLocalizedLabel = label;
        p.applicationInfo.sourceDir = apk.getPath();
        // Only "Settings" gets FLAG_SYSTEM, and the expected lists never contain it.
        p.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    /** The names the list shows, of the test's own packages (the app under test is installed too). */
    private static List<String> shown(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            assertNotNull("row " + i + " not shown", holder);
            String name = ((ItemAppManagerBinding) ((BaseAdapter.ViewHolder) holder).binding).name.getText().toString();
            // Filtering to the test's labels drops the app under test, while keeping "Settings" in
            // the filter means a system app that slipped into the list would break the assertions.
            if (Arrays.asList("Alpha", "Mango", "Zeta", "Settings").contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    @Test
    public void listsUserAppsByNameAndTheMenuReSorts() throws Exception {
        install("Zeta", 2000, false);
        install("Alpha", 3000, false);
        install("Mango", 1000, false);
        install("Settings", 500, true);
        Context app = RuntimeEnvironment.getApplication();
        // An empty favourites list under the blank preference names, as the star menu reads it.
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "[]").commit();
        AppManagerActivity a = Robolectric.buildActivity(AppManagerActivity.class,
                new Intent(app, AppManagerActivity.class).putExtra("", "apps-tool")).setup().get();
        // The adapter is only set once the screen has loaded the packages, so the test waits for
        // it before reading rows.
        MediaTestSupport.idleUntil(() -> a.binding.rv.getAdapter() != null);
        assertEquals(Arrays.asList("Alpha", "Mango", "Zeta"), shown(a.binding.rv));

        // the name sort toggles: first press descending, second ascending
        shadowOf(a).clickMenuItem(R.id.sortByName);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Zeta", "Mango", "Alpha"), shown(a.binding.rv));
        shadowOf(a).clickMenuItem(R.id.sortByName);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Alpha", "Mango", "Zeta"), shown(a.binding.rv));
        // by APK size: largest first
        shadowOf(a).clickMenuItem(R.id.sortByAPKSize);
        shadowOf(Looper.getMainLooper()).idle();
        // Sizes Alpha 3000, Zeta 2000 and Mango 1000 give this largest-first order.
        assertEquals(Arrays.asList("Alpha", "Zeta", "Mango"), shown(a.binding.rv));
    }
}
