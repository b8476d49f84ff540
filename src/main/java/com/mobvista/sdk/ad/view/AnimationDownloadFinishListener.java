/*
 * Listens to a download for an AnimationLayout; only on the finished state does it mark the layout
 * downloaded and pass the file to the layout's static handler, while errors and other states are
 * ignored.
 */
package com.mobvista.sdk.ad.view;

import com.kugou.download.DownloadFile;
import com.kugou.download.IProgressListener;

final class AnimationDownloadFinishListener implements IProgressListener {
    final AnimationLayout layout;
    private final boolean autoDownload;
    private final String filePath;

    AnimationDownloadFinishListener(AnimationLayout animationLayout, boolean autoDownload, String filePath) {
        this.layout = animationLayout;
        this.autoDownload = autoDownload;
        this.filePath = filePath;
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
            // The path shown is the one fixed at construction, not the file's own; without auto
            // download, statuses 4 then 11 are posted only if play was requested and the layout is
            // prepared.
            if (autoDownload) {
                layout.showDownloadedFile(filePath);
            } else if (layout.playRequested && layout.prepared) {
                layout.sendStatus(4);
                layout.sendStatus(11);
            }
        }
    }
}
