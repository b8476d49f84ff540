package com.mobvista.sdk.ad.request;

/**
 * Stand-in for the ad SDK's result of following an ad's redirect: it holds the content type that
 * the server reported.
 */
public class RedirectResult {
    private String contentType;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
