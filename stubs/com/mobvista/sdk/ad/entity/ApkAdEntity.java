package com.mobvista.sdk.ad.entity;

/**
 * Stand-in for the ad SDK's entity of an app ad: it holds the values it is given.
 */
public class ApkAdEntity {
    private String packageName;
    private String redirecturl;
    private String appName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getRedirecturl() {
        return redirecturl;
    }

    public void setRedirecturl(String redirecturl) {
        this.redirecturl = redirecturl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
