package com.framework.download;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.kugou.download.DownloadFile;
import com.kugou.download.IProgressListener;
import com.kugou.download.manager.ParamsWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Replacement for the download library's entry point: fetches a file over HTTP on a background
 * thread into its temporary path, then renames it to its final name in the same folder.
 */
public class CoreDownloadHelp {
    public static void performClick(final ParamsWrapper wrapper, Context context, final IProgressListener listener) {
        final DownloadFile file = new DownloadFile(wrapper.getKey(), wrapper.getFilePath());
        DownloadOperator.FILES.put(wrapper.getKey(), file);
        listener.onProgressChanged(file, 1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(wrapper, file, listener);
            }
        }).start();
    }

    private static void download(ParamsWrapper wrapper, DownloadFile file, IProgressListener listener) {
        File temp = new File(wrapper.getFilePath());
        HttpURLConnection connection = null;
        try {
            temp.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(wrapper.getResUrl()).openConnection();
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                file.setState(6);
                listener.onError(file, status);
                return;
            }
            file.setTotalSize(connection.getContentLength());
            file.setState(4);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    file.setDownloadSize(file.getDownloadSize() + read);
                    listener.onProgressChanged(file, 4);
                }
            }
            File done = new File(temp.getParentFile(), wrapper.getFileName());
            if (!temp.renameTo(done)) {
                throw new IOException("cannot rename " + temp + " to " + done);
            }
            file.setFilePath(done.getPath());
            file.setState(5);
            listener.onProgressChanged(file, 5);
        } catch (IOException e) {
            file.setState(6);
            listener.onError(file, -1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static int getDownloadingProgress(DownloadFile file) {
        long total = file.getTotalSize();
        return total > 0 ? (int) (file.getDownloadSize() * 100 / total) : 0;
    }

    public static boolean checkAppExistSimple(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
