/*
 * Default progress listener for a BaseAdLayout: every error posts the failed-download toast to the
 * layout's handler, and every progress change goes to updateDownload, which filters by package
 * key.
 */
package com.mobvista.sdk.ad.view;

import com.kugou.download.DownloadFile;
import com.kugou.download.IProgressListener;

final class BaseAdProgressListener implements IProgressListener{
    final BaseAdLayout layout;

    BaseAdProgressListener(BaseAdLayout baseAdLayout) {
        this.layout = baseAdLayout;
    }

    @Override
    public final void onError(DownloadFile file, int errorCode) {
        layout.handler.post(new DownloadFailedToast(this));
    }

    @Override
    public final void onProgressChanged(final DownloadFile downloadFile, int state) {
        layout.updateDownload(downloadFile, state);
    }
}
