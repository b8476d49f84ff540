/*
 * Routes a tap on an APK ad by its redirect URL. Dial, mail, SMS and map links open in a matching
 * app, and store links open in the market app or as a web page. Any other URL is downloaded as an
 * APK or opened in a viewer, depending on the content type in the RedirectResult passed in.
 * handleRedirect drives this and uses sanitizeFileName and getEntityPackageName to build the
 * parameters it hands to CoreDownloadHelp.performClick.
 */
package com.mobvista.sdk.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.framework.download.CoreDownloadHelp;
import com.kugou.download.IProgressListener;
import com.kugou.download.manager.ParamsWrapper;
import com.mobvista.core.storage.StoragePaths;
import com.mobvista.sdk.ad.entity.ApkAdEntity;
import com.mobvista.sdk.ad.request.RedirectResult;
import com.mobvista.sdk.utils.SDKUtils;

import java.util.Iterator;
import java.util.List;

public final class AdClickHelper extends CoreDownloadHelp
{
    /**
     * Puts the three values on a fixed action under the extras "key", "notifyType" and "state", so
     * any receiver must read them under exactly those names.
     */
    public static Intent createDownloadStateIntent(String key, int notifyType, int state)
    {
        Intent intent = new Intent("com.kuyou.market.action.download_state_changed");
        intent.putExtra("key", key);
        intent.putExtra("notifyType", notifyType);
        intent.putExtra("state", state);
        return intent;
    }

    /**
     * A null entity gives null instead of throwing; handleRedirect uses the result as the download
     * key.
     */
    public static String getEntityPackageName(ApkAdEntity entity)
    {
        String packageName = null;
        if (entity != null)
            packageName = entity.getPackageName();
        return packageName;
    }

    // Strips characters that are not allowed in file names
    private static String sanitizeFileName(String name)
    {
        // Null or empty input yields null; otherwise each of the nine listed characters is
        // removed, so "My:App?" becomes "MyApp".
        return TextUtils.isEmpty(name) ? null : name.replace("\\", "").replace("/", "").replace("*", "").replace("?", "").replace(":", "").replace("\"", "").replace("<", "").replace(">", "").replace("|", "");
    }

    /**
     * Returns true only when the URL was handed to the downloader; every other outcome, including
     * a caught launch failure, returns false. redirectResult is read only on the last branch, so
     * it is not touched for empty, special-scheme or store URLs.
     */
    public static boolean handleRedirect(Context context, ApkAdEntity entity, IProgressListener listener, RedirectResult redirectResult)
    {
        boolean downloadStarted;
        String redirectUrl;
        if (entity == null)
            downloadStarted = false;
        else
        {
            redirectUrl = entity.getRedirecturl();
            if ((redirectUrl == null) || (redirectUrl.equals("")))
                downloadStarted = false;
            else if ((redirectUrl.startsWith("tel:")) || (redirectUrl.startsWith("voicemail:")) || (redirectUrl.startsWith("sms:")) || (redirectUrl.startsWith("mailto:")) || (redirectUrl.startsWith("geo:")) || (redirectUrl.startsWith("google.streetview:")))
            {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
                // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try
                {
                    // A missing handler is caught and logged, and the caller gets false as on
                    // success.
                    context.startActivity(viewIntent);
                    downloadStarted = false;
                }
                catch (ActivityNotFoundException e)
                {
                    Log.w("MobvistaSDK", "Could not handle intent with URI: " + redirectUrl + ". Is this intent unsupported on your phone?");
                    downloadStarted = false;
                }
            }
            else if ((redirectUrl.startsWith("market://")) || (redirectUrl.contains("https://play.google.com/store/apps/details?id=")))
            {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Looks up every activity that can view the URL; if the package named below is
                // among them, the intent is pinned to its browser activity so that app opens
                // directly.
                List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(marketIntent, 0);
                boolean hasMarketHandler = activities.size() > 0;
                if (hasMarketHandler)
                {
                    Iterator<ResolveInfo> iterator = activities.iterator();
                    while (iterator.hasNext())
                    {
                        if (iterator.next().activityInfo.packageName.equals("com.android.vending"))
                        {
                            marketIntent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                            break;
                        }
                    }
                    context.startActivity(marketIntent);
                    downloadStarted = false;
                }
                else
                {
                    Log.w("MobvistaSDK", "Could not handle market action: " + redirectUrl + ". Perhaps you're running in the emulator, which does not have the Android Market?");
                    if (redirectUrl.startsWith("market://"))
                    {
                        String appId = redirectUrl.replace("market://details?id=", "");
                        SDKUtils.openUrl(context, "https://play.google.com/store/apps/details?id=" + appId);
                        downloadStarted = false;
                    }
                    else
                    {
                        SDKUtils.openUrl(context, redirectUrl);
                        downloadStarted = false;
                    }
                }
            }
            else
            {
                String contentType = redirectResult.getContentType();
                // Only the APK MIME type or generic binary content starts a download; a null or
                // other content type falls through to openUrl.
                if ((contentType != null) && ((contentType.equals("application/vnd.android.package-archive")) || (contentType.equals("application/octet-stream"))))
                {
                    // The download path ends in ".apk.temp" while the file name ends in ".apk": an
                    // app named "My App" gives apkDownloadDir + "My App.apk.temp" and "My
                    // App.apk".
                    String filePath = StoragePaths.apkDownloadDir + sanitizeFileName(entity.getAppName()) + ".apk" + ".temp";
                    String fileName = sanitizeFileName(entity.getAppName()) + ".apk";
                    ParamsWrapper wrapper = new ParamsWrapper();
                    wrapper.setResUrl(entity.getRedirecturl());
                    wrapper.setFileName(fileName);
                    wrapper.setFilePath(filePath);
                    // The package name is used both as the key and as ext2, so two ads for one
                    // package share a download key.
                    wrapper.setKey(getEntityPackageName(entity));
                    wrapper.setExt2(entity.getPackageName());
                    wrapper.setClassId(1);
                    CoreDownloadHelp.performClick(wrapper, context, listener);
                    downloadStarted = true;
                }
                else
                {
                    SDKUtils.openUrl(context, redirectUrl);
                    downloadStarted = false;
                }
            }
        }
        return downloadStarted;
    }
}
