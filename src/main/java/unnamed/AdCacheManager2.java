/*
 * Keeps three short lists of ads that were recently cached and screens candidate ads against them.
 * The three lists are for types 1, 2 and 4. cacheAd appends an ad to the list for its type and
 * drops the oldest entry once that list is over its cap. checkAdValidity compares a candidate with
 * these lists, then checks its age, whether its package is already installed, and what
 * AdShowRecorder allows. It returns 1 for a valid ad or a negative reason code. evictOldest lets
 * callers trim a list without adding anything, and resetShownAds works on AdShowRecorder's records
 * on a background task.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告缓存管理类
 */
public class AdCacheManager2 {

    /**
     * Caps enforced by cacheAd: type 1 holds at most 3, type 2 at most 4 and type 4 at most 2,
     * with index 0 always the oldest entry.
     */
    private final CopyOnWriteArrayList<AdRecord> typeOneAds = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<AdRecord> typeTwoAds = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<AdRecord> typeFourAds = new CopyOnWriteArrayList<>();

    /**
     * Stays null if no application existed when the constructor ran; isPackageInstalled then
     * reports false for every package.
     */
    private PackageManager packageManager;

    public AdCacheManager2() {
        if (CommonApplication.getApplication() != null) {
            packageManager = CommonApplication.getApplication().getPackageManager();
        }
    }

    /**
     * 在后台线程中将展示超过5次的广告的展示次数重置为0并保存
     * */
    public void resetShownAds() {
        // The recorder read and the save run off the calling thread, so this method returns before
        // the counts are reset.
        ThreadTaskUtil.executeNormalTask("AdCacheManager2-resetShownAds", new Runnable() {
            @Override
            public void run() {
                List<AdRecord> list = AdShowRecorder.getInstance().getOverShownAds();
                if (list !=null){
                    LogUtils.i("MainAd","展示超过5次的广告集合:  "+list );
                }

                // A null or empty list leaves storage untouched; otherwise every returned record
                // gets a show count of zero and the whole list is written back in one saveAds
                // call.
                if (list != null && list.size() > 0) {
                    for (AdRecord item : list) {
                        LogUtils.i("MainAd","展示超过5次的广告 重置:  "+item.getTitle()+item.getDescription());
                        item.setShowCount(0);
                    }
                    AdShowRecorder.getInstance().saveAds(list);
                }
            }
        });
    }

    /**
     * 判断应用是否安装
     * */
    private boolean isPackageInstalled(String packageName) {
        // A null or empty name returns false without querying the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        // Any exception is caught here, including an unknown package or a null packageManager, and
        // it leaves packageInfo null, so the result is false.
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 缓存广告   展示广告是添加缓存  展示完不移除
     * @param type 类型
     * */
    public void cacheAd(int type, AdRecord item) {
        //关闭广点通信息流广告返回
        if (item !=null) {
            // When the filter preference is on, an ad whose origin object is a NativeUnifiedADData
            // is not cached. A null item skips this check and is appended as null.
            boolean isOpenGdtAd =  item.getOriginAd() instanceof NativeUnifiedADData && PrefsUtil.getInstance().getBoolean("open_gdt_adfilter_ad", false);
            if (isOpenGdtAd) {
                return;
            }
        }
        // Append first, then drop index 0 if over the cap. For example, type 1 holding [A,B,C]
        // plus D becomes [B,C,D]. Types other than 1, 2 and 4, including 3, are ignored.
        if (type == 1) {
            typeOneAds.add(item);
            if (typeOneAds.size() > 3) {
                typeOneAds.remove(0);
            }
        } else if (type == 2) {
            typeTwoAds.add(item);
            if (typeTwoAds.size() > 4) {
                typeTwoAds.remove(0);
            }
        } else if (type == 4) {
            typeFourAds.add(item);
            if (typeFourAds.size() > 2) {
                typeFourAds.remove(0);
            }
        }
    }

    /**
     * 检查广告是否有效
     *
     * @return 1 有效    -1 重复  -2 过期  -3 包的应用已经安装   -4 展示记录判定不可展示
     */
    public int checkAdValidity(int type, AdRecord item) {
        // With the filter preference on, any non-null item is reported valid and none of the
        // checks below run.
        boolean isOpenGdtAd = item !=null && PrefsUtil.getInstance().getBoolean("open_gdt_adfilter_ad", false);
        if(isOpenGdtAd){
            return 1;
        }

        if (type == 1) {
            // 检查当前广告是否已经存在
            if (typeOneAds.contains(item)) {
                return -1; // 当前广告信息已存在
            }
            // 如果有超过3个数据，则检查类型2缓存的最后三条数据中是否已存在该广告信息
            if (typeTwoAds.size() > 3) {
                List<AdRecord> lastThreeAds = new ArrayList<>(typeTwoAds.subList(typeTwoAds.size() - 3, typeTwoAds.size()));
                if (lastThreeAds.contains(item)) {
                    return -1; // 当前广告信息已存在于最后三条数据中
                }
            } else {
                // 如果没有超过3个数据
                if (typeTwoAds.contains(item)) {
                    return -1; // 当前广告信息已存在
                }
            }
        } else if (type == 2) {
            // 检查缓存中是否已经存在该广告
            if (typeTwoAds.contains(item)) {
                return -1; // 当前广告信息已存在
            }
            // 确保当前广告信息与类型1的最后一条数据不相同
            if (typeOneAds.size() > 0 && typeOneAds.get(typeOneAds.size() - 1).equals(item)) {
                return -1; // 当前广告信息与类型1的最后一条数据相同
            }
        } else if (type == 4) {
            if (typeFourAds.contains(item)) {
                return -1; // 当前广告信息已存在
            }
            long adTime = item.getAdTime();
            // 超过20分钟视为过期
            if (5 * 60 * 1000 * 4 < System.currentTimeMillis() - adTime) {
                return -2; // 已过期
            }
            // Type 4 never reaches the installed-package or show-record checks.
            return 1; // 类型4不判断其它情况
        }

        // Types 1 and 2 that pass the duplicate checks arrive here. Any other type value skips
        // duplicate checks entirely and starts here.
        long adTime = item.getAdTime();
        // 超过20分钟视为过期
        if (5 * 60 * 1000 * 4 < System.currentTimeMillis() - adTime) {
            return -2; // 已过期
        }

        // Ads that name a package already on the device are rejected, so an app that is already
        // installed isn't promoted.
        if (!TextUtils.isEmpty(item.getAppPackageName()) && isPackageInstalled(item.getAppPackageName())) {
            return -3; // 包的应用已经安装
        }

        // The final verdict comes from AdShowRecorder's show history; a false answer gives -4.
        boolean b = AdShowRecorder.getInstance().isShowable(item);
        if (!b){
            return -4;
        }

        return 1; // 有效
    }

    /**
     * 删除最旧的广告
     * @param type 类型
     */
    public void evictOldest(int type) {
        // Trimming type 1 depends on the size of the type-2 list, which must hold at least 3
        // entries. Types 2 and 3 both trim the type-2 list once it holds 4. Any other type does
        // nothing.
        if (type == 1) {
            // 处理类型1
            if (typeOneAds.size() > 0 && typeTwoAds.size() >= 3) {
                typeOneAds.remove(0);
            }
        } else if (type == 2 || type == 3) {
            // 处理类型2或3
            if (typeTwoAds.size() > 0 && typeTwoAds.size() >= 4) {
                typeTwoAds.remove(0);
            }
        }
    }
}
