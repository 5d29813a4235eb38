/*
 * Handles the server's version-check response. A version code above this build's is passed to the
 * updater, anything else reports no update, and request errors go to onCheckFailed. A null
 * listener silences both outcomes.
 */
package app.update;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.update.api.response.Version;

public class VersionSubscriber extends BaseSubscriber {

    /**
     * When non-null, this must be a DefaultUpdateCallback, since both callbacks cast to it to
     * reach updater and its hooks.
     */
    public final UpdateRepository.UpdateCallback listener;

    public VersionSubscriber(UpdateRepository updateRepository, UpdateRepository.UpdateCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object t) {
        BaseResponse response = (BaseResponse) t;
        // A success without a version offers nothing to update to.
        if (listener != null && response.data != null) {
            // For example, a versionCode of 9 starts checkUpdate, while 7 or lower reports no
            // update.
            Version version = (Version) response.data;
            // 7 is the version code of this build
            if (version.versionCode > 7) {
                ((DefaultUpdateCallback) listener).updater.checkUpdate(version);
            } else {
                ((DefaultUpdateCallback) listener).onNoUpdate();
            }
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (listener != null) {
            ((DefaultUpdateCallback) listener).onCheckFailed(errorCode, msg);
        }
    }
}
