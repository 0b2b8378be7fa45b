/*
 * Gathers file helpers: creating directories, checking and writing files, resolving a picked Uri
 * to a path, and decoding a downscaled bitmap. convertUriToFilePath tries the file scheme, then
 * the known document providers, then a plain content query, and otherwise returns null. Both query
 * paths share queryDataColumn, which reads the _data column of the first matching row.
 */
package com.app.simple.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {

    public static String getExternalStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void makeDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static boolean isExistFile(String path) {
        return new File(path).exists();
    }

    public static boolean isFile(String path) {
        return new File(path).isFile();
    }

    // Writes content to the file at path (replacing it), creating the missing parent directories.
    public static void writeFile(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        // getParentFile is null for a bare name such as "a.txt", so no directory is made in that
        // case.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // false opens the file for overwrite, so old content is replaced rather than appended to.
        try (FileWriter writer = new FileWriter(file, false)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // The file-system path behind a picked file's Uri, or null when the provider exposes none.
    public static String convertUriToFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Limit 2 keeps any later colons in the second part: "primary:Music/a.mp3" splits into
            // "primary" and "Music/a.mp3", which the next branch turns into the storage root plus
            // "/Music/a.mp3".
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority) && split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                return getExternalStorageDir() + File.separator + split[1];
            }
            if ("com.android.providers.media.documents".equals(authority) && split.length == 2) {
                // The type prefix picks the MediaStore table; any other prefix searches the
                // general Files table of external storage.
                Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Files.getContentUri("external");
                // The part after the colon is the row id, matched against _ID through a bound
                // argument.
                return queryDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            if ("com.android.providers.downloads.documents".equals(authority) && split.length == 2 && "raw".equals(split[0])) {
                // For a "raw:" download id, the rest of the id already holds the full path.
                return split[1];
            }
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return queryDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            // A null cursor and an empty result both end in the null return below.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Decodes the image at path scaled down by a power of two so that it stays at least reqWidth x reqHeight.
    public static Bitmap decodeSampleBitmapFromPath(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes no pixels and only fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the factor while the next halving still meets both minimums: 4000 x 3000 with a
        // 1000 x 700 request tries 2 (2000 x 1500) and 4 (1000 x 750), stops at 8 (500 wide), and
        // decodes at 4.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
