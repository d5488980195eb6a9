/*
 * Downloads a URL into the file dir/name through the okhttp client held by OkHttpUtils and reports
 * back through one listener. The request is queued, not run inline. The body is streamed in 8 KB
 * chunks, with progress posted only when the whole percent grows. Success is posted after both
 * streams close. Any IOException deletes the partial file and posts a failure instead. Every
 * listener call is posted to the main thread, so download always returns before the listener hears
 * anything.
 */
package com.zalrevex.miwitracker.utils;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into dir/name with the app's okhttp client; the listener is called on the
 * main thread.
 */
public class DownloadUtil {
    /**
     * enqueue runs its callbacks on okhttp worker threads, so each listener call is posted through
     * this main-looper handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public void download(String url, String dir, String name, final OnDownloadListener listener) {
        final File file = new File(dir, name);
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL. It is
            // reported through the same posted failure path.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            failed(listener, e);
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException so it shares the delete-and-fail
                        // path below.
                        throw new IOException("HTTP " + response.code());
                    }
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length.
                    long total = response.body().contentLength();
                    long done = 0;
                    // Holds the last percent posted. Starting at -1 lets the first 0% through.
                    int shown = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // The long product avoids overflow; e.g. total 200000 and done 16384
                            // give 1638400 / 200000 = 8. With no known length this is -1, never
                            // above shown, so no progress is posted.
                            final int progress = total > 0 ? (int) (done * 100 / total) : -1;
                            if (progress > shown) {
                                shown = progress;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloading(progress);
                                    }
                                });
                            }
                        }
                    }
                    // Posted only after the streams are closed, so the file is complete when the
                    // listener gets it.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    // Removes the partly written file.
                    file.delete();
                    failed(listener, e);
                } finally {
                    // Runs on every path, so the connection is always released.
                    response.close();
                }
            }
        });
    }

    private void failed(final OnDownloadListener listener, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(e);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
