package com.dranemex.imagepicker.views.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

/**
 * One cell of the picker grid.
 */
public abstract class PickerItemView extends FrameLayout {

    public PickerItemView(Context context) {
        super(context);
    }

    /**
     * @param selectIndex 1-based place in the selection, 0 when not selected
     * @param disabled    the item can't be selected now (wrong type, too big or the selection is full)
     */
    public abstract void bindData(ImageItem item, IPickerPresenter presenter, BaseSelectConfig config,
                                  int selectIndex, boolean disabled, boolean showCheckBox);

    /** The view whose click toggles the selection. */
    public abstract View getCheckBoxView();
}
