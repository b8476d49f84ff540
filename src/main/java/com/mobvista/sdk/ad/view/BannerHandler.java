/*
 * Handler for a BannerAdLayout that forwards each message to the layout's onMessage, holding it
 * only weakly; once the layout is collected, messages are dropped.
 */
package com.mobvista.sdk.ad.view;

import android.os.Message;

final class BannerHandler extends WeakHandler {
    final BannerAdLayout layout;

    BannerHandler(BannerAdLayout bannerAdLayout, BannerAdLayout animLayout) {
        super(animLayout);
        this.layout = bannerAdLayout;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (getReference() != null
                && getReference().get() != null) {
            ((BannerAdLayout) getReference().get()).onMessage(msg);
        }
    }
}
