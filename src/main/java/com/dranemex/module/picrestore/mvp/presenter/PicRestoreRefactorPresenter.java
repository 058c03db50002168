/*
 * Drives the photo and video restore screen: it turns time, size and only-checked choices into
 * engine filter codes, and turns the user's restore or delete actions into export, deletion and
 * navigation to a finish page. Scanning starts through checkGalleryAndRestore, which first checks
 * or requests folder access depending on the Android version. The view supplies the activity and
 * receives refresh calls, while the engine's data source is the shared list that the detail
 * dialog, the export callback and the delete task all read or change. initConditionPopups must run
 * before the condition popups or filters are used, and restoreMode, set when scanning starts,
 * decides whether finish pages are labelled as video or picture work.
 */
package com.dranemex.module.picrestore.mvp.presenter;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.UiThread;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.picrestore.PicDetailDialog;
import com.dranemex.module.picrestore.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.AndroidDataPermissionHelper;
import unnamed.ChooseDeleteDialog;
import unnamed.ChooseDialogListener;
import unnamed.Logger2;
import unnamed.OptionPopupWindow;
import unnamed.Pic2PhotoDialog;
import unnamed.PicDetailCallback;
import unnamed.PicDetailItem;
import unnamed.PicRestoreModel;
import unnamed.PicRestoreView;
import unnamed.PicScanEngine;
import unnamed.PrefKeys;
import unnamed.RouterManager;
import unnamed.VipInfoCallback;
import unnamed.VipPayPresenter;

@ActivityScope
public class PicRestoreRefactorPresenter extends BasePresenter<PicRestoreModel, PicRestoreView> {


    /**
     * When true, applyFilter asks the engine to show only checked items; it is changed through
     * setFilterChecked.
     */
    boolean isOnlyChecked;
    /**
     * Stored from the last checkGalleryAndRestore call.
     */
    private int sourceType;//1 恢复,2 删除
    /**
     * Request code passed to every tree-permission request made in checkGalleryAndRestore.
     */
    public static int treeRequestCode = 20;
    /**
     * Filled by initConditionPopups. The position of the chosen text in this list becomes the time
     * filter code, so the order of entries matters.
     */
    private ArrayList<String> timeOptions = new ArrayList<>();
    /**
     * Same as timeOptions but for size, with three entries giving codes 1 to 3.
     */
    private ArrayList<String> sizeOptions = new ArrayList<>();
    /**
     * Cleared and refilled by showFeedbackPopup, so the feedback popup always gets exactly three
     * current entries.
     */
    private ArrayList<String> feedbackOptions = new ArrayList<>();
    /**
     * Holds the text of the chosen option, not an index; applyFilter looks it up in timeOptions.
     */
    private String selectedTimeCondition;
    private String selectedSizeCondition;
    /**
     * Any mode other than 4 or 5 counts as pictures when a finish page label is chosen.
     */
    private int restoreMode = 1;//扫描类型, 4 和 5 为视频
    /**
     * Kept so the export finish callback can dismiss it; each export replaces it.
     */
    private Pic2PhotoDialog exportDialog;
    /**
     * Recreated on each showDetailDialog call and dismissed by deletePics.
     */
    private PicDetailDialog detailDialog;

    /**
     * 筛选条件弹框
     */
    private OptionPopupWindow timeConditionPopup;
    /**
     * Null until initConditionPopups runs, like timeConditionPopup.
     */
    private OptionPopupWindow sizeConditionPopup;
    /**
     * Null until showFeedbackPopup runs.
     */
    private OptionPopupWindow feedbackPopup;
    /**
     * Created lazily by showDeleteConfirm and reused afterwards.
     */
    private ChooseDeleteDialog confirmDeleteDialog;

    /**
     * Converts the chosen option texts to 1-based codes. With the second time option and the first
     * size option chosen, indexOf gives 1 and 0, so the engine gets setFilter(2, 1,
     * isOnlyChecked). A text not found in its list gives -1, which becomes 0.
     */
    private void applyFilter() {
        int timeIndex = timeOptions.indexOf(selectedTimeCondition);
        int sizeIndex = sizeOptions.indexOf(selectedSizeCondition);
        mPicScanEngine.setFilter(timeIndex + 1, sizeIndex + 1, isOnlyChecked);

    }

    /**
     * Runs the export dialog over the given items. When it reports the restored files, they are
     * removed from the engine's data source and the view is refreshed.
     */
    private void exportPics(List<PicDetailItem> datas) {
        exportDialog = new Pic2PhotoDialog(mRootView.getActivity(),
                new Pic2PhotoDialog.RestoreCallback() {
                    @Override
                    public void onRestoreFinished(List<Pic2PhotoDialog.ImageItem2> restoredFiles) {
                        // The activity may have closed or been destroyed while exporting;
                        // touching the dialog or view then is skipped.
                        if (mRootView == null || mRootView.getActivity().isFinishing()) {
                            return;
                        }
                        exportDialog.dismiss();
                        // new Handler() binds to the Looper of the current thread, so this
                        // callback must arrive on a thread that has one; the update below runs 300
                        // ms later on that thread.
                        Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                // Checked again because the activity can finish during the 300 ms
                                // delay.
                                if (mRootView == null || mRootView.getActivity().isFinishing()) {
                                    return;
                                }
                                mPicScanEngine.getDataSource().removeItems(restoredFiles);
                                // Passes true when nothing is left to show, for example after
                                // exporting the last visible picture.
                                mRootView.deleteFinishFreshUI(mPicScanEngine.getShowList().size() == 0);


                            }
                        };
                        handler.postDelayed(r, 300);
                    }
                });
        exportDialog.setMode(1);
        exportDialog.setTitleText("正在导出图片");
        exportDialog.setContentText("正在导出图片,请稍等...");
        exportDialog.setCancelVisible(true);
        exportDialog.setCanceledOnTouchOutside(false);
        exportDialog.setContentText("正在导出,请稍等...");
        // Begins the export of datas; onRestoreFinished above fires when it ends.
        exportDialog.start(datas, true);

    }

    // 开通高清修复会员
    public void openHdRestorationPay() {
        // 开通vip会员
        PayCommentBean payCommentBean = new PayCommentBean();
        // Fills the bean with the shared request fields, then requests the consume-type VIP offer
        // under the key hdRestoration with no result callback.
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        VipPayPresenter.getInstance().requestConsumeVipInfo(mRootView.getActivity(), "hdRestoration", payCommentBean, null);
    }

    /**
     * Refills the shared list with the three feedback options and builds a new popup on every call.
     */
    public void showFeedbackPopup() {
        feedbackOptions.clear();
        feedbackOptions.add(mRootView.getActivity().getString(R.string.restore_feedback_unfound_pic));
        feedbackOptions.add(mRootView.getActivity().getString(R.string.restore_feedback_scan_too_long));
        feedbackOptions.add(mRootView.getActivity().getString(R.string.restore_feedback_need_pic_on_oldphone));
        // The popup is built but not shown here; getPopup(3) returns it, and each call replaces
        // the previous instance.
        feedbackPopup = new OptionPopupWindow(mRootView.getActivity(), feedbackOptions, "反馈", OptionPopupWindow.TYPE_FEEDBACK);
        feedbackPopup.setOnOptionSelectListener(new OptionPopupWindow.OptionSelectListener() {
            @Override
            public void onOptionSelected(int index) {
                Map<String, String> data = new HashMap<>();
                // The option index is sent as a label, so index 2 becomes feedback_item_2. The
                // thank-you toast appears whatever the index.
                data.put("feedback", "feedback_item_" + index);
                UMengAgent.onEventCount(CommonApplication.getContext(), "SetPassword_home_show", data);
                ToastUtils.showShort("已提交成功，感谢您的反馈！");
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Maps 1 to the time popup, 2 to size and 3 to feedback; any other value falls back to the
     * time popup. Results are null until the matching init or show method has run.
     */
    public PopupWindow getPopup(int popupType) {
        if (popupType == 1) {
            return timeConditionPopup;
        } else if (popupType == 2) {
            return sizeConditionPopup;
        } else if (popupType == 3) {
            return feedbackPopup;
        }
        return timeConditionPopup;
    }

    /**
     * Filled by Dagger field injection after construction (see PicRestoreInjector), so it is still
     * null inside the constructor.
     */
    @Inject
    PicScanEngine mPicScanEngine;

    /**
     * 验证相册权限
     */
    public void checkGalleryAndRestore(int scanMode, int sourceType, DoneCallback doneCallback) {
        // Starts a scan in the given mode, first requesting folder access when that is required.
        // restoreMode is stored before any branch, so later finish pages use this scan's type even
        // when a permission request comes first. doneCallback runs only when the scan starts
        // inside this call, never when a permission request is made instead.
        restoreMode = scanMode;
        this.sourceType = sourceType;
        //安卓11以上需要获取路径权限
        if (AndroidDataUtil.isAboveAndroid11()) {
            // On Android 13 and later, access is checked per app folder rather than for the whole
            // Android/data tree.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                //安卓13以上权限判断与申请
                String packageName = "com.tencent.mm";
                // Modes 2, 4 and 5 keep the default folder. Mode 3 uses a second fixed package.
                // Any other mode picks a gallery package by the lower-cased manufacturer brand,
                // keeping the default when no brand matches.
                if (scanMode != 2 && scanMode != 5 && scanMode != 4) {
                    if (scanMode == 3) {
                        packageName = "com.tencent.mobileqq";
                    } else if (Build.BRAND.toLowerCase().contains("oppo")) {
                        packageName = "com.coloros.gallery3d";
                    } else if (Build.BRAND.toLowerCase().contains("xiaomi")) {
                        packageName = "com.miui.gallery";
                    } else if (Build.BRAND.toLowerCase().contains("vivo")) {
                        packageName = "com.vivo.gallery";
                    } else if (Build.BRAND.toLowerCase().contains("honor")) {
                        packageName = "com.hihonor.photos";
                    }
                }
                // Source type 1 uses the restore key; any other value uses the delete key.
                String from = sourceType == 1 ? "fromRestorePic" : "fromDeletePic";
                // Access is requested only when the folder is not yet granted, the device is below
                // Android 14 and DateUtil.getShowTimeLimitDayOverZero returns true for this key.
                // Otherwise the scan starts right away, whether or not access exists.
                if (!AndroidDataPermissionHelper.hasPersistedPermission(mRootView.getActivity(), packageName) && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE && DateUtil.getShowTimeLimitDayOverZero(from, 1)) {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + packageName;
                    AndroidDataPermissionHelper.requestTreePermission(path, mRootView.getActivity(), treeRequestCode, sourceType);
                } else {
                    mPicScanEngine.startScan(mRootView.getActivity(), scanMode);
                    if (doneCallback != null) {
                        doneCallback.onDone();
                    }
                }
            } else if (AndroidDataPermissionHelper.hasPersistedPermission(mRootView.getActivity(), null)) {
                mPicScanEngine.startScan(mRootView.getActivity(), scanMode);
                if (doneCallback != null) {
                    doneCallback.onDone();
                }
            } else {
                String from = sourceType == 1 ? "fromRestorePic" : "fromDeletePic";
                // Source type 1 gives 1101; anything else gives 1102.
                int requestCode = sourceType == 1 ? 1101 : 1102;
                //安卓11 12 需要申请Android/data目录权限
                if (!AndroidDataPermissionHelper.hasPersistedPermission(mRootView.getActivity(), null) && DateUtil.getShowTimeLimitDayOverZero(from, 1)) {
                    // Asks for the whole Android/data tree. If the limit check fails, the scan
                    // starts without access.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/";
                    AndroidDataPermissionHelper.requestTreePermission(path, mRootView.getActivity(), treeRequestCode, requestCode);
                } else {
                    mPicScanEngine.startScan(mRootView.getActivity(), scanMode);
                    if (doneCallback != null) {
                        doneCallback.onDone();
                    }
                }
            }
        } else {
            // When isAboveAndroid11 is false, no folder access is requested before scanning.
            mPicScanEngine.startScan(mRootView.getActivity(), scanMode);
            if (doneCallback != null) {
                doneCallback.onDone();
            }
        }
    }

    /**
     * Built by Dagger with the model and view; mPicScanEngine is set afterwards.
     */
    @Inject
    public PicRestoreRefactorPresenter(PicRestoreModel model, PicRestoreView rootView) {
        super(model, rootView);
    }


    /**
     * Must run before the condition popups are shown or filters applied. It sets both selections
     * to their "all" option, fills the option lists in filter-code order, and builds the time and
     * size popups with the first entry preselected.
     */
    public void initConditionPopups() {
        //创建筛选条件弹框
        selectedTimeCondition = mRootView.getActivity().getString(R.string.restore_condition_time_all);
        selectedSizeCondition = mRootView.getActivity().getString(R.string.restore_condition_all);
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_all));
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_oneyear));
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_twoyear));
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_threeyear));
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_out_threeyear));
        sizeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_all));
        sizeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_size_in_500));
        sizeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_size_out_500));
        timeConditionPopup = new OptionPopupWindow(mRootView.getActivity(), timeOptions, timeOptions.get(0), OptionPopupWindow.TYPE_CONDITION);
        timeConditionPopup.setOnOptionSelectListener(new OptionPopupWindow.OptionSelectListener() {
            @Override
            public void onOptionSelected(int index) {
                // A choice stores the text, marks it in the popup, tells the view (popup id 1 for
                // time, 2 for size) and reapplies the filter with the new code.
                selectedTimeCondition = timeOptions.get(index);
                timeConditionPopup.setSelectedOption(selectedTimeCondition);
                mRootView.popWindowConfirm(1, index, selectedTimeCondition);
                applyFilter();
            }

            @Override
            public void onDismiss() {
                // Reports the closing of popup 1 to the view.
                mRootView.popWindowDismiss(1);
            }
        });
        sizeConditionPopup = new OptionPopupWindow(mRootView.getActivity(), sizeOptions, sizeOptions.get(0), OptionPopupWindow.TYPE_CONDITION);
        sizeConditionPopup.setOnOptionSelectListener(new OptionPopupWindow.OptionSelectListener() {
            @Override
            public void onOptionSelected(int index) {
                // Same flow as the time popup, with id 2. For example, picking index 2 sends size
                // code 3 to the engine.
                selectedSizeCondition = sizeOptions.get(index);
                sizeConditionPopup.setSelectedOption(selectedSizeCondition);
                mRootView.popWindowConfirm(2, index, selectedSizeCondition);
                applyFilter();
            }

            @Override
            public void onDismiss() {
                mRootView.popWindowDismiss(2);
            }
        });

    }

    /**
     * Reapplies the current time and size filters with the new only-checked flag.
     */
    public void setFilterChecked(boolean checked) {
        this.isOnlyChecked = checked;
        applyFilter();
    }

    // 打开照片详情弹框
    public void showDetailDialog(int position, String ageSizeType, String filePath) {
        // Refused with a toast while scanning, which is why setScanEnd(true) is set
        // unconditionally below.
        if (mPicScanEngine.isScanning()) {
            Toast.makeText(mRootView.getActivity(), "扫描完成才能查看", Toast.LENGTH_SHORT).show();
            return;
        }
        if (detailDialog != null) {
            detailDialog = null;
        }
        // Holding the data source's monitor keeps out any other code that synchronizes on the same
        // object while the dialog is built and given the show list.
        synchronized (mPicScanEngine.getDataSource()) {
            detailDialog = new PicDetailDialog(mRootView.getActivity(), new PicDetailCallback() {
                @Override
                public void onRestore(PicDetailItem item) {
                    // A restore from the detail view opens the finish page with a count of 1, or 0
                    // if no item came back, then exports just that item as a one-element list.
                    if (restoreMode == 4 || restoreMode == 5) {
                        RouterManager.getInstance()
                                .build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_restorevideo")
                                .withLong("finishpage_deal_data_num", item != null ? 1 : 0)
                                .navigation(mRootView.getActivity());
                    } else {
                        RouterManager.getInstance()
                                .build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_restorepic")
                                .withLong("finishpage_deal_data_num", item != null ? 1 : 0)
                                .navigation(mRootView.getActivity());
                    }
                    if (item != null) {
                        List<PicDetailItem> portions = new ArrayList<>();
                        portions.add(item);
                        exportPics(portions);
                    }
                }

                @Override
                public void delete(PicDetailItem item) {
                    // Deletes only this item, not the checked ones.
                    deletePics(true, item);
                    detailDialog.dismiss();
                }

                @Override
                public void dismiss(int i) {
                    mRootView.detailDialogDismiss(i);
                }
            });
            detailDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                }
            });
            // Styles the dialog's status bar black with light icons, under the tag big.
            ImmersionBar.with(mRootView.getActivity(), detailDialog, "big").statusBarColor(R.color.public_black)
                    .statusBarDarkFont(false, 0.2f).init();
            detailDialog.setShowDeleteDialog(true);
            // Opens at position within the engine's show list, so position must index that list.
            detailDialog.show(mPicScanEngine.getShowList(), position, mRootView.getFromPageType(), filePath);
            detailDialog.setScanEnd(true);
        }
    }

    /**
     * Deletes either the single item (deleteCurrent true with a non-null item) or every checked
     * item, then clears all checks, refreshes the view and opens the delete finish page. The list
     * passed to onResult is not used; the work runs as a task submitted through ThreadTaskUtil.
     */
    public void deletePics(boolean deleteCurrent, PicDetailItem item) {
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
        mPicScanEngine.getCheckedData(new PicScanEngine.ScanResultCallback() {
            @Override
            public void onResult(List<PicDetailItem> portions) {
                ThreadTaskUtil.executeNormalTask("PicRestoreRefactorPresenter-deletePics", () -> {
                    // Counted before deleting, so the finish page shows how many items were
                    // removed: 3 checked items give 3, and a single current item gives 1.
                    long dealNum = deleteCurrent && item != null ? 1 : mPicScanEngine.dataHolder.getCheckedList().size();
                    if (deleteCurrent && item != null) {
                        Logger2.tag("deleteData").debug("startDeleteWithIgnorePath  deleCurrentData : ");
                        mPicScanEngine.getDataSource().deleteItem(item);
                    } else {
                        Logger2.tag("deleteData").debug("startDeleteWithIgnorePath  deleteCheckedDatas : ");
                        mPicScanEngine.getDataSource().deleteCheckedItems();
                    }
                    // Clearing checks afterwards means the next action starts from an empty
                    // selection.
                    mPicScanEngine.getDataSource().setAllChecked(false);
                    if (mRootView != null)
                        mRootView.deleteDialogFreshUI(true);


                    // Video modes 4 and 5 get the video label; the count is sent as
                    // finishpage_deal_data_num.
                    if (restoreMode == 4 || restoreMode == 5) {
                        RouterManager.getInstance()
                                .build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_deletevideo")
                                .withLong("finishpage_deal_data_num", dealNum)
                                .navigation(mRootView.getActivity());
                    } else {
                        RouterManager.getInstance()
                                .build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_deletepic")
                                .withLong("finishpage_deal_data_num", dealNum)
                                .navigation(mRootView.getActivity());
                    }

                });
            }
        });
    }

    /**
     * Opens the restore finish page with the checked count, stops any running scan, and exports
     * the checked items unless a restore is already in progress. The finish page opens before that
     * check, so it appears even when no export starts.
     */
    public void onRestoreComplete() {//恢复完成
        if (restoreMode == 4 || restoreMode == 5) {
            RouterManager.getInstance()
                    .build("/adlibrary/FinishPageForAnimationActivity")
                    .withString("finishpage_come_from", "finishpage_comefrom_restorevideo")
                    .withLong("finishpage_deal_data_num", mPicScanEngine.dataHolder.getCheckedList().size())
                    .navigation(mRootView.getActivity());
        } else {
            RouterManager.getInstance()
                    .build("/adlibrary/FinishPageForAnimationActivity")
                    .withString("finishpage_come_from", "finishpage_comefrom_restorepic")
                    .withLong("finishpage_deal_data_num", mPicScanEngine.dataHolder.getCheckedList().size())
                    .navigation(mRootView.getActivity());
        }
        if (mPicScanEngine.isScanning()) {
            mPicScanEngine.stopScan();
        }
        if (mPicScanEngine.isRestoring()) {
            return;
        }
        mPicScanEngine.getCheckedData(new PicScanEngine.ScanResultCallback() {
            @Override
            @UiThread
            public void onResult(List<PicDetailItem> datas) {
                // Skips the export when the activity is closing or nothing is checked.
                if (mRootView.getActivity().isFinishing()) {
                    return;
                }
                if (datas.size() > 0) {
                    exportPics(datas);
                }
            }
        });
    }

    // ========================= vip ===========================
    // 更新会员
    public void loadVipInfo(final PayCommentBean payCommentBean) {
        // Refreshes VIP data for the view; a failure only hides the loading state.
        VipPayPresenter.getInstance().requestNormalVipInfo(mRootView.getActivity(),
                payCommentBean,
                new VipInfoCallback() {
                    @Override
                    public void updateFail() {
                        Logger2.tag("hbq").info("=getVipMessage==err==");
                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    }

                    @Override
                    public void updateSuccess(VipInfoList vipInfoList) {
                        Logger2.tag("hbq").info("=getVipMessage==success==");
                        // Only a reply with code "200" updates the view, but the loading state is
                        // hidden on every success reply. mRootView is checked because the view can
                        // be gone by the time the reply arrives.
                        if (vipInfoList != null && vipInfoList.getCode().equals("200")) {
                            if (mRootView != null) {
                                mRootView.updateVipData(vipInfoList.getData());
                            }
                        }
                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    }
                });
    }

    /**
     * Called by checkGalleryAndRestore only when the scan starts inside that call.
     */
    public interface DoneCallback {
        void onDone();
    }


    /**
     * Shows a delete confirmation only when something is checked. Confirming runs
     * callback.confirm, lowers the stored delete count and deletes all checked items.
     */
    public void showDeleteConfirm(ConfirmCallback callback) {
        mPicScanEngine.getCheckedData(new PicScanEngine.ScanResultCallback() {
            @Override
            public void onResult(List<PicDetailItem> portions) {
                // 准备要删除的数据
                if (null == portions || portions.size() == 0) {
                    // A null or empty checked list stops here, so no dialog is created or shown.
                    ToastUtils.showShort("还未选择照片");
                    return;
                }
                if (confirmDeleteDialog == null) {
                    confirmDeleteDialog = new ChooseDeleteDialog(mRootView.getActivity(), new ChooseDialogListener() {
                        @Override
                        public void onConfirm(Object data) {
                            if (callback != null) {
                                callback.confirm();
                            }
                            int preNum = PrefsUtil.getInstance().getInt(PrefKeys.KEY_DELETE_COUNT, 0);
                            // For example, a stored 5 becomes 4; the count is lowered before
                            // deletion starts.
                            PrefsUtil.getInstance().putInt(PrefKeys.KEY_DELETE_COUNT, preNum - 1);
                            deletePics(false, null);
                        }

                        @Override
                        public void onCancel(Object data) {
                            if (callback != null) {
                                callback.cancel();
                            }
                        }

                        @Override
                        public void onNeutral(Object data) {

                        }

                    });
                }
                ImmersionBar.with(mRootView.getActivity(), confirmDeleteDialog, "chooseDelete").statusBarColor(R.color.public_color_F8F8FF).statusBarDarkFont(true, 0.2f).init();
                // Avoids showing the reused dialog a second time if it is already open.
                if (!confirmDeleteDialog.isShowing()) {
                    confirmDeleteDialog.show();
                }

            }
        });
    }


    /**
     * Used by showDeleteConfirm, where confirm is called before the delete count changes and
     * deletion begins.
     */
    public interface ConfirmCallback {
        void confirm();

        void cancel();
    }
}
