// Stand-in for Aria's DownloadEntity (com.arialyy.aria, not served here): a single-file download task.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.common.AbsEntity;

import java.io.File;

public class DownloadEntity extends AbsEntity {
    public String url;
    public String filePath;

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return filePath == null ? null : new File(filePath).getName();
    }
}
