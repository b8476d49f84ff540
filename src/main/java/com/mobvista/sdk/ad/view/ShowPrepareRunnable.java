/*
 * Makes the prepare bar visible only when the layout's showPrepare flag is set; prepareDownload
 * posts it.
 */
package com.mobvista.sdk.ad.view;

import android.view.View;

final class ShowPrepareRunnable implements Runnable {
    final BaseAdLayout layout;

    ShowPrepareRunnable(BaseAdLayout baseAdLayout) {
        this.layout = baseAdLayout;
    }
    @Override
    public final void run() {
        if (layout.showPrepare) {
            layout.customProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
