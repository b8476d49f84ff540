/*
 * Runnable posted by setEntity that sets the layout's install mark for the entity captured when it
 * was posted.
 */
package com.mobvista.sdk.ad.view;

import com.framework.download.CoreDownloadHelp;
import com.framework.download.DownloadOperator;
import com.kugou.download.DownloadFile;
import com.mobvista.core.util.ApkChecker;
import com.mobvista.sdk.ad.entity.ApkAdEntity;
import com.mobvista.sdk.common.AdClickHelper;

final class EntityStatusChecker implements Runnable {
    final BaseAdLayout layout;
    private final ApkAdEntity entity;

    EntityStatusChecker(BaseAdLayout baseAdLayout, ApkAdEntity entity) {
        this.layout = baseAdLayout;
        this.entity = entity;
    }

    @Override
    public final void run() {
        // Installed means the package is found on the device, or a download record keyed by the
        // entity's package is finished (state 5) and the checker reports its APK installed; a
        // missing or unfinished record leaves only the first test.
        boolean innerInstall = CoreDownloadHelp.checkAppExistSimple(layout.getContext(),
                entity.getPackageName());
        DownloadOperator downloadOperator = new DownloadOperator(layout.getContext());
        DownloadFile file = downloadOperator.query(AdClickHelper.getEntityPackageName(entity));
        boolean outerSdcardInstall = false;
        // 5: download finished
        if (file != null && file.getState() == 5) {
            String path = file.getFilePath();
            outerSdcardInstall = ApkChecker.isApkInstalled(path);
        }
        layout.updateInstallMark(innerInstall || outerSdcardInstall);
    }
}
