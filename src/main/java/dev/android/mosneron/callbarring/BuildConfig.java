package dev.android.mosneron.callbarring;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
