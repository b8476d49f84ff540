package com.mobvista.sdk.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mobvista.sdk.Manager.Interface.ScalableImage;

/**
 * 专门用于显示图片 并且可以是自适应大小的的ImageView
 * a ImageView and can zoom out ,when image resource is  smaller than the ImageView's size
 *
 */
public class SpreadImageView extends ImageView implements ScalableImage {

    /**
     * image real size
     */
    private int mImageWidth, mImageHeight;
    /**
     * min width
     */
    private int minWidth = 0;
    /**
     * min height
     */
    private int minHeight = 0;
    /**
     * max width
     */
    private int maxWidth = 0;
    /**
     * max height
     */
    private int maxHeight = 0;
    /**
     * if the image can be spread out
     */
    private boolean spread = true;
    /**
     * scale applied to the drawable by the last spread measure
     */
    private float scale;

    @Override
    public float getScale() {
        return scale;
    }

    public int getmImageWidth() {
        return mImageWidth;
    }

    public void setmImageWidth(int mImageWidth) {
        this.mImageWidth = mImageWidth;
    }

    public int getmImageHeight() {
        return mImageHeight;
    }

    public void setmImageHeight(int mImageHeight) {
        this.mImageHeight = mImageHeight;
    }

    /**
     * get if can be spread out
     */
    public boolean isSpread() {
        return spread;
    }

    /**
     * set if can be spread out
     */
    public void setSpread(boolean spread) {
        this.spread = spread;
    }

    /**
     * normal constructor
     */
    public SpreadImageView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * normal construction , just like {@link ImageView#ImageView(Context, AttributeSet)}
     */
    public SpreadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * just like {@link ImageView#ImageView(Context, AttributeSet, int)}
     */
    public SpreadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.ImageView#setMaxHeight(int)
     */
    @Override
    public void setMaxHeight(int maxHeight) {
        // The limit is stored only for this view's own measure. The ImageView limit itself is not
        // changed, because super is not called.
        this.maxHeight = maxHeight;

    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.ImageView#setMaxWidth(int)
     */
    @Override
    public void setMaxWidth(int maxWidth) {
        // Like setMaxHeight, this stores the value without calling super.
        this.maxWidth = maxWidth;
    }

    /**
     * set min height
     * the image will stretch ,when zoom out in this view and its width is smaller than the given height
     *
     * @param minHeight the min height
     * @see #setMaxHeight(int)
     */
    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    /**
     * set min width
     * the image will stretch ,when zoom out in this view and its height is smaller than the given width
     *
     * @param minWidth the min width
     * @see #setMaxWidth(int)
     */
    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    /**
     * These getters return the values stored here, not the ImageView limits.
     */
    @Override
    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public int getMaxWidth() {
        return maxWidth;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.ImageView#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With spreading off, the platform measure is used as is and the recorded image size is
        // the drawable's intrinsic size, not the measured size; with no drawable it is kept.
        if (!spread) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (getDrawable() != null) {
                mImageHeight = getDrawable().getIntrinsicHeight();
                mImageWidth = getDrawable().getIntrinsicWidth();
            }
            return;
        }

        try {
            // With no drawable the view takes its suggested minimum size, and scale and the
            // recorded image size keep their previous values.
            if (getDrawable() == null) { // have not resource no task
                setMeasuredDimension(getSuggestedMinimumWidth(),
                        getSuggestedMinimumHeight());
                return;
            }
            int measureWidth = 0;
            int measureHeight = 0;

            // get drawable size , but it not the true size
            int drawableWidth = getDrawable().getIntrinsicWidth();
            int drawableHeight = getDrawable().getIntrinsicHeight();
            int densityDpi = getResources().getDisplayMetrics().densityDpi;
            // Intrinsic size is multiplied by densityDpi / 164. For example, densityDpi 328 gives
            // 2.0 and turns a 100x50 drawable into 200x100. The products are truncated back to
            // int, and the same factor is folded into scale below.
            float scale = (float) densityDpi / 164.0F; // 计算缩放系数
            drawableWidth *= scale;
            drawableHeight *= scale;


            // get measure width
            if (minWidth > 0) {
                if (minWidth > drawableWidth) {
                    drawableHeight = minWidth * drawableHeight / drawableWidth;
                    drawableWidth = minWidth;
                }
            } else if (minHeight > 0) {
                if (minHeight > drawableHeight) {
                    drawableWidth = minHeight * drawableWidth / drawableHeight;
                    drawableHeight = minHeight;
                }
            }

            // maxWidth only shrinks and keeps the aspect ratio. A 300x150 image with maxWidth 240
            // becomes 240x120. maxHeight, consulted only when maxWidth is not set, likewise only
            // shrinks.
            if (maxWidth > 0) {
                if (maxWidth < drawableWidth) {
                    drawableHeight = maxWidth * drawableHeight / drawableWidth;
                    drawableWidth = maxWidth;
                }
            } else if (maxHeight > 0) {
                if (maxHeight < drawableHeight) {
                    drawableWidth = maxHeight * drawableWidth / drawableHeight;
                    drawableHeight = maxHeight;
                }
            }

            // An EXACTLY or AT_MOST spec caps the size. Each scale says how many times the size
            // exceeds its spec, and 1 means it fits.
            float widthScale = 1;
            // if have layout param this should be considered
            if (View.MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {

                int pwanted = View.MeasureSpec.getSize(widthMeasureSpec);

                if (drawableWidth > pwanted) {
                    widthScale = ((float) drawableWidth) / ((float) pwanted);
                }
            }

            float heightScale = 1;
            // if have layout param this should be considered
            if (View.MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {

                int pwanted = View.MeasureSpec.getSize(heightMeasureSpec);

                if (drawableHeight > pwanted) {
                    heightScale = ((float) drawableHeight) / ((float) pwanted);
                }
            }

            // choose the less scale,because when choose the more one,the others will bigger than
            // the scale
            float largerScale = Math.max(widthScale, heightScale);

            // The larger overshoot wins so that both sides fit. A 240x120 image in a 120x100 spec
            // gives 2 and 1.2, so both sides are halved to 120x60. getScale() reports this factor
            // times the density factor.
            float finalScale = 1f / largerScale;

            // now it is the real scale when have resize view
            this.scale = finalScale * scale;

            // get measure size
            measureHeight = (int) (drawableHeight * finalScale);
            measureWidth = (int) (drawableWidth * finalScale);


            // Only this path records the measured, spread size as the image size.
            mImageHeight = measureHeight;
            mImageWidth = measureWidth;

            // set measure size
            setMeasuredDimension(measureWidth, measureHeight);
        } catch (Exception e) {
            // Any exception falls back to the platform measure. This includes a division by zero
            // from a zero intrinsic size hitting a min or max bound.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            e.printStackTrace();
        }

    }

}
