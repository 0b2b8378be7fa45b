/*
 * Comparator that orders AppInfo entries by app name when type is 0, delegating the comparison to
 * AppManagerActivity.compareByAppName.
 */
package com.app.simple.activity;

import com.app.simple.utils.appmanager.AppInfo;

import java.util.Comparator;

public final class AppInfoComparator implements Comparator {
    public final int type;

    public AppInfoComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type){
            case 0:
                // Both arguments are cast to AppInfo, so the list being sorted must hold only
                // AppInfo objects.
                return AppManagerActivity.compareByAppName((AppInfo) obj, (AppInfo) obj2);
            // Other types compare as equal.
            default:
                return 0;
        }
    }
}
