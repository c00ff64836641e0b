/*
 * Shows an update dialog for a version response and, on confirm, downloads the package into the
 * app cache and launches the system installer. The lazy singleton itself holds no state; each
 * dialog keeps its own references in its listeners. Clicking update disables the button, so each
 * dialog starts at most one download. Both success and failure dismiss the dialog, and failure
 * also shows a toast.
 */
package com.brivanor.banyarcar.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivanor.banya.okhttp.OkHttpUtils;
import com.brivanor.banya.okhttp.callback.Callback;
import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.bean.response.VersionBean;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Offers a newer version: its subject, notes and size, and an update button that downloads the
 * APK and hands it to the system installer.
 */
public class UpdateVersionUtils {
    private static UpdateVersionUtils instance;

    /**
     * Created lazily, without locking.
     */
    public static UpdateVersionUtils getInstance() {
        if (instance == null) {
            instance = new UpdateVersionUtils();
        }
        return instance;
    }

    public void showUpdateDialog(final Activity activity, final VersionBean versionBean) {
        // versionBean.data must be non-null; its subject, notes and file size fill the shared
        // message layout.
        View view = View.inflate(activity, R.layout.dialog_message, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(versionBean.data.version_subject);
        ((TextView) view.findViewById(R.id.tv_tips)).setText(versionBean.data.version_content + "\n大小：" + versionBean.data.file_size);
        // Uses the same dialog theme as DialogUtils.
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        Button later = (Button) view.findViewById(R.id.bt_cancel);
        later.setText("以后再说");
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final Button update = (Button) view.findViewById(R.id.bt_submit);
        update.setText("立即更新");
        update.setVisibility(View.VISIBLE);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the download starts so a second tap cannot start another; the
                // dialog stays open showing progress text until the request ends.
                update.setEnabled(false);
                update.setText("正在下载...");
                download(activity, versionBean.data.version_file_apk, dialog);
            }
        });
        dialog.show();
    }

    private void download(final Activity activity, String url, final Dialog dialog) {
        // A fixed name in the cache directory, so each download overwrites the previous file.
        final File apk = new File(activity.getCacheDir(), "update.apk");
        // The response body is streamed to the file in parseNetworkResponse, and the returned file
        // reaches onResponse.
        OkHttpUtils.post().url(url).build().execute(new Callback<File>() {
            @Override
            public File parseNetworkResponse(Response response) throws Exception {
                // try-with-resources closes both streams even when a read or write throws.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at end of stream.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return apk;
            }

            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                ToastUtils.showToast(activity, "下载失败");
            }

            @Override
            public void onResponse(File file) {
                dialog.dismiss();
                // The authority must match a FileProvider declared as package name plus
                // .fileprovider whose paths cover the cache directory, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                // The read grant lets the installer open the content URI; NEW_TASK lets it start
                // in its own task.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(install);
            }
        });
    }
}
