/*
 * Shows an hours, minutes and seconds countdown in three text views separated by colon views.
 * initAttr reads the styling attributes first, and initView then applies them; setTimerEnable
 * switches between the normal styling and the enable_* styling. A CountDownHelper drives the
 * display: onProgress splits its colon-separated string into the three fields, and onOverTimer
 * stops the timer and forwards expiry to the listener. startTimer saves the wall-clock time of the
 * first start in preferences, so later starts from any instance resume with the time left; once
 * that time has run out, the saved value is reset and no countdown starts.
 */
package com.cyranor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyranor.design.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import unnamed.CountDownHelper;
import unnamed.DimensionUtils2;

/**
 * 倒计时
 */
public class TradeCountDownView extends ConstraintLayout implements CountDownHelper.Listener {

    /**
     * The four colon views share colonBg or enableColonBg, applied together.
     */
    private View view1, view2,view3,view4;
    private TextView tvHour, tvmin, tvsecond;

    /**
     * Registered as this view's listener in the constructor, after initView, so its callbacks
     * always find the text views bound.
     */
    private final CountDownHelper mTimerHelper = new CountDownHelper();

    /**
     * volatile so a read through isCountDowning on another thread sees the latest start or stop.
     */
    private volatile boolean isCountDowning;

    private OnOverTimerListener onOverTimerListener;
    /**
     * frameBg and colonBg are the normal styling; the enable_* pair is applied by
     * setTimerEnable(false). Any of them may be null when the attribute is absent.
     */
    private Drawable frameBg,enableFrameBg;
    private Drawable colonBg,enableColonBg;
    private int textColor;
    private boolean hasTextColor;
    private boolean showBig;
    /**
     * Defaults to #333333 when enable_color is not set.
     */
    private int enableColor;


    public TradeCountDownView(Context context) {
        this(context, null);
    }

    public TradeCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initAttr must run before initView, because initView applies the attribute fields it
        // fills in.
        initAttr(context, attrs);
        initView(context);
        mTimerHelper.setOnTimerHelperListener(this);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        // The array is recycled only after every attribute has been read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TradeCountDownView);
        frameBg = array.getDrawable(R.styleable.TradeCountDownView_frame_bg);
        enableFrameBg = array.getDrawable(R.styleable.TradeCountDownView_enable_frame_bg);
        colonBg = array.getDrawable(R.styleable.TradeCountDownView_colon_bg);
        enableColonBg = array.getDrawable(R.styleable.TradeCountDownView_enable_colon_bg);
        // hasTextColor marks whether text_color was given. Without it, default styling is kept here and in setTimerEnable.
        hasTextColor = array.hasValue(R.styleable.TradeCountDownView_text_color);
        textColor = array.getColor(R.styleable.TradeCountDownView_text_color, -1);
        showBig=array.getBoolean(R.styleable.TradeCountDownView_show_big,false);
        enableColor = array.getColor(R.styleable.TradeCountDownView_enable_color, Color.parseColor("#333333"));
        array.recycle();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.trade_count_down_view, this, true);
        tvHour = view.findViewById(R.id.hour);
        tvmin = view.findViewById(R.id.min);
        tvsecond = view.findViewById(R.id.second);
        RelativeLayout rlColonLayout1 = view.findViewById(R.id.colon_layout1);
        RelativeLayout rlColonLayout2 = view.findViewById(R.id.colon_layout2);
        view1=view.findViewById(R.id.view1);
        view2=view.findViewById(R.id.view2);
        view3=view.findViewById(R.id.view3);
        view4=view.findViewById(R.id.view4);
        if(colonBg!=null){
            view1.setBackground(colonBg);
            view2.setBackground(colonBg);
            view3.setBackground(colonBg);
            view4.setBackground(colonBg);
        }
        if(frameBg!=null) {
            tvHour.setBackground(frameBg);
            tvmin.setBackground(frameBg);
            tvsecond.setBackground(frameBg);
        }
        if(hasTextColor){
            tvHour.setTextColor(textColor);
            tvmin.setTextColor(textColor);
            tvsecond.setTextColor(textColor);
        }
        // show_big selects 27×24 dp boxes with 16sp text; otherwise 21×18 dp boxes with 14sp text.
        // In both cases minutes and seconds get a 15 dp left margin.
        if(showBig){
            int width= DimensionUtils2.dpToPx(27);
            int height= DimensionUtils2.dpToPx(24);
            // The cast requires the text views' parent to be a ConstraintLayout.
            ConstraintLayout.LayoutParams  lp=(LayoutParams) tvHour.getLayoutParams();
            lp.width=width;
            lp.height=height;
            tvHour.setLayoutParams(lp);
            lp=(LayoutParams) tvmin.getLayoutParams();
            lp.width=width;
            lp.height=height;
            lp.leftMargin= DimensionUtils2.dpToPx(15);
            tvmin.setLayoutParams(lp);
            lp=(LayoutParams) tvsecond.getLayoutParams();
            lp.width=width;
            lp.height=height;
            lp.leftMargin= DimensionUtils2.dpToPx(15);
            tvsecond.setLayoutParams(lp);
            tvHour.setTextSize(16);
            tvmin.setTextSize(16);
            tvsecond.setTextSize(16);
        }else{
            int width= DimensionUtils2.dpToPx(21);
            int height= DimensionUtils2.dpToPx(18);
            ConstraintLayout.LayoutParams  lp=(LayoutParams) tvHour.getLayoutParams();
            lp.width=width;
            lp.height=height;
            tvHour.setLayoutParams(lp);
            lp=(LayoutParams) tvmin.getLayoutParams();
            lp.width=width;
            lp.height=height;
            lp.leftMargin= DimensionUtils2.dpToPx(15);
            tvmin.setLayoutParams(lp);
            lp=(LayoutParams) tvsecond.getLayoutParams();
            lp.width=width;
            lp.height=height;
            lp.leftMargin= DimensionUtils2.dpToPx(15);
            tvsecond.setLayoutParams(lp);
            tvHour.setTextSize(14);
            tvmin.setTextSize(14);
            tvsecond.setTextSize(14);
        }
    }

    @Override
    public void onOverTimer() {
        // The flag is cleared before the listener runs, so the listener sees isCountDowning return
        // false.
        stopTimer();
        if (onOverTimerListener != null) {
            onOverTimerListener.onOverTimer();
        }
    }

    @Override
    public void onProgress(String time) {
        // A null or empty progress string leaves the digits unchanged.
        if (TextUtils.isEmpty(time)) {
            return;
        }
        // Expects at least three colon-separated parts; for example "01:05:09" fills 01, 05 and
        // 09.
        String[] split = time.split(":");
        tvHour.setText(split[0]);
        tvmin.setText(split[1]);
        tvsecond.setText(split[2]);
    }

    /**
     * Disabling stops the timer and applies the enable_* styling. Enabling restores the normal
     * styling but does not restart the timer.
     */
    public void setTimerEnable(boolean enable) {
        if (!enable) {
            stopTimer();
            // -1 is the int value of opaque white (0xFFFFFFFF), so an enable_color of white leaves
            // the text color unchanged.
            if(enableColor!=-1) {
                tvHour.setTextColor(enableColor);
                tvmin.setTextColor(enableColor);
                tvsecond.setTextColor(enableColor);
            }
            if(enableColonBg!=null){
                view1.setBackground(enableColonBg);
                view2.setBackground(enableColonBg);
                view3.setBackground(enableColonBg);
                view4.setBackground(enableColonBg);
            }
            if(enableFrameBg!=null) {
                tvHour.setBackground(enableFrameBg);
                tvmin.setBackground(enableFrameBg);
                tvsecond.setBackground(enableFrameBg);
            }
        } else {
            if(colonBg!=null){
                view1.setBackground(colonBg);
                view2.setBackground(colonBg);
                view3.setBackground(colonBg);
                view4.setBackground(colonBg);
            }
            if(frameBg!=null) {
                tvHour.setBackground(frameBg);
                tvmin.setBackground(frameBg);
                tvsecond.setBackground(frameBg);
            }
            // Without a text_color attribute, the color set on disable stays in place after
            // enabling again.
            if(hasTextColor){
                tvHour.setTextColor(textColor);
                tvmin.setTextColor(textColor);
                tvsecond.setTextColor(textColor);
            }
        }
    }

    /**
     * 开始倒计时,
     *
     * @param millis 毫秒数
     */
    public void startTimer(long millis) {
        // Every instance reads and writes this one key; 0 means no countdown has been recorded.
        long countDownTime = PrefsUtil.getInstance().getLong("pay_count_down_time", 0);
        // 首次进入初始化时间
        if (countDownTime == 0) {
            PrefsUtil.getInstance().putLong("pay_count_down_time", System.currentTimeMillis());
            mTimerHelper.start(millis);
            isCountDowning = true;
        } else {
            countDownTime = PrefsUtil.getInstance().getLong("pay_count_down_time");
            // Example: with millis at 600,000 (10 minutes) and a start 4 minutes ago, deltaTime is
            // 240,000 and 360,000 ms remain.
            long deltaTime = System.currentTimeMillis() - countDownTime;
            // If the time has already run out, or deltaTime is not positive because the clock
            // moved back, the key is reset to 0 and no countdown starts; the next call then starts
            // fresh.
            if (deltaTime < millis && deltaTime > 0) {
                mTimerHelper.start(millis - deltaTime);
                isCountDowning = true;
            } else {
                PrefsUtil.getInstance().putLong("pay_count_down_time", 0);
                isCountDowning = false;
            }
        }
    }

    /**
     * Also called from onOverTimer and setTimerEnable(false), so those paths clear the flag as
     * well.
     */
    public void stopTimer() {
        mTimerHelper.stop();
        isCountDowning = false;
    }

    public boolean isCountDowning() {
        return isCountDowning;
    }

    public void setOnOverTimerListener(OnOverTimerListener onTimerHelperListener) {
        onOverTimerListener = onTimerHelperListener;
    }

    /**
     * This view only ever calls onOverTimer on the listener; onProgress is never forwarded here.
     */
    public interface OnOverTimerListener extends CountDownHelper.Listener {
        @Override
        void onOverTimer();
    }

}
