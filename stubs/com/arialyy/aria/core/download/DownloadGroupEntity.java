// Stand-in for Aria's DownloadGroupEntity (com.arialyy.aria, not served here): a task that downloads several URLs into one folder.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.common.AbsEntity;

import java.util.ArrayList;
import java.util.List;

public class DownloadGroupEntity extends AbsEntity {
    public List<String> urls = new ArrayList<>();
    /** The folder the files go to. */
    public String dirPath;

    /** Hash of the group's URLs; also its key. */
    public String getGroupHash() {
        return key;
    }

    public String getAlias() {
        return dirPath;
    }

    public List<String> getUrls() {
        return urls;
    }
}
