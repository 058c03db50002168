package unnamed;

import android.content.Context;

import com.dranemex.imagepicker.views.base.PickerControllerView;
import com.dranemex.imagepicker.views.custom.MultiImageBottomBar;
import com.dranemex.imagepicker.views.custom.MultiImageTitleBar;

/**
 * Bars of the picture-to-PDF pickers: a plain title and a bottom bar with the complete button.
 */
public class PdfControllerViewFactory extends ControllerViewFactory {

    @Override
    public PickerControllerView createTitleBar(Context context) {
        return new MultiImageTitleBar(context);
    }

    @Override
    public PickerControllerView createBottomBar(Context context) {
        return new MultiImageBottomBar(context);
    }
}
