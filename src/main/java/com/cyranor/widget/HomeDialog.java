/*
 * An overlay view that show displays at most once. It appears only while the HOME_DIALOG_SHOW
 * preference is still false and firstpage_tc_switch is true. Showing it records the flag and
 * starts an endless pulse on the open image. Taps on open or on the layout view call insertVip,
 * hide the view and stop the pulse. Close only hides it and stops the pulse. The pulse handle
 * lives in a field so stopAnimator can end it from any of these paths.
 */
package com.cyranor.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyranor.design.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

public class HomeDialog extends RelativeLayout {

    /**
     * Preference key set by show when the view is displayed. Once true, every later show keeps the
     * view GONE.
     */
    public static final String HOME_DIALOG_SHOW = "HOME_DIALOG_SHOW";
    /**
     * Handle of the running pulse, or null when none runs. startAnimator creates one only when
     * null, and stopAnimator clears it.
     */
    private YoYo.YoYoString pulse;
    private OnHomeDialogListener listener;
    private ImageView open;


    public HomeDialog(Context context) {
        super(context);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_dialog, this, true);

        open = view.findViewById(R.id.open);
        // Both open and the layout view trigger insertVip before hiding, while close below only
        // hides.
        open.setOnClickListener(v -> {
            if(listener!=null){
                listener.insertVip();
            }
            setVisibility(View.GONE);
            stopAnimator();
        });

        view.findViewById(R.id.layout).setOnClickListener(v -> {
            if(listener!=null){
                listener.insertVip();
            }
            setVisibility(View.GONE);
            stopAnimator();
        });

        view.findViewById(R.id.close).setOnClickListener(v ->{
            setVisibility(GONE);
            stopAnimator();
        });

    }

    public void show(){

        // Both flags default to false, so with no stored firstpage_tc_switch the view stays
        // hidden.
        boolean homeDialogShow = PrefsUtil.getInstance().getBoolean(HOME_DIALOG_SHOW,false);

        /**
         * 首页弹窗
         */
        boolean firstPageSwitch = PrefsUtil.getInstance().getBoolean("firstpage_tc_switch",false);

        if(homeDialogShow || !firstPageSwitch){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (getVisibility() == VISIBLE) {
            // The flag is stored before the animation starts, so even an immediate second show
            // call returns early.
            PrefsUtil.getInstance().putBoolean(HOME_DIALOG_SHOW,true);
            startAnimator(open);
        }
    }

    public void stopAnimator(){
        if(pulse!=null){
            pulse.stop(true);
            // Clearing the handle lets a later startAnimator build a fresh pulse.
            pulse =null;
        }
    }

    public HomeDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomeDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The pulse starts on the next global layout pass, once the view has its size. The null check
     * stops a second pulse from stacking on a running one.
     */
    private void startAnimator(final View view) {
        final ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if(pulse==null){
                    pulse = YoYo.with(Techniques.Pulse)
                            .duration(1000)
                            .interpolate(new LinearInterpolator())
                            .repeat(ValueAnimator.INFINITE)
                            .repeatMode(ValueAnimator.RESTART)
                            .playOn(view);
                }
                // Removing the listener makes it fire only once per startAnimator call.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


    }


    public interface OnHomeDialogListener {

        void insertVip();
    }

    public void setOnHomeDialogListener(OnHomeDialogListener listener) {
        this.listener = listener;
    }


}
