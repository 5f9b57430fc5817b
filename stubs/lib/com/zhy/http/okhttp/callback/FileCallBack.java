// Stand-in for okhttputils' FileCallBack: writes the response body to destFileDir/destFileName,
// reports inProgress(fraction 0..1, total, id) on the main thread, then onResponse(file).
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallBack extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response body");
        }
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        final long total = body.contentLength();
        Handler main = new Handler(Looper.getMainLooper());
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            long sum = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                sum += n;
                if (total > 0) {
                    final float fraction = Math.min(1f, sum * 1.0f / total);
                    int percent = (int) (fraction * 100);
                    // Reported once per whole percent, so at most about 101 posts per download.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postProgress(main, fraction, total, id);
                    }
                }
            }
            out.flush();
            if (total <= 0 || lastPercent != 100) {
                postProgress(main, 1f, total > 0 ? total : sum, id);
            }
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
            out.close();
        }
        return file;
    }

    private void postProgress(Handler main, final float fraction, final long total, final int id) {
        main.post(new Runnable() {
            @Override
            public void run() {
                inProgress(fraction, total, id);
            }
        });
    }
}
