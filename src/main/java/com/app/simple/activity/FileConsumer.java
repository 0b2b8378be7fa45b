/*
 * Receives a File from a Consumer callback and forwards it, with the activity and list captured at
 * construction, to PictureNineActivity.onFileReady.
 */
package com.app.simple.activity;

import java.io.File;
import java.util.ArrayList;

/**
 * 将收到的文件交给 PictureNineActivity 处理
 */
public final class FileConsumer implements androidx.core.util.Consumer {

    public final PictureNineActivity activity;
    public final ArrayList list;

    public FileConsumer(PictureNineActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void accept(Object t) {
        // Any input that is neither a File nor null throws ClassCastException.
        File file = (File) t;
        PictureNineActivity.onFileReady(activity, file, list);
    }
}
