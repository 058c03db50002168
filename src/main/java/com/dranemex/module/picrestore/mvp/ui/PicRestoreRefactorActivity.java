/*
 * Runs a results screen for recovering or deleting photos and videos. It reads the scan mode and
 * page type from the launching intent and asks the injected presenter to check gallery access and
 * scan. It then fills a three-column grid straight from PicScanEngine's list as the engine calls
 * back through onScanStep, onScanDataFinish, onFilterFinish and the selection callbacks. Selection
 * state lives in the engine's selection manager, which the activity locks while it toggles items
 * or refreshes the grid. Restore, delete and safebox actions are gated by VIP status, free counts
 * kept in PrefsUtil and a one-time first-picture trial, and otherwise open the VIP page through
 * the router; event-bus messages report unlocks and spend the matching free count. initData's
 * steps depend on each other: injection before any switch read, intent parsing before layout, and
 * layout (which sets toInfoType) before the adapter setup that reads the trial flag.
 */
package com.dranemex.module.picrestore.mvp.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.base.BaseActivity;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.module.picrestore.GridSpaceItemDecoration;
import com.dranemex.module.picrestore.PicRestoreAdapter;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreRefactorPresenter;
import com.dranemex.module.picrestore.mvp.ui.imgviewer.VerticalMarqueeView;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.PicRestoreRefactorComponent;
import unnamed.AppComponent;
import unnamed.CacheManager;
import unnamed.ChooseDialogListener;
import unnamed.ConditionConfig;
import unnamed.DownloadTaskManager;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.HeartbeatAnimator;
import unnamed.InterstitialAdHelper;
import unnamed.ItemClickListener;
import unnamed.LottieHelper;
import unnamed.Logger2;
import unnamed.OnItemClickHandler;
import unnamed.PicRestoreView;
import unnamed.PicScanEngine;
import unnamed.PicWxScanUtil;
import unnamed.PrefKeys;
import unnamed.RouterManager;
import unnamed.StopScanDialog;
import unnamed.VipPageType;
import unnamed.VipService;
import unnamed.PicDetailItem;

/**
 * Registered with the router under this path, so other screens open it by path. The extras
 * pic_scan_mode, pic_restore_page_mode and comeFrom are read in initIntent.
 */
@Route(path = "/restore/PicRestoreRefactorActivity")
public class PicRestoreRefactorActivity extends BaseActivity<PicRestoreRefactorPresenter> implements PicRestoreView, View.OnClickListener, PicScanEngine.PicScanListener {
    private RelativeLayout mSafeBoxItemView;
    private TextView mSafeBoxTextView;
    private RelativeLayout mRecoverItemView;
    private TextView mRecoveryTextView;
    private RelativeLayout mDeleteItemView;
    private TextView mDeleteTextView;
    /**
     * Headline with the found count; updateScanNumView rewrites it with the number enlarged, and
     * the empty and delete-all states hide it.
     */
    private TextView mRecoverPicNumTv;
    /**
     * Line under the headline: a changing scan tip while scanning and a fixed slogan once the scan
     * has stopped.
     */
    private TextView mRecoverFileNumTv;
    /**
     * In spite of its name, this is the toolbar's right-hand text with the feedback label; tapping
     * it drops down presenter popup 3.
     */
    private TextView mHadRecoverTv;
    private RelativeLayout mSelectHdRlyt;
    private TextView mSelectHDTextView;
    private RelativeLayout mSelectTimeRlyt;
    private RelativeLayout mSelectSizeRlyt;
    private TextView mSelectTimeTextView;
    private TextView mSelectSizeTextView;
    private ImageView mSelectTimeArrow;
    private ImageView mSelectSizeArrow;
    private PicRestoreAdapter mAdapter;
    private View mBottomView;
    private View mSelectRlyt;
    private LottieAnimationView mScanAnimationView;
    private TextView mEmptyTv;
    /**
     * Its checked state is set only from the engine in onAllCheckPassiveChange and cleared in
     * deleteFinishFreshUI; a tap runs selectAll, just like a tap on the row around it.
     */
    private CheckBox mAllCheckBox;
    private LinearLayout mSeletedAllRootView;
    /**
     * Hidden once the first result arrives in onScanStep, or when the scan finishes.
     */
    private CommonLoadingView loadingView;
    /**
     * Empty-state layout shown when the scan finds nothing or every item has been handled.
     */
    private View mRecoverFinishRlyt;
    private RecyclerView mRecyclerView;
    private ImageView mDeleteScanDoneBg;
    private TextView mTipsForUseTime;
    private LinearLayout restore_tips_warning_ly;
    /**
     * Rotating warning texts, started only when the scan finishes.
     */
    private VerticalMarqueeView mMarqueeView;
    private TextView mEmptyHeadContentTextView;
    /**
     * Built lazily by getScanTips; its wording depends on isHuawei, which initData sets before any
     * scan step can ask for a tip.
     */
    ArrayList<String> mScanTips;
    /**
     * Scan source from the intent. sendUMengClick and goToVipPage map 1 to the gallery-photo keys,
     * 2 and 3 to the wx and qq keys, and 4 and 5 to the video keys; 4 and 5 also hide the size and
     * HD filters. It stays 1 only when the intent has no extras; a missing key inside present
     * extras yields 0.
     */
    private int scanMode = 1; // 扫描模式
    /**
     * 1 恢复
     * 2 删除
     */
    private int pageType;
    private AppBarLayout mAppBarView;

    private TextView top_title;
    /**
     * Set from the resume either-or switch in isShowVip. goToVipPage clears it when more than one
     * item is selected, and the next isShowVip call (made on every onResume) sets it again.
     */
    private boolean isShowAds; // 视频广告是否出现
    /**
     * Same life cycle as isShowAds, but for the delete branch of goToVipPage.
     */
    private boolean isShowPicDeleteAds; // 删除视频广告是否出现
    /**
     * Holds the HD-filter toggle that the select_hd_rlyt click flips between 1 (off) and 2 (on).
     */
    private ConditionConfig mConditionConfig;
    /**
     * Refreshed on every item toggle but written to tv_select_pic_num only in initLayout; the
     * other callbacks read the engine's count directly.
     */
    private int selectPicNum = 0;
    private TextView tv_select_pic_num;
    private ImageView mBackingView;
    private TextView mHadSelectedView;
    private TextView had_selected_info_tv;
    private Button frame_my_loin_right_button;
    private ImageView frame_online_img;
    private ImageView frame_vip_msg_iv;
    private ImageView public_freepopup_top_close;
    private TextView public_freepopup_title_tv;
    private TextView public_freepopup_info_tv;
    private LinearLayout public_freepopup_main_linearLayout;
    private RelativeLayout public_freepopup_main;
    private LinearLayout restore_new_main_top_free_linearLayout;

    /**
     * True for a paying VIP, and also for everyone while VIP sales are switched off (see
     * isShowVip); it unlocks unlimited restore, delete and safebox.
     */
    boolean isAllVip = false;
    /**
     * The real VIP status from vpInfoService; used only to choose analytics events and behaviour
     * reports.
     */
    boolean isPayVip = false;
    private RelativeLayout mRestoreUnlockCenterRlyt;
    private TextView mRestoreUnlockBtn;
    private View mRestoreUnlockBottomRlyt;
    /**
     * Created in initIntent ahead of its early return, so onStart and onStop have an animator even
     * when the intent carries no extras.
     */
    private HeartbeatAnimator heartBeatAnimation;
    /**
     * Filled by the component built in setupActivityComponent; holds the scanned list, the
     * selection and the scanning and refreshing flags.
     */
    @Inject
    PicScanEngine mPicScanEngine;
    /**
     * Type tags for freeFirstPic. The restore tag spends the trial at once, while the delete tag
     * spends it only when the delete dialog is confirmed.
     */
    private int FREE_FOR_RESTORE = 17;
    private int FREE_FOR_DELETE = 18;
    private int FREE_FOR_DETAIL = 18;
    /**
     * Label for the recover button, chosen in initData from the photo-recovery switch and set
     * again when the scan finishes.
     */
    private String buttStr = "";
    /**
     * Analytics event name sent when a scan finds nothing; assigned by sendUMengClick together
     * with toInfoType.
     */
    private String uMengStr = null;
    /**
     * Source key set by sendUMengClick. Besides choosing analytics events, it prefixes the pref
     * key "<toInfoType>_freeFirst" that records whether the first-picture trial has been spent, so
     * each source keeps its own trial. It stays "" when no branch there matches.
     */
    private String toInfoType = "";
    private boolean isHuawei;
    /**
     * Flipped on each tap on grid position 0 and cleared when the trial is spent. Select-all and
     * engine-side selection changes do not touch it.
     */
    private boolean selectFirstPic;
    /**
     * True when the activity is recreated from saved state; it stops the home-page interstitial
     * from showing a second time.
     */
    private boolean pageRebuild = false;
    /**
     * Created on the first back press during a scan and reused for later ones, so the pageType it
     * was built with stays fixed.
     */
    private StopScanDialog mStopScanDialog;
    /**
     * Filled by RouterManager.inject in initData and may stay null. Every read is null-checked,
     * and a null service turns the switch-gated features off.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    /**
     * Filled the same way as generalSwitchService. When it is null the user counts as non-VIP in
     * isShowVip, and showVipMsgStatus shows the refresh button.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vpInfoService;

    /**
     * Applies the first-picture free trial when neither VIP nor a free count covers the click. It
     * returns true when the click is handled, and then the caller must not open the VIP page. With
     * the switch off it returns false at once. Example: switch on, exactly one item selected,
     * trial pref unset, selectFirstPic true, type FREE_FOR_RESTORE: the pref is set to true, the
     * restore runs and the method returns true. The same state with the pref already true shows
     * "免费次数已用完" and returns false, so the caller opens the VIP page.
     */
    private boolean freeFirstPic(int type) {
        if (generalSwitchService != null && generalSwitchService.isOpen_RestorePic_Free_FirstOne()) {
            if (mPicScanEngine.getSelectedCount() == 1) {
                boolean b = PrefsUtil.getInstance().getBoolean(toInfoType + "_freeFirst", false);
                if (!b) {
                    // The trial applies only when the single selection came from tapping position
                    // 0; any other single item gets the "only the first picture" toast.
                    if (selectFirstPic) {
                        if (type == FREE_FOR_RESTORE) {
                            PrefsUtil.getInstance().putBoolean(toInfoType +"_freeFirst", true);
                            selectFirstPic = false;
                            // Restore has no confirm step, so the trial is marked spent right
                            // here, before the presenter restores.
                            mPresenter.onRestoreComplete();
                        } else if (type == FREE_FOR_DELETE) {
                            mPresenter.showDeleteConfirm(new PicRestoreRefactorPresenter.ConfirmCallback() {
                                @Override
                                public void confirm() {
                                    selectFirstPic = false;
                                    PrefsUtil.getInstance().putBoolean(toInfoType +"_freeFirst", true);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                        return true;
                    } else {
                        ToastUtils.showShort("只有第1张图片可以免费试用");
                        return false;
                    }
                } else {
                    ToastUtils.showShort("免费次数已用完");
                    return false;
                }

            } else if (mPicScanEngine.getSelectedCount() <= 0) {
                boolean b = PrefsUtil.getInstance().getBoolean(toInfoType + "_freeFirst", false);
                if (!b) {
                    ToastUtils.showShort("还未选择照片");
                    return true;
                }
            } else if (mPicScanEngine.getSelectedCount() > 1) {
                // No return here: control reaches return false, so the caller opens the VIP page
                // after this toast.
                ToastUtils.showShort("只有第1张图片可以免费试用哦");
            }
        }

        return false;
    }

    /**
     * Builds the five scan tips on first use and returns an entry chosen at random on each call.
     * updateScanNumView calls it on every scan step of a non-delete page, so the tip line changes
     * while scanning.
     */
    private String getScanTips() {
        if (mScanTips == null) {
            mScanTips = new ArrayList<>();
            mScanTips.add("正在查找中...");
            mScanTips.add("正在匹配独家算法...");
            if (isHuawei){
                mScanTips.add("正在检测查找路径...");
                mScanTips.add("正在查找相册图片...");
                mScanTips.add("正在查找其他图片...");
            }else{
                mScanTips.add("正在检测修复路径...");
                mScanTips.add("正在修复相册图片...");
                mScanTips.add("正在修复其他图片...");
            }
        }
        int tipIndex = new Random().nextInt(mScanTips.size() - 1);
        return mScanTips.get(tipIndex);
    }

    /**
     * Pulses the page's main action: the delete button on the delete page, the recover button
     * otherwise. onStop stops the pulse.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (pageType == 2) {
            heartBeatAnimation.startHeartbeat(mDeleteItemView);
        } else {
            heartBeatAnimation.startHeartbeat(mRecoverItemView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        heartBeatAnimation.stopHeartbeat();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.restore_refactor_activity_picrestore;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        PicRestoreRefactorComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    /**
     * Passed as the callback of the presenter's gallery check. It opens the VIP page only for a
     * non-VIP user, and only when VIP sales and the show-on-restore-page switch are both on.
     */
    private void showVipDialog() {
        if (vpInfoService != null && !vpInfoService.isVip("pic_restore")) {
            if (generalSwitchService != null && generalSwitchService.isOpenVip() && generalSwitchService.isOpen_Vip_On_RestorePageShow_Switch()) {
                goToVipPage(VipPageType.RESTORE_PAGE_SHOW);
            }
        }
    }

    /**
     * Sets up the page in a fixed order. Saved state marks a rebuild, the event bus and router
     * injection come first, the intent is read before the layout uses scanMode and pageType, and
     * the adapter is created after initLayout has set toInfoType. doLogic starts the gallery check
     * and scan last, once every view and listener exists.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pageRebuild = true;
        }
        EventBusManager.getInstance().register(this);
        // Must run before any generalSwitchService or vpInfoService read, since it fills those
        // autowired fields; earlier reads would see null and treat every switch as off.
        RouterManager.getInstance().inject(this);
        isHuawei = generalSwitchService != null && generalSwitchService.isShow_PhotoRecovery_Switch();
        // isHuawei and buttStr both follow the photo-recovery switch; buttStr becomes the recover
        // button's text in initLayout and again in onScanDataFinish.
        buttStr = isHuawei ? CommonApplication.getAppContext().getString(com.dranemex.imagepicker.R.string.picker_recover_pic_huawei) : CommonApplication.getAppContext().getString(com.dranemex.imagepicker.R.string.picker_recover_pic);
        initIntent();
        initLayout();
        showVipMsgStatus();
        // Presenter setup for the HD payment, the filter popups (1 time, 2 size) and the feedback
        // popup (3) that onClick later opens with getPopup.
        this.mPresenter.openHdRestorationPay();
        this.mPresenter.initConditionPopups();
        this.mPresenter.showFeedbackPopup();

        initListener();
        // Registers this activity as scan listener and builds the adapter on the engine's list; it
        // has to follow initLayout, whose sendUMengClick sets the toInfoType that the trial flag
        // reads.
        initRecoverData();
        doLogic();
    }

    /**
     * Re-applied on every onResume so the toolbar colour and dark status-bar icons come back after
     * another screen has changed them.
     */
    private void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.public_color_myframe_top).statusBarDarkFont(true, 0.2F).init();
    }

    /**
     * Adds a layout listener to the window's decor view that looks up the platform status-bar
     * background view by its resource name and gives it the header drawable. The lookup repeats on
     * every layout pass and logs an error when the view does not exist.
     */
    private void setThisStatusBarColor() {
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int identifier = getResources().getIdentifier("statusBarBackground", "id", "android");
                View statusBarView = getWindow().findViewById(identifier);
                if (statusBarView != null) {
                    statusBarView.setBackgroundResource(R.drawable.restore_head_bg);
                } else {
                    Log.e("PicRestoreRefactor", "Status bar background view not found!");
                }
            }
        });
    }

    /**
     * Reads scan mode, page type and entry source from the extras, and may show a home-page
     * interstitial; with no intent or no extras the fields keep their defaults (scanMode 1,
     * pageType 0).
     */
    private void initIntent() {
        heartBeatAnimation = new HeartbeatAnimator();
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        scanMode = bundle.getInt("pic_scan_mode");
        pageType = bundle.getInt("pic_restore_page_mode");
        String comeFrom = bundle.getString("comeFrom");
        // The interstitial shows only for entry from the home page, only on a fresh launch
        // (pageRebuild false) and only when the home interstitial switch is on.
        if (!TextUtils.isEmpty(comeFrom) && "home_page".equals(comeFrom)) {
            //从首页进入时展示插屏广告
            if (!pageRebuild && generalSwitchService != null && generalSwitchService.isOpen_FunctionHome_Cpad()) {
                new InterstitialAdHelper().show(this, PrefKeys.HOME_INTERSTITIAL_AD, "restore_place");
            }
        }
        Logger2.tag(Logger.acan).debug("PicRestoreRefactorActivity  initIntent scanMode  : " + scanMode + " pageType  : " + pageType);
    }

    /**
     * Binds every view, sets the toolbar and bottom buttons for the page type, and finishes by
     * reading the free-popup texts and setting toInfoType. Parts of this order matter:
     * showSelectStatus needs mHadSelectedView, and isShowVip needs top_title, mTipsForUseTime and
     * mDeleteTextView already bound, because it writes to all three.
     */
    private void initLayout() {
        mAppBarView = (AppBarLayout) findViewById(R.id.app_bar);
        top_title = (TextView) findViewById(R.id.public_toolbar_title);
        top_title.setTextColor(getResources().getColor(R.color.public_white));
        top_title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mBackingView = (ImageView) findViewById(R.id.public_toolbar_img_back);
        mBackingView.setColorFilter(Color.WHITE);
        mHadRecoverTv = (TextView) this.findViewById(R.id.public_tootbar_right);
        mHadRecoverTv.setText("反馈");
        mHadRecoverTv.setTextColor(getResources().getColor(R.color.public_white));
        mHadRecoverTv.setOnClickListener(this);
        View mToobarView = findViewById(R.id.public_toolbar_view);
        mToobarView.setVisibility(View.GONE);

        frame_online_img = (ImageView) findViewById(R.id.vip_online_img);
        frame_my_loin_right_button = (Button) findViewById(R.id.vip_uneffective_button);
        frame_vip_msg_iv = (ImageView) findViewById(R.id.vip_msg_iv);
        frame_vip_msg_iv.setOnClickListener(this);
        frame_my_loin_right_button.setOnClickListener(this);
        frame_online_img.setOnClickListener(this);


        this.mRecoverPicNumTv = (TextView) this.findViewById(R.id.recover_scanpic_num_tv);
        // Placeholder headline until the first scan step; updateScanNumView replaces it with
        // "找到N张照片" or "找到N个视频".
        this.mRecoverPicNumTv.setText("找到0张历史照片");
        this.mRecoverFileNumTv = (TextView) this.findViewById(R.id.recover_scanfile_num_tv);
        this.mRecoverFileNumTv.setText("");
        mAllCheckBox = (CheckBox) this.findViewById(R.id.uninstall_select_all_check);
        mAllCheckBox.setOnClickListener(this);

        mSelectTimeRlyt = (RelativeLayout) findViewById(R.id.select_time_rlyt);
        mSelectSizeRlyt = (RelativeLayout) findViewById(R.id.select_size_rlyt);
        mSelectHdRlyt = (RelativeLayout) findViewById(R.id.select_hd_rlyt);
        // Video scans (modes 4 and 5) have no size or HD filter, so only the time filter stays
        // visible.
        if (scanMode == 4 || scanMode == 5) {
            mSelectSizeRlyt.setVisibility(View.GONE);
            mSelectHdRlyt.setVisibility(View.GONE);
        }
        mSelectHDTextView = (TextView) findViewById(R.id.select_hd_tv);
        mSelectTimeRlyt.setOnClickListener(this);
        mSelectSizeRlyt.setOnClickListener(this);
        mSelectHdRlyt.setOnClickListener(this);

        mSelectRlyt = findViewById(R.id.select_rlyt);
        mSelectTimeTextView = (TextView) findViewById(R.id.select_time_tv);
        mSelectSizeTextView = (TextView) findViewById(R.id.select_size_tv);
        mSelectTimeArrow = (ImageView) findViewById(R.id.time_arrow_img);
        mSelectSizeArrow = (ImageView) findViewById(R.id.size_arrow_img);
        mScanAnimationView = (LottieAnimationView) findViewById(R.id.scan_anim);
        mRecoverFinishRlyt = findViewById(R.id.recover_finish_rlyt);
        mEmptyHeadContentTextView = findViewById(R.id.recover_finish_content);
        loadingView = (CommonLoadingView) findViewById(R.id.loading);
        mRecyclerView = (RecyclerView) findViewById(R.id.list_view);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mTipsForUseTime = (TextView) findViewById(R.id.tv_limit_warning);
        restore_tips_warning_ly = (LinearLayout) findViewById(R.id.tv_restore_tips_warning_ly);
        mMarqueeView = (VerticalMarqueeView) findViewById(R.id.ll_container);
        mDeleteItemView = (RelativeLayout) findViewById(R.id.delete_item_rlyt);
        mDeleteTextView = (TextView) findViewById(R.id.rl_delete);
        mDeleteTextView.setOnClickListener(this);
        mDeleteItemView.setOnClickListener(this);
        mDeleteScanDoneBg = (ImageView) findViewById(R.id.delete_scan_done_bg);
        mSafeBoxItemView = (RelativeLayout) findViewById(R.id.safebox_item_rlyt);
        mSafeBoxTextView = (TextView) findViewById(R.id.safebox_tv);
        mSafeBoxTextView.setOnClickListener(this);
        mRecoverItemView = (RelativeLayout) findViewById(R.id.recover_item_rlyt);
        mRecoveryTextView = (TextView) findViewById(R.id.btn_fastclean_recover_pic);
        mRecoveryTextView.setOnClickListener(this);
        mHadSelectedView = (TextView) findViewById(R.id.had_selected_tv);
        had_selected_info_tv = (TextView) findViewById(R.id.had_selected_info_tv);
        showSelectStatus();
        tv_select_pic_num = (TextView) findViewById(R.id.tv_select_pic_num);
        tv_select_pic_num.setText("" + selectPicNum);
        mEmptyTv = (TextView) findViewById(R.id.tv_no_pic);
        mBottomView = findViewById(R.id.rl_buttom_button);
        mSeletedAllRootView = findViewById(R.id.uninstall_select_all_llyt);
        mSeletedAllRootView.setOnClickListener(this);
        // Computes isAllVip and isPayVip before the adapter is created in initRecoverData, which
        // passes isAllVip to the adapter.
        isShowVip();
        mRestoreUnlockCenterRlyt = (RelativeLayout) findViewById(R.id.pic_restore_result_unlock_rlyt);
        mRestoreUnlockBottomRlyt = findViewById(R.id.pic_restore_result_unlock_bottom);
        mRestoreUnlockBtn = (TextView) findViewById(R.id.scan_result_tips_tv);
        mRestoreUnlockCenterRlyt.setOnClickListener(this);
        mRestoreUnlockBottomRlyt.setOnClickListener(this);
        mRestoreUnlockBtn.setOnClickListener(this);

        // On the delete page the delete button gets the solid theme style and white text while
        // recover is outlined; the else branch swaps the two styles and also puts buttStr on the
        // recover button.
        if (pageType == 2) {
            mHadRecoverTv.setVisibility(View.GONE);
            mSafeBoxItemView.setVisibility(View.GONE);
            mDeleteItemView.setVisibility(View.VISIBLE);
            mDeleteTextView.setBackground(getResources().getDrawable(R.drawable.restore_shape_corner_20_solid_pic_theme));
            mDeleteTextView.setTextColor(getResources().getColor(R.color.public_white));
            mRecoverItemView.setVisibility(View.VISIBLE);
            mRecoveryTextView.setBackground(getResources().getDrawable(R.drawable.restore_btn_stroke_corner_20_pic_theme));
            mRecoveryTextView.setTextColor(getResources().getColor(R.color.public_color_myframe_top));
            top_title.setText(getResources().getString(R.string.restore_delete_pic_title));
        } else {
            // The feedback entry shows only for gallery-photo recovery and only when
            // AppUtils.isRepairVipSelect() is false; on the delete page it is always hidden.
            if (scanMode == 1 && !AppUtils.isRepairVipSelect()) {
                mHadRecoverTv.setVisibility(View.VISIBLE);
            }
            mSafeBoxItemView.setVisibility(View.GONE);
            mDeleteItemView.setVisibility(View.VISIBLE);
            mDeleteTextView.setBackground(getResources().getDrawable(R.drawable.restore_btn_stroke_corner_20_pic_theme));
            mDeleteTextView.setTextColor(getResources().getColor(R.color.public_color_myframe_top));
            mRecoverItemView.setVisibility(View.VISIBLE);
            mRecoveryTextView.setBackground(getResources().getDrawable(R.drawable.restore_shape_corner_20_solid_pic_theme));
            mRecoveryTextView.setTextColor(getResources().getColor(R.color.public_white));
            mRecoveryTextView.setText(buttStr);
            if (scanMode == 4
                    || scanMode == 5) {
                if (generalSwitchService != null) {
                    top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ?
                            getResources().getString(R.string.restore_video_serch_title) :
                            getResources().getString(R.string.restore_video_title));
                }
            } else {
                if (generalSwitchService != null) {
                    if (pageType == 2) {
                        top_title.setText("隐私图片清理");
                    } else {
                        top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ?
                                getResources().getString(R.string.restore_pic_serch_title) :
                                getResources().getString(R.string.restore_pic_title));
                    }
                }
            }
        }

        initFreeInfo();
        // Besides the show event, this sets toInfoType and uMengStr, which the trial key, the
        // click analytics and the empty-result event all depend on.
        sendUMengClick(vpInfoService != null && vpInfoService.isVip("pic_restore"));
    }

    /**
     * Maps the (pageType, scanMode) pair to a source key, an empty-result event name and a
     * page-show event. Branches are checked in order, so pageType 1 or 2 with scanMode 1 wins
     * before the scanMode-only branches. Example: pageType 2, scanMode 1 gives toInfoType
     * "vip_pop_comefrome_pic_delect", whose trial pref key is
     * "vip_pop_comefrome_pic_delect_freeFirst". For scanMode 2 to 5 the show event is sent only
     * for non-VIP users.
     */
    private void sendUMengClick(boolean isVip) {
        if (pageType == 1 && scanMode == 1) {
            toInfoType = "vip_pop_comefrome_pic";
            uMengStr = "PhotoRecovery_result_0";
            if (isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_vip_home_show");
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_show");
            }
        } else if (pageType == 2 && scanMode == 1) {
            toInfoType = "vip_pop_comefrome_pic_delect";
            uMengStr = "Delete_result_0";
            if (isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_home_vip_show");
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_home_show");
            }
        } else if (scanMode == 2) {
            toInfoType = "vip_pop_comefrome_wx";
            uMengStr = "wxPhotoRecovery_result_0";
            if (!isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "wxPhotoRecovery_home_show");
            }
        } else if (scanMode == 3) {
            toInfoType = "vip_pop_comefrome_qq";
            uMengStr = "QQPhotoRecovery_result_0";
            if (!isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "QQPhotoRecovery_home_show");
            }
        } else if (scanMode == 4) {
            toInfoType = "vip_pop_comefrome_video";
            uMengStr = "videoRecovery_result_0";
            if (!isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "videoRecovery_home_show");
            }
        } else if (scanMode == 5) {
            toInfoType = "vip_pop_comefrome_wx_video";
            uMengStr = "wxvideoRecovery_result_0";
            if (!isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "wxvideoRecovery_home_show");
            }
        }
    }

    /**
     * Binds the discount banner and its close button, and replaces the default title and text with
     * the stored ones; a missing pref (null) keeps the layout's own text.
     */
    private void initFreeInfo() {
        public_freepopup_top_close = (ImageView) findViewById(R.id.public_freepopup_top_close);
        public_freepopup_title_tv = (TextView) findViewById(R.id.public_freepopup_title_tv);
        public_freepopup_info_tv = (TextView) findViewById(R.id.public_freepopup_info_tv);
        public_freepopup_main_linearLayout = (LinearLayout) findViewById(R.id.public_freepopup_main_linearLayout);
        public_freepopup_main_linearLayout.setOnClickListener(this);
        public_freepopup_top_close.setOnClickListener(this);
        public_freepopup_main = (RelativeLayout) findViewById(R.id.public_freepopup_main);
        public_freepopup_main.setOnClickListener(this);
        restore_new_main_top_free_linearLayout = (LinearLayout) findViewById(R.id.restore_new_main_top_free_linearLayout);
        String title = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitle", null);
        String info = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitInfo", null);
        if (title != null) {
            public_freepopup_title_tv.setText(title);
        }
        if (info != null) {
            public_freepopup_info_tv.setText(info);
        }
    }

    /**
     * Adds the app-bar title switching and the looping scan animation, then starts the first
     * animation pass.
     */
    private void initListener() {
        mAppBarView.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the bar is fully expanded; any collapse, however small,
                // switches the title to the found count.
                boolean expanded = verticalOffset == 0;
                // Ignored while scanning or refreshing. onScanDataFinish collapses the bar itself
                // and sets the count title a second after the scan ends.
                if (isEnableHandle()) {
                    if (expanded) {
                        if (pageType == 2) {
                            top_title.setText("隐私图片清理");
                        } else if (scanMode == 4 || scanMode == 5) {
                            if (generalSwitchService != null) {
                                top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ?
                                        CommonApplication.getAppContext().getResources().getString(R.string.restore_video_serch_title) :
                                        CommonApplication.getAppContext().getResources().getString(R.string.restore_video_title));
                            }
                        } else {
                            if (generalSwitchService != null) {
                                if (pageType == 2) {
                                    top_title.setText("隐私图片清理");
                                } else {
                                    top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ?
                                            CommonApplication.getAppContext().getResources().getString(R.string.restore_pic_serch_title) :
                                            CommonApplication.getAppContext().getResources().getString(R.string.restore_pic_title));
                                }
                            }
                        }


                    } else {
                        String text;
                        if (scanMode == 4 || scanMode == 5) {
                            text = "找到" + mPicScanEngine.getPicList().size() + "个视频";
                        } else {
                            text = "找到" + mPicScanEngine.getPicList().size() + "张照片";
                        }
                        top_title.setText(text);
                    }
                }
            }
        });

        // Lottie plays each file once, so the end listener starts it again for as long as the
        // engine reports scanning. After the scan the animation stays on its last frame, and the
        // delete page also shows the done background.
        mScanAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mPicScanEngine.isScanning()) {
                    if (pageType == 2) {
                        LottieHelper.playAnimation(PicRestoreRefactorActivity.this, mScanAnimationView, "pic_delete_scan.json");
                    } else {
                        LottieHelper.playAnimation(PicRestoreRefactorActivity.this, mScanAnimationView, "pic_restore_scan.json");
                    }
                } else {
                    if (pageType == 2) {
                        mDeleteScanDoneBg.setVisibility(View.VISIBLE);
                    }
                }
                super.onAnimationEnd(animation);
            }
        });
        if (pageType == 2) {
            LottieHelper.playAnimation(PicRestoreRefactorActivity.this, mScanAnimationView, "pic_delete_scan.json");
        } else {
            LottieHelper.playAnimation(PicRestoreRefactorActivity.this, mScanAnimationView, "pic_restore_scan.json");
        }


    }

    /**
     * Called from onScanDataFinish; makes the warning row visible and starts scrolling three fixed
     * notices through the marquee.
     */
    private void initMarqueeView() {
        restore_tips_warning_ly.setVisibility(View.VISIBLE);
        mMarqueeView.setEllipsize(TextUtils.TruncateAt.END);
        String[] msg = new String[]{
                "一切以软件扫描结果为准",
                "照片清晰度,与【开通会员】无关,请满意后购买",
                "照片是否清晰，请预览大图查看"
        };
        mMarqueeView.setTextSize(40)
                .setTextColor(ContextCompat.getColor(this, R.color.public_color_666666))
                .setTextArray(msg)
                .apply();

        mMarqueeView.startScroll();
    }

    /**
     * Hooks this activity to the engine as scan listener and sets up the grid. The adapter is
     * given the engine's own list, so the grid shows engine changes only after a notify call such
     * as safeRefresh.
     */
    private void initRecoverData() {
        mConditionConfig = new ConditionConfig();
        mPicScanEngine.addScanListener(this);
        mAdapter = new PicRestoreAdapter(R.layout.restore_item_pic_restore, this, mPicScanEngine.getPicList(), isAllVip, scanMode);
        // The adapter marks the free first picture only while the trial switch is on and this
        // source's "<toInfoType>_freeFirst" pref is still false; onResume computes the flag again.
        mAdapter.setFreeTrialEnabled(generalSwitchService != null && generalSwitchService.isOpen_RestorePic_Free_FirstOne() && !PrefsUtil.getInstance().getBoolean(toInfoType + "_freeFirst", false));
        int spacH = DisplayUtil.dp2px(this, 8);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(spacH);
        // Blocks vertical scrolling while the engine refreshes its list, so the grid is not
        // scrolled while its data is replaced under it.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3){
            @Override
            public boolean canScrollVertically() {
                if (mPicScanEngine.isRefreshing()) {
                    return false;
                }
                return super.canScrollVertically();
            }
        });
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);
        // Zero durations make inserts, removals and moves during scan steps and filtering show at
        // once, with no animation.
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
        mRecyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter.addChildClickViewIds(R.id.rl_item_box);
        mAdapter.setOnItemChildClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the cell's box toggles selection; a tap elsewhere on the item goes to
                // the item click listener below and opens the detail view.
                if (view.getId() == R.id.rl_item_box) {
                    if (mPicScanEngine.isScanning()) {
                        Toast.makeText(PicRestoreRefactorActivity.this, "扫描完成才能查看", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Logger2.tag(Logger.acan).info(" onItemChildClick position " + position + " file path " + mPicScanEngine.getPicList().get(position).getFilePath());
                    if (isEnableHandle()) {
                        // Toggling and counting happen under the selection manager's lock, so no
                        // other code holding that lock changes the selection between the toggle
                        // and the count.
                        synchronized (mPicScanEngine.getSelectionManager()) {
                            if (position == 0) {
                                // Tracks whether position 0 is selected by tapping, for
                                // freeFirstPic; a tap on 0 that isEnableHandle rejects leaves it
                                // unchanged.
                                selectFirstPic = !selectFirstPic ? true : false;
                            }
                            mPicScanEngine.toggleSelect(position);
                            mAdapter.notifyItemChanged(position);
                            selectPicNum = mPicScanEngine.getSelectedCount();
                        }
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickHandler() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the two gallery sources send a detail-show event; the other branches leave
                // toInfoType as it was and send nothing.
                if ("vip_pop_comefrome_pic".equals(toInfoType)) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_pic_detail_show");
                } else if ("vip_pop_comefrome_pic_delect".equals(toInfoType)) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_pic_detail_show");
                } else if ("vip_pop_comefrome_wx".equals(toInfoType)) {
                    toInfoType = "vip_pop_comefrome_wx";
                } else if ("vip_pop_comefrome_qq".equals(toInfoType)) {
                    toInfoType = "vip_pop_comefrome_qq";
                } else if ("vip_pop_comefrome_video".equals(toInfoType)) {
                    toInfoType = "vip_pop_comefrome_video";
                } else if ("vip_pop_comefrome_wx_video".equals(toInfoType)) {
                    toInfoType = "vip_pop_comefrome_wx_video";
                }
                // All-VIP users always get the detail dialog. Others get it when the details-page
                // switch (copied into show_pic_detail_key by isShowVip) is on, or the VIP page
                // when it is off. With the trial switch on, either result waits until this
                // source's trial is spent; before that, the tap does nothing.
                if (isAllVip) {
                    mPresenter.showDetailDialog(position, mRecoveryTextView.getText().toString(), toInfoType);
                } else {
                    if (PrefsUtil.getInstance().getBoolean("show_pic_detail_key", true)) {
                        if (generalSwitchService != null && generalSwitchService.isOpen_RestorePic_Free_FirstOne()) {
                            boolean b = PrefsUtil.getInstance().getBoolean(toInfoType + "_freeFirst", false);
                            if (b) {
                                mPresenter.showDetailDialog(position, mRecoveryTextView.getText().toString(), toInfoType);
                            }
                        } else {
                            mPresenter.showDetailDialog(position, mRecoveryTextView.getText().toString(), toInfoType);
                        }
                    } else {
                        if (generalSwitchService != null && generalSwitchService.isOpen_RestorePic_Free_FirstOne()) {
                            boolean b = PrefsUtil.getInstance().getBoolean(toInfoType + "_freeFirst", false);
                            if (b) {
                                goToVipPage(VipPageType.DETAIL); //已经免费试用过了，跳转至会员支付界面
                            }
                        } else {
                            goToVipPage(VipPageType.DETAIL);
                        }
                    }
                }
            }
        });
        // Adds a blank 96dp footer under the last grid row; with the two flags below, the header
        // and footer are not shown while the list is empty.
        View mFooterView = new View(this);
        int height = DisplayUtil.dip2px(this, 96);
        mFooterView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        mAdapter.addFooterView(mFooterView);
        mAdapter.setHeaderWithEmptyEnable(false);
        mAdapter.setFooterWithEmptyEnable(false);
    }

    /**
     * Starts the presenter's gallery check and scan for the current mode; when it reports done,
     * the VIP page may open through showVipDialog. onActivityResult repeats the same call after
     * folder access is granted.
     */
    private void doLogic() {
        mPresenter.checkGalleryAndRestore(scanMode, pageType, new PicRestoreRefactorPresenter.DoneCallback() {
            @Override
            public void onDone() {
                showVipDialog();
            }
        });
    }

    /**
     * Fills a request bean with the shared HTTP fields and asks the presenter to reload VIP info;
     * the refreshed state comes back through updateVipData, which runs showVipMsgStatus again.
     */
    private void refreshVipMessageInfo() {
        PayCommentBean commentBeans = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBeans);
        mPresenter.loadVipInfo(commentBeans);
    }

    /**
     * Refreshes the VIP flags and, only when AppUtils.isRepairVipSelect() is true, switches the
     * toolbar between the VIP icons and the refresh button. Without vpInfoService only the button
     * is shown and the icons keep their state.
     */
    private void showVipMsgStatus() {
        isShowVip();
        if (AppUtils.isRepairVipSelect()) {
            if (vpInfoService != null) {
                if (vpInfoService.isVip("pic_restore")) {
                    frame_my_loin_right_button.setVisibility(View.GONE);
                    frame_vip_msg_iv.setVisibility(View.VISIBLE);
                    frame_online_img.setVisibility(View.VISIBLE);
                } else {
                    frame_my_loin_right_button.setVisibility(View.VISIBLE);
                    frame_vip_msg_iv.setVisibility(View.GONE);
                    frame_online_img.setVisibility(View.GONE);
                }
            } else {
                frame_my_loin_right_button.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Puts the VIP logo before the title for a non-all-VIP user who has no free deletes left, and
     * removes it otherwise; then refreshes the free-count texts.
     */
    private void updateVipStatusUI() {
        if (!isAllVip) {
            int freeCountDeleteRestore = PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT_DELETE, 0);
            PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT, 0);
            if (freeCountDeleteRestore > 0) {
                top_title.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable dw = getResources().getDrawable(R.drawable.public_vip_logo);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without bounds the logo would not show.
                dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
                top_title.setCompoundDrawablePadding(10);
                top_title.setCompoundDrawables(dw, null, null, null);
            }
        } else {
            top_title.setCompoundDrawables(null, null, null, null);
        }
        showTipsForUsesTimeStatus();
    }

    /**
     * Updates the free-count texts for the page type. On the delete page the delete button reads
     * "免费彻底删除N张" while a non-all-VIP user has N > 0 free deletes, for example "免费彻底删除2张" with N =
     * 2, and the plain delete title otherwise.
     */
    private void showTipsForUsesTimeStatus() {
        if (pageType == 1) {
            int freeCountRestore = PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT, 0);
            if (!isAllVip) {
                if (!mPicScanEngine.isScanning()) {
                    if (freeCountRestore > 0) {
                        mTipsForUseTime.setVisibility(View.GONE);
                    } else {
                        mTipsForUseTime.setVisibility(View.GONE);
                    }
                } else {
                    mTipsForUseTime.setVisibility(View.GONE);
                }
                mTipsForUseTime.setText("当前可免费恢复" + freeCountRestore + "张");
            } else {
                mTipsForUseTime.setVisibility(View.GONE);
            }
        } else if (pageType == 2) {
            int freeCountDeleteRestore = PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT_DELETE, 0);
            mTipsForUseTime.setVisibility(View.GONE);
            if (isAllVip || freeCountDeleteRestore <= 0) {
                mDeleteTextView.setText(AppUtils.getString(R.string.restore_pic_main_delete_title));
            } else {
                mDeleteTextView.setText("免费彻底删除" + freeCountDeleteRestore + "张");
            }
        }
    }

    /**
     * Shows or hides the bottom bar, the select-all row and the unlock banner from the list size.
     * Called after every scan, filter, selection and delete callback, so the bar follows the list.
     */
    public void updateButtomBtn() {
        showSelectStatus();
        if (mPicScanEngine.getPicList().size() == 0) {
            mBottomView.setVisibility(View.GONE);
            mSeletedAllRootView.setVisibility(View.GONE);
            mTipsForUseTime.setVisibility(View.GONE);
        } else {
            // Checks the unlock banner again each time the list is non-empty; while the banner
            // stays visible, each call sends another show event.
            showRestoreUnlockView();
            mSeletedAllRootView.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            showTipsForUsesTimeStatus();
        }
    }

    /**
     * During a scan, back opens the stop dialog instead of leaving; the page can be left only
     * after the scan has stopped.
     */
    @Override
    public void onBackPressed() {
        if (mPicScanEngine.isScanning()) {
            showScanCancelDialog();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Handles the result of the presenter's folder-access request: with data it stores the granted
     * folder permission, marks it granted in prefs and runs the gallery check and scan again.
     */
    @Override
    @SuppressLint("WrongConstant")
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PicRestoreRefactorPresenter.treeRequestCode && data != null) {
            Uri uri = data.getData();
            Logger2.tag("restore_tag").debug("PicRestoreRefactorActivity  onActivityResult Android 11 授权了 权限  : " + uri);
            // Keeps the granted URI with the returned flags so later launches can reuse the
            // access.
            AndroidDataUtil.savePermissions(CommonApplication.getAppContext(), data.getFlags(), uri);
            PrefsUtil.getInstance().putInt("pic_file_permission", 1);
            mPresenter.checkGalleryAndRestore(scanMode, pageType, new PicRestoreRefactorPresenter.DoneCallback() {
                @Override
                public void onDone() {
                    showVipDialog();
                }
            });
        } else {
            // Any other request code, or a result with no data (such as a cancelled picker),
            // closes the page.
            finish();
        }
    }

    /**
     * Posts type 1 on the "interstitial_to_home_message" tag before unregistering, so subscribers
     * learn that this page is closing.
     */
    @Override
    protected void onDestroy() {
        EventBusManager.getInstance().post(new EventMessage(1), "interstitial_to_home_message");
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Single click handler for the toolbar, filters, bottom actions, select-all and the discount
     * banner. The action buttons (safebox, delete, recover, select-all) do nothing while
     * isEnableHandle is false, that is during a scan or a refresh.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vip_uneffective_button) {
            ToastUtils.showShort("正在获取会员信息");
            // The toast covers the wait; the reply reaches updateVipData, which updates the
            // toolbar icons.
            refreshVipMessageInfo();
        } else if (id == R.id.vip_msg_iv) {
            RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "Home")
                    .withString("pageFunction", "FUNCTION_CROWN_ICON")
                    .withString("pageScene", "FUNCTIONINFOTYPE_HOME_CLICK")
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrome_home")
                    .withBoolean("showVideoAds", false)
                    .navigation(v.getContext());
        } else if (id == R.id.vip_online_img) {
            // Drops repeated fast taps so the customer-service page is not opened twice.
            if (AppUtils.isFastClick()) {
                return;
            }
            RouterManager.getInstance().build("/vip/EasypayWxCustomServiceActivity").
                    withInt("type", 1).
                    navigation(getActivity());
        } else if (id == R.id.public_tootbar_right) {
            mPresenter.getPopup(3).showAsDropDown(mHadRecoverTv);
        } else if (id == R.id.scan_result_tips_tv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_videounlock_clickunlock");
            // The unlock page needs the network. Passing a vipScene makes goToVipPage use the
            // unlock scene and turn off video ads for both restore and delete.
            if (NetWorkUtils.hasNetWork()) {
                if (pageType == 2) {
                    goToVipPage(VipPageType.DELETE, "FUNCTIONINFOTYPE_UNLOCK_DIALOG_SHOW");
                } else {
                    goToVipPage(VipPageType.RESTORE, "FUNCTIONINFOTYPE_UNLOCK_DIALOG_SHOW");
                }
            } else {
                ToastUtils.showShort("打开网络才能用哟!");
            }
        } else if (id == R.id.select_time_rlyt) {
            if (isEnableHandle()) {
                // Filter popups open only when the engine is not refreshing; the up arrow set here
                // turns back down in popWindowConfirm or popWindowDismiss.
                if (!mPicScanEngine.isRefreshing()) {
                    mSelectTimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_up));
                    PopupWindow window = mPresenter.getPopup(1);
                    window.showAtLocation(mSelectTimeTextView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    ToastUtils.showShort("数据正在刷新，请稍等");
                }
            }
        } else if (id == R.id.select_size_rlyt) {
            if (isEnableHandle()) {
                if (!mPicScanEngine.isRefreshing()) {
                    mSelectSizeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_up));
                    PopupWindow window1 = mPresenter.getPopup(2);
                    window1.showAtLocation(mSelectSizeTextView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    ToastUtils.showShort("数据正在刷新，请稍等");
                }
            }
        } else if (id == R.id.select_hd_rlyt) {
            if (isEnableHandle()) {
                if (!mPicScanEngine.isRefreshing()) {
                    // Flips the HD filter between 1 and 2 and tells the presenter. When on, the
                    // label shows "高清 N", with N read from the list right after
                    // setFilterChecked(true). If the config holds any value other than 1 or 2, the
                    // tap changes nothing.
                    if (mConditionConfig.getValue() == 1) {
                        mConditionConfig.setValue(2);
                        mSelectHDTextView.setTextColor(getResources().getColor(R.color.public_color_386AF6));
                        mSelectHdRlyt.setBackground(getResources().getDrawable(R.drawable.restore_select_hd_rlyt_small));
                        mPresenter.setFilterChecked(true);
                        mSelectHDTextView.setText("高清 " + mPicScanEngine.getPicList().size());
                    } else if (mConditionConfig.getValue() == 2) {
                        mConditionConfig.setValue(1);
                        mSelectHDTextView.setTextColor(getResources().getColor(R.color.public_color_666666));
                        mSelectHdRlyt.setBackground(getResources().getDrawable(R.drawable.restore_default_hd_rlyt_small));
                        mPresenter.setFilterChecked(false);
                        mSelectHDTextView.setText("仅看高清");
                    }

                } else {
                    ToastUtils.showShort("数据正在刷新，请稍等");
                }
            }
        } else if (id == R.id.safebox_tv) {//保存至加密相册
            if (!isEnableHandle())
                return;
            // Turns each selected item's file path into an ImageItem for the image editor; an
            // empty selection gives an empty list.
            List<PicDetailItem> imgList = mPicScanEngine.getSelectionManager().getSelectedItems();
            List<ImageItem> imageItems = new ArrayList<>();
            if (imgList != null && imgList.size() > 0) {
                for (PicDetailItem picDetailItem : imgList) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setPath(picDetailItem.getFilePath());
                    imageItems.add(imageItem);
                }
            }

            // Safebox gating: all-VIP users may send any non-empty selection, free users with a
            // positive safebox count exactly one picture, and everyone else goes to the VIP page.
            int freeCountSetting = PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT_SAFEBOX, 0);
            if (isAllVip || freeCountSetting > 0) {
                if (isAllVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_click_encrypt_vip");
                    if (mPicScanEngine.getSelectedCount() > 0) {
                        RouterManager.getInstance().build("/imgeditor/EditorImgViewActivity")
                                .withSerializable("pickerResult", (Serializable) imageItems)
                                .navigation(this);
                        this.finish();
                    } else {
                        ToastUtils.showShort("还未选择照片");
                    }
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_click_encrypt_normal");
                    if (mPicScanEngine.getSelectedCount() == 1) {
                        int freeCountSettingTemp = PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT_SAFEBOX, 0);
                        // Spends one safebox use before leaving, read fresh from prefs; example:
                        // count 1 becomes 0, so the next safebox tap opens the VIP page. The page
                        // then closes after navigation.
                        PrefsUtil.getInstance().putInt(PrefKeys.FREE_COUNT_SAFEBOX, freeCountSettingTemp - 1);
                        RouterManager.getInstance().build("/imgeditor/EditorImgViewActivity")
                                .withSerializable("pickerResult", (Serializable) imageItems)
                                .navigation(this);
                        this.finish();
                    } else if (mPicScanEngine.getSelectedCount() <= 0) {
                        ToastUtils.showShort("还未选择照片");
                    } else if (mPicScanEngine.getSelectedCount() > 1) {
                        ToastUtils.showShort("只能加密一张照片");
                    }
                }
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_click_encrypt_normal");
                goToVipPage(VipPageType.SAFEBOX);
            }
        } else if (id == R.id.rl_delete
                || id == R.id.delete_item_rlyt) {
            if (!isEnableHandle())
                return;

            // Analytics only: events are chosen by toInfoType and the selection size. A selection
            // of more than one item reports the count as the "number" parameter, for example "3"
            // for three items. The gating that follows does not depend on this block.
            if ("vip_pop_comefrome_pic".equals(toInfoType)) {
                if (mPicScanEngine.getSelectedCount() == 1) {
                    //仅删除一张图片
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "ordinary_home_delete_1sheet");
                } else if (mPicScanEngine.getSelectedCount() > 1) {
                    //删除多张图片(大于1张)的时候$number = 数字（对应具体的删除和恢复的数字）
                    Map param = new HashMap<>();
                    param.put("number", "" + mPicScanEngine.getSelectedCount());
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "ordinary_home_delete_manysheet", param);
                }
                if (mPicScanEngine.getSelectedCount() <= 0) {
                    //未勾选删除点击次数统计
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_unchecked_delete");
                } else if (mPicScanEngine.getSelectedCount() == 1) {
                    //仅删除一张图片
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_delete_1sheet");
                } else if (mPicScanEngine.getSelectedCount() > 1) {
                    //删除多张(大于1张)图片的时候
                    Map param = new HashMap<>();
                    param.put("number", "" + mPicScanEngine.getSelectedCount());
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "PhotoRecovery_delete_manysheet", param);
                }

                if (!isPayVip) {
                    //统计普通用户相关的操作
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_click_delete");
                }
            } else if ("vip_pop_comefrome_pic_delect".equals(toInfoType)) {
                if (mPicScanEngine.getSelectedCount() == 1) {
                    //仅删除一张图片
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_delete_1sheet");
                } else if (mPicScanEngine.getSelectedCount() > 1) {
                    //删除多张(大于1张)图片的时候
                    Map param = new HashMap<>();
                    param.put("number", "" + mPicScanEngine.getSelectedCount());
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "Delete_delete_manysheet", param);
                }

                if (isPayVip) {
                    //会员删除页面
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_home_vip_click_use");
                } else {
                    //普通用户删除页面
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_home_click_use");
                }
            } else if ("vip_pop_comefrome_wx".equals(toInfoType)) {
                if (!isPayVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "wxPhotoRecovery_home_click_delete");
                }
            } else if ("vip_pop_comefrome_qq".equals(toInfoType)) {
                if (!isPayVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "QQPhotoRecovery_home_click_delete");
                }
            } else if ("vip_pop_comefrome_video".equals(toInfoType)) {
                if (!isPayVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "videoRecovery_home_click_delete");
                }
            } else if ("vip_pop_comefrome_wx_video".equals(toInfoType)) {
                if (!isPayVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "wxvideoRecovery_home_click_delete");
                }
            }

            // All-VIP users delete any positive selection after confirmation, and the delete is
            // reported. With free deletes left, only exactly one selection is accepted, and the
            // confirm spends one (the presenter's KEY_DELETE_COUNT). Otherwise the first-picture
            // trial is tried, and the VIP page opens if the trial does not handle the click.
            int freeCountDeleteRestore = PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT_DELETE, 0);
            if (isAllVip || freeCountDeleteRestore > 0) {
                if (isAllVip) {
                    if (mPicScanEngine.getSelectedCount() > 0) {
                        mPresenter.showDeleteConfirm(new PicRestoreRefactorPresenter.ConfirmCallback() {
                            @Override
                            public void confirm() {
                                showDeleteBehaviorStatic();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    } else {
                        ToastUtils.showShort("还未选择照片");
                    }
                } else {
                    if (mPicScanEngine.getSelectedCount() == 1) {
                        mPresenter.showDeleteConfirm(null);
                    } else if (mPicScanEngine.getSelectedCount() <= 0) {
                        ToastUtils.showShort("还未选择照片");
                    } else if (mPicScanEngine.getSelectedCount() > 1) {
                        ToastUtils.showShort("只能删除一张照片");
                    }
                }
            } else {
                if (!freeFirstPic(FREE_FOR_DELETE)) {
                    //显示未设置删除张数且弹窗会员页面的逻辑
                    goToVipPage(VipPageType.DELETE);
                }
            }
        } else if (id == R.id.btn_fastclean_recover_pic) {//恢复选中项
            if (!isEnableHandle())
                return;

            // The ordinary recovery events fire for every source; the toInfoType block below adds
            // source-specific events, or a behaviour report for paying VIPs.
            if (mPicScanEngine.getSelectedCount() == 1) {
                //仅恢复了一张图片
                UMengAgent.onEvent(CommonApplication.getAppContext(), "ordinary_home_recovery_1sheet");
            } else if (mPicScanEngine.getSelectedCount() > 1) {
                //恢复多张图片(大于1张)的时候
                Map param = new HashMap<>();
                param.put("number", "" + mPicScanEngine.getSelectedCount());
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "ordinary_home_recovery_manysheet", param);
            }

            if ("vip_pop_comefrome_pic".equals(toInfoType)) {
                if (mPicScanEngine.getSelectedCount() <= 0) {
                    //未勾选恢复点击次数统计
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_unchecked_recovery");
                } else if (mPicScanEngine.getSelectedCount() == 1) {
                    //仅恢复一张图片
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_recovery_1sheet");
                } else if (mPicScanEngine.getSelectedCount() > 1) {
                    //恢复多张(大于1张)图片的时候
                    Map param = new HashMap<>();
                    param.put("number", "" + mPicScanEngine.getSelectedCount());
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "PhotoRecovery_recovery_manysheet", param);
                }

                if (isPayVip) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto"
                            , "FUNCTION_ZPHF"
                            , "FUNCTIONINFOTYPE_ZPHF_PIC"
                            , "已恢复" + mPicScanEngine.getSelectedCount() + "张");
                    //会员点击次数
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_vip_click_recover");
                } else {
                    //照片恢复页面普通用户恢复图片时候的点击次数
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_click_recover");
                }

            } else if ("vip_pop_comefrome_pic_delect".equals(toInfoType)) {
                if (isPayVip) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto"
                            , "FUNCTION_CDSC"
                            , "FUNCTIONINFOTYPE_CDSC_HOME_DELETE"
                            , "已恢复" + mPicScanEngine.getSelectedCount() + "张");
                } else {
                    //普通恢复图片时候的点击次数
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_home_click_recovery");
                }

                if (mPicScanEngine.getSelectedCount() == 1) {
                    //仅恢复一张图片
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_recovery_1sheet");
                } else if (mPicScanEngine.getSelectedCount() > 1) {
                    //恢复多张(大于1张)图片的时候
                    Map param = new HashMap<>();
                    param.put("number", "" + mPicScanEngine.getSelectedCount());
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "Delete_recovery_manysheet", param);
                }

            } else if ("vip_pop_comefrome_wx".equals(toInfoType)) {
                if (isPayVip) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto"
                            , "FUNCTION_WX_ZPHF"
                            , "FUNCTIONINFOTYPE_WX_ZPHF_HOME_RESTORE"
                            , "已恢复" + mPicScanEngine.getSelectedCount() + "张");
                } else {
                    //普通用户恢复微信页面的点击次数
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "wxPhotoRecovery_home_click_recovery");
                }
            } else if ("vip_pop_comefrome_qq".equals(toInfoType)) {
                if (isPayVip) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto"
                            , "FUNCTION_QQ_ZPHF"
                            , "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_RESTORE"
                            , "已恢复" + mPicScanEngine.getSelectedCount() + "张");
                } else {
                    //普通用户在qq恢复页面的点击次数
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "QQPhotoRecovery_home_click_recovery");
                }
            } else if ("vip_pop_comefrome_video".equals(toInfoType)) {
                if (isPayVip) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto"
                            , "FUNCTION_VIDEO_ZPHF"
                            , "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_RESTORE"
                            , "已恢复" + mPicScanEngine.getSelectedCount() + "张");
                } else {
                    //普通用户在视频恢复页面的点击次数
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "videoRecovery_home_click_recovery");
                }
            } else if ("vip_pop_comefrome_wx_video".equals(toInfoType)) {
                if (isPayVip) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto"
                            , "FUNCTION_WX_VIDEO_ZPHF"
                            , "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_RESTORE"
                            , "已恢复" + mPicScanEngine.getSelectedCount() + "张");
                } else {
                    //普通用户在微信视频恢复页面的点击次数
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "wxvideoRecovery_home_click_recovery");
                }
            }

            int freeCountRestore = PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT, 0);
            Logger2.tag(Logger.hbq).debug("mPicScanEngine.getSelectNum()  : " + mPicScanEngine.getSelectedCount());
            // Restore gating. All-VIP users restore any non-empty selection; users with free
            // restores restore exactly one item and spend one; everyone else tries the
            // first-picture trial and opens the VIP page when freeFirstPic returns false.
            if (isAllVip || freeCountRestore > 0) {
                if (isAllVip) {
                    if (mPicScanEngine.getSelectedCount() > 0) {
                        mPresenter.onRestoreComplete();
                    } else {
                        ToastUtils.showShort("还未选择照片");
                    }
                } else {
                    if (mPicScanEngine.getSelectedCount() == 1) {
                        mPresenter.onRestoreComplete();
                        // The count is read again after the restore and then lowered; example:
                        // FREE_COUNT 3 becomes 2, and once it reaches 0 later taps go to the trial
                        // and VIP branch.
                        int freeCountTemp = PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT, 0);
                        PrefsUtil.getInstance().putInt(PrefKeys.FREE_COUNT, freeCountTemp - 1);
                    } else if (mPicScanEngine.getSelectedCount() <= 0) {
                        ToastUtils.showShort("还未选择照片");
                    } else if (mPicScanEngine.getSelectedCount() > 1) {
                        ToastUtils.showShort("只能恢复一张照片");
                    }
                }
            } else {
                if (!freeFirstPic(FREE_FOR_RESTORE)) {
                    goToVipPage(VipPageType.RESTORE);
                }
            }

        } else if (id == R.id.uninstall_select_all_llyt || id == R.id.uninstall_select_all_check) {
            if (!isEnableHandle()) {
                return;
            }
            // Select-all changes only the engine's selection; the grid is redrawn here, and the
            // checkbox state arrives through onAllCheckPassiveChange.
            mPicScanEngine.selectAll();
            safeRefresh();
        } else if (id == R.id.public_freepopup_top_close) {
            restore_new_main_top_free_linearLayout.setVisibility(View.GONE);
            // Closing the banner and opening the coupon page both write 0 to this pref.
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);
        } else if (id == R.id.public_freepopup_main_linearLayout) {
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);
            RouterManager.getInstance().build("/vip/EasypayPreferentialActivity")
                    .withString("uMengStr", "coupon")
                    .withString("pageFunction", "FUNCTION_PREFERETIA_MESSAGE")
                    .withString("toType", "vip_pop_comefrom_coupon_popup")
                    .withBoolean("showVideoAds", false)
                    .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
                    .withString("pageStyle", "coupon")
                    .navigation(CommonApplication.getAppContext());
        }
    }

    /**
     * Sends the delete behaviour report for paying VIPs only, with the source taken from
     * toInfoType. Called from the all-VIP confirm callback, so the count is the selection at the
     * moment of confirming.
     */
    private void showDeleteBehaviorStatic() {
        if ("vip_pop_comefrome_pic".equals(toInfoType)) {
            if (isPayVip) {
                FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto"
                        , "FUNCTION_ZPHF"
                        , "FUNCTIONINFOTYPE_ZPHF_HOME_DELETE"
                        , "已删除" + mPicScanEngine.getSelectedCount() + "张");
            }
        } else if ("vip_pop_comefrome_pic_delect".equals(toInfoType)) {
            if (isPayVip) {
                FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto"
                        , "FUNCTION_CDSC"
                        , "FUNCTIONINFOTYPE_CDSC"
                        , "已删除" + mPicScanEngine.getSelectedCount() + "张");
            }
        } else if ("vip_pop_comefrome_wx".equals(toInfoType)) {
            if (isPayVip) {
                FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto"
                        , "FUNCTION_WX_ZPHF"
                        , "FUNCTIONINFOTYPE_WX_ZPHF_HOME_DELETE"
                        , "已删除" + mPicScanEngine.getSelectedCount() + "张");
            }
        } else if ("vip_pop_comefrome_qq".equals(toInfoType)) {
            if (isPayVip) {
                FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto"
                        , "FUNCTION_QQ_ZPHF"
                        , "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_DELETE"
                        , "已删除" + mPicScanEngine.getSelectedCount() + "张");
            }
        } else if ("vip_pop_comefrome_video".equals(toInfoType)) {
            if (isPayVip) {
                FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto"
                        , "FUNCTION_VIDEO_ZPHF"
                        , "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_DELETE"
                        , "已删除" + mPicScanEngine.getSelectedCount() + "张");
            }
        } else if ("vip_pop_comefrome_wx_video".equals(toInfoType)) {
            if (isPayVip) {
                FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto"
                        , "FUNCTION_WX_VIDEO_ZPHF"
                        , "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_DELETE"
                        , "已删除" + mPicScanEngine.getSelectedCount() + "张");
            }
        }
    }


    /**
     * True only when the engine is neither scanning nor refreshing; the action clicks, item
     * toggles and title changes are all gated by it.
     */
    private boolean isEnableHandle() {
        return !mPicScanEngine.isScanning() && !mPicScanEngine.isRefreshing();
    }

    /**
     * On every return to the page it re-reads the VIP state and the trial flag and redraws the
     * grid. This way a VIP purchase or a trial spent elsewhere shows without rescanning.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger2.tag(Logger.acan).debug("PicRestoreRefactorActivity  onResume  getSelectNum : " + mPicScanEngine.getSelectedCount());
        initStatusBar();
        isShowVip();
        showSelectStatus();
        if (mAdapter != null) {
            // Passes isAllVip to the adapter's HD-only setting.
            mAdapter.setHdOnly(isAllVip);
            mAdapter.setFreeTrialEnabled(generalSwitchService != null && generalSwitchService.isOpen_RestorePic_Free_FirstOne() && !PrefsUtil.getInstance().getBoolean(toInfoType + "_freeFirst", false));
            mAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Shows the stop-scan dialog and creates it on first use. A dialog that is already showing is
     * not shown again.
     */
    public void showScanCancelDialog() {
        if (this.mStopScanDialog == null) {
            this.mStopScanDialog = new StopScanDialog(this, pageType, new ChooseDialogListener() {
                @Override
                public void onCancel(Object dialog) {

                }

                @Override
                public void onConfirm(Object dialog) {
                    //停止扫描
                    CacheManager.getInstance().cancelAll();
                    PicWxScanUtil.getInstance().stop();
                    DownloadTaskManager.getInstance().stop();
                    mPicScanEngine.cancelScan();
                    mPicScanEngine.stopScan("dialog_cancel");
                }

                @Override
                public void onDismiss(Object dialog) {

                }
            });
        }
        if (!this.mStopScanDialog.isShowing()) {
            this.mStopScanDialog.show();
        }
    }

    /**
     * With no selection it shows the grey "未选中" label with no background; otherwise it shows the
     * selected count in blue. The background is cleared only in the empty case.
     */
    private void showSelectStatus() {
        if (mPicScanEngine.getSelectedCount() == 0) {
            mHadSelectedView.setTextColor(getResources().getColor(R.color.public_color_999999));
            had_selected_info_tv.setVisibility(View.GONE);
            mHadSelectedView.setText("未选中");
            mHadSelectedView.setBackground(null);
        } else {
            had_selected_info_tv.setVisibility(View.VISIBLE);
            mHadSelectedView.setTextColor(getResources().getColor(R.color.public_color_386AF6));
            mHadSelectedView.setText("" + mPicScanEngine.getSelectedCount());
        }
    }

    /**
     * Shows or hides both unlock views together and sends a show event each time they are shown.
     */
    private void showRestoreUnlockView() {
        if (isShowRestoreUnlockView()) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_videounlock_show");
            mRestoreUnlockCenterRlyt.setVisibility(View.VISIBLE);
            mRestoreUnlockBottomRlyt.setVisibility(View.VISIBLE);
        } else {
            mRestoreUnlockCenterRlyt.setVisibility(View.GONE);
            mRestoreUnlockBottomRlyt.setVisibility(View.GONE);
        }
    }

    /**
     * Only for a non-VIP user when the video-unlock and VIP switches are on. A true daily check
     * sets a sticky pref, and the banner follows that pref until a type 6 message in
     * onVideoSuccessEvent clears it.
     */
    private boolean isShowRestoreUnlockView() {

        if (vpInfoService != null && !vpInfoService.isVip("pic_restore") && generalSwitchService != null 
                && generalSwitchService.isOpen_PicRestore_Result_VideoUnLock() 
                && generalSwitchService.isOpenVip()) {
            boolean b = DateUtil.getShowTimeLimitDayOverZero("pic_restore_unlock_pop", 1);
            if (b) {
                PrefsUtil.getInstance().putBoolean("pic_restore_unlock_video_key", true);
            }
            return PrefsUtil.getInstance().getBoolean("pic_restore_unlock_video_key", false);
        }
        return false;
    }

    /**
     * Redraws the whole grid without crashing mid-layout. RecyclerView throws
     * IllegalStateException when notified during layout computation, so in that case the notify is
     * posted to run later. Scrolling is stopped first, and any exception from the notify is
     * ignored.
     */
    private void safeRefresh() {
        if (mAdapter == null || this.mRecyclerView == null) {
            return;
        }
        this.mRecyclerView.stopScroll();
        this.mRecyclerView.stopNestedScroll();
        if (this.mRecyclerView.isComputingLayout()) {
            this.mRecyclerView.post(new Runnable() {
                public void run() {
                    mRecyclerView.stopNestedScroll();
                    mRecyclerView.stopScroll();
                    try {
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            });
            return;
        }
        try {
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Re-reads the switches and VIP state, resets the title for the page type, copies the
     * details-page switch into a pref, reloads the two ad flags and refreshes the VIP-related
     * texts. Does nothing when generalSwitchService is null, which leaves both VIP flags false.
     */
    private void isShowVip() {
        if (generalSwitchService != null) {
            boolean isOpenVip = generalSwitchService.isOpenVip();
            isPayVip = vpInfoService != null && vpInfoService.isVip("pic_restore");
            // Example: with VIP sales switched off, isAllVip is true for everyone, which removes
            // every free-count and trial limit; with sales on it equals isPayVip.
            isAllVip = isOpenVip ? isPayVip : true;
            if (pageType == 1) {
                if (scanMode == 4 || scanMode == 5) {
                    top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? getResources().getString(R.string.restore_video_serch_title) : getResources().getString(R.string.restore_video_title));
                } else {
                    top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? getResources().getString(R.string.restore_pic_serch_title) : getResources().getString(R.string.restore_pic_title));
                }
            } else if (pageType == 2) {
                top_title.setText("隐私图片清理");
            }
            // The item click listener reads this pref to choose between the detail dialog and the
            // VIP page.
            PrefsUtil.getInstance().putBoolean("show_pic_detail_key", generalSwitchService.isOpen_DetailsPage());
            isShowAds = generalSwitchService.isOpen_Resume_Either_Or();
            isShowPicDeleteAds = generalSwitchService.isOpen_Delete_Either_Or();
            updateVipStatusUI();
        }
    }

    private void goToVipPage(String type) {
        goToVipPage(type, null);
    }

    /**
     * Opens the VIP payment page with function, scene and source extras chosen from the page type,
     * scanMode and pageType. A non-null vipScene always selects the unlock scene. Type strings
     * other than restore, safebox and delete fall to the last branch, which uses the gallery
     * restore source.
     */
    private void goToVipPage(String type, String vipScene) {

        if (VipPageType.RESTORE.equals(type)) {
            // Selecting more than one item turns off video ads on the VIP page until isShowVip
            // resets the flag.
            if (mPicScanEngine.getSelectedCount() > 1) {
                isShowAds = false;
            }
            String pageScene = null;
            String pageFunction = null;
            String toType = null;

            // If no branch matches (scanMode 1 with a pageType other than 1 or 2), all three
            // extras stay null.
            if (scanMode == 1 && pageType == 1) {
                toType = "vip_pop_comefrome_pic";
                pageFunction = "FUNCTION_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_ZPHF_PIC";
            } else if (scanMode == 1 && pageType == 2) {
                toType = "vip_pop_comefrome_pic_delect";
                pageFunction = "FUNCTION_CDSC";
                pageScene = "FUNCTIONINFOTYPE_CDSC_HOME_DELETE";
            } else if (scanMode == 2) {
                toType = "vip_pop_comefrome_wx";
                pageFunction = "FUNCTION_WX_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_ZPHF_HOME_RESTORE";
            } else if (scanMode == 3) {
                toType = "vip_pop_comefrome_qq";
                pageFunction = "FUNCTION_QQ_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_RESTORE";
            } else if (scanMode == 4) {
                toType = "vip_pop_comefrome_video";
                pageFunction = "FUNCTION_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_RESTORE";
            } else if (scanMode == 5) {
                toType = "vip_pop_comefrome_wx_video";
                pageFunction = "FUNCTION_WX_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_RESTORE";
            }

            RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "PhotoRecovery")
                    .withString("toType", toType)
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_restore")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", vipScene == null ? pageScene : "FUNCTIONINFOTYPE_UNLOCK_DIALOG_SHOW")
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", vipScene == null && isShowAds)
                    .navigation(this);
        } else if (VipPageType.SAFEBOX.equals(type)) {
            // Safebox asks for video ads no matter the flags or vipScene.
            RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "Privacybox")
                    .withString("toType", "vip_pop_comefrome_safebox")
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_safebox")
                    .withString("pageFunction", "FUNCTION_ZPHF")
                    .withString("pageScene", vipScene == null ? "FUNCTIONINFOTYPE_ZPHF_BXX" : "FUNCTIONINFOTYPE_UNLOCK_DIALOG_SHOW")
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", true)
                    .navigation(this);
        } else if (VipPageType.DELETE.equals(type)) {
            if (mPicScanEngine.getSelectedCount() > 1) {
                isShowPicDeleteAds = false;
            }
            String pageScene = null;
            // Starts as "FUNCTION_ZPHF", which only the gallery restore page keeps; the other
            // branches overwrite it, and the final else sets it to null.
            String pageFunction = "FUNCTION_ZPHF";
            String toType = null;
            if (scanMode == 1 && pageType == 1) {
                pageScene = "FUNCTIONINFOTYPE_ZPHF_HOME_DELETE";
                toType = "vip_pop_comefrome_pic";
            } else if (scanMode == 1 && pageType == 2) {
                pageScene = "FUNCTIONINFOTYPE_CDSC_HOME_DELETE";
                pageFunction = "FUNCTION_CDSC";
                toType = "vip_pop_comefrome_pic_delect";
            } else if (scanMode == 2) {
                pageScene = "FUNCTIONINFOTYPE_WX_ZPHF_HOME_DELETE";
                pageFunction = "FUNCTION_WX_ZPHF";
                toType = "vip_pop_comefrome_wx";
            } else if (scanMode == 3) {
                pageScene = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_DELETE";
                pageFunction = "FUNCTION_QQ_ZPHF";
                toType = "vip_pop_comefrome_qq";
            } else if (scanMode == 4) {
                pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_DELETE";
                pageFunction = "FUNCTION_VIDEO_ZPHF";
                toType = "vip_pop_comefrome_video";
            } else if (scanMode == 5) {
                pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_DELETE";
                pageFunction = "FUNCTION_WX_VIDEO_ZPHF";
                toType = "vip_pop_comefrome_wx_video";
            } else {
                pageFunction = null;
            }
            RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "PhotoDelete")
                    .withString("toType", toType)
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_delete")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", vipScene == null ? pageScene : "FUNCTIONINFOTYPE_UNLOCK_DIALOG_SHOW")
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", vipScene == null ? isShowPicDeleteAds : false)
                    .navigation(this);
        } else {
            RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "PhotoRecovery")
                    .withString("toType", "vip_pop_comefrome_pic")
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_restore")
                    .withString("pageFunction", "FUNCTION_ZPHF")
                    .withString("pageScene", vipScene == null ? "FUNCTIONINFOTYPE_CDSC" : "FUNCTIONINFOTYPE_UNLOCK_DIALOG_SHOW")
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", vipScene == null && isShowAds)
                    .navigation(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Called with refreshed VIP data; only the toolbar icons and VIP flags are updated.
     */
    @Override
    public void updateVipData(VipInfoList.VipInfoListBean infoListBean) {
        showVipMsgStatus();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Mode 1 is the time popup and mode 2 the size popup, matching getPopup(1) and getPopup(2) in
     * onClick; the chosen value becomes the label and its arrow turns down again.
     */
    @Override
    public void popWindowConfirm(int mode, int pos, String value) {
        if (mode == 1) {
            mSelectTimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
            mSelectTimeTextView.setText(value);
            mSelectTimeTextView.setTextColor(getResources().getColor(R.color.public_color_myframe_top));
        } else if (mode == 2) {
            mSelectSizeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
            mSelectSizeTextView.setText(value);
            mSelectSizeTextView.setTextColor(getResources().getColor(R.color.public_color_myframe_top));
        }
    }

    /**
     * Turns the arrow back down when a popup closes without a choice, matching the up arrow set
     * when it opened.
     */
    @Override
    public void popWindowDismiss(int mode) {
        if (mode == 1) {
            mSelectTimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
        } else if (mode == 2) {
            mSelectSizeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
        }
    }

    public void gotoPay(PayList.PayListBean bean) {
    }

    /**
     * Lets the presenter know whether this is the restore (1) or delete (2) page.
     */
    @Override
    public int getFromPageType() {
        return pageType;
    }

    /**
     * Refreshes the grid and selected count after the delete dialog closes, posted through the
     * RecyclerView so it runs after the current work. A confirm also updates the found-count
     * headline. Nothing happens when the page is finishing or its views are gone.
     */
    @Override
    public void deleteDialogFreshUI(boolean isConfirm) {
        Logger2.tag(Logger.acan).debug("deleteDialogFreshUI isConfirm  " + isConfirm);
        if (isConfirm) {
            if (mRecyclerView != null && mAdapter != null && !isFinishing()) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
                        mAdapter.notifyDataSetChanged();
                        tv_select_pic_num.setText("" + mPicScanEngine.getSelectedCount());
                    }
                });
            }
        } else if (mRecyclerView != null && mAdapter != null && !isFinishing()) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    tv_select_pic_num.setText("" + mPicScanEngine.getSelectedCount());
                }
            });
        }
    }

    /**
     * After a delete, it redraws the grid and either shows the empty state (when everything was
     * handled) or updates the counts. In both cases it clears the select-all box and refreshes the
     * bottom bar.
     */
    @Override
    public void deleteFinishFreshUI(boolean isRecoverAll) {
        Logger2.tag(Logger.acan).debug("deleteFinishFreshUI isRecoverAll  " + isRecoverAll);
        safeRefresh();
        if (isRecoverAll) {
            mRecoverPicNumTv.setVisibility(View.INVISIBLE);
            mRecoverFileNumTv.setVisibility(View.INVISIBLE);
            mSelectRlyt.setVisibility(View.INVISIBLE);
            mScanAnimationView.setVisibility(View.INVISIBLE);
            mEmptyTv.setVisibility(View.VISIBLE);
            mRecoverFinishRlyt.setVisibility(View.VISIBLE);
        } else {
            updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
        }
        tv_select_pic_num.setText("" + mPicScanEngine.getSelectedCount());
        mAllCheckBox.setChecked(false);
        updateButtomBtn();
    }

    /**
     * After the detail dialog closes, it updates the counts and redraws under the selection lock,
     * since the dialog may have changed the selection.
     */
    @Override
    public void detailDialogDismiss(int position) {
        Logger2.tag(Logger.acan).debug("detailDialogDismiss " + position);
        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
        synchronized (mPicScanEngine.getSelectionManager()) {
            safeRefresh();
        }
        Logger2.tag(Logger.acan).debug("detailDialogDismiss  getSelectNum " + mPicScanEngine.getSelectedCount());
        tv_select_pic_num.setText("" + mPicScanEngine.getSelectedCount());
        updateButtomBtn();
    }

    /**
     * Called on each scan step. Updates arriving after the page starts finishing or after the scan
     * has stopped are dropped. The first non-empty step hides the loading view and shows the
     * bottom bar.
     */
    @Override
    public void onScanStep() {
        Logger2.tag(Logger.acan).debug("onScanStep isFinishing()  " + this.isFinishing() + " isScaning " + mPicScanEngine.isScanning());
        if (isFinishing()) {
            return;
        }
        if (!mPicScanEngine.isScanning()) {
            return;
        }
        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, false);
        if (mPicScanEngine.getPicList().size() > 0) {
            loadingView.stopLoading();
            loadingView.setVisibility(View.GONE);
            mBottomView.setVisibility(View.VISIBLE);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Writes the headline with the count enlarged to 36sp and the line below it. While scanning,
     * the line shows a search tip (delete page) or a random scan tip; afterwards it shows a fixed
     * slogan for the page type.
     */
    private void updateScanNumView(TextView mRecoverPicNumTv, TextView mRecoverFileNumTv, boolean isFinal) {
        if (scanMode == 4 || scanMode == 5) {
            String s = "找到" + mPicScanEngine.getPicList().size() + "个视频";
            SpannableString spannableString = new SpannableString(s);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(SizeUtils.sp2px(36));
            // The span runs from just after "到" to the unit character, covering the digits.
            // Example: 128 videos gives "找到128个视频", with "到" at index 1 and "个" at index 5, so [2,
            // 5) enlarges "128".
            spannableString.setSpan(sizeSpan, s.indexOf("到") + 1, s.indexOf("个"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mRecoverPicNumTv.setText(spannableString);
        } else {
            String s = "找到" + mPicScanEngine.getPicList().size() + "张照片";
            SpannableString spannableString = new SpannableString(s);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(SizeUtils.sp2px(36));
            spannableString.setSpan(sizeSpan, s.indexOf("到") + 1, s.indexOf("张"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mRecoverPicNumTv.setText(spannableString);
        }
        String string;
        if (!mPicScanEngine.isScanning()) {
            if (pageType == 2) {
                string = "删除敏感隐私，避免泄露";
            } else {
                if (isHuawei) {
                    string = "每一张都是珍贵记忆";
                } else {
                    string = "越早恢复效果越好";
                }
            }
        } else {
            if (pageType == 2) {
                string = "正在查找中...";
            } else {
                string = getScanTips();
            }
        }
        SpannableString spannableString2 = new SpannableString(string);
        mRecoverFileNumTv.setText(spannableString2);
    }

    /**
     * Runs once the scan finishes. It starts the marquee, reports an empty result with system
     * version, brand and model, redraws the grid, hides loading, refreshes the bottom bar and, one
     * second later, collapses the app bar with a count title. An empty result switches to the
     * empty state with a message for the page type.
     */
    @Override
    public void onScanDataFinish() {
        Logger2.tag(Logger.acan).debug("onScanDataFinish  ");
        initMarqueeView();
        if (mPicScanEngine.getPicList().size() == 0) {
            Map<String, String> map = new HashMap<>();
            String systemVer = HttpCommonDataUtil.getSystemVer();
            String brand = HttpCommonDataUtil.getBrand();
            String deviceModel = HttpCommonDataUtil.getDeviceModel();
            map.put("systemVer", systemVer);
            map.put("brand", brand);
            map.put("deviceModel", deviceModel);
            UMengAgent.onEventCount(CommonApplication.getAppContext(), uMengStr, map);
        }

        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);

        safeRefresh();

        loadingView.stopLoading();
        loadingView.setVisibility(View.GONE);

        mRecoveryTextView.setText(buttStr);

        updateButtomBtn();

        // The delayed collapse sets the count title itself, because the offset listener would see
        // the engine still busy or would not fire on a bar that is already collapsed.
        mAppBarView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAppBarView.setExpanded(false, true);
                String text;
                if (scanMode == 4 || scanMode == 5) {
                    text = "找到" + mPicScanEngine.getPicList().size() + "个视频";
                } else {
                    text = "找到" + mPicScanEngine.getPicList().size() + "张照片";
                }
                top_title.setText(text);
            }
        }, 1000);

        if (mPicScanEngine.getPicList().size() <= 0) {
            restore_tips_warning_ly.setVisibility(View.GONE);
            mRecoverPicNumTv.setVisibility(View.INVISIBLE);
            mRecoverFileNumTv.setVisibility(View.INVISIBLE);
            mSelectRlyt.setVisibility(View.INVISIBLE);
            mScanAnimationView.setVisibility(View.INVISIBLE);
            mEmptyTv.setVisibility(View.VISIBLE);
            mRecoverFinishRlyt.setVisibility(View.VISIBLE);
            if (pageType == 2) {
                mEmptyHeadContentTextView.setText("未发现可删除的照片");
            } else {
                mEmptyHeadContentTextView.setText("未发现可恢复的照片");
            }
        }
    }

    /**
     * Called after a time, size or HD filter is applied. It redraws under the selection lock and
     * brings back the count lines, hiding the empty layout even when a filter had shown it
     * earlier.
     */
    @Override
    public void onFilterFinish() {
        Logger2.tag(Logger.acan).debug("onFilterFinish  ");
        if (isFinishing()) {
            return;
        }
        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
        synchronized (mPicScanEngine.getSelectionManager()) {
            safeRefresh();
        }

        mRecoverPicNumTv.setVisibility(View.VISIBLE);
        mRecoverFileNumTv.setVisibility(View.VISIBLE);
        mRecoverFinishRlyt.setVisibility(View.GONE);

        updateButtomBtn();
    }

    /**
     * Selection or data changed on the engine side; it updates the counts, grid, bottom bar and
     * selected count, in that order.
     */
    @Override
    public void onCheckDataChange() {
        Logger2.tag(Logger.acan).debug("onCheckDataChange  ");
        if (isFinishing()) {
            return;
        }
        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
        synchronized (mPicScanEngine.getSelectionManager()) {
            safeRefresh();
        }

        updateButtomBtn();
        tv_select_pic_num.setText("" + mPicScanEngine.getSelectedCount());
    }

    /**
     * Keeps the select-all checkbox in step with the engine, since a tap on the box only calls
     * selectAll and the checked state is set here.
     */
    @Override
    public void onAllCheckPassiveChange() {
        Logger2.tag(Logger.acan).debug("onAllCheckPassiveChange  ");
        mAllCheckBox.setChecked(mPicScanEngine.isAllChecked());
        tv_select_pic_num.setText("" + mPicScanEngine.getSelectedCount());

        updateButtomBtn();
    }

    /**
     * Redraws the grid and selected count once the engine has removed deleted items, skipping the
     * work while the page is finishing.
     */
    public void onDeleteFinish() {
        Logger2.tag(Logger.acan).debug("onDeleteFinish  ");
        if (isFinishing()) {
            return;
        }

        synchronized (mPicScanEngine.getSelectionManager()) {
            safeRefresh();
        }
        tv_select_pic_num.setText("" + mPicScanEngine.getSelectedCount());

        updateButtomBtn();
    }

    /**
     * Shows the discount banner for ten seconds, then hides it.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "free_vip_message")
    public void onVipSuccessEvent(EventMessage message) {
        restore_new_main_top_free_linearLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (restore_new_main_top_free_linearLayout != null) {
                    restore_new_main_top_free_linearLayout.setVisibility(View.GONE);
                }
            }
        }, 10000);

    }

    /**
     * Closes this page when a finish page sends its users back home.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "finishpage_to_home_message")
    public void onToHomeEvent(EventMessage message) {
        this.finish();
    }

    /**
     * Handles reward and unlock results by type. 2 restores one item using FREE_COUNT; 3 deletes
     * one item using FREE_COUNT_DELETE; 6 spends an unlock use and hides the unlock banner; 8 and
     * 9 do the same as 2 and 3 with the setting counts. Example: type 2 with FREE_COUNT 2 and one
     * item selected restores it and leaves 1. Any other selection size leaves counts untouched.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_video_success_message")
    public void onVideoSuccessEvent(EventMessage message) {
        isShowVip();
        if (message != null && message.type == 2) {
            int freeCountRestore = PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT, 0);
            if (mPicScanEngine.getSelectedCount() == 1 && freeCountRestore > 0) {
                mPresenter.onRestoreComplete();
                PrefsUtil.getInstance().putInt(PrefKeys.FREE_COUNT, freeCountRestore - 1);
            }
        } else if (message != null && message.type == 3) {
            int freeCountDeleteRestore = PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT_DELETE, 0);
            if (mPicScanEngine.getSelectedCount() == 1 && freeCountDeleteRestore > 0) {
                PrefsUtil.getInstance().putInt(PrefKeys.FREE_COUNT_DELETE, freeCountDeleteRestore - 1);
                mPresenter.deletePics(false, null);
            }
        } else if (message != null && message.type == 6) {
            int countUnlockVideoKey = PrefsUtil.getInstance().getInt(PrefKeys.PIC_RESTORE_UNLOCK_COUNT, 0);
            if (countUnlockVideoKey > 0) {
                PrefsUtil.getInstance().putInt(PrefKeys.PIC_RESTORE_UNLOCK_COUNT, countUnlockVideoKey - 1);
                PrefsUtil.getInstance().putBoolean("pic_restore_unlock_video_key", false);
                mRestoreUnlockCenterRlyt.setVisibility(View.GONE);
                mRestoreUnlockBottomRlyt.setVisibility(View.GONE);
            }

        } else if (message != null && message.type == 8) {
            int freeCountSetting = PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT_SETTING, 0);
            if (mPicScanEngine.getSelectedCount() == 1 && freeCountSetting > 0) {
                mPresenter.onRestoreComplete();
                PrefsUtil.getInstance().putInt(PrefKeys.FREE_COUNT_SETTING, freeCountSetting - 1);
            }
        } else if (message != null && message.type == 9) {
            int freeCountDeleteSetting = PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT_DELETE_SETTING, 0);
            if (mPicScanEngine.getSelectedCount() == 1 && freeCountDeleteSetting > 0) {
                PrefsUtil.getInstance().putInt(PrefKeys.FREE_COUNT_DELETE_SETTING, freeCountDeleteSetting - 1);
                mPresenter.deletePics(false, null);
            }
        }

    }

    /**
     * After a VIP purchase it re-reads the VIP state and hides the unlock banner, since
     * isShowRestoreUnlockView returns false for VIP users.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_vip_success_message")
    public void onRecoveryVipSuccessEvent(EventMessage message) {
        isShowVip();
        showRestoreUnlockView();
    }
}
