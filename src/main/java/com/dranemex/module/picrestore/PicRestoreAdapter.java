/*
 * Binds each PicDetailItem to a square grid cell. The cell shows a thumbnail loaded from a bitmap,
 * a Uri or a file path, along with the selection state, a video icon, a badge and a size label.
 * The badge depends on displayMode, on the item's position and on the flags freeTrialEnabled and
 * hdOnly, which can be changed after construction through setters.
 */
package com.dranemex.module.picrestore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;

import java.io.File;
import java.util.List;

import unnamed.PicDetailItem;
import com.blankj.utilcode.util.ScreenUtils;

public class PicRestoreAdapter extends BaseQuickAdapter<PicDetailItem, BaseViewHolder> {

    /**
     * When true and hdOnly is false, the item at position 0 gets the "免费体验" badge.
     */
    boolean freeTrialEnabled;
    /**
     * Modes 4 and 5 never show the "高清" badge; other modes may.
     */
    private int displayMode;
    int itemSize;
    int itemMargin;
    /**
     * Starts from the constructor's noVip; when true, the free-trial badge is suppressed.
     */
    boolean hdOnly;
    private Context context;

    public PicRestoreAdapter(int layoutResId, Context con, @Nullable List<PicDetailItem> data, boolean noVip, int displayMode) {
        super(layoutResId, data);
        this.displayMode = displayMode;
        // Screen width minus five 2 dp gaps, split into three columns with integer division. For
        // example, if 2 dp is 6 px, a 1080 px screen gives (1080 − 30) / 3 = 350 px.
        itemSize = (ScreenUtils.getScreenWidth() - DisplayUtil.dip2px(con, 2) * 5) / 3;
        itemMargin = DisplayUtil.dip2px(con, 0);
        hdOnly = noVip;
        context = con;
    }

    @Override
    protected void convert(BaseViewHolder helper, PicDetailItem item) {
        View rlItem = helper.getView(R.id.rl_restore_item);
        // The cast needs the item view's parent to supply MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlItem.getLayoutParams();
        // Width and height are both itemSize, so every cell is square.
        layoutParams.height = itemSize;
        layoutParams.width = itemSize;
        layoutParams.bottomMargin = itemMargin;
        layoutParams.topMargin = itemMargin;

        ImageView mImageView = helper.getView(R.id.iv_pic);
        // A bitmap held by the item takes priority; if setting it throws, the image view is
        // hidden.
        if (item.hasBitmap()) {
            try {
                mImageView.setImageBitmap(item.getBitmap());
            } catch (Exception e) {
                mImageView.setVisibility(View.GONE);
            }
        } else {
            try {
                // Reset to visible because a recycled cell may have been hidden for an earlier
                // item.
                mImageView.setVisibility(View.VISIBLE);
                if (item.getUri() != null) {
                    ImageLoaderUtils.displayUri(this.context, item.getUri(), mImageView, R.drawable.public_default_gray_placeholder, R.drawable.public_default_gray_placeholder);
                } else {
                    File file = new File(item.path);
                    // The file is decoded at half the cell size on each side; for example, 350
                    // becomes 175.
                    ImageLoaderUtils.displayFileOverrideWH(mImageView, file, this.context, itemSize/2, itemSize/2, 0);
                }

            } catch (Exception e) {
                mImageView.setVisibility(View.GONE);
            }
        }

        CheckBox cbItemCheck = helper.getView(R.id.cb_item_check);
        cbItemCheck.setChecked(item.isSelected());

        //视频图标
        helper.getView(R.id.iv_video_icon)
                .setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        //选中背景色
        ImageView bgIv = helper.getView(R.id.recover_item_bg_iv);
        bgIv.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

        TextView hdTv = helper.getView(R.id.recover_hd_tv);
        if (displayMode == 4 || displayMode == 5) {
            //视频提示
            if (getItemPosition(item) == 0 && freeTrialEnabled && !hdOnly) {
                hdTv.setText("免费体验");
                hdTv.setBackground(context.getResources().getDrawable(R.drawable.public_solid_3333ff_corners_middle_half_left));
                hdTv.setVisibility(View.VISIBLE);
            } else {
                hdTv.setVisibility(View.GONE);
            }
        } else {
            //图片显示
            if (getItemPosition(item) == 0 && freeTrialEnabled && !hdOnly) {
                hdTv.setText("免费体验");
                hdTv.setBackground(context.getResources().getDrawable(R.drawable.public_solid_3333ff_corners_middle_half_left));
                hdTv.setVisibility(View.VISIBLE);
            } else {
                hdTv.setText("高清");
                hdTv.setBackground(context.getResources().getDrawable(R.drawable.public_solid_e38b24_corners_middle_half_left));
                // The badge appears for sizes of at least 500 × 1024 = 512000, in whatever units
                // getSize returns.
                hdTv.setVisibility(item.getSize() >= 500 * 1024 ? View.VISIBLE : View.GONE);
            }
        }

        //size
        TextView tvSize = helper.getView(R.id.tv_picture_size);

        // A size of zero or less falls back to the item's own size description.
        if (item.getSize() > 0) {
            tvSize.setText(AppUtils.formetSizeThreeNumber(item.getSize()));
        } else {
            tvSize.setText(item.getSizeDesc());
        }


    }

    @Override
    public int getItemPosition(@Nullable PicDetailItem item) {
        return super.getItemPosition(item);
    }

    @Override
    public long getItemId(int position) {
        // IDs equal positions, so an item's ID changes when items are inserted or removed before
        // it.
        return position;
    }

    /**
     * Only stores the flag; cells that are already bound keep their badge until they are bound
     * again.
     */
    public void setFreeTrialEnabled(boolean freeTrialEnabled) {
        this.freeTrialEnabled = freeTrialEnabled;
    }

    public void setHdOnly(boolean hdOnly) {
        this.hdOnly = hdOnly;
    }
}
