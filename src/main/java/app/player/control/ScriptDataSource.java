package app.player.control;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import app.parser.MainThreadCallback;
import app.parser.ParserRepository;
import com.priraren.common.log.Logger;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.provider.BaseDataProvider;

import lib.script.engine.ScriptTask;

public class ScriptDataSource extends BaseDataProvider {

    public boolean resolving = false;
    // the source being resolved: JsBridgeCallback keeps its position, title and tag
    public DataSource source;
    // the run whose answer is awaited; cancel() drops it (the engine is shared by every player)
    public JsBridgeCallback callback;

    public void handleSourceData(DataSource source) {
        // A call dropped by resolveUrl (a run is pending) signals no new start.
        if (!resolving) {
            onProviderDataStart();
        }
        resolveUrl(source);
    }

    public final synchronized void resolveUrl(DataSource source) {
        // A call made while a script run is pending is dropped, not queued.
        if (resolving)return;
        resolving = true;
        this.source = source;
        // A source whose data is already filled is answered at once, without running the script.
        if (!TextUtils.isEmpty(source.getData())){
            /**
             * 已获取dataSource.则直接响应
             */
            Bundle bundle = BundlePool.obtain();
            bundle.putSerializable("serializable_data", source);
            onProviderMediaDataSuccess(bundle);
            resolving = false;
            return;
        }
        ParserRepository repository = ParserRepository.instance;
        String sourceData = source.getTag();
        callback = new JsBridgeCallback(this);
        Logger.log(repository.script);
        ScriptTask parser = new ScriptTask(repository.script);
        parser.setInput(sourceData);
        // resolving stays true until JsBridgeCallback or cancel() clears it.
        repository.engine.execute(parser, AsyncTask.THREAD_POOL_EXECUTOR, new MainThreadCallback(repository, callback));
    }

    /**
     * Drops this provider's pending run and clears the flag so the next resolveUrl can start.
     */
    public synchronized void cancel(){
        callback = null;
        resolving = false;
    }

    public void destroy(){
        cancel();
    }

    // The provider's reports, for JsBridgeCallback.
    public void deliverMediaData(Bundle bundle) {
        onProviderMediaDataSuccess(bundle);
    }

    public void deliverError(int code, Bundle bundle) {
        onProviderError(code, bundle);
    }
}
