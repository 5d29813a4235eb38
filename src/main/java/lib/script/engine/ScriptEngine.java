package lib.script.engine;

import java.util.concurrent.Executor;

import lib.script.engine.runtime.ScriptRuntime;

/**
 * Runs script tasks on an executor and hands each outcome to its callback. cancel() drops the
 * outcome of every run started before it.
 */
public class ScriptEngine {
    public ScriptRuntime runtime;
    private int generation;

    public void execute(final ScriptTask task, Executor executor, final ScriptCallback callback) {
        final int started;
        final ScriptRuntime current;
        synchronized (this) {
            if (runtime == null) {
                runtime = new ScriptRuntime();
            }
            started = generation;
            current = runtime;
        }
        executor.execute(() -> {
            String result = null;
            String error = null;
            try {
                result = current.call(task.script, ScriptTask.ENTRY, task.input);
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            synchronized (ScriptEngine.this) {
                if (started != generation) {
                    return;
                }
            }
            if (error != null) {
                callback.deliverError(error);
            } else {
                callback.deliverResult(result);
            }
        });
    }

    public synchronized void cancel() {
        generation++;
    }
}
