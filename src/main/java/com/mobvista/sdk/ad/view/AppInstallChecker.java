/*
 * Runnable that decides whether the banner's advertised app counts as installed and sets the
 * banner's install mark to match, reading layout.entity when it runs rather than when it is built.
 */
package com.mobvista.sdk.ad.view;

import com.framework.download.CoreDownloadHelp;
import com.framework.download.DownloadOperator;
import com.kugou.download.DownloadFile;
import com.mobvista.core.util.ApkChecker;
import com.mobvista.sdk.common.AdClickHelper;

final class AppInstallChecker implements Runnable {
    final BannerAdLayout layout;

    AppInstallChecker(BannerAdLayout bannerAdLayout) {
        this.layout = bannerAdLayout;
    }

    @Override
    public final void run() {
        // Installed means either the package is found on the device, or a download record keyed by
        // the entity's package is finished (state 5) and the checker reports its APK installed; a
        // missing or unfinished record leaves only the first test.
        boolean innerInstall = CoreDownloadHelp.checkAppExistSimple(layout.getContext(), layout.entity.getPackageName());
        DownloadOperator downloadOperator = new DownloadOperator(layout.getContext());
        DownloadFile file = downloadOperator.query(AdClickHelper.getEntityPackageName(layout.entity));
        boolean outerSdcardInstall = false;
        // 5: download finished
        if (file != null && file.getState() == 5) {
            String path = file.getFilePath();
            outerSdcardInstall = ApkChecker.isApkInstalled(path);
        }
        layout.updateInstallMark(innerInstall || outerSdcardInstall);
    }
}
