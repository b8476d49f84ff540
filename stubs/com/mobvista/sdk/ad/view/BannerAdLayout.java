package com.mobvista.sdk.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mobvista.sdk.Manager.Interface.AdListener;
import com.mobvista.sdk.ad.common.AdClickHandler;
import com.mobvista.sdk.ad.entity.ApkAdEntity;

/**
 * Plain stand-in for the ad service's banner layout: the layout of BaseAdLayout with no banner
 * in it, and no refresh started.
 */
public class BannerAdLayout extends BaseAdLayout {
    AdListener adListener;
    AdClickHandler adClickHandler;
    ApkAdEntity nextEntity;

    public BannerAdLayout(Context context) {
        super(context);
    }

    public BannerAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
    }

    void onBitmapShown() {
    }

    static void onSwitchFinished(View view) {
    }
}
