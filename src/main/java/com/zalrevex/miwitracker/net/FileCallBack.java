/*
 * Streams an HTTP response body into destFileName under destFileDir and reports progress through
 * inProgress. saveFile does the work for both entry points: parseNetworkResponse hands the saved
 * File to the okhttputils flow, while onResponse, used when OkHttp calls this object directly,
 * saves with id 0 and drops the result.
 */
package com.zalrevex.miwitracker.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> implements okhttp3.Callback {

    /**
     * 目标文件存储的文件夹路径
     */
    private String destFileDir;
    /**
     * 目标文件存储的文件名
     */
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        return saveFile(response, id);
    }

    public File saveFile(Response response, final int id) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            // contentLength is -1 when the size is unknown, which makes each progress fraction
            // negative; with a total of 4096, the first 2048-byte chunk reports 0.5.
            final long total = response.body().contentLength();
            long sum = 0;
            //建立目标文件夹
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            //创建空目标文件
            File file = new File(dir, destFileName);
            // Opening the stream truncates any existing file of that name; if mkdirs failed above,
            // this throws FileNotFoundException.
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                final long finalSum = sum;
                fos.write(buf, 0, len);
                //在非主线程更新进度
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        inProgress((finalSum * 1.0f) / total, total, id);
                    }
                }).start();
            }
            fos.flush();
            return file;

        } finally {
            // Close failures are swallowed so this finally block never replaces an exception
            // thrown by the copy loop.
            try {
                response.body().close();
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        saveFile(response, 0);
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}
