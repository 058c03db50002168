/*
 * Makes a window-managed view draggable and reports its clicks by id to a ClickCallback. Touches
 * move the view through its WindowManager layout params, and on release it snaps to the left or
 * right screen edge; the side and final y sit in static fields shared by every instance. A
 * lifecycle destroy event removes the view.
 */
package com.seldeno.adlibrary.test;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;

public class AdStatView implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, LifecycleObserver {

    private View view;
    private WindowManager windowManager;
    private float offsetY;
    private float downRawX;
    private float downRawY;
    private int screenWidth;
    private WindowManager.LayoutParams layoutParams;
    private float density;
    private Point upPoint = new Point(), downPoint = new Point();
    public static int lastY;
    private boolean moved;
    public static boolean isRightSide;
    private float offsetX;
    private float rawY;
    private float rawX;


    public interface ClickCallback {
        void onViewClick(int viewId);
    }

    private ClickCallback callback;

    /**
     * Any Throwable from removeView, such as for a view that is not attached, is swallowed, so
     * this can be called more than once.
     */
    public void removeStatView() {
        try {
            if (windowManager != null) windowManager.removeView(view);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 控件的点击事件
     */
    @Override
    public void onClick(View v) {
        if (callback != null) callback.onViewClick(v.getId());
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogUtils.i("MainAd", "AdStatView---" + "onDestroy()--");
        removeStatView();
    }

    @Override
    public boolean onLongClick(View v) {
        // Re-applies the current params; returning false leaves the long press unconsumed.
        windowManager.updateViewLayout(view, layoutParams);
        moved = true;
        return false;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        rawX = event.getRawX();
        rawY = event.getRawY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downRawX = rawX;
                downRawY = rawY;
                offsetX = event.getX();
                offsetY = event.getY();
                downPoint.set((int) offsetX, (int) offsetY);
                moved = false;
                break;

            case MotionEvent.ACTION_MOVE:

                // The view's corner follows the finger minus where it was grabbed: down at raw
                // (500, 800) with touch (20, 30), then a move to raw x 530 gives x 510 and, at
                // density 2, y 800 - 30 - 80 = 690.
                layoutParams.x = (int) (rawX - offsetX);

                layoutParams.y = (int) (rawY - offsetY - density * 40);

                // The layout is pushed only once the finger leaves a 25-pixel box around the down
                // point, so small jitters do not move the view.
                if (Math.abs(rawX - downRawX) > 25 || Math.abs(rawY - downRawY) > 25) {
                    windowManager.updateViewLayout(view, layoutParams);
                    moved = true;
                }

                break;

            case MotionEvent.ACTION_UP:

                // snap to the nearest horizontal edge
                isRightSide = rawX > (screenWidth >> 1);
                // With screenWidth 1080 the half is 540, so a release at raw x 530 snaps left to 0
                // and x becomes 0 - 20 = -20.
                rawX = isRightSide ? screenWidth : 0;
                layoutParams.x = (int) (rawX - offsetX);
                layoutParams.y = (int) (rawY - offsetY - density * 25);
                windowManager.updateViewLayout(view, layoutParams);
                offsetX = offsetY = 0;
                lastY = layoutParams.y;
                upPoint.set((int) (event.getX()), (int) (event.getY()));

                break;

        }

        // Returning false leaves the touch unconsumed, so the click and long-click listeners still
        // receive it.
        return false;
    }
}
