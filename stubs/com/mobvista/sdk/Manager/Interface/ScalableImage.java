package com.mobvista.sdk.Manager.Interface;

/**
 * Stand-in for the ad SDK's interface of an image view that reports the scale it applied.
 */
public interface ScalableImage {
    float getScale();
}
