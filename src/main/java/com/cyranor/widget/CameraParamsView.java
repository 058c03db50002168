/*
 * A side panel with three toggleable rows (FILTER, BEAUTY, ZHISHI), each a LinearLayout holding an
 * ImageView and a TextView. A tap on a row reaches onClick, which hands that row's views to
 * checkValue. checkValue keeps at most one row selected through lastTv/lastIv and tells the
 * listener whether that option was opened or closed. hide and show slide the panel sideways and
 * report it through paramsHide. setFunctionGone lets callers deselect rows without any listener
 * call.
 */
package com.cyranor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyranor.design.R;

/**
 * 摄像头参数
 */
public class CameraParamsView extends RelativeLayout implements View.OnClickListener {

    /**
     * Text and icon of the currently selected row, or null when none is selected; checkValue
     * compares against them to choose between opening and closing.
     */
    public TextView lastTv;
    public ImageView lastIv;

    public TextView tv_filter;
    public ImageView iv_filter;
    public LinearLayout ll_filter;

    public TextView tv_beauty;
    public ImageView iv_beauty;
    public LinearLayout ll_beauty;

    public TextView tv_zhishi;
    public ImageView iv_zhishi;
    public LinearLayout ll_zhishi;

    /**
     * Optional; every callback site checks it for null first.
     */
    private OnCameraParamsListener listener;

    /**
     * Only the constructors taking an AttributeSet call initView, so only they inflate the layout
     * and bind the view fields the other methods use.
     */
    public CameraParamsView(Context context) {
        super(context);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With attachToRoot true the children are added to this layout and the returned view is
        // this layout, so the lookups below search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.camera_params_layout, this, true);

        ll_filter = view.findViewById(R.id.ll_filter);
        ll_beauty = view.findViewById(R.id.ll_beauty);
        ll_zhishi = view.findViewById(R.id.ll_zhishi);

        iv_filter = view.findViewById(R.id.iv_filter);
        iv_beauty = view.findViewById(R.id.iv_beauty);
        iv_zhishi = view.findViewById(R.id.iv_zhishi);

        tv_filter  = view.findViewById(R.id.tv_filter);
        tv_beauty = view.findViewById(R.id.tv_beauty);
        tv_zhishi = view.findViewById(R.id.tv_zhishi);


        // Tapping right_layout slides the panel out through hide.
        view.findViewById(R.id.right_layout).setOnClickListener(v -> hide());

        ll_filter.setOnClickListener(this);
        ll_beauty.setOnClickListener(this);
        ll_zhishi.setOnClickListener(this);
    }


    /**
     * Every call first clears the previous highlight. A row that differs from the remembered one
     * is selected and reported with paramsChange. The remembered row is instead forgotten and
     * reported with paramsCloseChange. Example: tap FILTER, and it is selected with
     * paramsChange(FILTER); tap FILTER again, and it is cleared with paramsCloseChange(FILTER);
     * tap BEAUTY while FILTER is selected, and FILTER is cleared silently, leaving only
     * paramsChange(BEAUTY).
     */
    public void checkValue(TextView tv, ImageView iv , ParamsType paramsType){

        if (lastIv != null) {
            lastIv.setSelected(false);
        }

        if (lastTv != null) {
            lastTv.setSelected(false);
        }

        if (tv != lastTv && iv != lastIv) {
            tv.setSelected(true);
            iv.setSelected(true);
            if(listener!=null){
                listener.paramsChange(paramsType);
            }

            lastTv = tv;
            lastIv = iv;
        } else {
            lastTv = null;
            lastIv = null;
            if(listener!=null){
                listener.paramsCloseChange(paramsType);
            }
        }

    }

    /**
     * 隐藏
     */
    public void hide() {
        // A MeasureSpec of 0 is UNSPECIFIED, so the panel reports its wanted width even before
        // layout. Shifting by that width moves it fully to the right of its laid-out spot.
        // paramsHide receives false here and true from show.
        measure(0, 0);
        animate().setDuration(200).translationX(getMeasuredWidth());
        if(listener!=null){
            listener.paramsHide(false);
        }
    }

    public void hideShowComposition(boolean isShow) {
        if (isShow) {
            show();
        } else {
            hide();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_filter) {
            checkValue(tv_filter, iv_filter, ParamsType.FILTER);
        } else if (id == R.id.ll_beauty) {
            checkValue(tv_beauty, iv_beauty, ParamsType.BEAUTY);
        } else if (id == R.id.ll_zhishi) {
            checkValue(tv_zhishi, iv_zhishi, ParamsType.ZHISHI);
        }
    }

    /***设置功能选择Gone*/
    public void setFunctionGone(ParamsType paramsType) {

        // Forgetting the remembered row means the next tap on any row counts as opening it.
        lastTv = null;
        lastIv = null;

        // A null type clears all three rows.
        if(paramsType ==null){
            iv_filter.setSelected(false);
            tv_filter.setSelected(false);
            iv_beauty.setSelected(false);
            tv_beauty.setSelected(false);
            iv_zhishi.setSelected(false);
            tv_zhishi.setSelected(false);
            return;
        }

        try {
            switch (paramsType) {
                case FILTER:
                    iv_filter.setSelected(false);
                    tv_filter.setSelected(false);
                    break;
                case BEAUTY:
                    iv_beauty.setSelected(false);
                    tv_beauty.setSelected(false);
                    break;
                case ZHISHI:
                    iv_zhishi.setSelected(false);
                    tv_zhishi.setSelected(false);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /*
     * 显示
     */
    public void show() {
        // Translation 0 returns the panel to its laid-out position, undoing hide.
        animate().setDuration(200).translationX(0);
        if(listener!=null){
            listener.paramsHide(true);
        }
    }

    public CameraParamsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CameraParamsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    /**
     * paramsChange fires when a row becomes selected, and paramsCloseChange fires when the
     * selected row is tapped again.
     */
    public interface OnCameraParamsListener {

        /**
         * 是否显示 params
         */
        void paramsHide(boolean isHide);
        void paramsChange(ParamsType paramsType);
        void paramsCloseChange(ParamsType paramsType);

    }

    public void setOnCameraParamsListener(OnCameraParamsListener listener) {
        this.listener = listener;
    }

    public enum ParamsType{
        FILTER,
        BEAUTY,
        ZHISHI,
    }
}
