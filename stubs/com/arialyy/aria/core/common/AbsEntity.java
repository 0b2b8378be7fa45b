// Stand-in for Aria's AbsEntity (com.arialyy.aria, not served here): the stored record of one download task.
package com.arialyy.aria.core.common;

public abstract class AbsEntity {
    /** Task states as getState() reports them. */
    public static final int STATE_OTHER = -1, STATE_FAIL = 0, STATE_COMPLETE = 1, STATE_STOP = 2, STATE_WAIT = 3,
            STATE_RUNNING = 4, STATE_PRE = 5, STATE_POST_PRE = 6, STATE_CANCEL = 7;
    /** Task types as getTaskType() reports them. */
    public static final int TYPE_HTTP = 1, TYPE_GROUP = 2, TYPE_FTP = 3, TYPE_FTP_DIR = 4;

    public long id = -1;
    public String key;
    public volatile int state = STATE_OTHER;
    public int taskType;
    public volatile long fileSize;
    public volatile long currentProgress;
    public long completeTime;
    public String str;

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public int getState() {
        return state;
    }

    public int getTaskType() {
        return taskType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    /** The extend field set when the task was created. */
    public String getStr() {
        return str;
    }
}
