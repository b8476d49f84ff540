/*
 * Hides the layout's prepare bar if it is visible and leaves it as it is otherwise;
 * closePrepareDownload posts it.
 */
package com.mobvista.sdk.ad.view;

import android.view.View;

final class HidePrepareRunnable implements Runnable {
    final BaseAdLayout layout;

    HidePrepareRunnable(BaseAdLayout baseAdLayout) {
        this.layout = baseAdLayout;
    }
    @Override
    public final void run() {
        if (layout.customProgressBar.getVisibility() == View.VISIBLE) {
            layout.customProgressBar.setVisibility(View.GONE);
        }
    }
}
