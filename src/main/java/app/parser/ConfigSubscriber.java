/*
 * Receives the remote config list that ParserRepository requests and passes the entry named
 * "parser" to ParserRepository.applyConfig, which may start a script download. A null data list is
 * ignored, and errors are not acted on.
 */
package app.parser;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.rtengine.api.response.Config;

import java.util.List;

public class ConfigSubscriber extends BaseSubscriber<BaseResponse<List<Config>>> {

    public final ParserRepository repository;

    public ConfigSubscriber(ParserRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(BaseResponse<List<Config>> response) {
        List<Config> configs = response.data;
        // A response without data leaves the repository's current script and version as they were.
        if (configs == null) {
            return;
        }
        // Only the first entry named "parser" is applied.
        for (Config ct : configs) {
            if ("parser".equals(ct.name)) {
                repository.applyConfig(ct);
                return;
            }
        }
    }

    @Override
    public void onError(int code, String message) {

    }

}
