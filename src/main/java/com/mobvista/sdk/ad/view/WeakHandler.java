/*
 * Handler base that keeps its layout only through a weak reference and is bound to the looper of
 * the thread that constructs it.
 */
package com.mobvista.sdk.ad.view;

import android.os.Handler;

import java.lang.ref.WeakReference;

class WeakHandler extends Handler {
    private final WeakReference reference;

    public WeakHandler(BaseAdLayout layout) {
        this.reference = new WeakReference<>(layout);
    }

    public final WeakReference getReference() {
        return this.reference;
    }
}
