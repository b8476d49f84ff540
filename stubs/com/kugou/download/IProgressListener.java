package com.kugou.download;

/**
 * Replacement for the download library's listener: progress states (5 once finished) and errors.
 */
public interface IProgressListener {
    void onError(DownloadFile file, int errorCode);

    void onProgressChanged(DownloadFile file, int state);
}
