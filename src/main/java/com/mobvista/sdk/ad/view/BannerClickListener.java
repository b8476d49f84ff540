/*
 * Handles a banner click by first telling the ad listener, when one is set, and then passing the
 * view to the banner's click handler, which is created on the first click and kept on the layout.
 */
package com.mobvista.sdk.ad.view;

import android.view.View;

import com.mobvista.sdk.ad.common.AdClickHandler;

final class BannerClickListener implements View.OnClickListener {
    final BannerAdLayout layout;

    BannerClickListener(BannerAdLayout bannerAdLayout) {
        this.layout = bannerAdLayout;
    }

    @Override
    public final void onClick(View v) {
        if (layout.adListener != null) {
            layout.adListener.onAdClick();
        }
        if (layout.adClickHandler == null) {
            layout.adClickHandler = new AdClickHandler(layout.getContext());
        }
        layout.adClickHandler.onClick(v);
    }
}
