/*
 * Routing-provided service that reports VIP status and details and starts a free service.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface VipService extends IProvider {

    void startFreeService();

    boolean isVip(String vipCode);

    boolean isAdVip();

    VipInfo getVipInfo();

    boolean isOverdueVip();
}
