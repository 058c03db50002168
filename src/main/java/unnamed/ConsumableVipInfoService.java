package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A provider that answers whether the user bought uses of a consumable VIP function.
 */
public interface ConsumableVipInfoService extends IProvider {

    /** Whether uses of the function are left. */
    boolean hasConsumableCount(String functionName);

    /** Whether the function was ever bought. */
    boolean hasPay(String functionName);
}
