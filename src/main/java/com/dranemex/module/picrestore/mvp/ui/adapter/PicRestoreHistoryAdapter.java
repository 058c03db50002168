/*
 * Binds restore-history image entries into square grid cells sized from the screen width. The
 * constructor computes the cell size once. convert then sets each cell's layout params to that
 * square with small vertical margins and loads the entry's file as a thumbnail at half that size.
 */
package com.dranemex.module.picrestore.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import unnamed.Logger2;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

public class PicRestoreHistoryAdapter extends BaseQuickAdapter<ImgInfo, BaseViewHolder> {

    private Context context;
    int itemWidth;
    int itemMargin;

    /**
     * Example: a 1080px-wide screen with density 3 makes each 2dp gap 6px, so (1080 - 30) / 4 =
     * 262px per cell. Integer division drops any remainder.
     */
    public PicRestoreHistoryAdapter(int layoutResId, Context context, @Nullable List<ImgInfo> data) {
        super(layoutResId, data);
        this.context = context;
        // four columns with five 2dp gaps
        itemWidth = (ScreenUtils.getScreenWidth() - DisplayUtil.dip2px(context, 2.0f) * 5) / 4;
        // A 1dp margin above and below each cell, for example 3px at density 3.
        itemMargin = DisplayUtil.dip2px(context, 1.0f);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ImgInfo item) {
        // item.getFile() is used here and again for loading, so an entry without a file throws.
        Logger2.tag(Logger.acan).log("historyAdapter item " + item.getFile().getName());
        ViewGroup.LayoutParams lp = helper.getView(R.id.rl_restore_history_item).getLayoutParams();
        // The cast requires the item root's parent to produce MarginLayoutParams; otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        // Width and height are set to the same value, so each cell is square.
        mlp.height = mlp.width = itemWidth;
        mlp.topMargin = mlp.bottomMargin = itemMargin;
        ImageView imageView = helper.getView(R.id.iv_img);
        // The image is decoded at half the cell size, for example 131x131 for a 262px cell, which
        // keeps bitmap memory lower while still filling the cell.
        ImageLoaderUtils.displayFileOverrideWH(imageView, item.getFile(), context, itemWidth / 2, itemWidth / 2, 0);
    }

}
