/*
 * Holds display state for a document list screen and switches between two list styles, updating
 * the style icon to match. setCategoryDrawable is the entry point. A style supplied by the server
 * is applied silently. A local toggle flips the style, shows a toast and posts styleChangeEvent so
 * that observers can lay the list out again.
 */
package com.dranemex.module.docmanager.mvvm.model;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;
import com.dranemex.module.docmanager.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import unnamed.Logger2;

public class MyDocumentMultiViewModel extends BaseViewModel {

    public ObservableField<Integer> category = new ObservableField<>(1);
    /**
     * The toggle only ever writes 1 or 2 here; a server call can store any integer.
     */
    public ObservableField<Integer> listStyle = new ObservableField<>(1);
    /** The tab on show; the layout moves the indicator to it. */
    public ObservableField<Integer> currentPosition = new ObservableField<>(0);

    public SingleLiveEvent<Integer> styleChangeEvent = new SingleLiveEvent<>();
    /**
     * Field initializers run after super(application) returns, so getApplication() is already set
     * at this point.
     */
    public ObservableField<Integer> backgroundColor = new ObservableField<>(getApplication().getResources().getColor(R.color.public_white));

    public MyDocumentMultiViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * With listStyle 1 and isFromServer false, the style flips to 2, the list icon is shown and 2
     * is posted. With isFromServer true and newStyle 1, the style becomes 1, the grid icon is
     * shown and nothing is posted.
     */
    public void setCategoryDrawable(Context context,  ImageView view, boolean isFromServer, int newStyle) {

        Logger2.tag(Logger.acan).debug("setCategoryDrawable  last  listStyle : " +   listStyle.get());

        if (isFromServer) {
            listStyle.set(newStyle);
        } else {
            toggleListStyle();
        }

        Logger2.tag(Logger.acan).debug("setCategoryDrawable  now setStyle : " + listStyle.get());

        Drawable drawable = getStyleDrawable(context, listStyle.get());
        if (drawable != null) {
            view.setImageDrawable(drawable);
        }

        // Only local toggles emit the event. postValue delivers it on the main thread later, so
        // observers get the value after this method returns.
        if (!isFromServer) {
            styleChangeEvent.postValue(listStyle.get());
        }
    }

    private void toggleListStyle() {
        // Any value other than 2 switches to 2.
        if (listStyle.get() == 2) {
            ToastUtils.showShort("切换列表展示");
            listStyle.set(1);
        } else {
            ToastUtils.showShort("切换宫格展示");
            listStyle.set(2);
        }
    }

    private Drawable getStyleDrawable(Context context, int style) {
        // Style 1 selects the grid icon; every other value selects the list icon.
        return ContextCompat.getDrawable(context, style == 1 ? R.drawable.public_gridview_icon : R.drawable.public_listview_icon);
    }

}
