package com.mobvista.sdk.utils;

import android.graphics.Bitmap;

/**
 * Stand-in for the ad SDK's callback of an ad image load.
 */
public interface BitmapLoadCallback {
    void onBitmapLoaded(Bitmap bitmap, String url);

    void onLoadFailed(String url, String errorMsg);
}
