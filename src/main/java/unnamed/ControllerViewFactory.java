package unnamed;

import android.content.Context;

import com.dranemex.imagepicker.views.base.PickerControllerView;
import com.dranemex.imagepicker.views.base.PickerFolderItemView;
import com.dranemex.imagepicker.views.base.PickerItemView;
import com.dranemex.imagepicker.views.base.PreviewControllerView;
import com.dranemex.imagepicker.views.base.SingleCropControllerView;
import com.dranemex.imagepicker.views.wx.WXBottomBar;
import com.dranemex.imagepicker.views.wx.WXItemView;
import com.dranemex.imagepicker.views.wx.WXTitleBar;

/**
 * Makes the bars and cells of the picker screens; presenters override what they restyle. The
 * defaults are the WeChat-style views.
 */
public class ControllerViewFactory {

    public PickerControllerView createTitleBar(Context context) {
        return new WXTitleBar(context);
    }

    public PickerControllerView createBottomBar(Context context) {
        return new WXBottomBar(context);
    }

    /** A bar between the title and the list; none by default. */
    public PickerControllerView createCenterView(Context context) {
        return null;
    }

    public PickerFolderItemView createFolderItemView(Context context) {
        return new PickerFolderItemView(context);
    }

    public PickerItemView createItemView(Context context) {
        return new WXItemView(context);
    }

    public PreviewControllerView createPreviewView(Context context) {
        return new PreviewControllerView(context);
    }

    /** No picker screen crops, so there is no crop bar by default. */
    public SingleCropControllerView createCropView(Context context) {
        return null;
    }
}
