package com.app.simple.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class AndroidFileUtil {

    // MIME type of a file from its extension; "*/*" when the extension is unknown.
    public static String getMIMEtype(String filePath) {
        String name = filePath == null ? "" : filePath.substring(filePath.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }
}
