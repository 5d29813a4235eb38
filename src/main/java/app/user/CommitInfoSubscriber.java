/*
 * Turns the response to submitting completed profile details into a ResultEvent on the default
 * EventBus. The login status in the result picks the event code. Only the need_complete and
 * success outcomes carry the returned user and login info.
 */
package app.user;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.user.api.response.LoginResult;
import com.priraren.health.user.bean.LoginInfo;

import org.greenrobot.eventbus.EventBus;

public class CommitInfoSubscriber extends BaseSubscriber{

    public CommitInfoSubscriber(UserRepository userRepository) {
    }

    @Override
    public void onSuccess(Object t) {
        BaseResponse response = (BaseResponse) t;
        // The response data must be a LoginResult with a non-null loginInfo, since the cast and
        // the status read rely on it.
        LoginInfo loginInfo = ((LoginResult) response.data).loginInfo;
        ResultEvent event;
        // Comparing from the literal means a null status falls through to LOGIN_FAILED instead of
        // throwing.
        if("need_complete".equals(loginInfo.status)){
            event = new ResultEvent(ResultEvent.LOGIN_NEED_COMPLETE);
            event.userInfo = ((LoginResult) response.data).userInfo;
            event.loginInfo = ((LoginResult) response.data).loginInfo;
        } else if ("success".equals(loginInfo.status)) {
            event = new ResultEvent(ResultEvent.LOGIN_SUCCESS);
            event.userInfo = ((LoginResult) response.data).userInfo;
            event.loginInfo = ((LoginResult) response.data).loginInfo;
        } else {
            event = new ResultEvent(ResultEvent.LOGIN_FAILED);
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Errors post the same LOGIN_FAILED code as an unrecognised status, so receivers cannot
        // tell the two apart.
        EventBus.getDefault().post(new ResultEvent(ResultEvent.LOGIN_FAILED));
    }
}
