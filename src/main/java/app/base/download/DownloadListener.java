package app.base.download;

/**
 * Progress of one download, reported on the main thread.
 */
public interface DownloadListener {
    void onDownloadStart();

    void onProgress(int progress);

    void onDownloadFailed(String err);

    void onDownloaded(String path);
}
