/*
 * Update-check callback that carries the ApkUpdater VersionSubscriber reaches through it; its
 * no-update and failure hooks take no action.
 */
package app.update;

public class DefaultUpdateCallback implements UpdateRepository.UpdateCallback {

    public final ApkUpdater updater;

    public DefaultUpdateCallback(ApkUpdater updater){
        this.updater = updater;
    }

    public void onNoUpdate() {

    }

    public void onCheckFailed(int retCode, String retMsg) {

    }
}
