/*
 * Runnable that MainThreadCallback.deliverError posts to the main looper; when it runs, it passes
 * the stored message to the wrapped callback's deliverError.
 */
package app.parser;

public class DeliverErrorTask implements Runnable {

    public final MainThreadCallback listener;
    public final String message;

    public DeliverErrorTask(MainThreadCallback listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        listener.delegate.deliverError(message);
    }
}
