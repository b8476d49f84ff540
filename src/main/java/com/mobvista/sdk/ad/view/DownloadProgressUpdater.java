/*
 * Shows one progress update for a download on the layout.
 */
package com.mobvista.sdk.ad.view;

import android.view.View;

import com.framework.download.CoreDownloadHelp;
import com.kugou.download.DownloadFile;

final class DownloadProgressUpdater implements Runnable {
    final BaseAdLayout layout;
    private final DownloadFile file;

    DownloadProgressUpdater(BaseAdLayout baseAdLayout, DownloadFile file) {
        this.layout = baseAdLayout;
        this.file = file;
    }

    @Override
    public final void run() {
        // Both calls post, hide first and show second, so the prepare bar ends visible whenever
        // showPrepare is set.
        layout.closePrepareDownload();
        layout.prepareDownload();
        layout.progressText.setVisibility(View.VISIBLE);
        // Progress is read twice, once for the bar and once for the text, so 42 becomes "42%".
        layout.progressBar.setProgress(CoreDownloadHelp.getDownloadingProgress(file));
        layout.progressText.setText(CoreDownloadHelp.getDownloadingProgress(file) + "%");
    }

}
