/*
 * Timer task that, on each run, builds a new message with what 5 and hands it to the banner's
 * dispatchMessage.
 */
package com.mobvista.sdk.ad.view;

import android.os.Message;

import java.util.TimerTask;

final class BannerRefreshTask extends TimerTask {
    final BannerAdLayout layout;

    BannerRefreshTask(BannerAdLayout bannerAdLayout) {
        this.layout = bannerAdLayout;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        msg.what = 5;
        layout.dispatchMessage(msg);
    }

}
