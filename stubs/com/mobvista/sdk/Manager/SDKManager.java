package com.mobvista.sdk.Manager;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.mobvista.sdk.Manager.Interface.AdListener;
import com.mobvista.sdk.ad.view.BannerAdImageLayout;

/**
 * Plain stand-in for the ad service's manager: it serves no ad, so every request is answered
 * with the listener's onNoAd().
 */
public class SDKManager {
    public SDKManager(Context context) {
    }

    public void showOverlayAd(AdListener listener) {
        listener.onNoAd();
    }

    public void showAppWallAd(AdListener listener) {
        listener.onNoAd();
    }

    public void showFullScreenAd(AdListener listener) {
        listener.onNoAd();
    }

    public void showBannerAd(BannerAdImageLayout bannerView, AdListener listener) {
        listener.onNoAd();
    }

    public BannerAdImageLayout getBannerView(Context context, ViewGroup.LayoutParams params, int refreshSeconds) {
        return new BannerAdImageLayout(context);
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onDestory() {
    }
}
