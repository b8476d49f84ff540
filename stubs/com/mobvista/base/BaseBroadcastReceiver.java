package com.mobvista.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Replacement for the ad SDK's base receiver: the SDK's receivers extend it and call its
 * onReceive first, which has nothing to do here.
 */
public class BaseBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
