package com.mobvista.core.util;

import android.content.Context;

/**
 * Replacement for the ad SDK's resource lookup: finds an app resource id by its name.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
