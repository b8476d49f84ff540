package com.mobvista.sdk.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Plain stand-in for the ad SDK's "preparing the download" indicator: a platform ProgressBar.
 */
public class CustomProgressBar extends ProgressBar {
    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
