/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager, each taking the
 * view or Activity whose window token or focus the request needs.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputKeyboardUtils {


    /**
     * 软键盘方法（输入框）
     */
    public static void SoftInputKeyboard(final EditText editText, Context context){
        InputMethodManager imm=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示软键盘
        imm.showSoftInput(editText,2);
        imm.toggleSoftInput(2, 1);
    }

    /**
     * 关闭键盘方法（输入框）
     */
    public static void closeSoftInputKeyboard(final EditText editText, Context context){

        InputMethodManager imm=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

        //关闭软键盘
        imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
    }

    public static void hideSoftInputKeyboard(Context context){
        // The context must be an Activity or the cast throws; peekDecorView returns null before
        // the window's decor exists, and then nothing is hidden.
        View window = ((Activity) context).getWindow().peekDecorView();
        if (window != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(window.getWindowToken(), 0);
        }

    }

    /**
     * 弹出软键盘
     *
     * @param isShow  true:show  false:hidden
     */
    public static void popSoftKeyboard(Context context, View view, boolean isShow) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            //强制获取焦点
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding needs only the view's window token, so focus is left as it is.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
