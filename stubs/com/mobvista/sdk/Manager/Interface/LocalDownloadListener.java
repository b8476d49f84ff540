package com.mobvista.sdk.Manager.Interface;

/**
 * Stand-in for the ad SDK's interface that tells an ad view whether its APK is downloaded locally.
 */
public interface LocalDownloadListener {
    void onLocalDownload();

    void onUnlocalDownload();
}
