/*
 * Download listener that ParserRepository.applyConfig attaches to the script downloader. Only
 * completion is handled: it records the config's version and makes the repository reload the
 * script.
 */
package app.parser;

import com.priraren.health.rtengine.api.response.Config;

import app.base.download.DownloadListener;
import app.utils.AppUtils;

public class ParserDownloadListener implements DownloadListener {

    public final ParserRepository repository;
    public final Config config;

    public ParserDownloadListener(ParserRepository repository, Config config) {
        this.repository = repository;
        this.config = config;
    }

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onDownloadFailed(String err) {

    }

    @Override
    public void onDownloaded(String filePath) {
        // The version must be stored before loadScript runs, because loadScript reads this
        // preference to choose between the cached file and the bundled asset.
        AppUtils.putPrefString("parser_version", config.version);
        repository.loadScript();
    }
}
