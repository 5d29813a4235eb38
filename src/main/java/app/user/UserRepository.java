/*
 * Issues the user API calls. Each method gets the UserApi from the shared ApiRetrofit instance,
 * builds a request body and registers the call with addSubscription, paired with a subscriber that
 * posts the outcome as a ResultEvent. Nothing is returned; callers learn results only from the
 * default EventBus.
 */
package app.user;

import com.priraren.health.base.api.ApiRetrofit;
import com.priraren.health.base.api.BaseBody;
import com.priraren.health.base.api.BaseRepository;
import com.priraren.health.user.api.UserApi;
import com.priraren.health.user.api.request.UserInfoBody;
import com.priraren.health.user.api.request.WXCodeBody;
import com.priraren.health.user.bean.UserInfo;

public class UserRepository extends BaseRepository {

    /**
     * The login code is wrapped as it is, and WxLoginSubscriber maps the reply's status to an
     * event.
     */
    public void loginWithWx(String code) {
        UserApi userApi = ApiRetrofit.getInstance().getApi(UserApi.class);
        WXCodeBody body = new WXCodeBody(code);

        addSubscription(userApi.login(body), new WxLoginSubscriber(this));
    }

    public void fetchUserInfo(String accessToken, String openId) {
        UserApi userApi = ApiRetrofit.getInstance().getApi(UserApi.class);
        BaseBody baseBody = new BaseBody();

        // The reply goes to UserInfoSubscriber, which reports it as LOGIN_SUCCESS or LOGIN_FAILED.
        addSubscription(userApi.getUserInfo(baseBody), new UserInfoSubscriber(this));

    }

    public void commitInfo2(UserInfo userInfo) {
        UserApi userApi = ApiRetrofit.getInstance().getApi(UserApi.class);
        // Copies all eleven profile fields, identifiers and region included, for the completion
        // request; CommitInfoSubscriber then reports the resulting login status.
        UserInfoBody body = new UserInfoBody();
        body.nickname = userInfo.nickname;
        body.headimgurl = userInfo.headimgurl;
        body.livinglocation = userInfo.livinglocation;
        body.birthlocation = userInfo.birthlocation;
        body.sex = userInfo.sex;
        body.birthday = userInfo.birthday;
        body.openid = userInfo.openid;
        body.unionid = userInfo.unionid;
        body.province = userInfo.province;
        body.country = userInfo.country;
        body.city = userInfo.city;

        addSubscription(userApi.commitInfo(body), new CommitInfoSubscriber(this));
    }

    public void modifyInfo(UserInfo userInfo) {
        UserApi userApi = ApiRetrofit.getInstance().getApi(UserApi.class);
        // Only five editable fields are copied (nickname, both locations, sex and birthday); the
        // other body fields are not set here.
        UserInfoBody body = new UserInfoBody();
        body.nickname = userInfo.nickname;
        body.livinglocation = userInfo.livinglocation;
        body.birthlocation = userInfo.birthlocation;
        body.sex = userInfo.sex;
        body.birthday = userInfo.birthday;

        // Success is silent; only a failure produces an UPDATE_FAILED event via ModifySubscriber.
        addSubscription(userApi.modify(body), new ModifySubscriber(this));
    }
}
