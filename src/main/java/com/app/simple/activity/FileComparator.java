/*
 * Comparator whose ordering for Files comes from AvatarMakeActivity.compareFiles.
 */
package com.app.simple.activity;

import java.io.File;
import java.util.Comparator;

/**
 * Type 0 compares Files; any other type compares as equal.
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
                // Both arguments are cast to File, so the collection being sorted must contain
                // only File objects.
                return AvatarMakeActivity.compareFiles((File) obj, (File) obj2);
            default:
                return 0;
        }
    }
}
