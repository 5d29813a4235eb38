/*
 * Result handler for profile edits: a successful response posts nothing, while any error posts an
 * UPDATE_FAILED ResultEvent on the default EventBus.
 */
package app.user;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;

import org.greenrobot.eventbus.EventBus;

public class ModifySubscriber extends BaseSubscriber {

    public ModifySubscriber(UserRepository userRepository) {

    }

    @Override
    public void onSuccess(Object t) {
        BaseResponse response = (BaseResponse) t;
    }

    @Override
    public void onError(int errorCode, String msg) {
        // The error code and message are dropped; only the fixed code reaches listeners.
        EventBus.getDefault().post(new ResultEvent(ResultEvent.UPDATE_FAILED));
    }
}
