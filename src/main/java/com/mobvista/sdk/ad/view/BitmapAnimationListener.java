/*
 * Completes a banner switch to a static image once the switch animation ends.
 */
package com.mobvista.sdk.ad.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

final class BitmapAnimationListener implements Animation.AnimationListener {
    final BannerAdLayout layout;
    private final Bitmap bitmap;
    private final View view;

    BitmapAnimationListener(BannerAdLayout bannerAdLayout, Bitmap bitmap, View view) {
        this.layout = bannerAdLayout;
        this.bitmap = bitmap;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation arg0) {
        layout.imageView.setImageBitmap(bitmap);
        // Only here does the banner's entity become nextEntity, so until the animation ends the
        // field still holds the previous ad.
        layout.entity = layout.nextEntity;
        layout.imageView.setVisibility(View.VISIBLE);
        layout.gifView.setVisibility(View.GONE);
        // onBitmapShown runs after the image view is shown and before the switch-finished hook
        // receives the animated view.
        layout.onBitmapShown();
        BannerAdLayout.onSwitchFinished(view);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
