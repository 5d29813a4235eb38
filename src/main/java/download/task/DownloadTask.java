package download.task;

/**
 * A download that runs once started.
 */
public interface DownloadTask {
    void start();
}
