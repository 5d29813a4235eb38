/*
 * EventBus message carrying the file path of a downloaded package to install.
 */
package app.update;

public class ApkPathEvent {

    public String path;

    public ApkPathEvent(String path) {
        this.path = path;
    }
}
