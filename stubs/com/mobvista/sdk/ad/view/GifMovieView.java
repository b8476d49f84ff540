package com.mobvista.sdk.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain stand-in for the ad SDK's gif player view: it takes a gif and plays nothing.
 */
public class GifMovieView extends View {
    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifId(int resourceId) {
    }

    public void setGifPath(String filePath) {
    }
}
