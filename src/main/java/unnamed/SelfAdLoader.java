/*
 * Builds the display records for promoting other apps. Each record is an AdItem holding an icon,
 * several texts, an animation file name, a color resource id and background drawables, all picked
 * by matching a package name against a fixed set of string literals. splitPackages turns an
 * '&'-separated string into a list, and firstUninstalledPackage picks one name from such a list,
 * producing the inputs that loadItem and buildItemList take. Both loaders check install state
 * while building, to choose the button label, and call their callback synchronously before
 * returning. The last single item and the last list are kept in two fields that each call
 * overwrites.
 */
package unnamed;

import android.text.TextUtils;

import com.seldeno.adlibrary.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no configuration of its own. All promotion content lives in the literal chains inside
 * loadItem and buildItemList, so supporting another package means adding a branch to each chain
 * separately.
 */
public class SelfAdLoader {

    /**
     * Replaced by a new list on every buildItemList call and handed to that call's callback by
     * reference. The callback and this field therefore share one list object, and a change made
     * through either one is seen by the other.
     */
    private List<AdItem> promoItems;// 应用推广资源列表
    /**
     * Written only by loadItem, after the item is fully populated, including the fallback item
     * built for unrecognised names. It is null until loadItem first runs and is overwritten by
     * every later call.
     */
    private AdItem selectedItem;// 当前选中的推广item


    /**
     * Leaves both fields null. No setup call is needed before the other methods, which read only
     * their arguments and the application context.
     */
    public SelfAdLoader() {

    }

    /**
     * Splits on each '&' with String.split; '&' has no special regex meaning, so it matches
     * literally. Trailing empty pieces are dropped but leading and inner ones are kept: "a&&b&"
     * gives [a, "", b] and "&a" gives ["", a]. A null argument throws NullPointerException at the
     * split call.
     */
    public ArrayList<String> splitPackages(String originPackageName) {
        ArrayList<String> packages = new ArrayList<>();
        String[] list = originPackageName.split("&");
        // Pieces are appended in their order in the input string, and that order is the priority
        // firstUninstalledPackage uses when it scans the list.
        for (String pkg : list) {
            packages.add(pkg);
        }
        // The list is built fresh on each call, so editing it has no effect on the input string or
        // on earlier results.
        return packages;
    }

    /**
     * Returns the first entry, in list order, that is neither the running app's own package nor
     * reported as installed. If every entry is installed or is the host package, it returns the
     * first element of the original list, which may be the host package itself. Example: for [p,
     * q, r] with p installed and q not, the loop drops p and returns q; with all three installed
     * it returns p. An empty list returns the empty string at once.
     */
    public String firstUninstalledPackage(ArrayList<String> originPackages) {
        String packageName = "";
        // Only an empty non-null list returns early. A null list passes this check and makes
        // addAll below throw NullPointerException.
        if (originPackages != null && originPackages.size() <= 0) {
            return packageName;
        }
        // Works on a copy so the iterator removals below never change the caller's list, whose
        // first element is still needed for the fallback at the end.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(originPackages);
        for (Iterator<String> it = list.iterator(); it.hasNext(); ) {
            String pkg = it.next();
            // Entries equal to the running app's package name are dropped without an install
            // lookup, so the host app is never returned from inside the loop.
            if (CommonApplication.getContext().getPackageName().equals(pkg)) {
                it.remove();
                continue;
            }
            // Install state is read at call time for each remaining entry in turn. The result
            // reflects the device at this moment, not when the list was built.
            boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), pkg);
            if (!installed) {
                // Returning here means entries after the first missing package are never queried.
                return pkg;
            } else {
                it.remove();
            }
        }
        // 全部已经安装了
        if (originPackages != null && originPackages.size() > 0) {
            packageName = originPackages.get(0);
        }
        return packageName;
    }

    /**
     * Builds one AdItem for packageName, stores it in selectedItem and, when itemCallback is
     * non-null, passes it on the calling thread before returning. Each equals call is made on a
     * literal, so a null name matches nothing and, like any unrecognised name, falls into the
     * final else. That branch swaps in the fallback package, so every call ends with a populated
     * item whose package name is either the argument or the fallback.
     */
    public void loadItem(String packageName, ItemCallback itemCallback) {
        // A fresh item on each call, so items handed to earlier callbacks are never modified by
        // later calls.
        AdItem item = new AdItem();
        // Set before matching so that recognised branches keep the caller's exact string; only the
        // final else overwrites it.
        item.setPackageName(packageName);
        // Each branch follows one pattern: the icon drawable, an install check that picks one of
        // two button labels, five text fields, an animation file name, a color resource id, the
        // label background, app name, description, frame background and button background.
        if ("com.dranemex.picmaster".equals(packageName)) {

            // Drawables come from the application context through Context.getDrawable, which
            // requires API level 21 or later.
            item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.pic_app_logo));
            // The install state decides only the button label. Every other field in the branch is
            // set the same way whether or not the package is installed.
            boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
            if (installed) {
                item.setButtonText("\u7acb\u5373\u6253\u5f00");
            } else {
                item.setButtonText("\u7acb\u5373\u6062\u590d");
            }
            item.setPromoTitle("\u6062\u590d\u8bef\u5220\u56fe\u7247");
            item.setBadgeText("\u5feb\u901f\u6062\u590d");
            item.setFinishPanelText("\u7167\u7247\u6062\u590d");
            item.setRecommendTitle("\u7c73\u679c\u76f8\u7247\u5927\u5e08");
            item.setRecommendDescription("\u627e\u56de\u91cd\u8981\u90a3\u4e00\u523b");
            // Only a file name string is stored; nothing here checks that such a file exists.
            item.setAnimationJson("mutil_product_animation_pic.json");
            // A color resource id is stored rather than a resolved color value, so the reader of
            // this field has to resolve it against a context.
            item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
            // Every branch in both methods uses this same label background drawable and the same
            // button background drawable set at the end of the branch.
            item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
            item.setAppName("\u7c73\u679c\u76f8\u7247\u5927\u5e08");// app名称
            item.setDescription("\u8d8a\u65e9\u6062\u590d\uff0c\u6210\u529f\u7387\u8d8a\u9ad8\uff01\u4e0d\u8981\u518d\u4e3a\u8bef\u5220\u800c\u611f\u5230\u9057\u61be\uff0c\u4e00\u952e\u627e\u56de\u56de\u5fc6\u3002");
            item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_bg));
            item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

        } else if ("com.mgmoblie.clean".equals(packageName)) {
            // The fallback else at the end of this method repeats this branch's content field for
            // field. The two must be edited together for unrecognised names to keep showing the
            // same promotion as this package.
            item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.clean_app_logo));
            boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
            if (installed) {
                item.setButtonText("\u7acb\u5373\u6253\u5f00");
            } else {
                item.setButtonText("\u7acb\u5373\u6e05\u7406");
            }
            item.setPromoTitle("\u5185\u5b58\u4e0d\u8db3\uff0c\u53ca\u65f6\u6e05\u7406");
            item.setBadgeText("\u5feb\u901f\u6e05\u7406");
            item.setFinishPanelText("\u6e05\u7406");
            item.setRecommendTitle("\u609f\u7a7a\u6e05\u7406\u5927\u5e08");
            item.setRecommendDescription("\u65e0\u9700\u4f1a\u5458\uff01\u6df1\u5ea6\u6e05\u7406\uff01\u9ad8\u6548\u6e05\u7406\uff01");
            item.setAnimationJson("mutil_product_animation_clean.json");
            item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
            item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
            item.setAppName("\u609f\u7a7a\u6e05\u7406\u5927\u5e08");// app名称
            item.setDescription("\u624b\u673a\u5185\u5b58\u4e0d\u8db3\u3001\u5361\u987f\u3001\u53d1\u70eb\u3001\u8017\u7535\u5feb?\n\u6559\u4f60\u4e00\u62db\uff0c\u4e00\u952e\u6e05\u7406");
            item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_clean_bg));
            item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

        } else if ("com.nextmg.mymv".equals(packageName)) {
            // Both install states set the same escape sequence as the button label here, so for
            // this package the install check has no visible effect.
            item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.mymv_app_logo));
            boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
            if (installed) {
                item.setButtonText("\u7acb\u5373\u4f53\u9a8c");
            } else {
                item.setButtonText("\u7acb\u5373\u4f53\u9a8c");
            }
            item.setPromoTitle("\u5feb\u901f\u5236\u4f5c\uff0c\u7b80\u5355\u4e0a\u624b");
            item.setBadgeText("\u7acb\u5373\u4f53\u9a8c");
            item.setFinishPanelText("\u526a\u8f91");
            item.setRecommendTitle("\u7c73\u679c\u89c6\u9891\u526a\u8f91");
            item.setRecommendDescription("\u8f7b\u800c\u6613\u526a");
            // loadItem gives this package its own animation file and frame background, while the
            // matching branch in buildItemList uses different ones. The single-item view and the
            // list view of this package therefore differ.
            item.setAnimationJson("mutil_product_animation_mymv.json");
            item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
            item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
            item.setAppName("\u7c73\u679c\u89c6\u9891\u526a\u8f91");// app名称
            item.setDescription("\u4e00\u952e\u64cd\u4f5c\uff0c\u5373\u523b\u53bb\u9664\u6c34\u5370logo\uff0c\u753b\u9762\u6e05\u6670\u6709\u6599!");
            item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_mymv_bg));
            item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

        } else if ("com.dranemex.constellation".equals(packageName)) {
            // This branch uses the animation file of another package and the shared default frame
            // background, not resources of its own.
            item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.star_app_logo));
            boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
            if (installed) {
                item.setButtonText("\u7acb\u5373\u6253\u5f00");
            } else {
                item.setButtonText("\u7acb\u5373\u67e5\u770b");
            }
            item.setPromoTitle("\u6765\u6d4b\u4e00\u6d4b\uff0c\u4f60\u53e6\u4e00\u534a\u662f\u4ec0\u4e48\u661f\u5ea7");
            item.setBadgeText("\u5feb\u8bd5\u8bd5\u770b");
            item.setFinishPanelText("\u661f\u5ea7");
            item.setRecommendTitle("\u6765\u6765\u661f\u5ea7");
            item.setRecommendDescription("\u770b\u6765\u770b\u770b\u4f60\u7684\u90a3\u4e2ata\u662f\u4ec0\u4e48\u661f\u5ea7\uff01");
            item.setAnimationJson("mutil_product_animation_clean.json");
            item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
            item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
            item.setAppName("\u6765\u6765\u661f\u5ea7");// app名称
            item.setDescription("\u770b\u6765\u770b\u770b\u4f60\u7684\u90a3\u4e2ata\u662f\u4ec0\u4e48\u661f\u5ea7\uff01");
            item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_bg));
            item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

        } else if ("com.fenretia.wifi".equals(packageName)) {
            // Writes a fixed message through Logger2 under a fixed tag each time this branch runs;
            // it records no item data.
            Logger2.tag("qj123").log("SelfAdConfig  initConfig \u5e94\u7528\u4e3awifi\u514d\u8d39\u52a9\u624b  : ");
            item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.wifi_app_logo));
            boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
            if (installed) {
                item.setButtonText("\u7acb\u5373\u6253\u5f00");
            } else {
                item.setButtonText("\u7acb\u5373\u52a0\u901f");
            }
            item.setPromoTitle("\u53d1\u73b0\u624b\u673a\u7f51\u7edc\u4e0d\u7a33\u5b9a");
            item.setBadgeText("\u7acb\u5373\u52a0\u901f");
            item.setFinishPanelText("WiFi");
            item.setRecommendTitle("WiFi\u514d\u8d39\u52a9\u624b");
            item.setRecommendDescription("\u4e00\u952e\u4f18\u5316 \u7545\u6e38\u7f51\u7edc");
            item.setAnimationJson("mutil_product_animation_wifi.json");
            item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
            item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
            item.setAppName("WiFi\u514d\u8d39\u52a9\u624b");// app名称
            item.setDescription("\u624b\u673aWiFi\u7ecf\u5e38\u5361\uff1f\u6559\u4f60\u4e00\u62db\uff0c\u63d0\u5347WiFi\u901f\u5ea6\uff0c\u544a\u522b\u7f51\u7edc\u5361\u987f");
            item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_wifi_bg));
            item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

        } else if ("com.dranemex.picmonkey".equals(packageName)) {

            // This branch shares its button labels, promo title, badge, finish panel text,
            // recommend description, description, animation file and frame with the first branch.
            // Only the icon, recommend title and app name differ.
            item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.picmonkey_app_logo));
            boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
            if (installed) {
                item.setButtonText("\u7acb\u5373\u6253\u5f00");
            } else {
                item.setButtonText("\u7acb\u5373\u6062\u590d");
            }
            item.setPromoTitle("\u6062\u590d\u8bef\u5220\u56fe\u7247");
            item.setBadgeText("\u5feb\u901f\u6062\u590d");
            item.setFinishPanelText("\u7167\u7247\u6062\u590d");
            item.setRecommendTitle("\u609f\u7a7a\u76f8\u7247\u6062\u590d");
            item.setRecommendDescription("\u627e\u56de\u91cd\u8981\u90a3\u4e00\u523b");
            item.setAnimationJson("mutil_product_animation_pic.json");
            item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
            item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
            item.setAppName("\u609f\u7a7a\u76f8\u7247\u6062\u590d");// app名称
            item.setDescription("\u8d8a\u65e9\u6062\u590d\uff0c\u6210\u529f\u7387\u8d8a\u9ad8\uff01\u4e0d\u8981\u518d\u4e3a\u8bef\u5220\u800c\u611f\u5230\u9057\u61be\uff0c\u4e00\u952e\u627e\u56de\u56de\u5fc6\u3002");
            item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_bg));
            item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

        } else if ("com.mgf.healthy".equals(packageName)) {

            // The badge text here is the same literal as the uninstalled button label, so before
            // installation the badge and the button read alike.
            item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.healthy_app_logo));
            boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
            if (installed) {
                item.setButtonText("\u7acb\u5373\u6253\u5f00");
            } else {
                item.setButtonText("\u7acb\u5373\u6253\u5361");
            }
            item.setPromoTitle("\u518d\u4e0d\u6253\u5361\u6b65\u6570\u5c31\u6e05\u96f6\u4e86");
            item.setBadgeText("\u7acb\u5373\u6253\u5361");
            item.setFinishPanelText("\u8ba1\u6b65");
            item.setRecommendTitle("\u6a59\u5b50\u5065\u5eb7\u8ba1\u6b65");
            item.setRecommendDescription("\u6bcf\u5929\u6253\u5361\u4fdd\u6301\u5065\u5eb7");
            item.setAnimationJson("mutil_product_animation_healthy.json");
            item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
            item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
            item.setAppName("\u6a59\u5b50\u5065\u5eb7\u8ba1\u6b65");// app名称
            item.setDescription("\u6700\u540e\u518d\u63d0\u9192\u4e00\u6b21\uff0c\u518d\u4e0d\u6253\u5361\u4eca\u5929\u7684\u6b65\u6570\u8bb0\u5f55\u5c31\u6e05\u96f6\u4e86\uff01");
            item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_healthy_bg));
            item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

        } else if ("com.nextmg.lockapp".equals(packageName)) {

            item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.lock_app_logo));
            boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
            if (installed) {
                item.setButtonText("\u7acb\u5373\u6253\u5f00");
            } else {
                item.setButtonText("\u7acb\u5373\u52a0\u5bc6");
            }
            item.setPromoTitle("\u81ea\u62cd\u7684\u89c6\u9891\u7167\u7247\u9690\u85cf\u4fdd\u62a4");
            item.setBadgeText("\u7acb\u5373\u52a0\u5bc6");
            item.setFinishPanelText("\u52a0\u5bc6");
            item.setRecommendTitle("\u5e94\u7528\u9501\u52a0\u5bc6");
            item.setRecommendDescription("\u5b88\u62a4\u4f60\u7684\u79d8\u5bc6\u4e16\u754c");
            item.setAnimationJson("mutil_product_animation_lock.json");
            item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
            item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
            item.setAppName("\u5e94\u7528\u9501\u52a0\u5bc6");// app名称
            item.setDescription("\u5bb3\u6015\u624b\u673a\u88ab\u5077\u770b\uff1f\u7528TA\u4e00\u952e\u9501\u5b9a\u5e94\u7528\uff0c\u4fdd\u62a4\u60a8\u7684\u9690\u79c1\u5b89\u5168");
            item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_lock_bg));
            item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

        } else if ("com.funsix.filescan".equals(packageName)) {

            // Unlike most branches, the installed label here differs from the label shared by the
            // other branches' installed case, and the badge repeats that installed label.
            item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.lemon_scan_app_logo));
            boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
            if (installed) {
                item.setButtonText("\u7acb\u5373\u626b\u63cf");
            } else {
                item.setButtonText("\u7acb\u5373\u4f53\u9a8c");
            }
            item.setPromoTitle("\u5de5\u4f5c\u5b66\u4e60,\u5feb\u4eba\u4e00\u6b65");
            item.setBadgeText("\u7acb\u5373\u626b\u63cf");
            item.setFinishPanelText("\u626b\u63cf");
            item.setRecommendTitle("\u67e0\u6aac\u6587\u6863\u626b\u63cf");
            item.setRecommendDescription("\u5de5\u4f5c\u5b66\u4e60,\u5feb\u4eba\u4e00\u6b65");
            item.setAnimationJson("mutil_product_animation_lemonscan.json");
            item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
            item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
            item.setAppName("\u67e0\u6aac\u6587\u6863\u626b\u63cf");// app名称
            item.setDescription("\u624b\u673a\u4e00\u62cd,\u624b\u5199\u5b57\u79d2\u53d8\u7535\u5b50\u6863,\u64cd\u4f5c\u7b80\u5355,\u592a\u65b9\u4fbf\u4e86!");
            item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_lemonscan_bg));
            item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

        } else if ("com.mgf.scanmaste".equals(packageName)) {
            // Same promo title, badge, finish panel text, recommend description, description,
            // animation file and frame as the previous branch. Only the icon, recommend title and
            // app name differ.
            item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.mg_scan_app_logo));
            boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
            if (installed) {
                item.setButtonText("\u7acb\u5373\u626b\u63cf");
            } else {
                item.setButtonText("\u7acb\u5373\u4f53\u9a8c");
            }
            item.setPromoTitle("\u5de5\u4f5c\u5b66\u4e60,\u5feb\u4eba\u4e00\u6b65");
            item.setBadgeText("\u7acb\u5373\u626b\u63cf");
            item.setFinishPanelText("\u626b\u63cf");
            item.setRecommendTitle("\u7c73\u679c\u626b\u63cf\u738b");
            item.setRecommendDescription("\u5de5\u4f5c\u5b66\u4e60,\u5feb\u4eba\u4e00\u6b65");
            item.setAnimationJson("mutil_product_animation_lemonscan.json");
            item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
            item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
            item.setAppName("\u7c73\u679c\u626b\u63cf\u738b");// app名称
            item.setDescription("\u624b\u673a\u4e00\u62cd,\u624b\u5199\u5b57\u79d2\u53d8\u7535\u5b50\u6863,\u64cd\u4f5c\u7b80\u5355,\u592a\u65b9\u4fbf\u4e86!");
            item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_lemonscan_bg));
            item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

        } else if ("com.fenretia.docmanager".equals(packageName)) {

            item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.pdf_document_app_logo));
            boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
            if (installed) {
                item.setButtonText("\u7acb\u5373\u8f6c\u6362");
            } else {
                item.setButtonText("\u7acb\u5373\u4f7f\u7528");
            }
            item.setPromoTitle("PDF\u8f6c\u6362\u5668\u4e0e\u9605\u8bfb\u5668");
            item.setBadgeText("\u83b7\u8d607\u5929\u4f1a\u5458");
            item.setFinishPanelText("\u6587\u6863\u8f6c\u6362");
            item.setRecommendTitle("PDF\u6587\u6863\u7ba1\u5bb6");
            item.setRecommendDescription("PDF\u8f6c\u6362\u5668\u4e0e\u9605\u8bfb\u5668");
            // The matching branch in buildItemList sets another package's animation file and frame
            // background for this package, while loadItem uses dedicated ones here.
            item.setAnimationJson("mutil_product_animation_pdf.json");
            item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
            item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
            item.setAppName("PDF\u6587\u6863\u7ba1\u5bb6");// app名称
            item.setDescription("\u4e00\u952e\u683c\u5f0f\u8f6c\u6362,\u529e\u516c\u683c\u5f0f\u5168\u90fd\u6709,\u64cd\u4f5c\u7b80\u5355,\u592a\u65b9\u4fbf\u4e86!");
            item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_pdfdoc_bg));
            item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

        } else {
            // 未知包名时默认推广清理应用
            item.setPackageName("com.mgmoblie.clean");
            // Built with the same content as the second branch, under the substituted package
            // name.
            item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.clean_app_logo));
            // The install state is checked against the substituted name read back from the item,
            // not the original argument, so the label matches the package actually being promoted.
            boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), item.getPackageName());
            if (installed) {
                item.setButtonText("\u7acb\u5373\u6253\u5f00");
            } else {
                item.setButtonText("\u7acb\u5373\u6e05\u7406");
            }
            item.setPromoTitle("\u5185\u5b58\u4e0d\u8db3\uff0c\u53ca\u65f6\u6e05\u7406");
            item.setBadgeText("\u5feb\u901f\u6e05\u7406");
            item.setFinishPanelText("\u6e05\u7406");
            item.setRecommendTitle("\u609f\u7a7a\u6e05\u7406\u5927\u5e08");
            item.setRecommendDescription("\u65e0\u9700\u4f1a\u5458\uff01\u6df1\u5ea6\u6e05\u7406\uff01\u9ad8\u6548\u6e05\u7406\uff01");
            item.setAnimationJson("mutil_product_animation_clean.json");
            item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
            item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
            item.setAppName("\u609f\u7a7a\u6e05\u7406\u5927\u5e08");// app名称
            item.setDescription("\u624b\u673a\u5185\u5b58\u4e0d\u8db3\u3001\u5361\u987f\u3001\u53d1\u70eb\u3001\u8017\u7535\u5feb?\n\u6559\u4f60\u4e00\u62db\uff0c\u4e00\u952e\u6e05\u7406");
            item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_clean_bg));
            item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景
        }

        // Assigned only after every field of the item has been set, and overwritten by each call,
        // so it always refers to the most recent item.
        selectedItem = item;
        // The callback runs synchronously on the caller's thread. A null callback is allowed and
        // leaves selectedItem as the only place the item is kept.
        if (itemCallback != null) {
            itemCallback.onItemLoaded(item);
        }
    }

    /**
     * Builds one AdItem per input name in input order. It keeps those that matched a branch and
     * are not the running app's own package, then passes the kept list to adLoadCallback. Unlike
     * loadItem there is no fallback branch, so an unrecognised name yields an item that never gets
     * a button label. Duplicate names yield duplicate items. Example: [a recognised name, an
     * unknown name, the same recognised name] gives two items for the recognised name, and only
     * the label filter decides the unknown one. A null list throws NullPointerException at the
     * size call.
     */
    public void buildItemList(ArrayList<String> packageNames, AdLoadCallback adLoadCallback) {
        // A new list on each call, so items from an earlier call are discarded rather than merged.
        // The callback receives this same list object, not a copy.
        promoItems = new ArrayList<>();
        // Index-based loop over the caller's list. An empty list skips the loop and passes an
        // empty list to the callback.
        for (int i = 0; i < packageNames.size(); i++) {
            AdItem item = new AdItem();
            String packageName = packageNames.get(i);
            // Set for every name, recognised or not, so the host-package test below compares the
            // caller's exact string.
            item.setPackageName(packageName);
            // This chain mirrors loadItem's branches but is a separate copy. Some branches set
            // different animation files or frame backgrounds than their loadItem counterparts, so
            // a change in one chain does not reach the other.
            if ("com.dranemex.picmaster".equals(packageName)) {

                item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.pic_app_logo));
                // One install lookup is made per recognised name while the list is built. A long
                // list therefore costs one lookup per entry, and the labels reflect install state
                // at build time only.
                boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
                if (installed) {
                    item.setButtonText("\u7acb\u5373\u6253\u5f00");
                } else {
                    item.setButtonText("\u7acb\u5373\u6062\u590d");
                }
                item.setPromoTitle("\u6062\u590d\u8bef\u5220\u56fe\u7247");
                item.setBadgeText("\u5feb\u901f\u6062\u590d");
                item.setFinishPanelText("\u7167\u7247\u6062\u590d");
                item.setRecommendTitle("\u7c73\u679c\u76f8\u7247\u5927\u5e08");
                item.setRecommendDescription("\u627e\u56de\u91cd\u8981\u90a3\u4e00\u523b");
                item.setAnimationJson("mutil_product_animation_pic.json");
                item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
                item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
                item.setAppName("\u7c73\u679c\u76f8\u7247\u5927\u5e08");// app名称
                item.setDescription("\u8d8a\u65e9\u6062\u590d\uff0c\u6210\u529f\u7387\u8d8a\u9ad8\uff01\u4e0d\u8981\u518d\u4e3a\u8bef\u5220\u800c\u611f\u5230\u9057\u61be\uff0c\u4e00\u952e\u627e\u56de\u56de\u5fc6\u3002");
                item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_bg));
                item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

            } else if ("com.mgmoblie.clean".equals(packageName)) {
                item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.clean_app_logo));
                boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
                if (installed) {
                    item.setButtonText("\u7acb\u5373\u6253\u5f00");
                } else {
                    item.setButtonText("\u7acb\u5373\u6e05\u7406");
                }
                item.setPromoTitle("\u5185\u5b58\u4e0d\u8db3\uff0c\u53ca\u65f6\u6e05\u7406");
                item.setBadgeText("\u5feb\u901f\u6e05\u7406");
                item.setFinishPanelText("\u6e05\u7406");
                item.setRecommendTitle("\u609f\u7a7a\u6e05\u7406\u5927\u5e08");
                item.setRecommendDescription("\u65e0\u9700\u4f1a\u5458\uff01\u6df1\u5ea6\u6e05\u7406\uff01\u9ad8\u6548\u6e05\u7406\uff01");
                item.setAnimationJson("mutil_product_animation_clean.json");
                item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
                item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
                item.setAppName("\u609f\u7a7a\u6e05\u7406\u5927\u5e08");// app名称
                item.setDescription("\u624b\u673a\u5185\u5b58\u4e0d\u8db3\u3001\u5361\u987f\u3001\u53d1\u70eb\u3001\u8017\u7535\u5feb?\n\u6559\u4f60\u4e00\u62db\uff0c\u4e00\u952e\u6e05\u7406");
                item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_clean_bg));
                item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

            } else if ("com.nextmg.mymv".equals(packageName)) {
                item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.mymv_app_logo));
                boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
                if (installed) {
                    item.setButtonText("\u7acb\u5373\u4f53\u9a8c");
                } else {
                    item.setButtonText("\u7acb\u5373\u4f53\u9a8c");
                }
                item.setPromoTitle("\u5feb\u901f\u5236\u4f5c\uff0c\u7b80\u5355\u4e0a\u624b");
                item.setBadgeText("\u7acb\u5373\u4f53\u9a8c");
                item.setFinishPanelText("\u526a\u8f91");
                item.setRecommendTitle("\u7c73\u679c\u89c6\u9891\u526a\u8f91");
                item.setRecommendDescription("\u8f7b\u800c\u6613\u526a");
                // Here this package gets another package's animation file and the shared default
                // frame, unlike its branch in loadItem, which uses dedicated ones.
                item.setAnimationJson("mutil_product_animation_clean.json");
                item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
                item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
                item.setAppName("\u7c73\u679c\u89c6\u9891\u526a\u8f91");// app名称
                item.setDescription("\u4e00\u952e\u64cd\u4f5c\uff0c\u5373\u523b\u53bb\u9664\u6c34\u5370logo\uff0c\u753b\u9762\u6e05\u6670\u6709\u6599!");
                item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_bg));
                item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

            } else if ("com.dranemex.constellation".equals(packageName)) {
                item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.star_app_logo));
                boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
                if (installed) {
                    item.setButtonText("\u7acb\u5373\u6253\u5f00");
                } else {
                    item.setButtonText("\u7acb\u5373\u67e5\u770b");
                }
                item.setPromoTitle("\u6765\u6d4b\u4e00\u6d4b\uff0c\u4f60\u53e6\u4e00\u534a\u662f\u4ec0\u4e48\u661f\u5ea7");
                item.setBadgeText("\u5feb\u8bd5\u8bd5\u770b");
                item.setFinishPanelText("\u661f\u5ea7");
                item.setRecommendTitle("\u6765\u6765\u661f\u5ea7");
                item.setRecommendDescription("\u770b\u6765\u770b\u770b\u4f60\u7684\u90a3\u4e2ata\u662f\u4ec0\u4e48\u661f\u5ea7\uff01");
                // Same reused animation file and default frame as this package's branch in
                // loadItem, so both views of it match.
                item.setAnimationJson("mutil_product_animation_clean.json");
                item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
                item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
                item.setAppName("\u6765\u6765\u661f\u5ea7");// app名称
                item.setDescription("\u770b\u6765\u770b\u770b\u4f60\u7684\u90a3\u4e2ata\u662f\u4ec0\u4e48\u661f\u5ea7\uff01");
                item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_bg));
                item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

            } else if ("com.fenretia.wifi".equals(packageName)) {
                // Logs the same fixed message as the matching branch in loadItem each time this
                // name is processed, once per occurrence in the input list.
                Logger2.tag("qj123").log("SelfAdConfig  initConfig \u5e94\u7528\u4e3awifi\u514d\u8d39\u52a9\u624b  : ");
                item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.wifi_app_logo));
                boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
                if (installed) {
                    item.setButtonText("\u7acb\u5373\u6253\u5f00");
                } else {
                    item.setButtonText("\u7acb\u5373\u52a0\u901f");
                }
                item.setPromoTitle("\u53d1\u73b0\u624b\u673a\u7f51\u7edc\u4e0d\u7a33\u5b9a");
                item.setBadgeText("\u7acb\u5373\u52a0\u901f");
                item.setFinishPanelText("WiFi");
                item.setRecommendTitle("WiFi\u514d\u8d39\u52a9\u624b");
                item.setRecommendDescription("\u4e00\u952e\u4f18\u5316 \u7545\u6e38\u7f51\u7edc");
                item.setAnimationJson("mutil_product_animation_wifi.json");
                item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
                item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
                item.setAppName("WiFi\u514d\u8d39\u52a9\u624b");// app名称
                item.setDescription("\u624b\u673aWiFi\u7ecf\u5e38\u5361\uff1f\u6559\u4f60\u4e00\u62db\uff0c\u63d0\u5347WiFi\u901f\u5ea6\uff0c\u544a\u522b\u7f51\u7edc\u5361\u987f");
                item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_wifi_bg));
                item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

            } else if ("com.dranemex.picmonkey".equals(packageName)) {

                item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.picmonkey_app_logo));
                boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
                if (installed) {
                    item.setButtonText("\u7acb\u5373\u6253\u5f00");
                } else {
                    item.setButtonText("\u7acb\u5373\u6062\u590d");
                }
                item.setPromoTitle("\u6062\u590d\u8bef\u5220\u56fe\u7247");
                item.setBadgeText("\u5feb\u901f\u6062\u590d");
                item.setFinishPanelText("\u7167\u7247\u6062\u590d");
                item.setRecommendTitle("\u609f\u7a7a\u76f8\u7247\u6062\u590d");
                item.setRecommendDescription("\u627e\u56de\u91cd\u8981\u90a3\u4e00\u523b");
                item.setAnimationJson("mutil_product_animation_pic.json");
                item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
                item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
                item.setAppName("\u609f\u7a7a\u76f8\u7247\u6062\u590d");// app名称
                item.setDescription("\u8d8a\u65e9\u6062\u590d\uff0c\u6210\u529f\u7387\u8d8a\u9ad8\uff01\u4e0d\u8981\u518d\u4e3a\u8bef\u5220\u800c\u611f\u5230\u9057\u61be\uff0c\u4e00\u952e\u627e\u56de\u56de\u5fc6\u3002");
                item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_bg));
                item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

            } else if ("com.mgf.healthy".equals(packageName)) {

                item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.healthy_app_logo));
                boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
                if (installed) {
                    item.setButtonText("\u7acb\u5373\u6253\u5f00");
                } else {
                    item.setButtonText("\u7acb\u5373\u6253\u5361");
                }
                item.setPromoTitle("\u518d\u4e0d\u6253\u5361\u6b65\u6570\u5c31\u6e05\u96f6\u4e86");
                item.setBadgeText("\u7acb\u5373\u6253\u5361");
                item.setFinishPanelText("\u8ba1\u6b65");
                item.setRecommendTitle("\u6a59\u5b50\u5065\u5eb7\u8ba1\u6b65");
                item.setRecommendDescription("\u6bcf\u5929\u6253\u5361\u4fdd\u6301\u5065\u5eb7");
                item.setAnimationJson("mutil_product_animation_healthy.json");
                item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
                item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
                item.setAppName("\u6a59\u5b50\u5065\u5eb7\u8ba1\u6b65");// app名称
                item.setDescription("\u6700\u540e\u518d\u63d0\u9192\u4e00\u6b21\uff0c\u518d\u4e0d\u6253\u5361\u4eca\u5929\u7684\u6b65\u6570\u8bb0\u5f55\u5c31\u6e05\u96f6\u4e86\uff01");
                item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_healthy_bg));
                item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

            } else if ("com.nextmg.lockapp".equals(packageName)) {

                item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.lock_app_logo));
                boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
                if (installed) {
                    item.setButtonText("\u7acb\u5373\u6253\u5f00");
                } else {
                    item.setButtonText("\u7acb\u5373\u52a0\u5bc6");
                }
                item.setPromoTitle("\u81ea\u62cd\u7684\u89c6\u9891\u7167\u7247\u9690\u85cf\u4fdd\u62a4");
                item.setBadgeText("\u7acb\u5373\u52a0\u5bc6");
                item.setFinishPanelText("\u52a0\u5bc6");
                item.setRecommendTitle("\u5e94\u7528\u9501\u52a0\u5bc6");
                item.setRecommendDescription("\u5b88\u62a4\u4f60\u7684\u79d8\u5bc6\u4e16\u754c");
                item.setAnimationJson("mutil_product_animation_lock.json");
                item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
                item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
                item.setAppName("\u5e94\u7528\u9501\u52a0\u5bc6");// app名称
                item.setDescription("\u5bb3\u6015\u624b\u673a\u88ab\u5077\u770b\uff1f\u7528TA\u4e00\u952e\u9501\u5b9a\u5e94\u7528\uff0c\u4fdd\u62a4\u60a8\u7684\u9690\u79c1\u5b89\u5168");
                item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_lock_bg));
                item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

            } else if ("com.funsix.filescan".equals(packageName)) {

                item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.lemon_scan_app_logo));
                boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
                if (installed) {
                    item.setButtonText("\u7acb\u5373\u626b\u63cf");
                } else {
                    item.setButtonText("\u7acb\u5373\u4f53\u9a8c");
                }
                item.setPromoTitle("\u5de5\u4f5c\u5b66\u4e60,\u5feb\u4eba\u4e00\u6b65");
                item.setBadgeText("\u7acb\u5373\u626b\u63cf");
                item.setFinishPanelText("\u626b\u63cf");
                item.setRecommendTitle("\u67e0\u6aac\u6587\u6863\u626b\u63cf");
                item.setRecommendDescription("\u5de5\u4f5c\u5b66\u4e60,\u5feb\u4eba\u4e00\u6b65");
                item.setAnimationJson("mutil_product_animation_lemonscan.json");
                item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
                item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
                item.setAppName("\u67e0\u6aac\u6587\u6863\u626b\u63cf");// app名称
                item.setDescription("\u624b\u673a\u4e00\u62cd,\u624b\u5199\u5b57\u79d2\u53d8\u7535\u5b50\u6863,\u64cd\u4f5c\u7b80\u5355,\u592a\u65b9\u4fbf\u4e86!");
                item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_lemonscan_bg));
                item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

            } else if ("com.mgf.scanmaste".equals(packageName)) {
                item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.mg_scan_app_logo));
                boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
                if (installed) {
                    item.setButtonText("\u7acb\u5373\u626b\u63cf");
                } else {
                    item.setButtonText("\u7acb\u5373\u4f53\u9a8c");
                }
                item.setPromoTitle("\u5de5\u4f5c\u5b66\u4e60,\u5feb\u4eba\u4e00\u6b65");
                item.setBadgeText("\u7acb\u5373\u626b\u63cf");
                item.setFinishPanelText("\u626b\u63cf");
                item.setRecommendTitle("\u7c73\u679c\u626b\u63cf\u738b");
                item.setRecommendDescription("\u5de5\u4f5c\u5b66\u4e60,\u5feb\u4eba\u4e00\u6b65");
                item.setAnimationJson("mutil_product_animation_lemonscan.json");
                item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
                item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
                item.setAppName("\u7c73\u679c\u626b\u63cf\u738b");// app名称
                item.setDescription("\u624b\u673a\u4e00\u62cd,\u624b\u5199\u5b57\u79d2\u53d8\u7535\u5b50\u6863,\u64cd\u4f5c\u7b80\u5355,\u592a\u65b9\u4fbf\u4e86!");
                item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_lemonscan_bg));
                item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

            } else if ("com.fenretia.docmanager".equals(packageName)) {

                item.setAppIcon(CommonApplication.getContext().getDrawable(R.drawable.pdf_document_app_logo));
                boolean installed = AppUtils.isAppInstalled(CommonApplication.getContext(), packageName);
                if (installed) {
                    item.setButtonText("\u7acb\u5373\u8f6c\u6362");
                } else {
                    item.setButtonText("\u7acb\u5373\u4f7f\u7528");
                }
                item.setPromoTitle("PDF\u8f6c\u6362\u5668\u4e0e\u9605\u8bfb\u5668");
                item.setBadgeText("\u83b7\u8d607\u5929\u4f1a\u5458");
                item.setFinishPanelText("\u6587\u6863\u8f6c\u6362");
                item.setRecommendTitle("PDF\u6587\u6863\u7ba1\u5bb6");
                item.setRecommendDescription("PDF\u8f6c\u6362\u5668\u4e0e\u9605\u8bfb\u5668");
                // This package gets another package's animation file and frame background here,
                // while loadItem gives it its own, so the list view and single-item view differ.
                item.setAnimationJson("mutil_product_animation_lemonscan.json");
                item.setTitleColor(R.color.public_color_protovol_title_color);//文字的颜色
                item.setLabelBackground(CommonApplication.getContext().getDrawable(R.drawable.public_solid_807eff_corners_20));
                item.setAppName("PDF\u6587\u6863\u7ba1\u5bb6");// app名称
                item.setDescription("\u4e00\u952e\u683c\u5f0f\u8f6c\u6362,\u529e\u516c\u683c\u5f0f\u5168\u90fd\u6709,\u64cd\u4f5c\u7b80\u5355,\u592a\u65b9\u4fbf\u4e86!");
                item.setFrameBackground(CommonApplication.getContext().getDrawable(R.drawable.frame_self_insert_lemonscan_bg));
                item.setButtonBackground(CommonApplication.getContext().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));// 按钮装饰的背景

            }

            // 跳过本应用自身以及未配置的包名
            if (!CommonApplication.getContext().getPackageName().equals(item.getPackageName()) && !TextUtils.isEmpty(item.getButtonText())) {
                promoItems.add(item);
            }


        }
        // Called even when no item survived, with the empty list. A null callback is allowed and
        // leaves promoItems as the only place the list is kept.
        if(adLoadCallback != null){
            adLoadCallback.onItemsLoaded(promoItems);
        }
    }
}
