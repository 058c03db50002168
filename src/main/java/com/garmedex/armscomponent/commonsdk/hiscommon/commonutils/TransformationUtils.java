/*
 * Glide target that shows the bitmap and sets the ImageView's height so the image keeps its aspect
 * ratio at the view's current width.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Glide 加载目标：按 ImageView 宽度等比设置图片高度
 */
public class TransformationUtils extends ImageViewTarget<Bitmap> {

    private final Context context;

    private final ImageView target;

    public TransformationUtils(ImageView view,Context context) {
        super(view);

        this.context = context;

        this.target = view;
    }

    @Override
    protected void setResource(Bitmap resource) {

        view.setImageBitmap(resource);

        //获取原图的宽高
        int width = resource.getWidth();
        // The 0.1 factors cancel; e.g. a 1080 px view and a 540 x 300 bitmap give 2.0, so height
        // 600. An unmeasured view of width 0 gives height 0.
        float raW = (float) (target.getWidth()*0.1) / (float)(width*0.1);
        int height = (int)(resource.getHeight() *raW );

        //获取imageView当前的布局参数
        ViewGroup.LayoutParams params = target.getLayoutParams();
        //设置图片的高度
        params.height= height;
        target.setLayoutParams(params);

    }
}
