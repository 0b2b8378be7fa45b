/*
 * Unpacks a zip archive entry by entry with ZipInputStream. It checks each target path, creates
 * directories, and streams file content through one shared 8 KiB buffer.
 */
package com.app.simple.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    // Extracts every entry of the zip file into outDir (created as needed).
    public static void UnZipFolder(String zipFile, String outDir) throws IOException {
        File root = new File(outDir);
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                String rootPath = root.getCanonicalPath();
                String targetPath = target.getCanonicalPath();
                // Both paths are canonical, so an entry such as "../x" that resolves outside
                // outDir aborts the whole extraction; the added separator stops "/out2" from
                // passing as inside "/out".
                if (!targetPath.equals(rootPath) && !targetPath.startsWith(rootPath + File.separator)) {
                    throw new IOException("Entry is outside the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parents are created because a file entry can come before its directory entry, or
                // without one.
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(zip, out, buffer);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int read;
        // The zip stream reports end of data at the end of the current entry, so only that entry
        // is copied.
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
    }
}
