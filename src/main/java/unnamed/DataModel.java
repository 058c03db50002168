package unnamed;

/**
 * The order that a pay channel is handed (ItemInfo for WeChat, AliPayInfo for Alipay).
 */
public interface DataModel {
}
