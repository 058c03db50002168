package unnamed;

import androidx.annotation.Nullable;

import com.dranemex.imagepicker.bean.ImageItem;

/**
 * Hears an item chosen outside the grid (a taken photo, or one a presenter picked).
 */
public interface OnItemSelectListener {
    void onSelectItem(@Nullable ImageItem item);
}
