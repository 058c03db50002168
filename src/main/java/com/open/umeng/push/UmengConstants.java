/*
 * Gathers string keys as public static final fields of one class, so callers name an event or
 * setting by field instead of retyping its text. No field is computed or changed at run time. Each
 * field is a compile-time constant, so Java copies its value into every class that uses it when
 * that class is compiled, and changing a value needs those classes recompiled. The string value is
 * what a caller hands on, not the field name, so renaming a field leaves the key unchanged, while
 * editing a value produces a new key.
 */
package com.open.umeng.push;

/**
 * Declares no constructor, so Java supplies a public no-argument one. An instance holds no state
 * of its own, and every field is reached statically as UmengConstants.NAME.
 */
public class UmengConstants {
	/**
	 * The value repeats the field name exactly, including case. Java string comparison is
	 * case-sensitive, so any code matching this key must use the same upper-case spelling.
	 */
	public static final String LOGIN_TYPE = "LOGIN_TYPE";//登录方式
	/**
	 * The value does not repeat the field name. It is the mixed-case text SmarTtype, and only that
	 * exact text, with those capitals, matches it.
	 */
	public static final String UMENG_SMART_TYPE = "SmarTtype";

	/**
	 * Value and field name are identical here and on the next line. The two ID keys differ only in
	 * their middle word, so passing one where the other is meant still compiles and quietly yields
	 * the other key.
	 */
	public static final String UMENG_PUSH_TEMPLATE_ID = "UMENG_PUSH_TEMPLATE_ID";//UMENG推送模板ID
	public static final String UMENG_PUSH_LABEL_ID = "UMENG_PUSH_LABEL_ID";//UMENG推送标签ID
//公共事件统计
	public static final String VIP_PAY_SUCCESS = "vip_pay_success";//vip支付成功
	/**
	 * This key is kept separate from VIP_PAY_SUCCESS so the two outcomes are counted apart. Its
	 * value begins with the whole text of vip_pay_success, so a prefix match on that text covers
	 * both keys.
	 */
	public static final String VIP_PAY_SUCCESS_SERVER_ERR = "vip_pay_success_server_err";//vip支付成功-服务器修改失败

	/**
	 * The field name and its value are spelled differently. Only the value acts as the key, so
	 * renaming the field through refactoring leaves recorded data untouched, while editing the
	 * quoted text starts a new key.
	 */
	public static final String PHTOTRECOVERE_UNCHECKED_RECOVER = "PhotoRecovery_unchecked_recovery";// 点击未查看就恢复相片次数、
	public static final String PHTOTRECOVERY_UNCHECKED_DELETE = "PhotoRecovery_unchecked_delete";// 点击未查看就删除相片次数

//激励视频逻辑 START--------->
	public static final String PHTOTRECOVERY_HOME_SHOW = "PhotoRecovery_home_show";//PhotoRecovery_home_show,
	/**
	 * This is the VIP counterpart of the key above: vip_ is inserted after the feature prefix. The
	 * same pattern recurs later as home_vip, Delete_home_vip and ChangelIcon_home_vip, keeping
	 * normal and VIP paths in separate counts.
	 */
	public static final String PHTOTRECOVERY_VIP_HOME_SHOW = "PhotoRecovery_vip_home_show";//PhotoRecovery_vip_home_show
	/**
	 * The result_0 suffix also appears for video, WeChat video, WeChat photo, QQ photo and delete,
	 * each under its own prefix. That keeps the same outcome separable per feature.
	 */
	public static final String PHOTORECOVERY_RESULT_0 ="PhotoRecovery_result_0";
	public static final String PHTOTRECOVERY_HOME_CLICK_RECOVER = "PhotoRecovery_home_click_recover";//点击普通页面恢复按钮-PhotoRecovery_home_click_recover
	public static final String PHTOTRECOVERY_HOME_VIP_CLICK_RECOVER = "PhotoRecovery_home_vip_click_recover";//点击VIP页面恢复按钮-PhotoRecovery_home_vip_click_recover
	public static final String PHOTORECOVERY_PIC_DETAIL_SHOW = "PhotoRecovery_pic_detail_show";//无水印展示-恢复结果大图点击
	public static final String VIP_PIC_DETAIL_SHOW = "vip_pic_detail_show";//会员展示-恢复结果大图点击
	public static final String ORDINARY_PIC_DETAIL_SHOW = "ordinary_pic_detail_show";//带水印展示-恢复结果大图点击
	public static final String PHOTORECOVERY_HOME_CLICK_DELETE = "PhotoRecovery_home_click_delete";//点击普通页面删除按钮-PhotoRecovery_home_click_delete
	public static final String PHOTORECOVERY_DETAIL_CLICK_DELETE = "PhotoRecovery_detail_click_delete";//大图删除按钮-PhotoRecovery_detail_click_delete
	public static final String PHOTORECOVERY_DETAIL_CLICK_RECOVERY = "PhotoRecovery_detail_click_recovery";//大图恢复按钮-PhotoRecovery_detail_click_recovery
	/**
	 * Show and click form a pair, so their ratio gives a rate: 30 clicks over 200 shows is 15
	 * percent. Changing either value alone breaks that comparison over time.
	 */
	public static final String PHOTORECOVERY_TWO_CHOICES_SHOW = "PhotoRecovery_two_choices_show";// 保存成功二选一选择框出现次数
	public static final String PHOTORECOVERY_TWO_CHOICES_CLICK = "PhotoRecovery_two_choices_click";// 保存成功二选一选择框点击看广告次数
	/**
	 * This key and PHOTORECOVERY_WATCH_VODEO_SHOW are both popup shows, but their values use
	 * videounlock and watch_video, so the two entry points are counted separately even though
	 * their click comments read alike.
	 */
	public static final String PHOTORECOVERY_VIDEOUNLOCK_SHOW = "PhotoRecovery_videounlock_show";// 万能验证码那里出现激励视频弹窗
	public static final String PHOTORECOVERY_VIDEOUNLOCK_CLICKUNLOCK = "PhotoRecovery_videounlock_clickunlock";// 点击立即播放次数
	public static final String PHOTORECOVERY_WATCH_VODEO_SHOW = "PhotoRecovery_watch_video_show";// 万能验证码监听管家页面那里出现激励视频弹窗
	public static final String PHOTORECOVERY_WATCH_VODEO_CLICK = "PhotoRecovery_watch_video_click";// 点击立即播放次数
	/**
	 * The comments tie 1sheet to a single item and manysheet to several. A caller records one of
	 * the two per action, so a batch of 3 photos falls under manysheet and not under 1sheet.
	 */
	public static final String PHOTORECOVERY_RECOVERY_1SHEET = "PhotoRecovery_recovery_1sheet";// 恢复1张次数
	public static final String PHOTORECOVERY_RECOVERY_MANYSHEET = "PhotoRecovery_recovery_manysheet";// 恢复多张次数
	public static final String PHOTORECOVERY_DELETE_1SHEET = "PhotoRecovery_delete_1sheet";// 删除1张次数
	public static final String PHOTORECOVERY_DELETE_MANYSHEET = "PhotoRecovery_delete_manysheet";// 删除多张次数
	/**
	 * This value and the two after it join Retention to its action with a hyphen instead of the
	 * underscore used elsewhere. The hyphen is part of the key and must be kept whenever the value
	 * is copied or matched.
	 */
	public static final String PHOTORECOVERY_ING_RETENTION_SHOW = "PhotoRecovery_ing_Retention-show";// 留存弹出框出现次数
	/**
	 * The initializer continues on the next line but is a single string literal, so the field
	 * stays a compile-time constant like the rest.
	 */
	public static final String PHOTORECOVERY_ING_RETENTION_CONTINUECLICK =
			"PhotoRecovery_ing_Retention-continueclick";// 留存弹出后点击继续扫描次数
	public static final String PHOTORECOVERY_ING_RETENTION_CLICK_STOP = "PhotoRecovery_ing_Retention-clickstop";// 留存弹出后点击停止扫描次数

	/**
	 * The storage group numbers its levels ApplyFor1 to ApplyFor3. Some level-1 field names spell
	 * APPPLYFOR, and levels 2 and 3 spell APPLYFOR, while every value in the group uses ApplyFor,
	 * so a search by field prefix has to cover both spellings.
	 */
	public static final String STORAGE_APPPLYFOR1_SHOW = "storage_ApplyFor1_show";// 完美存储首页弹框展示
	public static final String STORAGE_APPPLYFOR1_PAGE_SHOW = "storage_ApplyFor1_page_show";// 完美存储首页弹框展示
	public static final String STORAGE_APPLYFOR2_SHOW1 = "storage_ApplyFor2_show1";// 完美存储第二层弹框展示1
	public static final String STORAGE_APPLYFOR2_SHOW2 = "storage_ApplyFor2_show2";// 完美存储第二层弹框展示2
	public static final String STORAGE_APPLYFOR3_SHOW = "storage_ApplyFor3_show";// 完美存储第三层弹框展示
	public static final String STORAGE_APPLYFOR3_PAGE_SHOW = "storage_ApplyFor3_page_show";// 完美存储第三层弹框展示
	public static final String STORAGE_APPPLYFOR1_CLICK_OK = "storage_ApplyFor1_click_ok";// 完美存储首页弹框点击开启按钮
	/**
	 * no1 and no2 split the same refusal button by whether a second-level popup follows, so the
	 * two paths can be told apart in the counts.
	 */
	public static final String STORAGE_APPPLYFOR1_CLICK_NO1 = "storage_ApplyFor1_click_no1";// 完美存储首页弹框点击残忍拒绝(无二级弹窗)
	public static final String STORAGE_APPPLYFOR1_CLICK_NO2 = "storage_ApplyFor1_click_no2";// 完美存储首页弹框点击残忍拒绝(二级弹窗)
	public static final String STORAGE_APPLYFOR1_CLICK_OK1 = "storage_ApplyFor1_click_ok1";// 完美存储首页弹框点击坚持拒绝
	public static final String STORAGE_APPLYFOR2_CLICK_OK = "storage_ApplyFor2_click_ok";// 完美存储二级弹窗点击开启按钮
	public static final String STORAGE_APPLYFOR2_CLICK_OK1 = "storage_ApplyFor2_click_ok1";// 完美存储二级弹窗点击老夫拒绝1
	public static final String STORAGE_APPLYFOR2_CLICK_OK2 = "storage_ApplyFor2_click_ok2";// 完美存储二级弹窗点击老夫拒绝2
	/**
	 * Level 3 has its own open button key, separate from those of levels 1 and 2, so the number of
	 * opens can be compared per layer; 40 opens at level 1 and 10 at level 3 stay distinguishable.
	 */
	public static final String STORAGE_APPLYFOR3_CLICK_OK = "storage_ApplyFor3_click_ok";// 完美存储三级弹窗点击开启按钮
	public static final String STORAGE_APPLYFOR3_CLICK_NO1 = "storage_ApplyFor3_click_no1";// 完美存储三级弹窗点击老夫拒绝1
	public static final String STORAGE_APPLYFOR3_CLICK_NO2 = "storage_ApplyFor3_click_no2";// 完美存储三级弹窗点击老夫拒绝2
	public static final String STORAGE_APPLYFOR3_CLICK_OK1 = "storage_ApplyFor3_click_ok1";// 完美存储三级弹窗第一次留存弹窗出现
	public static final String STORAGE_APPLYFOR3_RETENTION_SHOW = "storage_ApplyFor3_Retention_show";// 完美存储三级弹窗第二次留存弹窗出现
//<--------- 激励视频逻辑 END


	
	
	
	
	
//老目录埋点
	//视频恢复埋点
	public static final String VIDEORECOVERY_HOME_SHOW = "videoRecovery_home_show";// 成功进入到恢复视频主程序
	/**
	 * Starts a set of keys that mirror the photo recovery keys above under a videoRecovery prefix,
	 * so the two media types never share a count.
	 */
	public static final String VIDEORECOVERY_RESULT_0 ="videoRecovery_result_0";
	public static final String VIDEORECOVERY_HOME_CLICK_RECOVERY = "videoRecovery_home_click_recovery";// 点击普通页面恢复按钮
	public static final String VIDEORECOVERY_HOME_CLICK_DELETE = "videoRecovery_home_click_delete";// 点击普通页面删除按钮
	public static final String VIDEORECOVERY_TWO_CHOICES_SHOW = "videoRecovery_two_choices_show";// 保存成功二选一选择框出现次数
	public static final String VIDEORECOVERY_TWO_CHOICES_CLICK = "videoRecovery_two_choices_click";// 保存成功二选一选择框点击看广告次数
	//微信视频恢复埋点
	public static final String WXVIDEORECOVERY_HOME_SHOW = "wxvideoRecovery_home_show";// 成功进入到微信视频恢复主程序
	public static final String WXVIDEORECOVERY_RESULT_0 = "wxvideoRecovery_result_0";
	public static final String WXVIDEORECOVERY_HOME_CLICK_RECOVERY = "wxvideoRecovery_home_click_recovery";// 点击普通页面恢复按钮
	public static final String WXVIDEORECOVERY_HOME_CLICK_DELETE = "wxvideoRecovery_home_click_delete";// 点击普通页面删除按钮
	public static final String WXVIDEORECOVERY_TWO_CHOICES_SHOW = "wxvideoRecovery_two_choices_show";// 保存成功二选一选择框出现次数
	public static final String WXVIDEORECOVERY_TWO_CHOICES_CLICK = "wxvideoRecovery_two_choices_click";// 保存成功二选一选择框点击看广告次数
	//微信图片恢复埋点
	public static final String WXPHOTORECOVERY_HOME_SHOW = "wxPhotoRecovery_home_show";// 成功进入到微信图片恢复主程序
	/**
	 * Note that photo values here start with lowercase wx but uppercase Photo, and the QQ group
	 * below starts with uppercase QQ; these capitals are part of each key.
	 */
	public static final String WXPHOTORECOVERY_RESULT_0 = "wxPhotoRecovery_result_0";
	public static final String WXPHOTORECOVERY_HOME_CLICK_RECOVERY = "wxPhotoRecovery_home_click_recovery";// 点击普通页面恢复按钮
	public static final String WXPHOTORECOVERY_HOME_CLICK_DELETE = "wxPhotoRecovery_home_click_delete";// 点击普通页面删除按钮
	//QQ图片恢复埋点
	public static final String QQPHOTORECOVERY_HOME_SHOW = "QQPhotoRecovery_home_show";// 成功进入到QQ图片恢复主程序
	public static final String QQPHOTORECOVERY_RESULT_0 = "QQPhotoRecovery_result_0";
	public static final String QQPHOTORECOVERY_HOME_CLICK_RECOVERY = "QQPhotoRecovery_home_click_recovery";// 点击普通页面恢复按钮
	public static final String QQPHOTORECOVERY_HOME_CLICK_DELETE = "QQPhotoRecovery_home_click_delete";// 点击普通页面删除按钮
	//图片删除埋点
	public static final String DELECT_HOME_SHOW = "Delete_home_show";//成功进入到播放授权擦除主程序
	public static final String DELECT_HOME_VIP_SHOW = "Delete_home_vip_show";//成功进入到播放授权擦除主程序VIP
	public static final String DELETE_RESULT_0 ="Delete_result_0";
	public static final String DELECT_HOME_CLICK_USE = "Delete_home_click_use";// 点击播放授权擦除首页使用次数
	public static final String DELECT_HOME_VIP_CLICK_USE = "Delete_home_vip_click_use";// 点击播放授权擦除首页VIP使用次数
	public static final String DELETE_VIDEOUNLOCK_SHOW = "Delete_videounlock_show";// 万能验证码那里出现激励视频弹窗
	public static final String DELETE_VIDEOUNLOCK_CLICKUNLOCK = "Delete_videounlock_clickunlock";// 点击立即播放次数
	/**
	 * Close has its own key next to the unlock click, so shows can be split into those that led to
	 * playback and those that were dismissed.
	 */
	public static final String DELETE_VIDEOUNLOCK_CLICKCLOSE = "Delete_videounlock_clickclose";// 点击关闭次数
	public static final String DELECT_TWO_CHOICES_SHOW = "Delete_two_choices_show";// 保存成功二选一选择框出现次数
	public static final String DELECT_TWO_CHOICES_CLICK = "Delete_two_choices_click";// 保存成功二选一选择框点击看广告次数
	public static final String DELECT_WATCH_VIDEO_SHOW = "Delete_watch_video_show";// 万能验证码监听管家页面那里出现激励视频弹窗
	public static final String DELECT_WATCH_VIDEO_CLICK = "Delete_watch_video_click";// 点击立即播放次数
	public static final String DELECT_PIC_DETAIL_SHOW = "Delete_pic_detail_show";// 未观看视频点击大图次数
	/**
	 * Its value starts with Deletey_ instead of the Delete_ used by its neighbours. It is a
	 * separate key, and only this exact text matches it.
	 */
	public static final String DELETE_DETAIL_CLICK_DELETE = "Deletey_detail_click_delete";// 视频观看完毕大图删除按钮-Deletey_detail_click_delete
	public static final String DELETE_DETAIL_CLICK_RECOVERY = "Delete_detail_click_recovery";// 视频观看完毕大图恢复按钮-Delete_detail_click_recovery
	public static final String DELETE_RECOVERY_1SHEET = "Delete_recovery_1sheet";// 恢复1张次数
	public static final String DELETE_RECOVERY_MANYSHEET = "Delete_recovery_manysheet";// 恢复多张次数
	public static final String DELETE_DELETE_1SHEET = "Delete_delete_1sheet";// 删除1张次数
	public static final String DELETE_DELETE_MANYSHEET = "Delete_delete_manysheet";// 删除多张次数
	public static final String DELETE_HOME_CLICK_RECOVERY = "Delete_home_click_recovery";// 点击普通页面恢复按钮-Delete_home_click_recovery
	/**
	 * These four keys sit in the delete group but their values start with ordinary_, so a match on
	 * the Delete_ prefix does not include them.
	 */
	public static final String ORDINARY_HOME_DELETE_1SHEET = "ordinary_home_delete_1sheet";// 带私密展示-播放授权擦除首页勾选1张
	public static final String ORDINARY_HOME_DELETE_MANYSHEET = "ordinary_home_delete_manysheet";// 带私密展示-播放授权擦除首页勾选多张
	public static final String ORDINARY_HOME_RECOVERY_1SHEET = "ordinary_home_recovery_1sheet";//带私密展示-恢复结果首页
	public static final String ORDINARY_HOME_RECOVERY_MANYSHEET = "ordinary_home_recovery_manysheet";//带私密展示-恢复结果首页勾选多张
//图片去水印埋点
	//默认
	public static final String DEWATERMARK_HOME_SHOW = "Dewatermark_home_show";//默认进入到图片去水印主程序
	/**
	 * Click and save are separate keys, so a drop between the two steps shows up: 80 removal
	 * clicks followed by 50 saves means 30 results were not saved.
	 */
	public static final String DEWATERMARK_CLICK_DEWATERMARK = "Dewatermark_click_dewatermark"; //点击去水印次数
	public static final String DEWATERMARK_CLICK_SAVE = "Dewatermark_click_save"; //点击保存次数
	public static final String DEWATERMARK_TWO_CHOICES_SHOW = "Dewatermark_two_choices_show";// 保存成功(次数)二选一选择框出现次数
	public static final String DEWATERMARK_TWO_CHOICES_CLICK = "Dewatermark_two_choices_click";// 保存成功(次数)二选一选择框点击看广告次数


	/**
	 * Close and recovery clicks are counted apart from the show key, so show count minus both
	 * click counts gives how many popups got neither button.
	 */
	public static final String HOME_GUIDE_SHOW = "home_guide_show";// 引导弹出框展示
	public static final String HOME_GUIDE_CLOSE_CLICK = "home_guide_close_click";// 引导弹出框的关闭按钮点击量
	public static final String HOME_GUIDE_RECOVERY_CLICK = "home_guide_Recovery_click";// 引导弹出框的关“一键恢复”按钮点击量

	//引导页
	public static final String GUIDE_PAGE_SHOW = "guide_page_show";// 引导页展示
	/**
	 * The guide page has one key per target (home, function, picture, apply), so the split of
	 * choices across the four is visible.
	 */
	public static final String GUIDE_PAGE_CLICK_HOME = "guide_page_click_home";// 引导页点击首页
	public static final String GUIDE_PAGE_CLICK_FUNCTION = "guide_page_click_function";// 引导页点击功能
	public static final String GUIDE_PAGE_CLICK_PICTURE = "guide_page_click_picture";// 引导页点击图片
	public static final String GUIDE_PAGE_CLICK_APPLY = "guide_page_click_apply";// 引导页点击申请


	//我的页面
	public static final String MY_CLICK_DIVERSIO = "my_click_diversio";// 点击图片恢复功能，如果点击，意味着导流 图片恢复
	/**
	 * Each permission layer has three keys: show, enable click and success. Read together they
	 * form a funnel, for example 100 shows, 60 clicks and 45 successes at the first layer.
	 */
	public static final String FIRST_LAYER_PERMISSIONS_SUCCESSFUL = "first_layer_permissions_successful";// 权限申请一层开启成功
	public static final String PERMISSION_POPUP_FIRST_LAYER_SHOW = "permission_popup_first_layer_show";// 显示权限申请一层
	public static final String PERMISSION_POPUP_FIRST_LAYER_CLICK_ENABLE_SHOW = "permission_popup_first_layer_click_enable_show";// 权限申请一层开启点击次数
	public static final String PERMISSION_POPUP_SECOND_LAYER_SHOW = "permission_popup_second_layer_show";// 显示权限申请二层
	public static final String PERMISSION_POPUP_SECOND_LAYER_CLICK_ENABLE_SHOW = "permission_popup_second_layer_click_enable_show";// 权限申请二层开启点击次数
	public static final String SECOND_LAYER_PERMISSIONS_SUCCESSFUL = "second_layer_permissions_successful";// 权限申请二层开启成功
	/**
	 * bx2 here and bx1 in the splash group below are kept as distinct keys, each with its own show
	 * and click pair.
	 */
	public static final String OPEN_PAGEBX2_ADSSHOW = "open_pagebx2_adsshow";//点击留存“好”关闭后就会播放此广告-定类型开屏展示次数open_pagebx2_adsshow
	public static final String OPEN_PAGEBX2_ADSCLICK = "open_pagebx2_adsclick";//定类型开屏广告点击次-open_pagebx2_adsclick
	public static final String OPEN_PAGE_ALLADSSHOW = "open_page_alladsshow";//全类型开屏广告展示次数(包含有广告的事件)-open_page_alladsshow
	public static final String OPEN_PAGE_ALLADSCLICK = "open_page_alladsclick";//全类型开屏广告点击次数(包含有广告的事件)-open_page_alladsclick
	public static final String OPEN_PAGE_ALLADSSKIPCLICK = "open_page_alladsskipclick";//全类型广告跳过广告点击次数（包含有广告的事件）-open_page_alladsskipclick
	public static final String HOME_SHOW = "home_show";//首页进入次数
	/**
	 * The comments mark _all and _new as deduplicated while home_show is not. A constant only
	 * supplies the key, so any deduplication has to happen in the caller that records the event.
	 */
	public static final String HOME_SHOW_ALL = "home_show_all";//首页进入次数(去重)
	public static final String HOME_SHOW_NEW = "home_show_new";//新用户首页进入次数(去重)
	public static final String HOME_VIP_SHOW = "home_vip_show";//VIP首页进入次数
	/**
	 * The 10-second threshold exists only in the key text. Nothing in this class measures time, so
	 * a different threshold set elsewhere would leave this name out of step.
	 */
	public static final String HOME_STOP_10S = "home_stop_10s";//首页停留10秒
	public static final String SHOW_NORMAL_SPLASH_PAGE = "show_normal_splash_page";// 动态权限开/未开启，显示启动页面
	public static final String SHOW_NORMAL_SPLASH_JUMP_HOME = "show_normal_splash_jump_home";// 动态权限完成或已开启拒绝后退启动页面跳转到主页面，
	/**
	 * The ondestroy, onpause and oncreate suffixes name Android activity lifecycle callbacks. That
	 * lets create, pause and destroy of the protocol splash page be counted apart from its plain
	 * show key.
	 */
	public static final String SHOW_PROTOCOL_SPLASH_PAGE_ONDESTROY = "show_protocol_splash_page_ondestroy";// 动态权限开/未开启，显示启动页面ondestroy
	public static final String SHOW_PROTOCOL_SPLASH_PAGE_ONPAUSE = "show_protocol_splash_page_onpause";// 动态权限开/未开启，显示启动页面onpause
	public static final String SHOW_PROTOCOL_SPLASH_PAGE_ONCREATE = "show_protocol_splash_page_oncreate";// 动态权限开/未开启，显示启动页面oncreate
	public static final String SHOW_PROTOCOL_SPLASH_PAGE = "show_protocol_splash_page";// 动态权限开/未开启，显示启动页面
	public static final String SHOW_PROTOCOL_SPLASH_JUMP_HOME = "show_protocol_splash_jump_home";// 动态权限完成或已开启跳转到主页面
	public static final String PAY_PAGE_FREE_VIDEO_UNLOCK_CLICK = "pay_page_free_video_unlock_click";// 首页功能弹出需要付费或者观看视频解锁框的视频解锁功能的点击
	public static final String HD_CLICK_PAB_BUTTON = "HD_click_pab_button";// 图片修复页面的PAB按钮点击
	public static final String MEMBER_POPUP_SHOW = "member_popup_show";// 会员弹出框出现次数
	public static final String MEMBER_POPUP_CLICK_PAY = "member_popup_click_pay";// 会员弹出框购买点击次数

	/**
	 * The value includes normal, which the field name leaves out; only the value is matched.
	 */
	public static final String TABLE_CLICK_LOGO = "table_normal_click_logo";

	//滞留弹窗、开屏弹窗
	public static final String OPEN_PAGE_ADSSHOW = "open_page_adsshow";// 非会员开屏广告展示次数
	public static final String OPEN_PAGE_ADSCLICK = "open_page_adsclick";// 非会员开屏广告点击次数
	public static final String OPEN_FIRSTPAGE_ADSSHOW = "open_firstpage_adsshow";// 首次打开没有被授权开屏广告展示的事件
	public static final String OPEN_FIRSTPAGE_ADSCLICK = "open_firstpage_adsclick";// 首次打开没有被授权开屏广告点击的事件
	public static final String OPEN_CIPHER_SHOW = "open_cipher_show";// 第一次设置密码
	public static final String OPEN_PAGEBX1_ADSSHOW = "open_pagebx1_adsshow";// 点击留存“好”关闭后就会播放此广告-点击屏广告事件展示次数
	/**
	 * The explanation for this click key sits on the following line instead of at the end of the
	 * declaration.
	 */
	public static final String OPEN_PAGEBX1_ADSCLICK = "open_pagebx1_adsclick";
	// 点击屏广告点击事件-点击屏广告事件点击次数

	//开屏更新关闭跳转
	public static final String OPEN_SYSPAGE_CLOSEPROCESS = "open_syspage_closeprocess";// 开屏页面权限授权-权限授权结束页面跳转关闭
	public static final String OPEN_PROTOCOL_SHOW = "open_protocol_show";// 协议页面展示（初始化正常弹出）
	public static final String OPEN_PROTOCOL_AGREECLICK = "open_protocol_agreeclick";// 协议页面点击同意按钮的点击事件
	public static final String OPEN_PROTOCOL_DISAGREECLICK = "open_protocol_disagreeclick";// 协议页面点击退出按钮的点击事件
	public static final String OPEN_EMPOWER_OPENCLICK = "open_empower_openclick";// 二级权限弹窗经过点击，用户点击开启权限事件
	public static final String OPEN_EMPOWER_CLOSECLICK = "open_empower_closeclick";// 二级权限弹窗经过点击，用户点击不开启权限事件
	/**
	 * Both the field name and the value contain a double underscore after open. The key matches
	 * only with both underscores present.
	 */
	public static final String OPEN__PROTOCOL_DETAINSHOW = "open__protocol_detainshow";// 协议弹窗留存弹出事件
	public static final String OPEN_PROTOCOL_DETAIN_AGREECLICK = "open_protocol_detain_agreeclick";// 协议弹窗留存同意按钮的点击事件
	public static final String OPEN_PROTOCOL_DETAIN_EXITCLICK = "open_protocol_detain_exitclick";// 协议弹窗留存退出按钮的点击事件-open_protocol_detain_exitclick
	/**
	 * This key counts the second-level permission flow ending without an open click, separate from
	 * OPEN_EMPOWER_CLOSECLICK, which needs an explicit refusal click.
	 */
	public static final String OPEN_EMPOWER_CLOSEPROCESS = "open_empower_closeprocess";// 二级权限关闭流程（如不点击开启，拒绝后。系统直接关闭系统权限弹窗）-open_empower_closeprocess

	public static final String PROTOCOL_KP_SKIP = "protocol_kp_skip";//跳过开屏广告次数

	//文档扫描
	public static final String SCAN_CLICK_PHOTO = "scan_click_photo";//对选择图片的功能点击量-相册导入相册也是计算点击图片
	/**
	 * The crop-rotate page has a show key, a drag key and a next-step key, so the fraction of
	 * shown pages that reach the next step can be derived.
	 */
	public static final String CROP_ROTATE_SHOW = "crop_rotate_show";//裁剪旋转页面的曝光量
	public static final String CROP_ROTATE_DRAG_BORDER = "crop_rotate_drag_border";//裁剪旋转页面的四个角拖动事件点击量
	public static final String CROP_ROTATE_CLICK_NEXT = "crop_rotate_click_next";//裁剪旋转页面的下一步按钮点击量
	public static final String FILE_UNZIP_COUNT = "file_unzip_count";// 文件解压次数
	public static final String FRAME_SCANNING_TABICON_CLICK = "frame_scanning_tabicon_click";// 扫描tab图标点击
	public static final String FILE_UNZIP_CLICK_PREVIEW_FILE = "file_unzip_click_preview_file";// 解压结果预览文件点击量
	/**
	 * The two share keys separate sharing without preview from sharing through the top-right
	 * button, while preview has its own key above.
	 */
	public static final String FILE_UNZIP_CLICK_SHARE_BUTTON_NO_PREVIEW = "file_unzip_click_share_button_no_preview";// 解压结果不预览直接点击分享的点击量
	public static final String FILE_UNZIP_CLICK_SHARE_BUTTON_TOP_RIGHT = "file_unzip_click_share_button_top_right";// 解压结果右上角分享按钮点击量
	public static final String DESKTOP_TAKE_PHOTO_TO_GENERATE_PDF_CLICK = "desktop_take_photo_to_generate_pdf_click";//桌面拍照生成PDF点击
	//默认主页面
	public static final String HOME_CLICK_DOCUMENTSCANNING = "home_click_DocumentScanning";//文档扫描
	public static final String HOME_CLICK_FRAMECHANGEICONACTIVITY = "home_click_frameChangeIconActivity";//换图标
	public static final String HOME_CLICK_PDF = "home_click_PDF";//PDF阅读器
	public static final String HOME_CLICK_PDFIMPORT = "home_click_PDFimport";//PDF导入
	/**
	 * PDFimport2 is a key of its own, counted apart from PDFimport.
	 */
	public static final String HOME_CLICK_PDFIMPORT2 = "home_click_PDFimport2";//PDF导入2
	public static final String HOME_CLICK_WORD = "home_click_Word";//Word
	public static final String HOME_CLICK_TEXTEXTRACTION = "home_click_textextraction";//文字提取
	public static final String HOME_CLICK_DEWATERMARK = "home_click_Dewatermark";//消除水印
	public static final String HOME_CLICK_DELETE = "home_click_delete";//图片删除
	public static final String HOME_CLICK_SETPASSWORD = "home_click_SetPassword";//设置密码
	public static final String HOME_CLICK_LOCK_APP_BUTTON_SHOW = "home_click_lock_app_button_show";//应用锁按钮
	public static final String HOME_CLICK_ALLDOCUMENTS = "home_click_Alldocuments";//文档恢复跳转到文档管理
	public static final String HOME_CLICK_PHOTORECOVERY = "home_click_PhotoRecovery";//图片恢复
	public static final String HOME_VIP_CLICK_PHOTORECOVERY = "home_vip_click_PhotoRecovery";//VIP图片恢复
	public static final String HOME_CLICK_WXPHOTORECOVERY = "home_click_wxPhotoRecovery";//微信图片恢复
	public static final String HOME_CLICK_QQPHOTORECOVERY = "home_click_QQPhotoRecovery";//QQ图片恢复
	public static final String HOME_CLICK_VIDEORECOVERY = "home_click_videoRecovery";//视频恢复
	public static final String HOME_CLICK_WX_VIDEORECOVERY = "home_click_wx_videoRecovery";//微信视频恢复
	public static final String HOME_NORMAL_CLICK_PRIVACYBOX = "home_normal_click_Privacybox";//隐私箱
	public static final String HOME_VIP_CLICK_PRIVACYBOX = "home_vip_click_Privacybox";//VIP隐私箱
	public static final String HOME_CLICK_ALLDOCUMENTS_ONECLICKSCAN = "home_click_Alldocuments_Oneclickscan";//文档恢复直接进入扫描流程
	public static final String SCAN_GALLERY_IMPORT = "scan_gallery_import";//相册导入-gallery_import
	//PDF界面二级入口页面：
	public static final String HOME_CLICK_PDFREADER = "Home_click_pdfreader";//计算进入PDF阅读器次数
	public static final String DIVERSION_TAB_BUTTON_CLICK = "diversion_tab_button_click";//点击底部tab栏中的导流按钮
	public static final String FRAME_HOME_DIVERSION_CLICK = "frame_home_diversion_click";//首页导流点击-frame_home_diversion_click
	public static final String FRAME_GOTO_CLEAN_CICK = "frame_goto_clean_click";//界面点击次数-frame_goto_clean_click
	/**
	 * These field names end in a lowercase k, and the my-tab field's value is frame_home_my_click;
	 * code should use the field, not a guessed string.
	 */
	public static final String FRAME_HOMECLEAN_CLICk = "frame_home_clean_click";//点击首页的清理次数-frame_home_clean_click
	public static final String FRAME_HOMETTAB_CLICk = "frame_home_tab_click";//点击首页的tab次数-frame_home_tab_click
	public static final String FRAME_MY_TAB_CLICk = "frame_home_my_click";//点击我的tab次数-frame_home_my_click
	public static final String FRAME_HOME_SLEEP_CLICK = "frame_home_sleep_click";//点击首页睡眠次数-frame_home_sleep_click
	public static final String HDHOME_CLICK_OLDPHOTO = "HDHome_Click_OldPhoto";//HDHome_Click_OldPhoto
	public static final String HDHOME_CLICK_VIDEOAREA = "HDHome_Click_VideoArea";//HDHome_Click_VideoArea
	public static final String HDHOME_CLICK_BLUR_TO_HD = "HDHome_Click_Blur_to_HD";//HDHome_Click_Blur_to_HD
	public static final String HDHOME_CLICK_RECOVERY_RESULTS = "HDHome_Click_Recovery_Results";//HDHome_Click_Recovery_Results
	//清理界面
	public static final String HOME_CLICK_SPEED = "home_click_speed";//home_click_speed
	public static final String HDREPAIR_HOME_SHOW = "HDRepair_Home_show";//HDRepair_Home_show
	//更换图标
	public static final String CHANGEICONICON_HOME_CLICK_USE = "ChangelIcon_home_click_use";//ChangelIcon_home_click_use
	public static final String CHANGEICONICON_HOME_VIP_CLICK_USE =  "ChangelIcon_home_vip_click_use";//ChangelIcon_home_vip_click_use
	public static final String CHANGEICON_VIP_SHOW = "ChangelIcon_vip_show";//ChangelIcon_vip_show
	public static final String CHANGEICON_SHOW = "ChangelIcon_show";//ChangelIcon_show
	/**
	 * This field and the next use mixed case in their names, unlike the rest of the class; refer
	 * to them exactly as written.
	 */
	public static final String ChangelIcon_HOME_PAY_SHOW = "ChangelIcon_home_pay_show";//付费弹窗展示次数 ChangelIcon_home_pay_show
	public static final String ChangelIcon_HOME_PAY_CLICK_PAY = "ChangelIcon_home_pay_click_pay";//点击升级按钮 ChangelIcon_home_pay_click_pay
	//底部tab点击位置
	public static final String HOME_PAGE_FEATURE_CLICK = "home_page_feature_click";
	//PDF转Word付费页转换效果按钮
	public static final String PDF_TO_WORD_PAY_PAGE_EFFECT_BUTTON_SHOW = "PDFtoWord_paypage_conversion_effectbutton_show";
	/**
	 * Pairs with the show key above, so effect-button clicks can be set against how often the
	 * button was displayed.
	 */
	public static final String PDF_TO_WORD_PAY_PAGE_EFFECT_BUTTON_CLICK = "PDFtoWord_paypage_conversion_effectbutton_click";
	//图片恢复加密按钮
	public static final String PHOTORECOVERY_HOME_CLICK_ENCRYPT_NORMAL = "PhotoRecovery_home_click_encrypt_normal";
	/**
	 * Normal and VIP encrypt clicks are kept as separate keys, following the same split as the
	 * other home buttons.
	 */
	public static final String PHOTORECOVERY_HOME_CLICK_ENCRYPT_VIP = "PhotoRecovery_home_click_encrypt_vip";
	//隐私箱
	public static final String PRIVACYBOX_HOME_PAY_CLICK_PAY = "Privacybox_home_pay_click_pay";//升级加入隐藏箱或删除点击事件
	public static final String PRIVACYBOX_HOME_SHOW = "Privacybox_home_show";//默认界面展示
	public static final String PRIVACYBOX_HOME_PAY_SHOW = "Privacybox_home_pay_show";//弹出隐藏类型升级加入隐藏箱或删除
	public static final String PRIVACYBOX_HOME_VIP_SHOW = "Privacybox_home_vip_show";//vip界面展示
	//激励视频
	public static final String PRIVACYBOX_WATCH_VIDEO_SHOW = "Privacybox_watch_video_show";//弹出激励视频弹窗
	public static final String PRIVACYBOX_WATCH_VIDEO_CLICK = "Privacybox_watch_video_click";//点击立即播放
	public static final String PRIVACYBOX_TWO_CHOICES_SHOW = "Privacybox_two_choices_show";//弹出二选一弹窗
	public static final String PRIVACYBOX_TWO_CHOICES_CLICK = "Privacybox_two_choices_click";//点击看广告按钮
	//添加按钮
	public static final String PRIVACYBOX_CLICK_PICTURE = "Privacybox_click_picture";//点击图片
	public static final String PRIVACYBOX_CLICK_VIDEO = "Privacybox_click_video";//点击视频
	public static final String PRIVACYBOX_CLICK_ADD = "Privacybox_click_add";//点击添加
	public static final String PRIVACYBOX_CLICK_VIP_VIDEO = "Privacybox_click_vip_video";//VIP点击视频
	public static final String PRIVACYBOX_CLICK_VIP_PICTURE = "Privacybox_click_vip_picture";//VIP点击图片
	public static final String PRIVACYBOX_CLICK_VIP_ADD = "Privacybox_click_vip_add";//VIP点击添加
	/**
	 * The value ends in pick, not in the PIC of the field name; only the value is matched.
	 */
	public static final String PRIVACYBOX_VIDEO_CLICK_PIC = "Privacybox_video_click_pick";//选择照片视频
	public static final String PRIVACYBOX_PICTURE_CLICK_ADD = "Privacybox_picture_click_add";//选择照片
	public static final String PRIVACYBOX_CLICK_ADD_CHOOSE = "Privacybox_click_add_choose";//点击添加挑选list

	//图片转PDF首页选择拍照
	public static final String IMAGE_TO_PDF_HOME_SELECT_CAPTURE = "image_to_pdf_home_select_capture";

	//设置密码
	public static final String SETPASSWORD_HOME_SHOW = "SetPassword_home_show";//默认界面展示-SetPassword_home_show
	/**
	 * home1 and home2 are separate keys, so the set-password click and the follow-up jump click
	 * are counted apart.
	 */
	public static final String SETPASSWORD_HOME1_CLICK_SET = "SetPassword_home1_click_set";//默认界面点击设置密码-SetPassword_home1_click_set
	public static final String SETPASSWORD_HOME2_CLICK = "SetPassword_home2_click";//默认跳转点击事件-SetPassword_home2_click
	public static final String PASSWORD_SETUP_PAGE_NOT_SET_SHOW = "password_setup_page_not_set_show";//未设置密码时设置页面展示
	public static final String PASSWORD_SETUP_SUCCESS_NOT_SET_SHOW = "password_setup_success_not_set_show";//未设置密码时设置成功展示
	/**
	 * Unlock page shows are split by whether the app being entered is this one or another, giving
	 * two separate counts.
	 */
	public static final String PASSWORD_UNLOCK_PAGE_ENTER_THIS_APP_SHOW = "password_unlock_page_enter_this_app_show";//进入本应用解锁页面展示
	public static final String PASSWORD_UNLOCK_PAGE_ENTER_OTHER_APP_SHOW = "password_unlock_page_enter_other_app_show";//进入其他应用解锁页面展示

	//图片详情与修复
	public static final String PIC_DETAIL_HD_CLICK = "pic_detail_hd_click";
	/**
	 * The repair keys have no comments; fix and other are separate click keys after
	 * Oneclickrepair, so the choice made after entering repair can be told apart.
	 */
	public static final String PIC_DETAIL_ONECLICKREPAIR = "pic_detail_Oneclickrepair";
	public static final String PIC_DETAIL_REPAIR_FIX_CLICK = "pic_detail_repair_fix_click";
	public static final String PIC_DETAIL_REPAIR_OTHER_CLICK = "pic_detail_repair_other_click";
	public static final String PIC_FINISH_HD_SHOW = "pic_finish_hd_show";
	public static final String PIC_FINISH_HD_CLICK = "pic_finish_hd_click";
	public static final String PIC_RESTORE_FEEDBACK = "pic_restore_feedback";

	//预览页
	public static final String PREVIEW_SHOW = "preview_show";
	/**
	 * Each preview action has its own key, so export PDF, export Word, extract text and save image
	 * can be compared against preview_show.
	 */
	public static final String PREVIEW_CLICK_ADD_WATERMARK = "preview_click_add_watermark";
	public static final String PREVIEW_CLICK_EXPORT_PDF = "preview_click_export_pdf";
	public static final String PREVIEW_CLICK_EXPORT_WORD = "preview_click_export_word";
	public static final String PREVIEW_CLICK_EXTRACT_TEXT = "preview_click_extract_text";
	public static final String PREVIEW_CLICK_SAVE_IMAGE = "preview_click_save_image";

	/**
	 * Different from HDHome_Click and HD_click_pab_button above; the frame_home_ prefix marks it
	 * as a home-frame click.
	 */
	public static final String FRAME_HOME_HD_CLICK = "frame_home_HD_click";// 首页高清点击次数

	/**
	 * AI助手悬浮窗点击
	 */
	public static final String AIASSISTANT_SUSPENSION_CLICK = "AIassistant_suspension_click";

  /**
   * pdf转word
   */
  public static final String PDF_TO_WORD_SELECT_SORT_CLICK = "pdftoword_select_sort_click";
  /**
   * Sort and search clicks on the PDF-to-Word selection page are separate keys, and the two free
   * preview keys separate reaching the preview pages from clicking on them.
   */
  public static final String PDF_TO_WORD_SELECT_SEARCH_CLICK = "pdftoword_select_search_click";
  public static final String PDF_TO_WORD_FREE_PREVIEW_PAGES = "pdftoword_free_preview_pages";
  public static final String PDF_TO_WORD_FREE_PREVIEW_PAGES_CLICK = "pdftoword_free_preview_pages_click";

  /**
   * 待支付订单弹窗
   */
  public static final String PENDING_PAYMENT_ORDERS_DISPLAY = "pending_payment_orders_display";
  /**
   * Display, click and close form the pending-order popup's three outcomes, so display count minus
   * click and close gives popups left with neither action.
   */
  public static final String PENDING_PAYMENT_ORDERS_CLICK = "pending_payment_orders_click";
  public static final String PENDING_PAYMENT_ORDERS_CLOSE = "pending_payment_orders_close";

  /**
   * The value starts with an uppercase R, and case counts when matching.
   */
  public static final String RESUME_TAB = "Resume_tab";

	public static final String HOME_WORD_TO_PDF_ENTRY_CLICK = "home_word_to_pdf_entry_click";  //首页Word转PDF 入口点击

	public static final String HOME_PPT_TO_PDF_ENTRY_CLICK = "home_ppt_to_pdf_entry_click";  //首页PPT转PDF 入口点击

	public static final String HOME_PDF_TO_PPT_ENTRY_CLICK = "home_pdf_to_ppt_entry_click";  //首页PDF转PPT 入口点击

	/**
	 * The entry and banner keys for the same feature are separate, so the two ways into the
	 * large-PDF or unzip screens are counted apart.
	 */
	public static final String HOME_PDF_LARGE_FILE_ENTRY_CLICK = "home_pdf_large_file_entry_click";  //首页大PDF文件 入口点击

	public static final String HOME_PDF_LARGE_FILE_BANNER_CLICK = "home_pdf_large_file_banner_click";  //首页大PDF文件 Banner点击

	public static final String HOME_FILE_UNZIP_ENTRY_CLICK = "home_file_unzip_entry_click";  //首页文件解压 入口点击

	public static final String HOME_FILE_UNZIP_BANNER_CLICK = "home_file_unzip_banner_click";   //首页文件解压 Banner点击

	/**
	 * The value spells out firstdocument and inrecent where the field name is shorter; the value
	 * is the key.
	 */
	public static final String HOME_FIRSTDOC_RECENT_SHORTCUT = "home_firstdocument_inrecent_shortcut"; //首页最近文档第一条文件的入口点击

	public static final String HOME_LOCALDOC_RECENT_SHORTCUT = "home_localdocument_inrecent_shortcut"; //首页最近本地文档的入口点击

	public static final String HOME_PDF_EDIT_CLICK = "home_pdf_edit_click";  //首页PDF编辑入口点击

	/**
	 * Edit click, save click and operations click on the PDF page cover entering the editor,
	 * saving and acting within it, so saves can be compared with entries.
	 */
	public static final String PDFPAGE_PDF_EDIT_CLICK = "pdfpage_pdf_edit_click";  //PDF预览页编辑点击

	public static final String PDFPAGE_PDF_EDIT_SAVE_CLICK = "pdfpage_pdf_edit_save_click"; //PDF编辑保存点击

	public static final String PDFPAGE_PDF_EDIT_OPERATIONS_CLICK = "pdfpage_pdf_edit_operations_click";  //PDF编辑操作点击


}
