/*
 * Download listener for one update package. Start, progress and failure have no effect; a finished
 * download records the version and path in preferences, then asks the ApkUpdater to install the
 * file.
 */
package app.update;

import com.priraren.health.update.api.response.Version;

import app.base.download.DownloadListener;
import app.utils.AppUtils;

public class ApkDownloadCallback implements DownloadListener {

    public final ApkUpdater updater;
    public final Version version;

    public ApkDownloadCallback(ApkUpdater updater, Version version){
        this.updater = updater;
        this.version = version;
    }

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onProgress(int percent) {

    }

    @Override
    public void onDownloadFailed(String error) {

    }

    @Override
    public void onDownloaded(String path) {
        // The version code is stored first, so a later checkUpdate offering the same code skips
        // the download and installs the file already on disk.
        AppUtils.putPrefInt("download_apk_version", version.versionCode);
        AppUtils.putPrefString("download_apk_path", path);
        updater.installApk(path, version.description);
    }
}
