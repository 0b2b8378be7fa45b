package com.app.simple.activity;

import java.io.File;
import java.util.Comparator;

import home.HomeItemClickListener;

/**
 * Type 0 compares Files; any other type compares home item entries.
 */
public final class FileComparator implements Comparator {
    public final int type;

    public FileComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type){
            case 0:
                return AvatarMakeActivity.compareFiles((File) obj, (File) obj2);
            default:
                HomeItemClickListener.ItemEntry itemEntry1 = (HomeItemClickListener.ItemEntry) obj;
                HomeItemClickListener.ItemEntry itemEntry2 = (HomeItemClickListener.ItemEntry) obj2;

                return HomeItemClickListener.ItemEntry.compareItems(itemEntry1, itemEntry2);
        }
    }
}
