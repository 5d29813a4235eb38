package app.base.download;

import com.priraren.health.base.api.ApiRetrofit;
import com.priraren.health.base.download.api.DownloadApi;

import java.io.File;

import download.task.DefaultDownloadTask;
import download.task.DownloadTask;

/**
 * Downloads url into the file at absolutePath through DownloadApi, reporting to listener on the
 * main thread. task is the running download, until someone cancels and clears it.
 */
public class ScriptDownloader {
    public final String url;
    public final String absolutePath;
    public DownloadListener listener;
    public DownloadTask task;

    public ScriptDownloader(String url, String absolutePath) {
        this.url = url;
        this.absolutePath = absolutePath;
    }

    public void start() {
        DownloadApi api = ApiRetrofit.getInstance().getApi(DownloadApi.class);
        task = new DefaultDownloadTask(api.download(url), new File(absolutePath), listener);
        task.start();
    }
}
