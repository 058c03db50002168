/*
 * Shows a full-screen pager over a list of photo or video items and lets the user delete, recover,
 * move to the safebox or send an item for HD repair, with access decided by VIP state and by
 * free-use counters kept in PrefsUtil. The caller builds the dialog with a PicDetailCallback and
 * then calls show(list, position, fragType, pageFromType), which stores pageType and comeFrom
 * before initView and initData read them. isShowVip derives isVip, isPayVip and the ad flags from
 * the injected services and redraws the badges; the event-bus subscribers rerun it and may spend a
 * stored credit. Each action reads currentPosition, which pageChange keeps in step with the pager,
 * and reports its result through the callback.
 */
package com.dranemex.module.picrestore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.module.docmanager.photoview.PhotoView;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HackyViewPager;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.ChooseDeleteDialog;
import unnamed.ChooseDialogListener;
import unnamed.ConsumableVipInfoService;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.HeartbeatAnimator;
import unnamed.PicDetailCallback;
import unnamed.PicDetailItem;
import unnamed.PicRepairCreateTaskService;
import unnamed.PrefKeys;
import unnamed.RouterManager;
import unnamed.ServiceProvider;
import unnamed.VipPageType;
import unnamed.VipService;
import unnamed.DateUtils;
import unnamed.PhotoViewAttacher;

/**
 * Clicks on the back, delete, safebox and recover controls all arrive in onClick, which dispatches
 * on the view id.
 */
public class PicDetailDialog<T extends PicDetailDialog.DetailImage> extends Dialog implements View.OnClickListener {

    private ImageView mVideoImageView;
    private HackyViewPager mVp_photo_dialog;
    private RelativeLayout rl_bottom;
    private RelativeLayout mRl_photo_dialog_back;
    private ImageView rl_photo_dialog_back_image;
    private TextView mTv_photo_dialog_title_text, mDeleteTextView, mSafeBoxTextView, mRecoveryTextView;
    private TextView btn_repair_current_pic, btn_repair_other_pic;
    private ImageView mDeleteVipIcon, mSafeBoxVipIcon, mRecoverVipIcon, restore_for_hd_close_iv;
    private RelativeLayout restore_for_hd_rlyt, mDeleteItemView, mSafeBoxItemView, mRecoverItemView;
    /**
     * Receives delete, onRestore and dismiss(0). When it is null, deletes and restores are
     * skipped, but the dialog still closes.
     */
    PicDetailCallback mPicDetailCallBack;
    /**
     * Holds the caller's list by reference, not a copy, so removals the caller makes are visible
     * to reFreshData's size check and to the adapter.
     */
    List<PicDetailItem> InnerImages;
    /**
     * Index of the page every action works on: it is set from show, overwritten from the pager in
     * pageChange and reset to 0 in dismiss.
     */
    private int currentPosition = 0;
    private HeartbeatAnimator heartBeatAnimation; // 动画实例

    private Context mContext;

    /**
     * 页面类型
     */
    private int pageType;
    /**
     * Captured once in the constructor; show uses it to toggle FLAG_SECURE.
     */
    private Window window;

    boolean scanEnd;

    //删除
    boolean showDeleteDialog = false;
    private ChooseDeleteDialog mChooseDeleteDialog;
    /**
     * Recomputed only by isShowVip; it stays false if the switch service was never injected.
     */
    boolean isVip = false;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    /**
     * Kept as the string "1" or "0" and turned into a boolean with equals("1") when the recover
     * VIP page is opened.
     */
    private String isShowAds = "0";
    private boolean isShowPicDeleteAds;

    @Autowired(name = "/vip/service/ConsumableVipInfoService")
    ConsumableVipInfoService consumableVipInfoService;

    @Autowired(name = "/pricepair/service/UnpaidUploadTaskService")
    ServiceProvider picRepairUnpaidUploadTaskService;
    @Autowired(name = "/pricepair/service/PicRepairCreateTaskService")
    PicRepairCreateTaskService picRepairCreateTaskService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipService vpInfoService;
    private boolean isHuawei = false;
    /**
     * Lets onStart re-register only after onStop has unregistered, since the constructor does the
     * first registration; this keeps the dialog from subscribing twice.
     */
    private boolean eventsUnregistered = false;

    public PicDetailDialog(Context context, PicDetailCallback callBack) {
        super(context, R.style.restore_Dialog_Fullscreen);
        setContentView(R.layout.restore_photo_dialog);
        setCanceledOnTouchOutside(false);
        window = getWindow();
        window.setWindowAnimations(R.style.public_dialog_inout_anim);
        // Must run before initView and isShowVip read the @Autowired services, which are null
        // until it runs.
        RouterManager.getInstance().inject(this); // 自动注入各模块参数
        // Subscriptions exist from construction on; after that, onStop and onStart remove and
        // restore them.
        EventBusManager.getInstance().register(this); // 注册视频成功接收器
        mContext = context;
        mPicDetailCallBack = callBack;
    }

    /**
     * Source key set by show. It selects the analytics events, the VIP page codes, the report
     * codes and whether the video play icon appears.
     */
    private String comeFrom = "";
    /**
     * Set true only when the VIP switch is open and the VIP service reports the user as VIP; it
     * gates every report in showPayVipFuncBehavior.
     */
    private boolean isPayVip = false;//是否为购买的vip

    /**
     * Opens the VIP purchase activity with extras chosen by target and comeFrom. For a comeFrom
     * not listed in the RECOVER or DELETE branch, pageFunction and pageScene stay null and are
     * passed as null.
     */
    private void goToVipPage(String target) {
        if (VipPageType.RECOVER.equals(target)) {
            //照片恢复
            String pageFunction = null;
            String pageScene = null;
            // True only when isShowAds is "1", which means isOpen_Resume_Either_Or was on at the
            // last isShowVip run.
            boolean isBtnParamVideoAds = "1".equals(isShowAds);

            if ("vip_pop_comefrome_pic".equals(comeFrom)) {
                pageFunction = "FUNCTION_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_ZPHF_DETAIL_PIC";
            } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom)) {
                pageFunction = "FUNCTION_CDSC";
                pageScene = "FUNCTIONINFOTYPE_CDSC_INFO_DELETE";
            } else if ("vip_pop_comefrome_wx".equals(comeFrom)) {
                pageFunction = "FUNCTION_WX_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_ZPHF_INFO_RESTORE";
            } else if ("vip_pop_comefrome_qq".equals(comeFrom)) {
                pageFunction = "FUNCTION_QQ_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_QQ_ZPHF_INFO_RESTORE";
            } else if ("vip_pop_comefrome_video".equals(comeFrom)) {
                pageFunction = "FUNCTION_VIDEO_ZPHF";//视频恢复
                pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_RESTORE";
            } else if ("vip_pop_comefrome_wx_video".equals(comeFrom)) {
                pageFunction = "FUNCTION_WX_VIDEO_ZPHF";//微信视频恢复
                pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_RESTORE";
            }

            // Example: comeFrom "vip_pop_comefrome_wx" sends pageFunction FUNCTION_WX_ZPHF,
            // pageScene FUNCTIONINFOTYPE_WX_ZPHF_INFO_RESTORE and uMengStr PhotoRecovery.
            RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "PhotoRecovery")
                    .withString("toType", comeFrom)
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_restore")  //功能入口
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", isBtnParamVideoAds)//是否显示视频按钮
                    .navigation(getContext());
        } else if (VipPageType.SAFEBOX.equals(target)) {
            //私密保险箱
            RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "Privacybox")
                    .withString("pageFunction", "FUNCTION_ZPHF")
                    .withString("pageScene", "FUNCTIONINFOTYPE_ZPHF_DETAIL_BXX")
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrome_safebox")
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_safebox")  //功能入口
                    .withBoolean("showVideoAds", true)//是否显示视频按钮
                    .navigation(getContext());


        } else if (VipPageType.DELETE.equals(target)) {
            //删除
            String pageFunction = null;
            String pageScene = null;
            // Uses the same comeFrom keys as the RECOVER branch but different scene codes. For
            // example, "vip_pop_comefrome_pic" gives FUNCTIONINFOTYPE_ZPHF_INFO_DELETE here
            // instead of FUNCTIONINFOTYPE_ZPHF_DETAIL_PIC.
            if ("vip_pop_comefrome_pic".equals(comeFrom)) {
                pageFunction = "FUNCTION_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_ZPHF_INFO_DELETE";
            } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom)) {
                pageFunction = "FUNCTION_CDSC";
                pageScene = "FUNCTIONINFOTYPE_CDSC_DETAIL_CDSC";
            } else if ("vip_pop_comefrome_wx".equals(comeFrom)) {
                pageFunction = "FUNCTION_WX_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_ZPHF_INFO_DELETE";
            } else if ("vip_pop_comefrome_qq".equals(comeFrom)) {
                pageFunction = "FUNCTION_QQ_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_INFO_DELETE";
            } else if ("vip_pop_comefrome_video".equals(comeFrom)) {
                pageFunction = "FUNCTION_VIDEO_ZPHF";//视频恢复
                pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_INFO_DELETE";
            } else if ("vip_pop_comefrome_wx_video".equals(comeFrom)) {
                pageFunction = "FUNCTION_WX_VIDEO_ZPHF";//微信视频恢复
                pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_INFO_DELETE";
            }
            // Here showVideoAds comes from isShowPicDeleteAds, not from isShowAds.
            RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "Privacybox")
                    .withString("toType", comeFrom)
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_delete")  //功能入口
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", isShowPicDeleteAds)//是否显示视频按钮
                    .navigation(getContext());

        }

    }

    /**
     * Needs initView to have run first, because mVp_photo_dialog is looked up there. Each call
     * creates a new adapter, so a repeated show replaces the previous one.
     */
    private void initData() {
        mAdapter = new PicPagerAdapter();
        mVp_photo_dialog.setAdapter(mAdapter);
        // Opens the pager on the item the caller asked for. currentPosition was just set by show.
        mVp_photo_dialog.setCurrentItem(currentPosition);
        mVp_photo_dialog.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                try {
                    // Runs on every scroll callback so currentPosition and the date title follow
                    // the page the pager reports as current. Any exception is printed and ignored.
                    pageChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // On each selection, walks the pager's child views and calls setScale with
                    // each PhotoView's own current scale, the point (0,0) and animation on.
                    // Children that are not PhotoViews are skipped.
                    int childCount = mVp_photo_dialog.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = mVp_photo_dialog.getChildAt(i);
                        if (childAt instanceof PhotoView) {
                            PhotoViewAttacher photoViewAttacher = ((PhotoView) childAt).getAttacher();
                            photoViewAttacher.setScale(photoViewAttacher.getScale(), 0f, 0f, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAdapter.notifyDataSetChanged();
        // Stays true until setScanEnd sets it to false.
        mVp_photo_dialog.noScroll = true;
    }


    /**
     * Must run after show has set pageType and comeFrom, because the visibility, labels and
     * backgrounds below depend on them. It finishes by working out the VIP state.
     */
    private void initView() {
        restore_for_hd_rlyt = findViewById(R.id.restore_for_hd_rlyt);
        restore_for_hd_close_iv = findViewById(R.id.restore_for_hd_close_iv);
        restore_for_hd_close_iv.setOnClickListener((view) -> {
            restore_for_hd_rlyt.setVisibility(View.GONE);
        });
        // The HD banner is hidden when the switch reports it off. Without the service, it stays as
        // the layout defines it until the close icon is tapped.
        if (generalSwitchService != null) {
            if (!generalSwitchService.isOpen_Other_HD_repair()) {
                restore_for_hd_rlyt.setVisibility(View.GONE);
            }
        }

        btn_repair_current_pic = findViewById(R.id.btn_repair_current_pic);
        btn_repair_other_pic = findViewById(R.id.btn_repair_other_pic);

        // The current-picture button and the other-picture button both go through the same gate in
        // dealDataClick and differ only in the flag.
        btn_repair_current_pic.setOnClickListener((view) -> {
            dealDataClick(false);
        });


        btn_repair_other_pic.setVisibility(View.VISIBLE);
        btn_repair_other_pic.setOnClickListener((view) -> {
            dealDataClick(true);
        });


        mVideoImageView = findViewById(R.id.iv_video_icon);
        // The play icon appears only for the two video sources.
        if ("vip_pop_comefrome_video".equals(comeFrom) || "vip_pop_comefrome_wx_video".equals(comeFrom)) {
            mVideoImageView.setVisibility(View.VISIBLE);
        } else {
            mVideoImageView.setVisibility(View.GONE);
        }

        mVideoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing VIP service is treated like a VIP, so the video plays directly.
                if (vpInfoService == null || vpInfoService.isVip("pic_restore")) {
                    // 会员直接播放，非会员则跳转会员购买页
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri uri = null;
                        // Resolved at tap time from currentPosition. The item's ImageItem uri is
                        // preferred, with the item's own uri as fallback.
                        ImageItem imageItem = InnerImages.get(currentPosition).getImageItem();
                        if (imageItem != null) {
                            uri = imageItem.getUri();
                        } else {
                            uri = InnerImages.get(currentPosition).getUri();
                        }

                        intent.setDataAndType(uri, "video/*");
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String pageFunction = null;
                    String pageScene = null;
                    // Any source other than "vip_pop_comefrome_video" gets the wx video codes;
                    // since the icon is only visible for the two video sources, that means
                    // "vip_pop_comefrome_wx_video".
                    if ("vip_pop_comefrome_video".equals(comeFrom)) {
                        pageFunction = "FUNCTION_VIDEO_ZPHF";//视频恢复
                        pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_PLAY";
                    } else {
                        pageFunction = "FUNCTION_WX_VIDEO_ZPHF";//微信视频恢复
                        pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_PLAY";
                    }
                    RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                            .withString("uMengStr", "My")
                            .withString("pageFunction", pageFunction)          //会员付费功能
                            .withString("toType", comeFrom)
                            .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_video_detail_play")  //功能入口
                            .withBoolean("showVideoAds", false)//是否显示视频按钮
                            .withString("pageScene", pageScene)//会员付费排版样式
                            .withString("pageStyle", "default")//会员页面样式
                            .navigation(getContext());
                }
            }
        });

        mRl_photo_dialog_back = (RelativeLayout) findViewById(R.id.rl_photo_dialog_back);
        mTv_photo_dialog_title_text = (TextView) findViewById(R.id.tv_photo_dialog_title_text);
        mVp_photo_dialog = (HackyViewPager) findViewById(R.id.vp_photo_dialog);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        mRl_photo_dialog_back.setOnClickListener(this);
        // The bottom bar stays hidden until setScanEnd shows it.
        rl_bottom.setVisibility(View.GONE);
        rl_photo_dialog_back_image = (ImageView) findViewById(R.id.rl_photo_dialog_back_image);
        rl_photo_dialog_back_image.setColorFilter(getContext().getResources().getColor(R.color.public_white));

        //删除
        mDeleteItemView = (RelativeLayout) findViewById(R.id.delete_item_rlyt);
        mDeleteTextView = (TextView) findViewById(R.id.rl_delete);
        mDeleteTextView.setOnClickListener(this);
        mDeleteItemView.setOnClickListener(this);
        mDeleteVipIcon = findViewById(R.id.delete_vip_icon);
        //私密保险箱
        mSafeBoxItemView = (RelativeLayout) findViewById(R.id.safebox_item_rlyt);
        mSafeBoxTextView = (TextView) findViewById(R.id.safebox_tv);
        mSafeBoxTextView.setOnClickListener(this);
        mSafeBoxVipIcon = findViewById(R.id.safebox_vip_icon);
        //恢复
        mRecoverItemView = (RelativeLayout) findViewById(R.id.recover_item_rlyt);
        mRecoveryTextView = (TextView) findViewById(R.id.btn_fastclean_recover_pic);
        mRecoveryTextView.setOnClickListener(this);
        mRecoverVipIcon = findViewById(R.id.recover_vip_icon);

        if (generalSwitchService != null) {
            // This switch chooses between the two recover-button labels below.
            isHuawei = generalSwitchService.isShow_PhotoRecovery_Switch();
        }
        String recoveryTextString = isHuawei ? CommonApplication.getAppContext().getString(com.dranemex.imagepicker.R.string.picker_recover_pic_huawei) : CommonApplication.getAppContext().getString(com.dranemex.imagepicker.R.string.picker_recover_pic);
        mRecoveryTextView.setText(recoveryTextString);

        //2试图隐藏显示
        if (pageType == 2) {
            // pageType 2 is the delete layout: the delete button gets the solid theme background
            // and the VIP badge. Any other value gives the recover layout. The safebox row is
            // hidden in both.
            mSafeBoxItemView.setVisibility(View.GONE);
            mDeleteItemView.setVisibility(View.VISIBLE);
            mRecoverItemView.setVisibility(View.VISIBLE);
            mDeleteVipIcon.setVisibility(View.VISIBLE);
            mRecoverVipIcon.setVisibility(View.GONE);

            mDeleteTextView.setBackground(mContext.getResources().getDrawable(R.drawable.restore_shape_corner_20_solid_pic_theme));
            mRecoveryTextView.setBackground(mContext.getResources().getDrawable(R.drawable.restore_btn_stroke_corner_18_pic_white));

        } else {

            mSafeBoxItemView.setVisibility(View.GONE);
            mDeleteItemView.setVisibility(View.VISIBLE);
            mRecoverItemView.setVisibility(View.VISIBLE);
            mDeleteVipIcon.setVisibility(View.GONE);
            mRecoverVipIcon.setVisibility(View.VISIBLE);
            mDeleteTextView.setBackground(mContext.getResources().getDrawable(R.drawable.restore_btn_stroke_corner_18_pic_white));
            mRecoveryTextView.setBackground(mContext.getResources().getDrawable(R.drawable.restore_shape_corner_20_solid_pic_theme));

        }

        // onStart calls this animator, so the dialog has to be opened through show(list, ...); a
        // plain show() before initView leaves it null.
        heartBeatAnimation = new HeartbeatAnimator();

        // Overrides the badge visibility set above according to VIP state and the free counts.
        isShowVip();//判断会员状态

    }

    /**
     * 判断会员状态
     */
    private void isShowVip() {
        // Without the switch service, isVip, isShowAds and isShowPicDeleteAds keep their previous
        // values (false, "0", false at first), and only the badges are redrawn.
        if (generalSwitchService != null) {
            //1.开启会员则判断是否是会员，如果是直接显示，不是则根据次数控制显示
            if (generalSwitchService.isOpenVip()) {//vip开关开启
                // With the VIP switch open, the user counts as VIP only if the VIP service exists
                // and reports isVip("pic_restore"). That case also marks the user as paying, for
                // reporting.
                if (vpInfoService != null && vpInfoService.isVip("pic_restore")) {//是会员
                    isVip = true;
                    isPayVip = true;
                } else {//不是会员
                    isVip = false;
                }
            } else if (!generalSwitchService.isOpenVip()) {//vip开关关闭
                // With the switch closed, everyone is treated as VIP: no badges, no watermark and
                // no FLAG_SECURE. isPayVip is left unchanged.
                isVip = true;
            }

            //2.页面是否显示广告被按钮是否能点击
            isShowAds = generalSwitchService.isOpen_Resume_Either_Or() ? "1" : "0";
            isShowPicDeleteAds = generalSwitchService.isOpen_Delete_Either_Or() ? true : false;
        }
        // This call uses views created in initView, so event-bus subscribers that call isShowVip
        // depend on show(list, ...) having run.
        updateVipStatusUI();
    }

    /**
     * Has no effect until show has created the adapter and set the list. Otherwise it rebuilds all
     * pages and re-syncs the title.
     */
    public void refreshAdapter() {
        if (mAdapter != null && InnerImages != null) {
            mAdapter.notifyDataSetChanged();
            pageChange();
        }
    }

    /**
     * Ignores any page argument and reads the pager's current item instead. It stores that index
     * as currentPosition and shows the item's date formatted as yyyy.MM.dd. With a null or empty
     * list it returns early and leaves the title unchanged.
     */
    private void pageChange() {
        if (InnerImages == null || InnerImages.size() <= 0) {
            return;
        }
        int count = mVp_photo_dialog.getCurrentItem();
        currentPosition = count;
        String textTile = InnerImages.get(count).getDate();

        String tvFormatString = DateUtils.format(textTile, "yyyy.MM.dd");

        mTv_photo_dialog_title_text.setText(tvFormatString);

    }

    private PicPagerAdapter mAdapter;

    /**
     * Every page is a newly built PhotoView. getItemPosition returns POSITION_NONE, so each
     * notifyDataSetChanged destroys and rebuilds all live pages, which re-reads isVip and the
     * list.
     */
    private class PicPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return InnerImages == null ? 0 : InnerImages.size();
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView((View) object);
        }


        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Syncs the title to the pager's current item, which can differ from position because
            // neighbouring pages are built too.
            pageChange();
            PhotoView img;
            img = new PhotoView(mContext);

            img.setPadding(15, 0, 15, 0);

            // The watermark is chosen by pageType and applied only when a page is built, so a
            // change in VIP state shows only on pages rebuilt afterwards.
            if (!isVip) {
                if (pageType == 2) {
                    img.setForeground(mContext.getResources().getDrawable(R.drawable.pic_delete_water_bg));
                } else {
                    img.setForeground(mContext.getResources().getDrawable(R.drawable.pic_recover_water_bg));
                }
            }


            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            img.setLayoutParams(layoutParams);

            // This assignment compiles only because PicDetailItem is a DetailImage. Items that
            // already hold a bitmap skip loading.
            DetailImage innerIamge = InnerImages.get(position);
            if (innerIamge.hasBitmap()) {
                img.setImageBitmap(innerIamge.getBitmap());
            } else {

                try {
                    img.setVisibility(View.VISIBLE);
                    // A uri is preferred over the file path. If loading throws, the page is hidden
                    // instead of failing.
                    if (InnerImages.get(position).getUri() != null) {
                        ImageLoaderUtils.displayUri(mContext,
                                InnerImages.get(position).getUri(),
                                img,
                                R.drawable.public_default_black_placeholder, R.drawable.public_default_black_placeholder);
                    } else {
                        ImageLoaderUtils.displayFile(img,
                                new File(InnerImages.get(position).getFilePath()),
                                R.drawable.public_default_black_placeholder, R.drawable.public_default_black_placeholder, mContext, 5);
                    }
                } catch (Exception e) {
                    img.setVisibility(View.GONE);
                }

            }
            container.addView(img);
            return img;
        }

        /**
         * The pages read InnerImages directly, so this call only triggers the full rebuild
         * described on the adapter.
         */
        public void refreshData(List<PicDetailItem> datas) {

            notifyDataSetChanged();

        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Dismisses when the list is null or currentPosition is past its end, and notifies the adapter
     * either way. Example: with 3 items and index 2 showing, a caller that removed that item
     * leaves size 2, and 2 >= 2 dismisses.
     */
    private void reFreshData() {
        if (InnerImages == null || currentPosition >= InnerImages.size()) {
            dismiss();
        }

        mAdapter.refreshData(InnerImages);
    }

    /**
     * Gate for HD repair. The consumable purchase page opens only when at least one of these holds
     * (prepayment required, an "hdRestoration" count, a ready unpaid upload task) and, in
     * addition, the consumable service exists with no count left and the VIP switch is open. Every
     * other case goes to dealRecoveryClick.
     */
    public void dealDataClick(boolean ifRepairOtherPic) {
        if (ifRepairOtherPic) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "pic_detail_repair_other_click");
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "pic_detail_repair_fix_click");
        }

        // Example: prepayment on, no hdRestoration count and the switch open leads to
        // ConsumableVipActivity. Prepayment off, no count and no ready upload task leads straight
        // to dealRecoveryClick.
        if (isPrepaymentRequired() || (consumableVipInfoService != null && consumableVipInfoService.hasConsumableCount("hdRestoration")) || (picRepairUnpaidUploadTaskService != null && picRepairUnpaidUploadTaskService.isReady())) {
            if (consumableVipInfoService != null && !consumableVipInfoService.hasConsumableCount("hdRestoration") && (generalSwitchService != null && generalSwitchService.isOpenVip())) {
                RouterManager.getInstance().build("/vip/ConsumableVipActivity")
                        .withString("uMengStr", "PicRestoreDetailPage")
                        .withString("pageFunction", "FUNCTION_HD_BLURRYIMAGE")
                        .withString("toType", "vip_pop_comefraom_hd_repair")
                        .withBoolean("showVideoAds", false)//是否显示视频按钮
                        .withString("pageScene", "HIGH_DEFINITION_RECOVERY")
                        .withString("pageStyle", "default")
                        .withString("functionName", "hdRestoration")//会员付费功能
                        .navigation(mContext);
            } else {
                dealRecoveryClick(ifRepairOtherPic);
            }
        } else {
            dealRecoveryClick(ifRepairOtherPic);
        }
    }

    /**
     * The "other" path logs pic_detail_repair_other_click again after dealDataClick has already
     * logged it, then opens the picker limited to one image in repair mode.
     */
    public void dealRecoveryClick(boolean ifRepairOtherPic) {
        if (ifRepairOtherPic) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "pic_detail_repair_other_click");
            RouterManager.getInstance().build("/imgeditor/CropImagViewActivity")
                    .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 0)
                    .withInt("PICKET_INTERCEPT_MAX_COUNT", 1)
                    .withBoolean("PICKET_INTERCEPT_IS_REPAIR", true)
                    .withString("PICKET_INTERCEPT_FROM_FUNC", "from_pic_blur_repair")
                    .navigation(mContext);
        } else {
            // With no prepayment and no hdRestoration count, the upload status page opens;
            // otherwise the submit status page opens. Both receive the file path of the current
            // item.
            if (!isPrepaymentRequired() && (consumableVipInfoService == null || !consumableVipInfoService.hasConsumableCount("hdRestoration"))) {
                RouterManager.getInstance().build("/pricepair/UploadStatusActivity")
                        .withString("ImageItem_path", InnerImages.get(currentPosition).getFilePath())
                        .withString("accelerate_repair_func_from", "from_pic_blur_repair")
                        .navigation(mContext);
            } else {
                RouterManager.getInstance().build("/pricepair/SubmitStatusActivity")
                        .withString("ImageItem_path", InnerImages.get(currentPosition).getFilePath())
                        .withString("accelerate_repair_func_from", "from_pic_blur_repair")
                        .navigation(mContext);
            }
        }
    }


    /**
     * Casts mContext to Activity, so the dialog must be built with an Activity. It tells the
     * callback dismiss(0) and resets currentPosition to 0, and later checks such as reFreshData
     * see that 0.
     */
    @Override
    public void dismiss() {
        ImmersionBar.with((Activity) mContext, this, "big").destroy();
        if (mPicDetailCallBack != null) {
            mPicDetailCallBack.dismiss(0);
        }
        currentPosition = 0;
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // 1.返回
        int id = v.getId();
        // Back goes straight to dismiss, with no counters touched.
        if (id == R.id.rl_photo_dialog_back) {
            dismiss();
            // 2.删除
        } else if (id == R.id.rl_delete || id == R.id.delete_item_rlyt) {

            // Analytics fire only for non-VIP users from these two sources.
            if ("vip_pop_comefrome_pic".equals(comeFrom) && !isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_detail_click_delete");
            } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom) && !isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Deletey_detail_click_delete");
            }
            // Read with a default of 0. A non-VIP user with 0 or fewer free deletes goes to the
            // VIP page; VIP users skip the count entirely.
            int shengyudeletetimse = PrefsUtil.getInstance().getInt(PrefKeys.FREE_DELETE_COUNT, 0);
            if (!isVip && shengyudeletetimse <= 0) {
                goToVipPage(VipPageType.DELETE);
                return;
            }

            // The confirmation path lowers FREE_DELETE_COUNT when the user confirms. The direct
            // path through startDelete does not change it.
            if (showDeleteDialog) {
                showDeleteDialog();
            } else {
                startDelete();
                // startDelete has already dismissed and reset currentPosition to 0, so this check
                // dismisses again only when the list is null or empty.
                reFreshData();
            }
        } else if (id == R.id.safebox_tv) {//3.移入私密保险箱
            // Ignores a repeated tap that arrives too quickly after the previous one.
            if (AppUtils.isFastClick()) {
                return;
            }
            int shengyutimse = PrefsUtil.getInstance().getInt(PrefKeys.FREE_SAFEBOX_COUNT, 0);
            // Example: a non-VIP user with FREE_SAFEBOX_COUNT 1 is moved to 0 and proceeds; the
            // next attempt at 0 opens the VIP page.
            if (isVip || shengyutimse > 0) {
                if (!isVip) {
                    shengyutimse = PrefsUtil.getInstance().getInt(PrefKeys.FREE_SAFEBOX_COUNT, 0);
                    shengyutimse--;
                    PrefsUtil.getInstance().putInt(PrefKeys.FREE_SAFEBOX_COUNT, shengyutimse);
                }
                ArrayList<ImageItem> images = new ArrayList<>();

                ImageItem imageItem = new ImageItem();
                imageItem.setPath(InnerImages.get(currentPosition).getFilePath());
                images.add(imageItem);

                // Opens the editor with a one-item list holding the current path, then finishes
                // the host activity if the context is one. The dialog itself is not dismissed
                // here.
                RouterManager.getInstance().build("/imgeditor/EditorImgViewActivity").withSerializable("pickerResult", images).navigation(mContext);
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            } else {
                goToVipPage(VipPageType.SAFEBOX);
            }
        } else if (id == R.id.btn_fastclean_recover_pic) {//4.恢复

            // Reports before the access check, and only when isPayVip is true.
            showPayVipFuncBehavior(1);
            int shengyuRecoverytimse = PrefsUtil.getInstance().getInt(PrefKeys.FREE_RECOVER_COUNT, 0);

            if ("vip_pop_comefrome_pic".equals(comeFrom) && !isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_detail_click_recovery");
            } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom) && !isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_detail_click_recovery");
            }
            // Example: a non-VIP user with FREE_RECOVER_COUNT 2 recovers and is left with 1; at 0
            // the VIP page opens instead.
            if (isVip || shengyuRecoverytimse > 0) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_vip_click_recover");
                if (!isVip) {
                    shengyuRecoverytimse = PrefsUtil.getInstance().getInt(PrefKeys.FREE_RECOVER_COUNT, 0);
                    shengyuRecoverytimse--;
                    PrefsUtil.getInstance().putInt(PrefKeys.FREE_RECOVER_COUNT, shengyuRecoverytimse);
                }
                if (mPicDetailCallBack != null) {
                    // Hands the current item to the caller and then closes the dialog.
                    mPicDetailCallBack.onRestore(InnerImages.get(currentPosition));

                }
                dismiss();
            } else {
                goToVipPage(VipPageType.RECOVER);
            }

        }
    }

    /**
     * 弹出删除选择框
     */
    private void showDeleteDialog() {
        // Created once and reused. Its listener reads currentPosition when the user confirms, so
        // it acts on the page showing at that moment.
        if (mChooseDeleteDialog == null) {
            mChooseDeleteDialog = new ChooseDeleteDialog(mContext, new ChooseDialogListener() {
                @Override
                public void onCancel(Object params) {

                }

                @Override
                public void onConfirm(Object params) {

                    showPayVipFuncBehavior(2);

                    // The decrement happens only when a callback exists, and it applies regardless
                    // of isVip; for example, 3 becomes 2.
                    if (mPicDetailCallBack != null) {
                        int deleteTimes = PrefsUtil.getInstance().getInt(PrefKeys.FREE_DELETE_COUNT, 0);
                        PrefsUtil.getInstance().putInt(PrefKeys.FREE_DELETE_COUNT, (deleteTimes - 1));
                        mPicDetailCallBack.delete(InnerImages.get(currentPosition));
                    }

                    // Checks whether the list still covers currentPosition, then closes the
                    // chooser if it is still showing.
                    reFreshData();
                    if (mChooseDeleteDialog != null && mChooseDeleteDialog.isShowing()) {
                        mChooseDeleteDialog.dismiss();
                    }
                }

                @Override
                public void onNeutral(Object params) {

                }
            });
        }
        // Styles the status bar for the chooser each time it is shown; this also needs mContext to
        // be an Activity.
        ImmersionBar.with((Activity) mContext, mChooseDeleteDialog, "chooseDelete").statusBarColor(R.color.public_color_F8F8FF).statusBarDarkFont(true, 0.2f).init();
        if (!mChooseDeleteDialog.isShowing()) {
            mChooseDeleteDialog.show();
        }
    }

    /**
     * Does nothing without a callback. Otherwise it deletes the current item, rebuilds the pages
     * and closes the dialog, and it leaves every counter unchanged.
     */
    private void startDelete() {
        if (mPicDetailCallBack != null) {
            mPicDetailCallBack.delete(InnerImages.get(currentPosition));

            refreshAdapter();
            dismiss();
        }
    }

    /**
     * 修改VIP标识
     */
    private void updateVipStatusUI() {
        // For a non-VIP user, at most one badge shows: the delete badge for pageType 2 or the
        // recover badge otherwise, and only when that free count is 0 or less. Example: pageType 1
        // with FREE_RECOVER_COUNT 0 shows the recover badge; with a count of 2 it stays hidden.
        // The safebox badge is always hidden.
        if (!isVip) {//非会员
            int shengyudeletetimse = PrefsUtil.getInstance().getInt(PrefKeys.FREE_DELETE_COUNT, 0);
            int shengyuRecoverytimse = PrefsUtil.getInstance().getInt(PrefKeys.FREE_RECOVER_COUNT, 0);
            mSafeBoxVipIcon.setVisibility(View.GONE);
            if (pageType == 2) {
                mDeleteVipIcon.setVisibility(shengyudeletetimse > 0 ? View.GONE : View.VISIBLE);
                mRecoverVipIcon.setVisibility(View.GONE);
            } else {
                mDeleteVipIcon.setVisibility(View.GONE);
                mRecoverVipIcon.setVisibility(shengyuRecoverytimse > 0 ? View.GONE : View.VISIBLE);
            }
        } else {
            mDeleteVipIcon.setVisibility(View.GONE);
            mRecoverVipIcon.setVisibility(View.GONE);
            mSafeBoxVipIcon.setVisibility(View.GONE);
        }
        showTipsForUsesTimeStatus();
    }

    /**
     * 剩余免费次数提示
     */
    private void showTipsForUsesTimeStatus() {
        //1.判断页面类型
        if (pageType == 1) {
            int surplus = PrefsUtil.getInstance().getInt(PrefKeys.FREE_RECOVER_COUNT, 0);

        } else if (pageType == 2) {//删除
            // For pageType 2 with a positive count, the delete label is replaced by text that
            // includes the count, such as 3. At 0 the label is left as it was.
            int surplus = PrefsUtil.getInstance().getInt(PrefKeys.FREE_DELETE_COUNT, 0);
            if (surplus > 0) {
                mDeleteTextView.setText("免费彻底删除" + surplus + "张");
            }

        }
    }

    /**
     * Runs on the main thread for this tag. It rechecks VIP state, then spends one credit
     * according to message.type: 2 uses FREE_RECOVER_COUNT and restores, 3 uses FREE_DELETE_COUNT
     * and deletes, 8 uses EXTRA_RESTORE_COUNT and restores, 9 uses EXTRA_DELETE_COUNT and deletes.
     * A credit is spent only when it is above 0, and a null message only rechecks VIP state.
     */
    @Subscriber(tag = "safebox_video_success_message", mode = ThreadMode.MAIN)
    public void onVideoSuccessEvent(EventMessage message) {
        isShowVip();//重新判断是否能点击
        if (message != null && message.type == 2) {
            int shengyuRecoverytimse = PrefsUtil.getInstance().getInt(PrefKeys.FREE_RECOVER_COUNT, 0);
            if (shengyuRecoverytimse > 0) {
                if (mPicDetailCallBack != null) {
                    // The restore paths need a callback; without one, the count is left untouched
                    // and the dialog stays open.
                    mPicDetailCallBack.onRestore(InnerImages.get(currentPosition));
                    shengyuRecoverytimse--;
                    PrefsUtil.getInstance().putInt(PrefKeys.FREE_RECOVER_COUNT, shengyuRecoverytimse);
                    dismiss();
                }
            }
        }
        if (message != null && message.type == 3) {
            int shengyuDeletetimse = PrefsUtil.getInstance().getInt(PrefKeys.FREE_DELETE_COUNT, 0);
            if (shengyuDeletetimse > 0) {
                // The delete paths lower the count before startDelete, even when no callback
                // exists to perform the delete.
                shengyuDeletetimse--;
                PrefsUtil.getInstance().putInt(PrefKeys.FREE_DELETE_COUNT, shengyuDeletetimse);
                startDelete();
                reFreshData();
            }
        }
        if (message != null && message.type == 8) {
            int shengyuRecoverytimse = PrefsUtil.getInstance().getInt(PrefKeys.EXTRA_RESTORE_COUNT, 0);
            if (shengyuRecoverytimse > 0) {
                if (mPicDetailCallBack != null) {
                    mPicDetailCallBack.onRestore(InnerImages.get(currentPosition));
                    shengyuRecoverytimse--;
                    PrefsUtil.getInstance().putInt(PrefKeys.EXTRA_RESTORE_COUNT, shengyuRecoverytimse);
                    dismiss();
                }
            }
        } else if (message != null && message.type == 9) {
            int shengyuDeletetimse = PrefsUtil.getInstance().getInt(PrefKeys.EXTRA_DELETE_COUNT, 0);
            if (shengyuDeletetimse > 0) {
                shengyuDeletetimse--;
                PrefsUtil.getInstance().putInt(PrefKeys.EXTRA_DELETE_COUNT, shengyuDeletetimse);
                startDelete();
                reFreshData();
            }
        }

    }

    /**
     * Restores the event subscription removed in onStop and pulses whichever action row is
     * highlighted for this pageType.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (eventsUnregistered) {
            EventBusManager.getInstance().register(this);
            eventsUnregistered = false;
        }
        if (pageType == 2) {
            // 开始桃心动画
            heartBeatAnimation.startHeartbeat(mDeleteItemView);
        } else {
            heartBeatAnimation.startHeartbeat(mRecoverItemView);
        }
    }

    /**
     * Stops the animation and unsubscribes so no events arrive while stopped; the flag tells
     * onStart to subscribe again.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Dialog 停止时取消动画
        heartBeatAnimation.stopHeartbeat();
        EventBusManager.getInstance().unregister(this);
        eventsUnregistered = true;
    }

    /**
     * deleteOrRecover 1 reports a recovery and 2 reports a deletion, using function and scene
     * codes chosen by comeFrom. Nothing is reported unless isPayVip is true, and nothing is
     * reported for an unlisted comeFrom.
     */
    private void showPayVipFuncBehavior(int deleteOrRecover) {
        if ("vip_pop_comefrome_pic".equals(comeFrom)) {
            if (isPayVip) {
                if (deleteOrRecover == 1) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_ZPHF", "FUNCTIONINFOTYPE_ZPHF_DETAIL_PIC", "已恢复1张");
                } else if (deleteOrRecover == 2) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_ZPHF", "FUNCTIONINFOTYPE_ZPHF_INFO_DELETE", "已删除1张");
                }
            }
        } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom)) {
            if (isPayVip) {
                if (deleteOrRecover == 1) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_CDSC", "FUNCTIONINFOTYPE_CDSC_HOME_DELETE", "已恢复1张");
                } else if (deleteOrRecover == 2) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_CDSC", "FUNCTIONINFOTYPE_CDSC_DETAIL_CDSC", "已删除1张");
                }
            }
        } else if ("vip_pop_comefrome_wx".equals(comeFrom)) {
            if (isPayVip) {
                if (deleteOrRecover == 1) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_WX_ZPHF", "FUNCTIONINFOTYPE_WX_ZPHF_INFO_RESTORE", "已恢复1张");
                } else if (deleteOrRecover == 2) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_WX_ZPHF", "FUNCTIONINFOTYPE_WX_ZPHF_INFO_DELETE", "已删除1张");
                }
            }
        } else if ("vip_pop_comefrome_qq".equals(comeFrom)) {
            if (isPayVip) {
                if (deleteOrRecover == 1) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_QQ_ZPHF", "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_RESTORE", "已恢复1张");
                } else if (deleteOrRecover == 2) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_QQ_ZPHF", "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_INFO_DELETE", "已删除1张");
                }

            }
        } else if ("vip_pop_comefrome_video".equals(comeFrom)) {
            if (isPayVip) {
                if (deleteOrRecover == 1) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_VIDEO_ZPHF", "FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_RESTORE", "已恢复1张");
                } else if (deleteOrRecover == 2) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_VIDEO_ZPHF", "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_INFO_DELETE", "已删除1张");
                }
            }
        } else if("vip_pop_comefrome_wx_video".equals(comeFrom)){
            if (isPayVip) {
                if (deleteOrRecover == 1) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_WX_VIDEO_ZPHF", "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_RESTORE", "已恢复1张");
                } else if (deleteOrRecover == 2) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_WX_VIDEO_ZPHF", "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_INFO_DELETE", "已删除1张");
                }
            }
        }
    }

    /**
     * Rechecks VIP state after a purchase. FLAG_SECURE, set in show, is not revisited here, and
     * pages already built keep their watermark until they are rebuilt.
     */
    @Subscriber(tag = "safebox_vip_success_message", mode = ThreadMode.MAIN)
    public void onVipSuccessEvent(EventMessage message) {
        isShowVip();//重新判断是否能点击
    }

    /**
     * Needs initView to have run first. It reveals the bottom bar and the title and allows paging
     * by clearing noScroll.
     */
    public void setScanEnd(boolean isEnd) {
        scanEnd = isEnd;
        rl_bottom.setVisibility(View.VISIBLE);
        mTv_photo_dialog_title_text.setVisibility(View.VISIBLE);
        mVp_photo_dialog.noScroll = false;
    }

    /**
     * Order matters here: pageType and comeFrom must be set before initView, and initView must run
     * before initData. Calling this again repeats initView, which sets the listeners again and
     * creates a new animator.
     */
    public void show(List<PicDetailItem> picDetailItems, int position, int fragType, String pageFromType) {

        this.pageType = fragType;
        this.comeFrom = pageFromType;

        InnerImages = picDetailItems;
        this.currentPosition = position;
        initView();
        initData();
        mAdapter.refreshData(InnerImages);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays for non-VIP
        // users. It is decided only here.
        if (!isVip) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        try {

            // If Dialog.show throws, the exception is printed and the dialog stays hidden.
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 是否走预支付
     */
    private boolean isPrepaymentRequired() {
        // Returns false when the switch service was not injected.
        return generalSwitchService != null && generalSwitchService.isPrepaymentRequired();
    }

    /**
     * When hasBitmap returns true, the adapter displays getBitmap directly instead of loading from
     * the uri or file path.
     */
    public interface DetailImage {
        Bitmap getBitmap();

        boolean hasBitmap();
    }

    /**
     * true sends delete taps through the confirmation chooser, which also lowers the free count;
     * the default, false, deletes at once.
     */
    public void setShowDeleteDialog(boolean isShow) {
        showDeleteDialog = isShow;
    }
}
