/*
 * Result handler for fetchUserInfo: success posts a LOGIN_SUCCESS ResultEvent carrying the
 * returned UserInfo, and errors post LOGIN_FAILED.
 */
package app.user;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.user.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class UserInfoSubscriber extends BaseSubscriber{

    public UserInfoSubscriber(UserRepository userRepository) {
    }

    @Override
    public void onSuccess(Object t) {
        BaseResponse response = (BaseResponse) t;
        // Unlike the login handlers, this leaves loginInfo null, so receivers of LOGIN_SUCCESS
        // cannot rely on it.
        ResultEvent event = new ResultEvent(ResultEvent.LOGIN_SUCCESS);
        event.userInfo = (UserInfo) response.data;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onError(int errorCode, String msg) {
        EventBus.getDefault().post(new ResultEvent(ResultEvent.LOGIN_FAILED));
    }

}
