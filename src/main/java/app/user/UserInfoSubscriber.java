package app.user;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.user.bean.UserInfo;

import h.a.a.EventBus;

public class UserInfoSubscriber extends BaseSubscriber{

    public UserInfoSubscriber(UserRepository userRepository) {
    }

    @Override
    public void onSuccess(Object t) {
        BaseResponse response = (BaseResponse) t;
        ResultEvent event = new ResultEvent(ResultEvent.LOGIN_SUCCESS);
        event.userInfo = (UserInfo) response.data;
        EventBus.a().a(event);
    }

    @Override
    public void onError(int errorCode, String msg) {
        EventBus.a().a(new ResultEvent(ResultEvent.LOGIN_FAILED));
    }

}
