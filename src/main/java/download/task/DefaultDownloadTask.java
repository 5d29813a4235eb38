/*
 * start() posts the start notice and hands the task itself to AsyncTask's shared thread pool,
 * where run() executes the call synchronously and copies the body to disk. Every listener notice
 * goes through post(), which queues it on the main looper and drops it there if canceled is set by
 * the time it runs. cancel() sets that flag before cancelling the call, so notices already queued
 * are suppressed, including a failure notice from a read that breaks off because of the cancel.
 */
package download.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.base.download.DownloadListener;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Streams the body of call into file on a background thread; the listener hears of the start,
 * the progress in percent, a failure or the finished file on the main thread. After cancel() it
 * hears nothing more.
 */
public class DefaultDownloadTask implements DownloadTask, Runnable {
    public final Call<ResponseBody> call;
    public final File file;
    public final DownloadListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because cancel() may run on another thread than the main-looper runnables that read
     * it.
     */
    public volatile boolean canceled;

    public DefaultDownloadTask(Call<ResponseBody> call, File file, DownloadListener listener) {
        this.call = call;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void start() {
        // Posted before the work is queued, so through the one main-looper handler it reaches the
        // listener ahead of any progress notice from run().
        post(() -> listener.onDownloadStart());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(this);
    }

    public void cancel() {
        canceled = true;
        call.cancel();
    }

    @Override
    public void run() {
        try {
            Response<ResponseBody> response = call.execute();
            ResponseBody body = response.body();
            // A non-2xx answer or a missing body ends here with a message such as "HTTP 404",
            // before any directory or file is created.
            if (!response.isSuccessful() || body == null) {
                String error = "HTTP " + response.code();
                post(() -> listener.onDownloadFailed(error));
                return;
            }
            // contentLength() gives -1 when the server sent no length; the percent below then
            // stays 0.
            long total = body.contentLength();
            long done = 0;
            // Starts below any real percent so the first chunk is always reported, even at 0.
            int reported = -1;
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // The product is taken in long before dividing; for example 8192 bytes of
                    // 200000 give 819200 / 200000 = 4 after integer division.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Progress never falls as done grows, so each percent value is reported once
                    // rather than once per 8 KB chunk.
                    if (progress != reported) {
                        reported = progress;
                        post(() -> listener.onProgress(progress));
                    }
                }
            }
            // Reached only after try-with-resources has closed both streams, so the file is
            // complete when its path is announced.
            String path = file.getAbsolutePath();
            post(() -> listener.onDownloaded(path));
        } catch (IOException e) {
            // String.valueOf turns a null message into the text "null" rather than passing null
            // on.
            String error = String.valueOf(e.getMessage());
            post(() -> listener.onDownloadFailed(error));
        }
    }

    private void post(Runnable runnable) {
        handler.post(() -> {
            if (!canceled && listener != null) {
                runnable.run();
            }
        });
    }
}
