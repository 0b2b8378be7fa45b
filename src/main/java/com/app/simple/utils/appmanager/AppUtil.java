package com.app.simple.utils.appmanager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

public class AppUtil {

    // Installed apps from the PackageManager: type 1 the user-installed ones, type 2 the system ones.
    public static ArrayList<AppInfo> getAppInfo(int type, Context context) {
        PackageManager pm = context.getPackageManager();
        ArrayList<AppInfo> apps = new ArrayList<>();
        // Flags 0 ask for no extra package data; packages without applicationInfo are skipped.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null) {
                continue;
            }
            boolean system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // type 2 keeps apps with FLAG_SYSTEM; every other type, not only 1, keeps the rest.
            if (system == (type == 2)) {
                // Label and icon are loaded right away for every app kept.
                apps.add(new AppInfo(String.valueOf(app.loadLabel(pm)), info.packageName, info.versionName, app, app.loadIcon(pm)));
            }
        }
        return apps;
    }

    // Sorts both lists in place by app name: ascending on an even count of earlier sorts, descending on an odd one.
    public static void sortByName(int count, ArrayList<AppInfo> userApps, ArrayList<AppInfo> systemApps) {
        // A collator for the China locale orders the names by that locale's rules.
        Collator collator = Collator.getInstance(Locale.CHINA);
        sort(count, userApps, systemApps, (a, b) -> collator.compare(a.getAppName(), b.getAppName()));
    }

    // Sorts both lists in place by APK file size: ascending on an even count of earlier sorts, descending on an odd one.
    public static void sortByAPKSize(int count, ArrayList<AppInfo> userApps, ArrayList<AppInfo> systemApps) {
        sort(count, userApps, systemApps, Comparator.comparingLong(AppUtil::apkSize));
    }

    private static void sort(int count, ArrayList<AppInfo> userApps, ArrayList<AppInfo> systemApps, Comparator<AppInfo> order) {
        // e.g. count 0 sorts ascending, 1 descending, 2 ascending again; a null list is left
        // alone.
        Comparator<AppInfo> comparator = count % 2 == 0 ? order : order.reversed();
        if (userApps != null) {
            userApps.sort(comparator);
        }
        if (systemApps != null) {
            systemApps.sort(comparator);
        }
    }

    private static long apkSize(AppInfo app) {
        // File.length gives 0 for a sourceDir it cannot read, so such an app sorts as the
        // smallest.
        return new File(app.getApplicationInfo().sourceDir).length();
    }
}
