package com.kugou.download.manager;

/**
 * Replacement for the download library's request: what to fetch, where to, and under which key.
 */
public class ParamsWrapper {
    private String resUrl;
    private String fileName;
    private String filePath;
    private String key;
    private String ext2;
    private int classId;

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }
}
