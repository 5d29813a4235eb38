package lib.script.engine;

/**
 * Receives the outcome of one script run.
 */
public interface ScriptCallback {
    void deliverResult(String result);

    void deliverError(String error);
}
