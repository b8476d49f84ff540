package com.mobvista.sdk.ad.view;

import android.widget.Toast;

final class DownloadFailedToast implements Runnable {
    final BaseAdProgressListener listener;

    DownloadFailedToast(BaseAdProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The hide is posted, so it runs after this toast is shown.
        listener.layout.closePrepareDownload();
        Toast.makeText(listener.layout.getContext(),
                "download failed, please check your network", Toast.LENGTH_SHORT).show();
    }
}
