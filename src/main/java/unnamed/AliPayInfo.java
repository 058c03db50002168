package unnamed;

/**
 * An Alipay order: the signed order string that the server made (PayListBean.aliPay).
 */
public class AliPayInfo implements DataModel {
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
