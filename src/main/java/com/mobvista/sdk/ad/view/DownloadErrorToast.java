/*
 * Runs on the layout's handler after a download error for its entity: it hides the progress bar
 * and text, clears the text, shows the download error toast and queues the hiding of the prepare
 * bar.
 */
package com.mobvista.sdk.ad.view;

import android.view.View;
import android.widget.Toast;

final class DownloadErrorToast implements Runnable {
final BaseAdLayout layout;

    DownloadErrorToast(BaseAdLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        // The hide is only posted, so it runs after this toast.
        layout.closePrepareDownload();
        layout.progressText.setVisibility(View.GONE);
        layout.progressBar.setVisibility(View.GONE);
        if (layout.progressText != null) {
            layout.progressText.setText("");
        }
        Toast.makeText(layout.getContext(), BaseAdLayout.DOWNLOAD_ERROR_TIPS, Toast.LENGTH_SHORT)
                .show();
    }
}
