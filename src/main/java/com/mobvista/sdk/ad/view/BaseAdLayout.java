/*
 * Base view for an APK ad: it inflates the shared download image layout, shows either a static
 * image (mode 0) or a gif (mode 1), and tracks one ad entity's download and install state.
 * Download callbacks reach the views only by posting runnables to the layout's handler, which show
 * or hide the prepare bar, update progress or toast errors. Setting an entity posts an install
 * check, and a registered receiver turns on the install mark when that package's install broadcast
 * arrives. Subclasses supply initViews and may override onMessage to act on messages sent with
 * sendStatus.
 */
package com.mobvista.sdk.ad.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kugou.download.DownloadFile;
import com.kugou.download.IProgressListener;
import com.mobvista.core.util.ResourceHelper;
import com.mobvista.sdk.Manager.Interface.LocalDownloadListener;
import com.mobvista.sdk.ad.entity.ApkAdEntity;
import com.mobvista.sdk.common.AdClickHelper;
import com.mobvista.sdk.utils.SDKUtils;

public abstract class BaseAdLayout extends RelativeLayout implements LocalDownloadListener {
    /**
     * Text that DownloadErrorToast shows when a download for this entity fails.
     */
    public static final CharSequence DOWNLOAD_ERROR_TIPS = "download error, please check your network";

    protected GifMovieView gifView;

    protected long delay = 20;
    protected View imageMarkInstall;
    protected View gifMarkInstall;
    protected TextView progressText;
    protected ProgressBar progressBar;
    protected CustomProgressBar customProgressBar;//准备下载时显示
    /**
     * When false, prepareDownload never shows the prepare bar; hiding it still works.
     */
    protected boolean showPrepare = true;
    /**
     * 0 while a static image is shown, 1 after a gif is set; updateInstallMark uses it to pick
     * which mark view to show.
     */
    protected int mode = 0;

    /**
     * The ad whose package key download callbacks are compared with.
     */
    protected ApkAdEntity entity;

    protected SpreadImageView imageView;
    /**
     * Created lazily by getListener, so one layout hands out the same listener each time.
     */
    protected IProgressListener listener;
    private AppInstallReceiver receiver;
    /**
     * Set right after registerReceiver so init registers the receiver at most once per layout.
     */
    boolean receiverRegistered = false;
    /**
     * Field initializers run before any constructor body calls init, so the handler already exists
     * there; as a plain Handler it is bound to the looper of the thread that builds the view.
     */
    protected Handler handler = new BaseAdHandler(this, this);


    /**
     * Posts the hide instead of hiding at once, so it may be called from any thread and runs after
     * runnables already queued.
     */
    public void closePrepareDownload() {
        handler.post(new HidePrepareRunnable(this));
    }

    /**
     * Still true when init reads it, because all field initializers run before the constructor
     * body.
     */
    protected boolean spread = true;

    /**
     * Acts only when the failed file's key equals the entity's package key; with no package key it
     * returns at once.
     */
    public void downloadError(final DownloadFile downloadFile, int errorCode) {
        String packageName = AdClickHelper.getEntityPackageName(entity);
        if (packageName == null)
            return;
        if (packageName.equals(downloadFile.getKey())) {
            handler.post(new DownloadErrorToast(this));
        }


    }

    /**
     * Called from init after the image, gif and both progress bars are found but before the
     * progress text and install marks are looked up, so those are still unset inside it.
     */
    protected abstract void initViews();

    public BaseAdLayout(Context context) {
        super(context);

        init();
    }

    public BaseAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    @TargetApi(11)
    public BaseAdLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        SDKUtils.initDisplayConfig(getContext());
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // An OutOfMemoryError during inflation is caught and printed, which leaves the later view
        // fields null.
        try {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            int layoutid = ResourceHelper.getLayoutId(getContext(), "mobvista_download_image_layout");
            View view = inflater.inflate(layoutid, null);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            this.addView(view, params);
            imageView = (SpreadImageView) view.findViewById(ResourceHelper.getViewId(getContext(), "iv"));
            gifView = (GifMovieView) view.findViewById(ResourceHelper.getViewId(getContext(), "gif"));
            progressBar = (ProgressBar) view.findViewById(ResourceHelper.getViewId(getContext(), "pb_download"));
            customProgressBar = (CustomProgressBar) view.findViewById(ResourceHelper.getViewId(getContext(), "pb_preper"));
            initViews();
            progressText = (TextView) view.findViewById(ResourceHelper.getViewId(getContext(), "tv_progress"));
            // Searched from this layout rather than the inflated view, so mark views added by a
            // subclass in initViews are found as well.
            imageMarkInstall = findViewById(ResourceHelper.getViewId(getContext(), "iv_mark_install"));
            gifMarkInstall = findViewById(ResourceHelper.getViewId(getContext(), "gif_mark_install"));
            if (!receiverRegistered) {
                receiver = new AppInstallReceiver();
                receiver.animLayout = this;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.kuyou.market.action.app_install");
                // The broadcast names the package as "package:<name>" data, which a filter with
                // no data scheme never matches.
                intentFilter.addDataScheme("package");
                getContext().registerReceiver(receiver, intentFilter);
                receiverRegistered = true;
            }
            if (imageView != null) {
                imageView.setSpread(spread);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * The state becomes the message's what, which onMessage receives.
     */
    protected void sendStatus(int state) {
        handler.sendEmptyMessage(state);
    }


    protected void sendStatusDelayed(int state, long delay) {
        handler.sendEmptyMessageDelayed(state, delay);
    }


    protected void sendDelayedMessage(Message msg, long delay) {
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Shows at most one mark: the image mark in mode 0, the gif mark otherwise; false hides both.
     * Both mark views must have been found in init.
     */
    protected final void updateInstallMark(boolean displayInstallMark) {
        if (displayInstallMark) {
            if (mode == 0) {
                imageMarkInstall.setVisibility(View.VISIBLE);
                gifMarkInstall.setVisibility(View.GONE);
            } else {
                imageMarkInstall.setVisibility(View.GONE);
                gifMarkInstall.setVisibility(View.VISIBLE);
            }
        } else {
            imageMarkInstall.setVisibility(View.GONE);
            gifMarkInstall.setVisibility(View.GONE);
        }
    }


    // 处理handler收到的消息
    protected void onMessage(Message msg) {

    }

    // 绑定Handler 发送消息
    protected void dispatchMessage(Message msg) {
        handler.sendMessage(msg);
    }


    @Override
    public void onLocalDownload() {

    }

    @Override
    public void onUnlocalDownload() {
        // With no local download, only the prepare bar is hidden.
        closePrepareDownload();
    }

    public ApkAdEntity getEntity() {
        return entity;
    }

    public SpreadImageView getImageView() {
        return imageView;
    }

    /**
     * The field changes at once, while the install check is posted and later runs with the entity
     * passed here, not whatever the field holds by then.
     */
    public void setEntity(ApkAdEntity entity) {
        this.entity = entity;
        handler.post(new EntityStatusChecker(this, entity));
    }

    public IProgressListener getListener() {
        if (listener == null)
            listener = new BaseAdProgressListener(this);
        return listener;
    }

    /**
     * Switches to the gif view and mode 1 so the install mark uses the gif mark.
     */
    public void setGif(int resourceId) {
        gifView.setGifId(resourceId);
        imageView.setVisibility(View.GONE);
        gifView.setVisibility(View.VISIBLE);
        mode = 1;
    }

    public void setGif(String filePath) {
        gifView.setGifPath(filePath);
        imageView.setVisibility(View.GONE);
        gifView.setVisibility(View.VISIBLE);
        mode = 1;
    }

    /**
     * The show is posted, and it does nothing while showPrepare is false.
     */
    public void prepareDownload() {
        handler.post(new ShowPrepareRunnable(this));
    }

    /**
     * 设置imageview 图片
     */
    public void setImageViewBitmap(Bitmap bitmap) {
        // Resets mode to 0 and the scale type to FIT_XY each time.
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        mode = 0;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * 设置imageview 图片,并且设置缩小放大模式
     *
     * @param bitmap 图片资源
     * @param type   缩小放大模式
     */
    public void setImageViewBitmap(Bitmap bitmap, ImageView.ScaleType type) {
        // Calls the one-argument form first, since that forces FIT_XY, then applies the requested
        // type.
        setImageViewBitmap(bitmap);
        getImageView().setScaleType(type);
    }

    /**
     * 设置展开view的最大高度
     *
     * @param maxHeight 最大高度
     */
    public void setImageViewMaxHeight(int maxHeight) {
        if (imageView != null)
            imageView.setMaxHeight(maxHeight);
    }

    public void setImageViewMaxWidth(int maxWidth) {
        if (imageView != null) {
            imageView.setMaxWidth(maxWidth);
            imageView.setAdjustViewBounds(true);
        }
    }

    public void setImageViewMinHeight(int minHeight) {
        if (imageView != null) {
            imageView.setMinHeight(minHeight);
            imageView.setAdjustViewBounds(true);
        }
    }

    public void setImageViewMinWidth(int minWidth) {
        if (imageView != null) {
            imageView.setMinWidth(minWidth);
        }
    }

    /**
     * 是否展开图片,默认允许展开图片
     *
     * @param yes false为不展开，否则展开
     */
    public void setIsSpreadView(boolean yes) {
        // Only init reads the spread field, so the image view is updated directly here.
        if (yes) {
            if (imageView != null) {
                imageView.setSpread(true);
            }
        } else {
            if (imageView != null) {
                imageView.setSpread(false);
            }
        }
        spread = yes;
    }

    /**
     * In this view ,the service can update its download process ui
     *
     * @return true represent view can show the progress for the download task ,otherwise false
     */
    public boolean updateDownload(final DownloadFile downloadFile, int state) {
        // For a matching file, any state but 1 posts a progress update, while state 1 just returns
        // true; a null or non-matching file posts a prepare-bar hide and returns false.
        String packageName = AdClickHelper.getEntityPackageName(entity);
        if (packageName != null && downloadFile != null && packageName.equals(downloadFile.getKey())) {
            if (state != 1) {
                handler.post(new DownloadProgressUpdater(this, downloadFile));
            }
            return true;
        }
        closePrepareDownload();
        return false;
    }

}
