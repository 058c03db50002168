/*
 * Implements the picker presenter with a fixed light theme and no handling of camera, item or
 * completion clicks. Images load through Glide, sized by whether a thumbnail is wanted, and cancel
 * finishes the hosting activity. Limits and progress reach the user through an alert dialog,
 * toasts or a progress dialog. overMaxSizeTip builds its text and hands it to tip, so both share
 * tip's null-context check; the class keeps no state between calls.
 */
package com.dranemex.module.imgeditor.style;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dranemex.imagepicker.adapter.PickerItemAdapter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.data.ProgressSceneEnum;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.module.imgeditor.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileSizeUtil;

import java.util.ArrayList;

import unnamed.ControllerViewFactory;
import unnamed.ControllerViewProvider;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import unnamed.PickerActionCallback;
import unnamed.OnItemSelectListener;

public class RedBookPresenter implements IPickerPresenter {

    @Override
    public void displayImage(View view, ImageItem imageItem, int size, boolean isThumbnail) {
        // Prefers the item's Uri and falls back to its path string only when the Uri is null;
        // Glide accepts either as a load source.
        Object source = imageItem.getUri() == null ? imageItem.path : imageItem.getUri();
        // Thumbnails decode as RGB_565 at the requested size, so a size of 200 gives a 200-pixel
        // target at two bytes per pixel. Full images use ARGB_8888 at their original size. The
        // view must be an ImageView, or the cast throws.
        Glide.with(view.getContext()).load(source).apply(new RequestOptions()
                .format(isThumbnail ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888))
                .override(isThumbnail ? size : Target.SIZE_ORIGINAL).into((ImageView) view);
    }

    @Override
    public boolean interceptCameraClick(@Nullable Activity activity, PickerActionCallback actionCallback, BaseSelectConfig config) {
        // Returns false without touching the activity or the callback.
        return false;
    }

    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedImages, BaseSelectConfig config) {
        return false;
    }

    @Override
    public ControllerViewProvider getUiConfig(Context context, BaseSelectConfig config) {
        ControllerViewProvider viewProvider = new ControllerViewProvider();
        // Colours are read from the context's resources, so the context must be non-null here.
        viewProvider.setTopBarColor(context.getResources().getColor(com.dranemex.imagepicker.R.color.public_color_myframe_top));
        viewProvider.setUseLightStatusBar(true);
        viewProvider.setBackgroundColor(Color.parseColor("#F8F8F8"));
        viewProvider.setTitleColor(Color.BLACK);
        viewProvider.setTextColor(Color.BLACK);
        viewProvider.setIconColor(Color.BLACK);
        viewProvider.setStyle(2);
        // The later setMargin call replaces this value, so the provider ends with a margin of
        // 100dp converted to pixels.
        viewProvider.setMargin(0);
        viewProvider.setDividerColor(Color.BLACK);
        viewProvider.setMargin(DisplayUtil.dp2px(context, 100.0F));
        viewProvider.setViewFactory(new ControllerViewFactory());
        return viewProvider;
    }

    @Override
    public boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectImages) {
        // A missing, finishing or destroyed activity is left alone and false is returned.
        // Otherwise the activity is finished and true is returned.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
            activity.finish();
        return true;
    }

    @Override
    public void overMaxCountTip(Context context, int maxSelectCount) {
        // Without a context no dialog can be built, so the tip is dropped silently.
        if (context == null) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        // The message embeds the limit, so a maxSelectCount of 9 puts 9 into the text.
        dialog.setMessage("最多选择" + maxSelectCount + "个文件");
        // The single positive button only dismisses the dialog.
        dialog.setPositiveButton(R.string.picker_str_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.create().show();
    }

    @Override
    public boolean interceptItemClick(@Nullable Activity activity, ImageItem imageItem, ArrayList<ImageItem> allImages,
                                      ArrayList<ImageItem> selectImages, BaseSelectConfig config, PickerItemAdapter adapter,
                                      boolean isUpdate, @Nullable OnItemSelectListener clickListener) {
        return false;
    }

    @Override
    public void overMaxSizeTip(@Nullable Context context, long maxSize) {
        // The byte limit is formatted by FileSizeUtil before it is placed in the message.
        String str = "最大选择" + FileSizeUtil.formatFileSizeByInt(maxSize) + "大小文件";
        tip(context, str);
    }

    @Override
    public DialogInterface showProgressDialog(@Nullable Activity activity, ProgressSceneEnum progressSceneEnum) {
        // Only the crop scene gets the cropping message; every other scene, including null, gets
        // the loading message.
        return ProgressDialog.show(activity, null,
                progressSceneEnum == ProgressSceneEnum.crop ? "正在剪裁..." : "正在加载...");
    }

    @Override
    public void tip(Context context, String str) {
        if (context == null) {
            return;
        }
        // The application context is used so the toast holds no reference to an activity that may
        // be closing.
        Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }


}
