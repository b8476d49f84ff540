/*
 * Completes a banner switch to a gif given by resource id once the switch animation ends: it loads
 * the gif, makes nextEntity current, shows the gif view in place of the image view and calls the
 * switch-finished hook with the animated view.
 */
package com.mobvista.sdk.ad.view;

import android.view.View;
import android.view.animation.Animation;

final class GifIdAnimationListener implements Animation.AnimationListener {
    final BannerAdLayout layout;
    private final int gifId;
    private final View view;

    GifIdAnimationListener(BannerAdLayout bannerAdLayout, int gifId, View view) {
        this.layout = bannerAdLayout;
        this.gifId = gifId;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation arg0) {
        layout.gifView.setGifId(gifId);
        layout.entity = layout.nextEntity;
        layout.imageView.setVisibility(View.GONE);
        layout.gifView.setVisibility(View.VISIBLE);
        BannerAdLayout.onSwitchFinished(view);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
