package app.player.control;

import android.os.Bundle;
import android.text.TextUtils;

import app.parser.MainThreadCallback;
import app.parser.ParserRepository;
import com.priraren.common.log.Logger;

public class ScriptDataSource extends d.e.a.a.h.a_2 {

    public boolean resolving = false;

    public void a(d.e.a.a.c.a_2 source) {
        if (null != a) {
            ((d.e.a.a.e_2) a).a();
        }
        resolveUrl(source);
    }

    public final synchronized void resolveUrl(d.e.a.a.c.a_2 source) {
        // A call made while a script run is pending is dropped, not queued.
        if (resolving)return;
        resolving = true;
        // A source whose b is already filled is answered at once, without running the script.
        if (!TextUtils.isEmpty(source.b)){
            /**
             * 已获取dataSource.则直接响应
             */
            Bundle bundle = d.e.a.a.d.a_2.a();
            bundle.putSerializable("serializable_data", source);
            if (null != a) {
                ((d.e.a.a.e_2) a).a(-77001, bundle);
            }
            resolving = false;
            return;
        }
        ParserRepository repository = ParserRepository.instance;
        String sourceData = source.a;
        JsBridgeCallback callback = new JsBridgeCallback(this);
        Logger.log(repository.script);
        h.b.a.c_2 parser = new h.b.a.c_2(repository.script);
        parser.a(sourceData);
        // resolving stays true until JsBridgeCallback or a() clears it.
        repository.runner.a(parser, c.a.a.c_2.b, new MainThreadCallback(repository, callback));
    }

    /**
     * Stops the runner and clears the flag so the next resolveUrl can start.
     */
    public synchronized void a(){
        ParserRepository.instance.runner.a();
        resolving = false;
    }

    public void b(){
        a();
    }
}
