/*
 * Runnable that MainThreadCallback.deliverResult posts to the main looper; when it runs, it passes
 * the stored message to the wrapped callback's deliverResult.
 */
package app.parser;

public class DeliverResultTask implements Runnable {

    public final MainThreadCallback listener;
    public final String message;

    public DeliverResultTask(MainThreadCallback listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        listener.delegate.deliverResult(message);
    }
}
