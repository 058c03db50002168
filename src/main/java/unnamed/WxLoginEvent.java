package unnamed;

/**
 * Posted under "login_wx_ok" when a WeChat login ends.
 */
public class WxLoginEvent {
    public boolean success;

    public WxLoginEvent(boolean success) {
        this.success = success;
    }
}
