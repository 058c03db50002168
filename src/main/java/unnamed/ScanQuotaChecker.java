/*
 * Decides whether one scan may run now and spends the quota it uses, all stored in PrefsUtil
 * counters. Scans returned earlier are spent first. After that, a scan is allowed only when the
 * config bean's total or daily limit is above the recorded ad-use count and at least one remaining
 * ad count is left.
 */
package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralatachBeanInfo;

public class ScanQuotaChecker {
    /**
     * 检查并扣减扫描功能的可用次数
     *
     * @return true 表示本次可以使用扫描功能；false 表示没有可用次数
     */
    public static boolean canUseScanFunction(GeneralatachBeanInfo bean) {
        int return_time = PrefsUtil.getInstance().getInt(PrefKeys.RETURNED_SCAN_COUNT, 0);
        // Returned scans take priority: one is spent and true is returned without looking at the
        // bean or the other counters.
        if (return_time > 0) { //被看广告返回了次数
            PrefsUtil.getInstance().putInt(PrefKeys.RETURNED_SCAN_COUNT, return_time - 1);
            return true;
        }

        int max_ad_time = PrefsUtil.getInstance().getInt(PrefKeys.REMAINING_AD_COUNT, 0);
        int ad_use_time = PrefsUtil.getInstance().getInt(PrefKeys.AD_USE_COUNT, 0);
        boolean res = false;
        // With a null bean nothing more is checked or changed, and the result is false.
        if (bean != null) {
            if (bean.getDailyScanCount() > 0) {
                // A positive daily limit enables the reset. When DateUtil reports the stored
                // timestamp as today, the timestamp is refreshed and the stored use count is
                // zeroed.
                boolean isToday = DateUtil.isTodayDay(PrefsUtil.getInstance().getLong("key_use_scan_func_time", 0L));
                if (isToday) {
                    Logger2.tag("scanRecord").debug("FuncUtils  次数重置  : ");
                    PrefsUtil.getInstance().putLong("key_use_scan_func_time", System.currentTimeMillis());
                    PrefsUtil.getInstance().putInt(PrefKeys.AD_USE_COUNT, 0);
                }
            }
            // Either limit above the use count is enough. For example, total 5, daily 2 and uses 3
            // passes because 5 > 3.
            if (bean.getTotalScanCount() > ad_use_time || bean.getDailyScanCount() > ad_use_time) {
                Logger2.tag("scanRecord").debug("FuncUtils    getTotalScanCount  : " + bean.getTotalScanCount());
                Logger2.tag("scanRecord").debug("FuncUtils    getDailyScanCount  : " + bean.getDailyScanCount());
                // Continuing that example with 1 remaining, uses become 4, remaining becomes 0 and
                // the result is true. With 0 remaining nothing is written and the result stays
                // false.
                if (max_ad_time > 0) {  //剩余看广告次数大于0
                    PrefsUtil.getInstance().putInt(PrefKeys.AD_USE_COUNT, ad_use_time + 1); //看广告使用次数+1
                    PrefsUtil.getInstance().putInt(PrefKeys.REMAINING_AD_COUNT, max_ad_time - 1); //剩余看广告次数-1

                    res = true;
                }
            }
            Logger2.tag("scanRecord").debug("FuncUtils    recordCount  : " + ad_use_time);
            Logger2.tag("scanRecord").info("FuncUtils    userNum  : " + max_ad_time);
            Logger2.tag("scanRecord").info("FuncUtils    isAdUseFunction  : " + res);
        }
        return res;
    }
}
