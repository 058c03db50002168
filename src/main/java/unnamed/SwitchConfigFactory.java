/*
 * Builds a SwitchBean that holds a fixed, ordered list of feature and ad switches. Each entry
 * pairs a Chinese display label with a string key and a default of "1" or "0". The helper call
 * runs on the new bean first, and the list is attached only at the end.
 */
package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the default switch configuration.
 */
public class SwitchConfigFactory {

    /**
     * The vipType argument is not read in this body, so every call yields the same list of
     * entries.
     */
    public static SwitchBean createSwitchConfig(int vipType) {
        // A new bean is built on every call, so callers never share one instance or its list.
        SwitchBean switchComment = new SwitchBean();

        // Entries are added in source order and kept in that order when the list is handed to the
        // bean.
        List<SwitchBean.SwitchBeanInfo> mSwitchInfos = new ArrayList<>();
        // The helper gets the bean before any switches are attached, so anything it sets is in
        // place first, and setSwitchInfos later only replaces the switch list.
        HttpCommonDataUtil.getHttpCommentBean(switchComment);

        // The third argument is the default: "1" goes with labels that mean on and "0" with off.
        // For example, the login-for-payment entry is labelled default off and given "0", and the
        // AI entry is labelled default on and given "1".
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("开启开屏广告","open-kpad","1"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("开启完成页广告","open-ad-finish","1"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("开启完成页返回视频广告","open-finish-videoad","1"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("开启高清修复加速X分钟","open-accelerate-xminute","1"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("照片恢复功能进入展示支付弹窗","open_restorepage_show_vip","0"));
        // Keys mix hyphens and underscores, as in open_hometab_strength next to
        // open-home-insert-ad, so any lookup must match each key exactly as written here.
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("首页切换广告增强开关","open_hometab_strength","0"));

        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("功能页返回广告增强开关","open_funcback_strength","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("关闭支付广告增强开关","open_vipclose_strength","0"));
        // This entry's label marks it as a master control for non-standard operations, and it
        // starts at "0".
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("非常规运营点总控","open-home-insert-ad","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("开启首页广告插屏独立开关","open-home-single-insert-ad","0"));

        // The switches for ad filtering and for interstitial ads on tab change, countdown,
        // function entry and VIP screens all start at "0".
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("开启信息流广告过滤机制","open_gdt_adfilter_ad","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("首页切换tab插屏广告开关","home_change_tab_cpad","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("功能页返回首页展示广告","open-tab-cpad","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("首页停留倒计时展示广告开关","open-countdown-cpad","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("首页进入功能页展示插屏开关","open-functionhome-cpad","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("会员展示开屏广告开关","open-vip-cpad","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("支付弹窗展示视频广告开关","open-vippay-showad","0"));

        // Self-run ad placements, online service and payment-compliance prompts start at "0",
        // while the home guide and the VIP module itself start at "1".
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("开启自有广告贴片功能位置","open-func-item-selfAd","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("开启自有广告TAB功能位置","open-tab-item-selfAd","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("在线客服开关","open-noVip_onlineservice-switch","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("开启会员开通同意协议合规化","open-vip-agreement-compliance","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("开启高清修复先付款才允许上传图片","require-prepayment-before-task","0"));
        // home-open-guide is one of the few early switches set to "1", so the home guide prompt
        // shows by default.
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("首页展示引导提示","home-open-guide","1"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("点击首页恢复功能入口显示会员弹窗","home-open-restore-vip","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("支付页前面展示华为要求的数据范围的弹窗","open-vip-compliance-prompt-Huawei","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("开启会员模块","open-vip","1"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("照片恢复功能显示为照片搜索","show-photoRecovery","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("首页展示应用换图标功能","show-ChangelIcon","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("首页展示密码设置功能","show-setting-password","0"));

        // The privacy-box VIP feature and photo-detail access for non-members start at "1", and
        // most of the choose-one dialogs in this group start at "0".
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("开启隐私空间VIP功能","open-Privacybox-vip","1"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("非会员未开通能进入照片详情","open-details-page","1"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("保险箱-点加密展示二选一弹窗","open-next-either-or","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("照片恢复-点恢复/加密展示二选一弹窗","open-resume-either-or","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("保险箱-点加密展示二选一弹窗","open-next-either-or","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("彻底删除-点删除展示二选一弹窗","open-delete-either-or","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("彻底删除-关闭开通弹窗-展示挽留弹窗","open-delete-jlad-window","0"));
        // The in-app coupon notice defaults to "1", unlike the deletion and restore dialogs around
        // it.
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("应用内通知提示(优惠劵)","open-vippay-prompt-notification","1"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("相片恢复功能首张照片免费试用","open-picrestore-free-firstone","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("首页TAB页开启清理功能","open-tab-clean","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("首页点击彻底删除-视频解锁","home-delete-videoUnlock","0"));

        // In this group the home payment popup, the coupon popup after a failed or cancelled
        // payment, and the other HD-repair entrances start at "1", and the rest start at "0".
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("首页展示付费弹窗","home-vip-pop-up","1"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("设密码按钮展示视频广告","setpassword-unlock-videoad","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("照片恢复查看结果-视频解锁","photorecovery-result-videounlock","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("取消支付/支付失败展示优惠券弹窗","payfail-show-coupon","1"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("开启高清修复tab","open-HDrepair-tab","0"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("开启其他高清修复入口","open-other-HDrepair","1"));
        //视频去水印的
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("视频去水印-保存视频二选一弹窗","video-save-either-or","0"));
        // The video copy-text choose-one dialog starts at "0", like the save-video dialog before
        // it.
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("视频去水印-复制文案二选一弹窗","video-text-copy-either-or","0"));
        //扫描产品二选一弹窗
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("扫描产品二选一弹窗","use-ocr-either-or","0"));
        //支付必须登陆（默认关）
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("支付时必须登录（默认关）","pay-login-page","0"));

        // The label says the AI feature is on by default, which matches the "1" given here.
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("ai功能开关(默认开)", "ai-func-show", "1"));

        //pdf转word免费
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("pdf转word免费选择页", "pdf-select-word-free", "1"));
        // The PDF-to-Word free switches on the selection and preview pages both default to "1".
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("pdf转word免费预览页", "pdf-preview-word-free", "1"));
        //pdf选择文档过程广告
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("pdf选择文档过程广告", "select-document-ad", "1"));
        // The PDF export ad and the free-use-through-ad option from the VIP popup start at "1",
        // while the old VIP ad slot starts at "0".
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("pdf导出功能广告", "pdf-output-func-ad", "1"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("会员弹窗广告免费使用功能", "vip_pop_ad_free_func", "1"));
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("会员老广告位开启广告", "vip_open_default_place_ad", "0"));
        // The global switch for the first home interstitial ad on the attribution channel starts
        // at "0".
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("全局控制归因渠道首页插屏广告开关", "open-lifecycle-first-home-insert", "0"));

        //pdf转word展示免费转前2页弹窗（默认开）
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("PDF转word展示免费转前2页弹窗（默认开）", "PDFtoWord-ALL-Free-for-the-2pages", "1"));
        //PDF转word纯文字-免费转前2页（默认开）
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("PDF转word纯文字-免费转前2页（默认开）", "PDFtoWord-conversion-Free-for-the-2pages", "1"));
        //PDF转word含图片、表格-免费转前2页（默认开）
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("PDF转word含图片、表格-免费转前2页（默认开）", "PDFtoWord-Images-Free-for-the-2pages", "1"));
        //pdf转word 关闭免费转换1页开关（默认关）
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("PDF转word 关闭免费转换1页（默认关）", "PDFtoWord_Close_One_Page_Conversion", "0"));

        //首页点击PDF转Word展示支付弹窗（默认关）
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("首页点击PDF转Word展示支付弹窗（默认关）", "home-click-pdftoword-paypop", "0"));
        //在VIP页面的免费转换功能展示
        mSwitchInfos.add(new SwitchBean.SwitchBeanInfo("在VIP页面的免费转换功能展示（默认关）", "pdf_to_word_vip_free_convert_trial_show", "0"));

        // The switch list is attached only after every entry has been added, so the bean never
        // holds a partly built list.
        switchComment.setSwitchInfos(mSwitchInfos);
        // The returned bean carries the complete list, plus whatever the earlier helper call set
        // on it.
        return switchComment;
    }
}
