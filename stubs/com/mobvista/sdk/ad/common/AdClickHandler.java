package com.mobvista.sdk.ad.common;

import android.content.Context;
import android.view.View;

/**
 * Plain stand-in for the ad service's click handler: with no ad served, a click leads nowhere.
 */
public class AdClickHandler {
    public AdClickHandler(Context context) {
    }

    public void onClick(View view) {
    }
}
