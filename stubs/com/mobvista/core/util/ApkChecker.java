package com.mobvista.core.util;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.framework.download.CoreDownloadHelp;
import com.mobvista.sdk.utils.SDKUtils;

/**
 * Replacement for the ad SDK's APK check: whether the package of a downloaded APK is installed.
 */
public final class ApkChecker {
    private ApkChecker() {
    }

    public static boolean isApkInstalled(String path) {
        Context context = ActivityThread.currentApplication();
        PackageInfo info = SDKUtils.getApkPackageInfo(context, path);
        return info != null && CoreDownloadHelp.checkAppExistSimple(context, info.packageName);
    }
}
