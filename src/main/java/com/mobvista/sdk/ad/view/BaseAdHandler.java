/*
 * Handler for a BaseAdLayout that forwards each message to the layout's onMessage through a weak
 * reference, dropping messages once the layout has been collected.
 */
package com.mobvista.sdk.ad.view;

import android.os.Message;

final class BaseAdHandler extends WeakHandler {
    final BaseAdLayout layout;

    BaseAdHandler(BaseAdLayout baseAdLayout, BaseAdLayout animLayout) {
        super(animLayout);
        this.layout = baseAdLayout;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (getReference() != null && getReference().get() != null) {
            ((BaseAdLayout) getReference().get()).onMessage(msg);
        }
    }

}
