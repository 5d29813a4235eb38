/*
 * One ScriptRuntime, created lazily under the engine's lock, is shared by every task; each run
 * calls the script's parse entry with the task's input on the executor's thread and gives the
 * callback either the result or the exception's message, never both.
 */
package lib.script.engine;

import java.util.concurrent.Executor;

import lib.script.engine.runtime.ScriptRuntime;

/**
 * Runs script tasks on an executor and hands each outcome to its callback.
 */
public class ScriptEngine {
    public ScriptRuntime runtime;

    public void execute(final ScriptTask task, Executor executor, final ScriptCallback callback) {
        final ScriptRuntime current;
        synchronized (this) {
            if (runtime == null) {
                runtime = new ScriptRuntime();
            }
            current = runtime;
        }
        executor.execute(() -> {
            String result;
            try {
                result = current.call(task.script, ScriptTask.ENTRY, task.input);
            } catch (Exception e) {
                callback.deliverError(String.valueOf(e.getMessage()));
                return;
            }
            callback.deliverResult(result);
        });
    }
}
