/*
 * Holds the current parser script text and its version, loads the script at construction and keeps
 * it in step with a remote config. The constructor loads whatever script is available and then
 * requests the config list. ConfigSubscriber passes the "parser" entry to applyConfig, which
 * downloads a new rtengine.js into the cache when the versions differ. ParserDownloadListener then
 * records the version and calls loadScript again. release cancels a pending download task,
 * releases the script runtime and clears the engine.
 */
package app.parser;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.priraren.health.base.api.ApiRetrofit;
import com.priraren.health.base.api.BaseRepository;
import com.priraren.health.rtengine.api.EngineApi;
import com.priraren.health.rtengine.api.response.Config;

import app.base.download.DownloadListener;
import app.base.download.ScriptDownloader;
import app.utils.AppUtils;
import appcontext.App;
import download.task.DefaultDownloadTask;
import download.task.DownloadTask;
import lib.script.engine.ScriptEngine;
import lib.script.engine.runtime.ScriptRuntime;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ParserRepository extends BaseRepository {

    public Context context;

    /**
     * Full text of the last script that loadScript read; it stays null if no source could be
     * opened.
     */
    public String script;
    public ScriptEngine engine;
    /**
     * Value of the "parser_version" preference as read by loadScript; an empty value means the
     * bundled default script is used.
     */
    public String version;

    public static ParserRepository instance;

    public ScriptDownloader downloader;
    public DownloadListener downloadListener;

    public ParserRepository(Application application) {
        this.context = application;

        App.application = application;
        engine = new ScriptEngine();

        // The script is loaded before the config request, so a script is available even when the
        // config call brings no data.
        loadScript();

        // ConfigSubscriber receives the response and calls back into applyConfig; the subscription
        // is registered with the base repository, and release calls onUnsubscribe before tearing
        // down.
        EngineApi api = ApiRetrofit.getInstance().getApi(EngineApi.class);
        addSubscription(api.updateConfig(7),
                new ConfigSubscriber(this));
    }

    public void release() {
        if (instance == null) {
            return;
        }
        onUnsubscribe();
        if (downloader != null) {
            DownloadTask task = downloader.task;
            // A pending download task is cancelled and detached from the downloader before the
            // downloader and its listener are dropped.
            if (task != null) {
                ((DefaultDownloadTask) task).cancel();
                downloader.task = null;
            }
            downloader = null;
            downloadListener = null;
        }
        ScriptRuntime runtime = engine.runtime;
        if (runtime != null) {
            runtime.release();
            engine.runtime = null;
        }
        engine = null;
        instance = null;
    }

    public final void applyConfig(Config config) {
        // Download only when the remote parser version differs from the stored one.
        if (!config.version.equals(version)) {
            // The download target is the same cache path that loadScript reads, so a finished
            // download replaces the script used on the next load.
            File dir = AppUtils.getCacheDirectory(context, null);
            File file = new File(dir, "rtengine.js");
            downloader = new ScriptDownloader(config.url, file.getAbsolutePath());
            // The listener keeps the config, so the version is written to preferences only after
            // the file has arrived.
            downloadListener = new ParserDownloadListener(this, config);
            downloader.listener = downloadListener;
            downloader.start();
        }
    }

    public final void loadScript() {
        // No stored version selects the bundled default.js asset. A stored version selects the
        // cached rtengine.js if it exists, and default.js otherwise. For example, once a download
        // has stored a version, the cached file is read from then on.
        version = AppUtils.getPrefString("parser_version");
        InputStream in = null;
        if (TextUtils.isEmpty(version)) {
            try {
                in = context.getAssets().open("default.js");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else {
            File dir = AppUtils.getCacheDirectory(context, null);
            File file = new File(dir, "rtengine.js");
            if (file.exists()) {
                try {
                    in = new FileInputStream(file);
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    in = context.getAssets().open("default.js");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // If no source could be opened, script keeps its previous value.
        if (in == null) {
            return;
        }
        try {
            // Reads in 1024-byte chunks until read returns no more bytes; a 2500-byte file takes
            // reads of 1024, 1024 and 452 bytes.
            byte[] buf = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int len;
            while ((len = in.read(buf)) > 0) {
                bos.write(buf, 0, len);
            }
            // The bytes are decoded with the platform default charset.
            script = bos.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The asset or cached file is closed however the read ended.
        try {
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
