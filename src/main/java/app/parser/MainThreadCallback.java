/*
 * Each callback wraps its string and this instance in a DeliverResultTask or DeliverErrorTask and
 * posts it. The calling thread returns at once, and the delegate is invoked later on the main
 * thread.
 */
package app.parser;

import android.os.Handler;
import android.os.Looper;

import lib.script.engine.ScriptCallback;

// Forwards script callbacks to the wrapped callback on the main thread.
public class MainThreadCallback implements ScriptCallback {

    public final ScriptCallback delegate;

    public MainThreadCallback(ParserRepository repository, ScriptCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void deliverResult(String result) {
        // A new Handler bound to the main looper is created for each call, and tasks posted this
        // way run in the order they were posted.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DeliverResultTask(this, result));
    }

    @Override
    public void deliverError(String error) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DeliverErrorTask(this, error));
    }
}
