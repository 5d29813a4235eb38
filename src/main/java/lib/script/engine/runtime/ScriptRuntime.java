package lib.script.engine.runtime;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * JavaScript on Rhino, interpreted (Android has no bytecode generation). The scope of the last
 * script is kept, so a script is evaluated once for many calls; release() drops it.
 */
public class ScriptRuntime {
    private String loadedScript;
    private Scriptable scope;

    public synchronized String call(String script, String function, String input) {
        Context context = Context.enter();
        try {
            context.setOptimizationLevel(-1);
            if (scope == null || !script.equals(loadedScript)) {
                scope = context.initSafeStandardObjects();
                context.evaluateString(scope, script, "parser", 1, null);
                loadedScript = script;
            }
            Object entry = scope.get(function, scope);
            if (!(entry instanceof Function)) {
                throw new IllegalStateException("script has no function " + function);
            }
            Object result = ((Function) entry).call(context, scope, scope, new Object[]{input});
            return Context.toString(result);
        } finally {
            Context.exit();
        }
    }

    public synchronized void release() {
        scope = null;
        loadedScript = null;
    }
}
