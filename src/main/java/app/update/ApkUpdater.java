/*
 * Decides whether to download, install or discard the update package by comparing the offered
 * version code with the last downloaded one, kept in preferences under download_apk_version.
 * Downloads run through ScriptDownloader with an ApkDownloadCallback, which calls back into
 * installApk. Installing is requested only by posting an ApkPathEvent. Every version uses the same
 * cache file path.
 */
package app.update;

import com.priraren.health.update.api.response.Version;

import java.io.File;

import app.base.download.ScriptDownloader;
import app.utils.AppUtils;
import com.priraren.common.log.Logger;
import org.greenrobot.eventbus.EventBus;

public class ApkUpdater {

    public final void checkUpdate(Version version) {
        int downloadApkVersion = AppUtils.prefs.getInt("download_apk_version", 0);
        // 7 is the version code of this build
        Logger.log("newVersion=" + version.versionCode + ",downloadVersion=" + downloadApkVersion + ",currentVersion=" + 7);
        // The offered version is newer than the one on disk, for example 9 against a stored 0 or
        // 8, so it is fetched afresh.
        if (version.versionCode > downloadApkVersion) {
            File apkFile = getApkFile();

            ScriptDownloader downloader = new ScriptDownloader(version.url, apkFile.getAbsolutePath());
            downloader.listener = new ApkDownloadCallback(this, version);
            downloader.start();
        } else if (downloadApkVersion > 7) {
            File apkFile = getApkFile();
            if (apkFile.exists()) {
                installApk(apkFile.getAbsolutePath(), version.description);
            } else {
                AppUtils.putPrefInt("download_apk_version", 0);
            }
        } else {
            // The stored version is not above this build's, so the cached file is stale: remove it
            // and forget its version.
            File apkFile = getApkFile();
            if (apkFile.exists()) {
                apkFile.delete();
            }
            AppUtils.putPrefInt("download_apk_version", 0);
        }
    }

    public final File getApkFile() {
        File cacheDir = AppUtils.getCacheDirectory(AppUtils.appContext, (String) null);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return new File(cacheDir, "health.apk");
    }

    /**
     * Only posts the path; whatever subscribes to ApkPathEvent on the default bus acts on it.
     */
    public final void installApk(String path, String desc) {
        ApkPathEvent event = new ApkPathEvent(path);
        EventBus.getDefault().post(event);
    }
}
