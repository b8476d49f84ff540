/*
 * Tells an AnimationLayout that its image has loaded; the bitmap and url go unused, and a failed
 * load does nothing, so the layout hears only of success.
 */
package com.mobvista.sdk.ad.view;

import android.graphics.Bitmap;

import com.mobvista.sdk.utils.BitmapLoadCallback;

final class BitmapLoadListener implements BitmapLoadCallback {
    final AnimationLayout layout;

    BitmapLoadListener(AnimationLayout animationLayout) {
        this.layout = animationLayout;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String url) {
        layout.onImageLoaded();
    }

    @Override
    public final void onLoadFailed(String url, String errorMsg) {
    }
}
