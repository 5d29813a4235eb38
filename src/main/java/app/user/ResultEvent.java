/*
 * EventBus message for user requests, holding a code from the constants below plus the user and
 * login info that only some outcomes fill in.
 */
package app.user;

import com.priraren.health.user.bean.LoginInfo;
import com.priraren.health.user.bean.UserInfo;

public class ResultEvent {

    public static final int LOGIN_SUCCESS = 0;

    public static final int LOGIN_NEED_COMPLETE = 3;

    public static final int LOGIN_FAILED = 1;

    public static final int UPDATE_FAILED = 5;

    /**
     * Set to LOGIN_SUCCESS, LOGIN_FAILED, LOGIN_NEED_COMPLETE or UPDATE_FAILED by the senders
     * here.
     */
    public int code;

    public UserInfo userInfo;

    public LoginInfo loginInfo;

    public ResultEvent(int code) {
        this.code = code;
    }
}
