package com.mobvista.sdk.ad.view;

import android.content.Context;
import android.view.View;

import com.kugou.download.DownloadFile;

/**
 * Plain stand-in for the ad service's animated ad layout: the layout of BaseAdLayout with no ad
 * in it, and no animation started.
 */
public class AnimationLayout extends BaseAdLayout {
    boolean playRequested;
    boolean prepared;
    View animationView;

    public AnimationLayout(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
    }

    void stopAnimation() {
    }

    void performAdClick() {
    }

    void onImageLoaded() {
    }

    static void onFileDownloaded(DownloadFile downloadFile) {
    }

    void setDownloaded(boolean downloaded) {
    }

    void showDownloadedFile(String filePath) {
    }
}
