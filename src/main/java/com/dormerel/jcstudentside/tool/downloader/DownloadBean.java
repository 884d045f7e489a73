/*
 * Plain holder for one download's id, title and type, with no logic. Until they are set,
 * downloadId is 0 and the two strings are null.
 */
package com.dormerel.jcstudentside.tool.downloader;

/**
 * A download handed to the system DownloadManager.
 */
public class DownloadBean {
    private long downloadId;
    private String title;
    private String downloadType;

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(String downloadType) {
        this.downloadType = downloadType;
    }
}
