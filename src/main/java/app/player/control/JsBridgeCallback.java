package app.player.control;

import android.os.Bundle;
import android.util.Log;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;

import lib.script.engine.ScriptCallback;

/**
 * Passes script results to the owner's listener. Failures go as -77003 with no bundle, and results
 * go as -77001 with a new source built from the string.
 * The new source keeps the input's position, title and tag; a run the owner cancelled is dropped.
 */
public class JsBridgeCallback implements ScriptCallback {

    public final ScriptDataSource owner;

    public JsBridgeCallback(ScriptDataSource dataSource) {
        this.owner = dataSource;
    }

    @Override
    public void deliverError(String error) {
        if (owner.callback != this) return;   // cancelled
        Log.i("devlog","js onFail "+error);
        owner.deliverError(-77003, null);
        // This is cleared on both paths. Otherwise resolveUrl would keep returning early.
        owner.resolving = false;
    }

    @Override
    public void deliverResult(String s) {
        if (owner.callback != this) return;   // cancelled
        Log.i("devlog","js onResult "+s);
        Bundle bundle = BundlePool.obtain();
        DataSource resolved = new DataSource(s);
        resolved.setStartPos(owner.source.getStartPos());
        resolved.setTitle(owner.source.getTitle());
        resolved.setTag(owner.source.getTag());
        bundle.putSerializable("serializable_data", resolved);
        owner.deliverMediaData(bundle);
        owner.resolving = false;
    }
}
