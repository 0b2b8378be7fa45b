package com.app.simple.activity;

import com.app.simple.utils.appmanager.AppInfo;

import java.util.Comparator;

import sort.ItemSorter;

import home.HomeItemClickListener;

/**
 * Type 0 orders AppInfo entries by app name.
 */
public final class AppInfoComparator implements Comparator {
    public final int type;

    public AppInfoComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type){
            case 0:
                return AppManagerActivity.compareByAppName((AppInfo) obj, (AppInfo) obj2);
            // For other types the arguments must be Integers; the sorter is fetched but the result
            // is always 0.
            default:
                Integer id1 = (Integer) obj;
                Integer id2 = (Integer) obj2;
                ItemSorter<Integer> sorter = HomeItemClickListener.instance;
                // Integer entries always compare as equal
                return 0;
        }
    }
}
