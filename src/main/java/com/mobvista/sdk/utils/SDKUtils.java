/*
 * Static helpers for the ad code. initDisplayConfig caches the screen size, a density factor and
 * shared BitmapFactory options, and the getters return those cached values, printing a stack trace
 * but still returning them if init has not run. Other helpers derive cache file paths from URLs,
 * read package info from an APK file, size an ad image box from the cached screen size, and launch
 * apps or URLs with FLAG_ACTIVITY_NEW_TASK, catching their failures.
 */
package com.mobvista.sdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.framework.download.CoreDownloadHelp;
import com.mobvista.core.storage.StoragePaths;
import com.mobvista.sdk.ad.view.BaseAdLayout;

import java.util.List;

public final class SDKUtils {
    private static BitmapFactory.Options bitmapOptions;
    private static float density = 0.0f;
    private static boolean initialized = false;
    private static Point screenSize;

    public static String interactiveAdType = "interactive";
    public static String floatIconAdType = "floaticon";

    /**
     * It only reports: when init has not run it prints a stack trace and never throws, so callers
     * go on with null or zero values.
     */
    private static void ensureInitialized() {
        if (!initialized) {
            try {
                throw new Exception("you should init the util first");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static PackageInfo getApkPackageInfo(Context context, String apkfile) {
        PackageInfo packageInfo;
        // An empty path returns null without asking the PackageManager.
        if (!TextUtils.isEmpty(apkfile))
            packageInfo = context.getPackageManager().getPackageArchiveInfo(apkfile, 0);
        else
            packageInfo = null;
        return packageInfo;
    }

    public static Point getScreenSize() {
        ensureInitialized();
        return screenSize;
    }

    public static String getFileNameFromUrl(String url) {
        // Returns the text after the last slash, so "a/b/c.png" gives "c.png"; a URL that ends in
        // a slash, has no slash or is empty gives "".
        return !TextUtils.isEmpty(url) && url.lastIndexOf("/") != -1 ? url
                .substring(1 + url.lastIndexOf("/")) : "";
    }

    /**
     * Each of the three values is computed only while it is unset, so later calls with another
     * context keep the first results; initialized turns true only after all three blocks have run.
     */
    public static void initDisplayConfig(Context context) {
        if (context == null) {
            reportNullContext();
        }
        if (screenSize == null) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            screenSize = new Point(width, height);
        }

        if (context == null) {
            reportNullContext();
        }
        if (density == 0) {
            DisplayMetrics metrics = context.getResources()
                    .getDisplayMetrics();
            int densityDpi = metrics.densityDpi;
            // Example: 320 dpi gives a factor of about 1.95.
            density = densityDpi / 164.0f;
        }

        if (context == null) {
            reportNullContext();
        }
        if (bitmapOptions == null) {
            bitmapOptions = new BitmapFactory.Options();

            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();

            bitmapOptions.inPurgeable = true;
            bitmapOptions.inInputShareable = true;
            bitmapOptions.inPreferredConfig = Bitmap.Config.ALPHA_8;
            // inDensity is scaled by 1.5 over the display density: with densityDpi 320 and density
            // 2.0, div is 0.75, inDensity is 240 and inTargetDensity is 320, so decoded bitmaps
            // are scaled up by 4/3.
            float div = 1.5f;
            div = div / metrics.density;
            bitmapOptions.inDensity = (int) (metrics.densityDpi * div);
            bitmapOptions.inTargetDensity = metrics.densityDpi;
            bitmapOptions.inScaled = true;
        }
        initialized = true;
    }

    // Fits the ad image into a 300x250 box scaled to the screen
    public static void fitImageView(BaseAdLayout layout, Context context,
            int new_w, int new_h) {
        int defaultWidth = 0;
        int defaultHeight = 0;
        int imageViewMaxWidth = 0;
        int imageViewMaxHeight = 0;

        boolean useDefault = false;

        Point screenSize = getScreenSize();
        if (screenSize != null && screenSize.x > 0 && screenSize.y > 0) {
            // The box keeps the 300:250 ratio. A 320x480 screen gives width 240 and height 200. An
            // 800x300 screen passes the width test and gives height 225 and width 270. A screen
            // that fits a full 300x250 in three quarters of each side uses the density default.
            if (screenSize.x * 3 / 4 < 300) {
                imageViewMaxWidth = screenSize.x * 3 / 4;
                imageViewMaxHeight = imageViewMaxWidth * 250 / 300;
            } else if (screenSize.y * 3 / 4 < 250) {
                imageViewMaxHeight = screenSize.y * 3 / 4;
                imageViewMaxWidth = imageViewMaxHeight * 300 / 250;
            } else {
                useDefault = true;
            }
        } else {
            useDefault = true;
        }

        // The default path sets only the minimum size, while the fitted path sets the minimum and
        // the maximum to the same values, which fixes the box size.
        if (useDefault) {
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            float density2 = dm.densityDpi / 164.0f;
            // Example: 320 dpi gives a default of 585x487.
            defaultWidth = (int) (300.0f * density2);
            defaultHeight = (int) (density2 * 250.0f);
            layout.setImageViewMinWidth(defaultWidth);
            layout.setImageViewMinHeight(defaultHeight);
        } else {
            layout.setImageViewMaxWidth(imageViewMaxWidth);
            layout.setImageViewMaxHeight(imageViewMaxHeight);
            layout.setImageViewMinWidth(imageViewMaxWidth);
            layout.setImageViewMinHeight(imageViewMaxHeight);
        }
    }

    public static float getDensity() {
        ensureInitialized();
        return density;
    }

    public static String getLocalFilePath(String url) {
        // Joins the cache directory and the URL's last segment directly, so two URLs that end in
        // the same name map to one file.
        return StoragePaths.fileCacheDir
                + SDKUtils.getFileNameFromUrl(url);
    }

    public static void launchApp(Context context, String packageName) {
        try {
            // Launches nothing unless the package is installed and has a launch intent; the first
            // resolved activity is then started as an explicit component in a new task.
            if (!TextUtils.isEmpty(packageName)
                    && CoreDownloadHelp.checkAppExistSimple(context, packageName)) {
                Intent launchIntent = context.getPackageManager()
                        .getLaunchIntentForPackage(packageName);
                if (launchIntent != null) {
                    List<ResolveInfo> resolveInfos = context
                            .getPackageManager().queryIntentActivities(
                                    launchIntent, 0);
                    if (resolveInfos != null && resolveInfos.size() > 0) {
                        ResolveInfo info = resolveInfos.iterator().next();
                        if (info != null) {
                            ComponentName cName = new ComponentName(
                                    info.activityInfo.packageName,
                                    info.activityInfo.name);
                            Intent intent = new Intent();
                            intent.setComponent(cName);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the lookup or the launch shows a short toast and is printed, not
            // rethrown.
            Toast.makeText(context, "该应用不能正常启动", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static BitmapFactory.Options getBitmapOptions() {
        ensureInitialized();
        return bitmapOptions;
    }

    public static void openUrl(Context context, String url) {
        // A null URL or a null context does nothing.
        if (url != null && context != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When a default handler resolves, the intent is pinned to it by class name; if
                // that launch throws, a plain implicit intent is tried once, and its failure is
                // only printed.
                ResolveInfo resolveInfo = context.getPackageManager()
                        .resolveActivity(intent,
                                PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfo != null) {
                    intent.setClassName(resolveInfo.activityInfo.packageName,
                            resolveInfo.activityInfo.name);
                }
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void reportNullContext() {
        try {
            throw new Exception("context should not null");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
