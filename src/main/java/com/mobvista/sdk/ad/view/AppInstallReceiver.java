/*
 * Broadcast receiver that turns on its layout's install mark when an install broadcast names the
 * package of the layout's current entity.
 */
package com.mobvista.sdk.ad.view;

import android.content.Context;
import android.content.Intent;

import com.mobvista.base.BaseBroadcastReceiver;

final class AppInstallReceiver extends BaseBroadcastReceiver {
    /**
     * Set before the receiver is registered, since onReceive reads it without a check.
     */
    BaseAdLayout animLayout;

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("com.kuyou.market.action.app_install".equals(intent.getAction())) {
            String dataString = intent.getDataString();
            String str = "";
            // Data "package:com.example.app" has its eight-character prefix cut, leaving
            // "com.example.app"; data without the prefix leaves str empty.
            if (dataString != null && dataString.contains("package:")) {
                // strip the "package:" prefix
                str = dataString.substring(8);
            }
            if (animLayout.entity != null && str != null && animLayout.entity.getPackageName() != null && str.equals(animLayout.entity.getPackageName())) {
                animLayout.updateInstallMark(true);
            }
        }
    }
}
