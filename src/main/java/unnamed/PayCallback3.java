package unnamed;

/**
 * Result of one pay channel (WeChat, Alipay).
 */
public interface PayCallback3 {
    void success();

    void failed(int errCode, String errMsg);

    void cancel();
}
