package app.player.control;

import android.os.Bundle;
import android.util.Log;

/**
 * Passes script results to the owner's listener. Failures go as -77003 with no bundle, and results
 * go as -77001 with a new source built from the string.
 */
public class JsBridgeCallback implements h.b.a.a_2 {

    public final ScriptDataSource owner;

    public JsBridgeCallback(ScriptDataSource dataSource) {
        this.owner = dataSource;
    }

    @Override
    public void a(String error) {
        Log.i("devlog","js onFail "+error);
        d.e.a.a.h.b_2.a_2 listener = owner.a;
        if (null != listener) {
            ((d.e.a.a.e_2) listener).b(-77003, null);
        }
        // This is cleared on both paths. Otherwise resolveUrl would keep returning early.
        owner.resolving = false;
    }

    @Override
    public void b(String s) {
        Log.i("devlog","js onResult "+s);
        Bundle bundle = d.e.a.a.d.a_2.a();
        bundle.putSerializable("serializable_data", new d.e.a.a.c.a_2(s));
        d.e.a.a.h.b_2.a_2 listener = owner.a;
        if (null != listener) {
            ((d.e.a.a.e_2) listener).a(-77001, bundle);
        }
        owner.resolving = false;
    }
}
