// Stand-in for OkServer's DownloadTask: downloads into Downloads.
package com.lzy.okserver.download;

import android.os.*;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.*;

import okhttp3.*;

public class DownloadTask extends Thread {
    private final String url;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String fileName;
    private DownloadListener listener;

    public DownloadTask(String url) { this.url = url; }

    public DownloadTask fileName(String fileName) { this.fileName = fileName; return this; }

    /**
     * Does nothing, whereas OkServer's save writes the task to its database.
     */
    public DownloadTask save() { return this; }

    /**
     * Keeps only one listener and replaces any earlier one, whereas OkServer keeps listeners by
     * tag.
     */
    public DownloadTask register(DownloadListener listener) { this.listener = listener; return this; }

    @Override
    public void run() {
        handler.post(() -> listener.onStart(new Progress()));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        try (Response response = OkGo.getInstance().client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException(response.message());
            long length = response.body().contentLength(), done = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    Progress progress = new Progress();
                    progress.fraction = (float) (done += n) / length;
                    handler.post(() -> listener.onProgress(progress));
                }
            }
            handler.post(() -> listener.onFinish(file, new Progress()));
        } catch (Exception e) {
            handler.post(() -> listener.onError(new Progress()));
        }
    }
}
