package com.framework.download;

import android.content.Context;

import com.kugou.download.DownloadFile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the download library's query side: the downloads that CoreDownloadHelp started,
 * by key.
 */
public class DownloadOperator {
    static final Map<String, DownloadFile> FILES = Collections.synchronizedMap(new HashMap<String, DownloadFile>());

    public DownloadOperator(Context context) {
    }

    public DownloadFile query(String key) {
        return FILES.get(key);
    }
}
