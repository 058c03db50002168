/*
 * Presenter for the photo-repair home grid: it fills six FunctionItem entries into the injected
 * list, hands them to PicRepairRcvAdapter and routes taps. A tap on any of the five repair items
 * goes through openFunction with request code 18, which opens the introduction screen by router
 * path. The recovery item uses code 19, which asks the view to check storage permission. The
 * loading and VIP flags are plain fields that callers set and read through the getters, and
 * openFunction sets loading to true. requestVipInfo asks VipPayPresenter for VIP data and hands a
 * successful result back to the view along with the request code.
 */
package com.dranemex.module.picrepair.mvp.presenter;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.mvp.ui.adapter.PicRepairRcvAdapter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AppManager;
import unnamed.FunctionItem;
import unnamed.ImageTask;
import unnamed.Logger2;
import unnamed.PicRepairView;
import unnamed.RouterManager;
import unnamed.VipInfoCallback;
import unnamed.VipPayPresenter;

/**
 * 修图 Presenter
 */
@FragmentScope
public class PicRepairFragmentPresenter extends BasePresenter<ImageTask, PicRepairView> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    PicRepairRcvAdapter mAdapter;
    @Inject
    ArrayList<FunctionItem> mItemList;
    /**
     * Request code 18 sends a tap to the router path in openFunction, and 19 to the view's
     * storage-permission check; other codes do nothing beyond setting loading.
     */
    public int mHdRepairRequestCode = 18;
    public int mRecoveryRequestCode = 19;
    public boolean mLoading = false;
    public boolean mIsVip = false;

    /**
     * Indexed by item position 0 to 5 in initFunctionList, so the order must match the titles set
     * there.
     */
    int[] mFuncIconIds = new int[]{R.drawable.pic_repair_old_func_icon, R.drawable.pic_repair_uneffect_func_icon,
            R.drawable.pic_repair_face_func_icon, R.drawable.pic_repair_small_func_icon,
            R.drawable.pic_repair_blur_func_icon, R.drawable.pic_repair_recovery_func_icon};

    @Inject
    public PicRepairFragmentPresenter(ImageTask model, PicRepairView rootView) {
        super(model, rootView);
    }

    public void openFunction(String path, int requestCode, String modeType, String fromType, String functionId) {
        // Loading is set before the branch and is not reset here, so it stays true even when
        // requestCode matches neither code.
        setLoading(true);
        // path and modeType are not passed on in this branch; the target screen gets the function
        // id and fromType as route extras.
        if (requestCode == mHdRepairRequestCode) {
            RouterManager.getInstance().build("/pricepair/PicRepairIntroductionActivity")
                    .withString("comeFrom", "home_page")
                    .withString("uMengStr", "PicRepairPage")
                    .withString("pageFunction", functionId)
                    .withString("toType", "vip_pop_comefraom_hd_repair")
                    .withBoolean("showVideoAds", false)
                    .withString("pageScene", "HIGH_DEFINITION_RECOVERY")
                    .withString("pageStyle", "default")
                    .withString("PICKET_INTERCEPT_FROM_FUNC", fromType)
                    .navigation(mRootView.getFragment().getContext());
        } else if (requestCode == mRecoveryRequestCode) {
            // The view decides what happens after the permission check, and all four arguments are
            // passed through to it.
            if (mRootView != null) {
                mRootView.checkStoragePermission(path, requestCode, modeType, fromType);
            }
        }
    }

    /**
     * Builds the six grid entries and wires taps; isAlbum only changes the title and description
     * of the last entry.
     */
    public void initFunctionList(boolean isAlbum) {
        // Each index hits exactly one of the three if/else pairs below; for example, i = 3 skips
        // the first pair and matches the else branch of the second.
        for (int i = 0; i < 6; i++) {
            FunctionItem item = new FunctionItem();
            if (i == 0) {
                item.setTitle("老照片修复");
                item.setDescription("上色还原模糊人脸");
                item.setSelected(false);
                item.setKey("item_old_pic_key");
            } else if (i == 1) {
                item.setTitle("文字修复");
                item.setDescription("合同、聊天记录等");
                item.setSelected(false);
                item.setKey("item_miss_pic_key");
            }
            if (i == 2) {
                item.setTitle("人脸高清修复");
                item.setDescription("证件照、单人、合照");
                item.setSelected(false);
                item.setKey("item_face_pic_key");
            } else if (i == 3) {
                item.setTitle("小图变大图");
                item.setDescription("无损放大2X-8X");
                item.setSelected(false);
                item.setKey("item_small_pic_key");
            }
            if (i == 4) {
                item.setTitle("动态模糊图修复");
                item.setDescription("监控车牌、手抖");
                item.setSelected(false);
                item.setKey("item_blur_pic_key");
            } else if (i == 5) {
                item.setTitle(isAlbum ? "照片找回" : "照片恢复");
                item.setDescription(isAlbum ? "每一张都是珍贵记忆" : "找回误删照片");
                item.setSelected(false);
                item.setKey("item_recovery_pic_key");
            }
            // mFuncIconIds has exactly six entries, so the loop bound of 6 and this index stay in
            // step.
            item.setIconRes(mFuncIconIds[i]);
            // Items are appended to whatever the list already holds; when the list is null, no
            // item is kept.
            if (mItemList != null) {
                mItemList.add(item);
            }
        }
        // Gives the adapter the list that was just filled.
        mAdapter.setNewInstance(mItemList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped position must be below the adapter's current data size before the
                // item is read.
                if (mAdapter.getData() != null && mAdapter.getData().size() > position) {
                    FunctionItem item = mAdapter.getData().get(position);
                    // A tap that follows the previous one too quickly, as judged by AppUtils, is
                    // dropped before any event or navigation.
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    // Every item except recovery logs the shared HD-repair click event, on top of
                    // its own event below.
                    if (!item.getKey().equals("item_recovery_pic_key")) {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_HDRepair6");
                    }
                    // The five repair keys differ only in fromType and function id; all of them go
                    // through code 18 to the introduction screen.
                    if (item.getKey().equals("item_old_pic_key")) {//老照片
                        openFunction("/imgeditor/CropImagViewActivity", mHdRepairRequestCode, "Cutout",
                                "from_pic_old_repair", "FUNCTION_HD_OLDPHOTO");
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_OldPhoto_new");
                    } else if (item.getKey().equals("item_miss_pic_key")) {//文字修复
                        openFunction("/imgeditor/CropImagViewActivity", mHdRepairRequestCode, "Cutout",
                                "from_pic_miss_repair", "FUNCTION_HD_DAMAGEDPHOTOS");
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_DamagedPhotos");
                    } else if (item.getKey().equals("item_small_pic_key")) {//图片放大
                        openFunction("/imgeditor/CropImagViewActivity", mHdRepairRequestCode, "Cutout",
                                "from_pic_small_repair", "FUNCTION_HD_THUMBNAIL");
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_thumbnail");
                    } else if (item.getKey().equals("item_blur_pic_key")) {//模糊照片
                        openFunction("/imgeditor/CropImagViewActivity", mHdRepairRequestCode, "Cutout",
                                "from_pic_blur_repair", "FUNCTION_HD_BLURRYIMAGE");
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_blurryimage");
                    } else if (item.getKey().equals("item_face_pic_key")) {//人脸高清修复
                        openFunction("/imgeditor/CropImagViewActivity", mHdRepairRequestCode, "Cutout",
                                "from_pic_face_repair", "FUNCTION_HD_FACE");
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_face");
                    } else if (item.getKey().equals("item_recovery_pic_key")) {// 照片恢复
                        // Recovery passes a null function id and code 19, so openFunction routes
                        // it to the permission check instead.
                        openFunction("/restore/PicRestoreRefactorActivity", mRecoveryRequestCode, "PhotoRecovery",
                                "from_pic_recovery", null);
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_photorecovery");
                    }
                }
            }
        });
    }

    public boolean isLoading() {
        return mLoading;
    }

    public boolean isVip() {
        return mIsVip;
    }

    /**
     * Fetches VIP data for the given payment info; requestCode is carried through to
     * onVipInfoUpdated so the view knows which request the result answers. Both callbacks hide the
     * loading indicator, each with a null check on the view.
     */
    public void requestVipInfo(PayCommentBean info, int requestCode) {
        VipPayPresenter.getInstance().requestNormalVipInfo(mRootView.getFragment().getContext(), info, new VipInfoCallback() {
            @Override
            public void updateFail() {
                Logger2.tag("devlog").log("=myfragment==requestNormalVipMessage==err==");
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateSuccess(VipInfoList data) {
                if (data != null) {
                    Logger2.tag(Logger.acan).log("=myfragment=requestNormalVipMessage==success==%s", data.toString());
                    // Only a response code of "200" is delivered; non-null data with any other
                    // code is logged, and then loading is hidden.
                    if (data.getCode().equals("200") && mRootView != null) {
                        mRootView.onVipInfoUpdated(data.getData(), requestCode);
                    }
                }
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }
        });
    }

    public void setLoading(boolean loading) {
        this.mLoading = loading;
    }

    public void setVip(boolean vip) {
        this.mIsVip = vip;
    }
}
