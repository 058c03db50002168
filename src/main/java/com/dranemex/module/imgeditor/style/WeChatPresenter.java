/*
 * Implements the picker presenter for a themed picker that routes camera and completion clicks
 * into other screens. interceptCameraClick and getUiConfig both branch on the page key from the
 * select config. The picture-to-PDF keys get a scan screen and a PDF-style view factory, while
 * other keys get a direct camera call or the default factory. interceptPickerCompleteClick
 * switches on the config's intercept type and opens an editor screen; for types 2 and 3 it first
 * reads, and may decrement, a free-import counter kept in preferences through PrefsUtil. Count and
 * size limits end in tip, which shows a toast only when a context is given.
 */
package com.dranemex.module.imgeditor.style;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dranemex.imagepicker.adapter.PickerItemAdapter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.data.ProgressSceneEnum;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.base.PickerControllerView;
import com.dranemex.imagepicker.views.base.PickerFolderItemView;
import com.dranemex.imagepicker.views.base.PickerItemView;
import com.dranemex.imagepicker.views.base.PreviewControllerView;
import com.dranemex.imagepicker.views.base.SingleCropControllerView;
import com.dranemex.imagepicker.views.custom.MultiImageBottomBar;
import com.dranemex.imagepicker.views.custom.MultiImageTitleBar;
import com.dranemex.imagepicker.views.custom.SafeBoxBar;
import com.dranemex.imagepicker.views.wx.WXBottomBar;
import com.dranemex.imagepicker.views.wx.WXItemView;
import com.dranemex.imagepicker.views.wx.WXTitleBar;
import com.dranemex.module.imgeditor.AlohaActivity;
import com.dranemex.module.imgeditor.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileSizeUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;

import unnamed.ControllerViewFactory;
import unnamed.ControllerViewProvider;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import unnamed.PdfControllerViewFactory;
import unnamed.PickerActionCallback;
import unnamed.OnItemSelectListener;
import unnamed.PrefKeys;
import unnamed.Logger2;
import unnamed.RouterManager;

public class WeChatPresenter implements IPickerPresenter {

    @Override
    public void displayImage(View view, ImageItem imageItem, int size, boolean isThumbnail) {
        // Prefers the Uri; the path string is used only when the Uri is null.
        Object source = imageItem.getUri() == null ? imageItem.path : imageItem.getUri();
        // Thumbnail requests decode as RGB_565 at the given size, half the memory per pixel of
        // ARGB_8888; full images keep their original dimensions. The view has to be an ImageView,
        // or the cast fails.
        Glide.with(view.getContext()).load(source).apply(new RequestOptions()
                .format(isThumbnail ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888))
                .override(isThumbnail ? size : Target.SIZE_ORIGINAL).into((ImageView) view);
    }

    @Override
    public boolean interceptCameraClick(@Nullable Activity activity, PickerActionCallback actionCallback, BaseSelectConfig config) {
        // A null or destroyed activity cannot host the scan screen or the dialog, so false is
        // returned before anything else runs.
        if (activity == null || activity.isDestroyed()) {
            return false;
        }
        // getPageKeyFrom is called with no null check on config, so config must be non-null.
        Logger2.tag("mypic").log("WeChatPresenter  interceptCameraClick  config : " + config.getPageKeyFrom());

        // There are three cases by page key. The picture-to-PDF key opens the scan screen, any
        // other non-empty key opens the camera directly, and an empty or null key asks the user to
        // choose. Every path then returns true.
        if (!TextUtils.isEmpty(config.getPageKeyFrom()) && "from_convert_pic_to_pdf".equals(config.getPageKeyFrom())) {

            // Reports the capture event with the application context before routing.
            UMengAgent.onEvent(CommonApplication.getAppContext(), "image_to_pdf_home_select_capture");

            // The page key is forwarded as a string extra under form_page_Key, and navigation
            // starts from the picker activity.
            RouterManager.getInstance().build("/pdfocr/ScanActivity")
                    .withString("form_page_Key","from_convert_pic_to_pdf")
                    .navigation(activity);

        }else if (!TextUtils.isEmpty(config.getPageKeyFrom())) {
            actionCallback.openCamera();
        }else {

            AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);
            // The choice list starts with no item checked (-1). Picking index 0 calls openCamera
            // and any other index calls takePhotoWithCamera, each after the dialog is dismissed.
            builderSingle.setSingleChoiceItems(new String[]{"拍照", "录像"}, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (which == 0) {
                        actionCallback.openCamera();
                    } else {
                        actionCallback.takePhotoWithCamera();
                    }
                }
            });
            builderSingle.show();
        }
        return true;

    }

    @Override
    public ControllerViewProvider getUiConfig(Context context, BaseSelectConfig config) {

        ControllerViewProvider viewProvider = new ControllerViewProvider();
        viewProvider.setTopBarColor(R.color.public_pic_theme_color);
        viewProvider.setUseLightStatusBar(true);
        viewProvider.setBackgroundColor(Color.parseColor("#F8F8F8"));
        viewProvider.setTitleColor(Color.WHITE);
        viewProvider.setTextColor(Color.BLACK);
        viewProvider.setIconColor(Color.BLACK);
        viewProvider.setStyle(2);
        // The margin is reset to 0 and replaced by 100dp in pixels only when a context is
        // available, so a null context leaves it at 0.
        viewProvider.setMargin(0);
        viewProvider.setDividerColor(Color.BLACK);
        if (context != null) {
            viewProvider.setMargin(DisplayUtil.dp2px(context, 100.0F));
        }

        // Either PDF page key selects the PDF factory; a null config or any other key selects the
        // default factory.
        if (config != null && ("from_pdf_to_pic_add".equals(config.getPageKeyFrom()) || "from_convert_pic_to_pdf".equals(config.getPageKeyFrom()))) {

            viewProvider.setViewFactory(new PdfControllerViewFactory() {
                @Override
                public PickerControllerView createBottomBar(Context context) {
                    // The cast assumes the PDF factory's default bottom bar is a
                    // MultiImageBottomBar; any other type throws ClassCastException. Its complete
                    // button gets new text and two drawable backgrounds.
                    MultiImageBottomBar bottomBar = (MultiImageBottomBar) super.createBottomBar(context);
                    bottomBar.setCompleteText("立即导入");
                    bottomBar.setCompleteBackground(context.getDrawable(R.drawable.public_solid_pic_to_pdf_corners_big), context.getDrawable(R.drawable.public_solid_pic_to_pdf_cccccc_corners_big));
                    return bottomBar;
                }

                @Override
                public PickerControllerView createTitleBar(Context context) {
                    // The title bar is tinted and then hidden with GONE, so in the PDF flows the
                    // complete button shown is the one on the bottom bar.
                    MultiImageTitleBar bottomBar = (MultiImageTitleBar) super.createTitleBar(context);
                    bottomBar.setBottomBarColor(context.getResources().getColor(R.color.public_color_F8F8FF));
                    bottomBar.setVisibility(View.GONE);
                    return bottomBar;
                }

                @Override
                public PickerFolderItemView createFolderItemView(Context context) {
                    // This override and the ones after it return the parent factory's views
                    // unchanged.
                    PickerFolderItemView folderItemView = super.createFolderItemView(context);
                    return folderItemView;
                }

                @Override
                public PickerItemView createItemView(Context context) {
                    WXItemView itemView = (WXItemView) super.createItemView(context);
                    return itemView;
                }

                @Override
                public PreviewControllerView createPreviewView(Context context) {
                    PreviewControllerView previewControllerView = super.createPreviewView(context);
                    return previewControllerView;
                }

                @Override
                public SingleCropControllerView createCropView(Context context) {
                    SingleCropControllerView singleCropControllerView = super.createCropView(context);
                    return singleCropControllerView;
                }

            });


        } else {

            viewProvider.setViewFactory(new ControllerViewFactory() {
                @Override
                public PickerControllerView createBottomBar(Context context) {
                    // Assumes the default factory builds a WXBottomBar, or the cast throws; the
                    // bar is only recoloured.
                    WXBottomBar bottomBar = (WXBottomBar) super.createBottomBar(context);
                    bottomBar.setBottomBarColor(context.getResources().getColor(R.color.public_color_F8F8FF));
                    return bottomBar;
                }

                @Override
                public PickerControllerView createTitleBar(Context context) {
                    WXTitleBar bottomBar = (WXTitleBar) super.createTitleBar(context);
                    // In the default flow the complete button sits on the title bar, with its own
                    // text and two drawable backgrounds.
                    bottomBar.setCompleteText("下一步");
                    bottomBar.setCompleteBackground(context.getDrawable(R.drawable.public_solid_807eff_corners_middle), context.getDrawable(R.drawable.public_solid_cccccc_corners_middle));
                    return bottomBar;
                }

                // config is captured from getUiConfig, so a null config or one that is not a safe
                // box falls back to the parent's center view.
                @Override
                public PickerControllerView createCenterView(Context context) {
                    // The two safe boxes get their select, select all, move out and delete bar.
                    return config != null && config.isSafeBox() ? new SafeBoxBar(context) : super.createCenterView(context);
                }

                @Override
                public PickerFolderItemView createFolderItemView(Context context) {
                    // As in the PDF branch, these overrides pass the parent's views through
                    // unchanged.
                    PickerFolderItemView folderItemView = super.createFolderItemView(context);
                    return folderItemView;
                }

                @Override
                public PickerItemView createItemView(Context context) {
                    WXItemView itemView = (WXItemView) super.createItemView(context);
                    return itemView;
                }

                @Override
                public PreviewControllerView createPreviewView(Context context) {
                    PreviewControllerView previewControllerView = super.createPreviewView(context);
                    return previewControllerView;
                }

                @Override
                public SingleCropControllerView createCropView(Context context) {
                    SingleCropControllerView singleCropControllerView = super.createCropView(context);
                    return singleCropControllerView;
                }

            });


        }


        return viewProvider;

    }

    @Override
    public boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectImages) {
        // A missing, finishing or destroyed activity is not finished again; false is returned and
        // nothing else happens.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }

        activity.finish();
        return true;
    }

    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedImages, BaseSelectConfig config) {
        // Type 1 hands the selection to AlohaActivity as the pickerResult extra and leaves the
        // picker open. Types 2 and 3 route to the image or video editor and finish the picker. Any
        // other type returns false. config must be non-null.
        if (config.getInterceptType() == 1) {

            Logger2.tag(Logger.acan).log("WeChatPresenter  interceptPickerCompleteClick  INTERCEPT_CROP_MODE : ");
            Intent intent = new Intent(activity, AlohaActivity.class);
            intent.putExtra("pickerResult", selectedImages);
            activity.startActivity(intent);
            return true;
        } else if (config.getInterceptType() == 2) {

            // Worked cases: with 3 free imports and 2 items, a toast appears and the picker stays.
            // With 3 free imports and 1 item, the count drops to 2 and the editor opens. With 0
            // free imports, the editor opens for any number of items and the count is untouched.
            int freeCount = PrefsUtil.getInstance().getInt(PrefKeys.freeImportCount, 0);
            Logger2.tag(Logger.acan).log("WeChatPresenter  interceptPickerCompleteClick INTERCEPT_PRIVACY_MODE : ");
            if(selectedImages.size() > 1 && freeCount > 0){
                ToastUtils.showShort("只能导入一张照片");
                return true;
            }else if(selectedImages.size() == 1 && freeCount > 0){ // 扣减一次免费次数
                // The count is read again from preferences rather than reusing freeCount, and the
                // pre-decremented value is stored, so 1 becomes 0.
                int count = PrefsUtil.getInstance().getInt(PrefKeys.freeImportCount, 0);
                PrefsUtil.getInstance().putInt(PrefKeys.freeImportCount,--count);
                RouterManager.getInstance().build("/imgeditor/EditorImgViewActivity")
                        .withSerializable("pickerResult", selectedImages)
                        .navigation(activity);
                // Finishing right after navigation takes the picker off the activity stack, so
                // backing out of the editor does not return to it.
                activity.finish();
                return true;
            }else {
                // With no free imports left, the selection passes to the editor with no limit on
                // its size.
                RouterManager.getInstance().build("/imgeditor/EditorImgViewActivity")
                        .withSerializable("pickerResult", selectedImages)
                        .navigation(activity);
                activity.finish();
                return true;
            }

        } else if (config.getInterceptType() == 3) {
            // Follows the same rules as type 2, but the target is the video editor; the selection
            // size is logged for tracing.
            int freeCount = PrefsUtil.getInstance().getInt(PrefKeys.freeImportCount, 0);
            Logger2.tag(Logger.acan).log("WeChatPresenter  interceptPickerCompleteClick INTERCEPT_VIDEO_MODE : "+selectedImages.size());
            if(selectedImages.size() > 1 && freeCount > 0 ){
                ToastUtils.showShort("只能导入一张照片");
                return true;
            }else if(selectedImages.size() == 1 && freeCount > 0){ // 扣减一次免费次数
                int count = PrefsUtil.getInstance().getInt(PrefKeys.freeImportCount, 0);
                PrefsUtil.getInstance().putInt(PrefKeys.freeImportCount,--count);
                RouterManager.getInstance().build("/imgeditor/EditorVideoViewActivity")
                        .withSerializable("pickerResult", selectedImages)
                        .navigation(activity);
                activity.finish();
                return true;
            }else {
                RouterManager.getInstance().build("/imgeditor/EditorVideoViewActivity")
                        .withSerializable("pickerResult", selectedImages)
                        .navigation(activity);
                activity.finish();
                return true;
            }

        }

        // Only intercept types 1 to 3 are handled here.
        return false;
    }

    @Override
    public void overMaxCountTip(Context context, int maxSelectCount) {
        // The message is built here and sent through tip, which drops it when the context is null.
        Logger2.tag(Logger.acan).log("WeChatPresenter  overMaxCountTip   : ");
        String str = "最多选择" + maxSelectCount + "个文件";
        tip(context, str);
    }

    @Override
    public boolean interceptItemClick(@Nullable Activity activity, ImageItem imageItem, ArrayList<ImageItem> allImages,
                                      ArrayList<ImageItem> selectImages, BaseSelectConfig config, PickerItemAdapter adapter,
                                      boolean isUpdate, @Nullable OnItemSelectListener clickListener) {
        // Item clicks are never intercepted by this presenter.
        return false;

    }

    @Override
    public void overMaxSizeTip(@Nullable Context context, long maxSize) {
        // maxSize is formatted by FileSizeUtil before it is placed in the message.
        String str = "最大选择" + FileSizeUtil.formatFileSizeByInt(maxSize) + "大小文件";
        tip(context, str);
    }

    @Override
    public DialogInterface showProgressDialog(@Nullable Activity activity, ProgressSceneEnum progressSceneEnum) {
        // The crop scene gets the cropping message; any other scene, including null, gets the
        // loading message.
        return ProgressDialog.show(activity, null,
                progressSceneEnum == ProgressSceneEnum.crop ? "正在剪裁..." : "正在加载...");
    }

    @Override
    public void tip(Context context, String str) {
        if (context == null) {
            return;
        }
        // The application context keeps the toast from holding a reference to the activity.
        Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }


}
