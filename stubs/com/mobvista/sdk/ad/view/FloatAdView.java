package com.mobvista.sdk.ad.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.mobvista.sdk.Manager.Interface.AdListener;

/**
 * Plain stand-in for the ad service's floating icon ad: a view that shows no ad and is never
 * added to a window.
 */
public class FloatAdView extends View {
    public FloatAdView(Context context, AdListener listener) {
        super(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onDestory() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
