package com.mobvista.core.storage;

import android.os.Environment;

/**
 * Replacement for the ad SDK's storage folders: downloaded APKs and cached files, on the external
 * storage.
 */
public final class StoragePaths {
    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/mobvista/";

    public static final String apkDownloadDir = ROOT + "download/";
    public static final String fileCacheDir = ROOT + "cache/";

    private StoragePaths() {
    }
}
