package com.mobvista.sdk.Manager.Interface;

import com.mobvista.sdk.ad.entity.MsgEntity;

/**
 * Stand-in for the ad SDK's listener interface: the callbacks that the demo screens implement.
 */
public interface AdListener {
    void onAdClick();

    void onAdClose();

    void onAdError(MsgEntity msgEntity);

    void onAdShow();

    void onNoAd();
}
