package unnamed;

/**
 * Messages of the pay channels' own error codes.
 */
public final class PayErrorMessages {
    /** WeChat is not installed or its API level is too low. */
    public static final int WECHAT_UNSUPPORTED = 1000;
    /** The order lacks a field. */
    public static final int ORDER_INCOMPLETE = 1001;
    /** The Alipay answer is not a success, a cancel or a pending one. */
    public static final int ALIPAY_FAILED = 1002;

    private PayErrorMessages() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case WECHAT_UNSUPPORTED:
                return "未安装微信或微信版本过低";
            case ORDER_INCOMPLETE:
                return "订单参数不完整";
            case ALIPAY_FAILED:
                return "支付宝支付失败";
            default:
                return "支付失败";
        }
    }
}
