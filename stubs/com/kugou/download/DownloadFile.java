package com.kugou.download;

/**
 * Replacement for the download library's record of one download: its key, its file, its state
 * (1 queued, 4 downloading, 5 finished, 6 failed) and how much of it has arrived.
 */
public class DownloadFile {
    private final String key;
    private volatile String filePath;
    private volatile int state = 1;
    private volatile long totalSize;
    private volatile long downloadSize;

    public DownloadFile(String key, String filePath) {
        this.key = key;
        this.filePath = filePath;
    }

    public String getKey() {
        return key;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }
}
