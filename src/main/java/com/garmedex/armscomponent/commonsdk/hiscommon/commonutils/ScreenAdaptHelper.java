/*
 * Reads the current window's bounds, insets and cutout from WindowManager on Android R and later,
 * returning a capped content width, a rectangle free of system bars and cutouts, and two yes/no
 * checks; below R these fall back to the caller's default, null or false. isTablet instead reads
 * smallestScreenWidthDp from the resource configuration, so it answers on every API level.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 封装 getCurrentWindowMetrics() 用法，低版本时返回默认值
 */
public class ScreenAdaptHelper {

    // 适配最大宽度
    private static final int MAX_CONTENT_WIDTH = 600; // dp
    private static final int TABLET_MIN_WIDTH = 600; // dp

    /**
     * 获取当前窗口宽度，且不超过最大内容宽度
     * 低于 Android R 时返回传入的默认宽度
     */
    public static int getOptimalWidth(Context context, int defaultWidth) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            WindowMetrics metrics = wm.getCurrentWindowMetrics();
            int screenWidth = metrics.getBounds().width();
            // The dp cap is converted to pixels before the comparison, so both sides are pixels;
            // e.g. at density 3 the cap is 1800 px, and a 1080 px wide window returns 1080.
            return Math.min(screenWidth, AutoSizeUtils.dp2px(context, MAX_CONTENT_WIDTH));
        }
        return defaultWidth;
    }

    /**
     * 获取当前窗口的工作区域矩形（不含状态栏、导航栏、刘海）
     * 可用于布局偏移（如居中）
     */
    public static Rect getSafeArea(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            WindowMetrics metrics = wm.getCurrentWindowMetrics();
            WindowInsets insets = metrics.getWindowInsets();
            if (insets != null) {
                // Ignoring visibility keeps status bar, navigation bar and cutout insets counted
                // even while the bars are hidden, so the rectangle does not change when they
                // toggle; e.g. bounds 0,0,1080,2400 with top 100 and bottom 60 give
                // 0,100,1080,2340.
                Insets systemInsets = insets.getInsetsIgnoringVisibility(
                        WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout()
                );
                Rect bounds = metrics.getBounds();
                return new Rect(
                        bounds.left + systemInsets.left,
                        bounds.top + systemInsets.top,
                        bounds.right - systemInsets.right,
                        bounds.bottom - systemInsets.bottom
                );
            }
        }
        return null;
    }

    /**
     * 检测当前窗口是否存在刘海（display cutout）
     */
    public static boolean isFoldableDevice(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            WindowMetrics windowMetrics = wm.getCurrentWindowMetrics();
            WindowInsets insets = windowMetrics.getWindowInsets();
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }

    /**
     * 检测当前屏幕是否处于折叠状态（视觉上是否接近单屏竖向）
     * 通过宽高比判断
     */
    public static boolean isFolded(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            WindowMetrics metrics = wm.getCurrentWindowMetrics();
            Rect bounds = metrics.getBounds();

            // E.g. a 1080 x 2400 window gives 0.45 and counts as folded; a zero height yields
            // infinity or NaN, and both fail the test below.
            float aspectRatio = (float) bounds.width() / (float) bounds.height();

            // 宽/高比小于 0.5 视为折叠
            return aspectRatio < 0.5f;
        }
        return false;
    }

    /**
     * 判断是否是平板（基于最小宽度 >= 600dp）
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH;
    }
}
