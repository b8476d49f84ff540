package com.mobvista.sdk.ad.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plain stand-in for the ad service's image banner: a BannerAdLayout that shows no ad.
 */
public class BannerAdImageLayout extends BannerAdLayout {
    public BannerAdImageLayout(Context context) {
        super(context);
    }

    public BannerAdImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
