/*
 * Completes a banner switch to a gif read from a file path when the switch animation ends, loading
 * the gif, making nextEntity the current entity, swapping the image view for the gif view and
 * calling the switch-finished hook with the animated view.
 */
package com.mobvista.sdk.ad.view;

import android.view.View;
import android.view.animation.Animation;

final class GifPathAnimationListener implements Animation.AnimationListener {
    final BannerAdLayout layout;
    private final String gifPath;
    private final View view;

    GifPathAnimationListener(BannerAdLayout bannerAdLayout, String gifPath, View view) {
        this.layout = bannerAdLayout;
        this.gifPath = gifPath;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation arg0) {
        layout.gifView.setGifPath(gifPath);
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
