package app.core.health.wechat;

/**
 * WeChat's answer to a login request: success, and then the code to sign up with.
 */
public class WXAuthResult {
    public final boolean success;
    public String code;

    public WXAuthResult(boolean success) {
        this.success = success;
    }
}
