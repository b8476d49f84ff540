/*
 * Listens to a download for an AnimationLayout and, on the finished state, marks the layout
 * downloaded, passes the file to the layout's static handler and shows the file at the path the
 * download itself reports.
 */
package com.mobvista.sdk.ad.view;

import com.kugou.download.DownloadFile;
import com.kugou.download.IProgressListener;

final class AnimationDownloadListener implements IProgressListener {
    final AnimationLayout layout;

    AnimationDownloadListener(AnimationLayout animationLayout) {
        this.layout = animationLayout;
    }

    @Override
    public final void onError(final DownloadFile downloadFile, int errorCode) {
    }

    @Override
    public final void onProgressChanged(DownloadFile downloadFile, int state) {
        // 5: download finished
        if (state == 5) {
            layout.setDownloaded(true);
            AnimationLayout.onFileDownloaded(downloadFile);
            layout.showDownloadedFile(downloadFile.getFilePath());
        }
    }
}
