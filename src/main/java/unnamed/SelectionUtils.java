/*
 * Decides whether one picker item may be selected under a BaseSelectConfig and returns one of the
 * codes below. A second method turns that code into a tip string, or lets the presenter show its
 * own tip. The checks run in a fixed order, so an item that breaks several rules reports the first
 * one. For example, an oversized video of a disallowed type reports the type.
 */
package unnamed;

import android.content.Context;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

import java.util.List;

/**
 * Whether an item may join the selection under a select config, and the tip when it may not.
 */
public class SelectionUtils {
    /**
     * Codes returned by getDisableType and read by getDisableItemTip; zero means the item may be
     * picked.
     */
    public static final int ENABLED = 0;
    public static final int MIME_TYPE_NOT_ALLOWED = 1;
    public static final int OVER_MAX_COUNT = 2;
    public static final int OVER_MAX_SIZE = 3;
    public static final int SHIELDED = 4;
    public static final int OVER_MAX_DURATION = 5;

    /** An item already selected may always be unselected, so it is enabled. */
    public static int getDisableType(ImageItem item, BaseSelectConfig config, List<ImageItem> selected) {
        if (selected != null && selected.contains(item)) return ENABLED;
        MimeType type = MimeType.ofName(item.mimeType);
        // When the stored MIME name is unknown, the type is guessed from the file path. With
        // neither, the item counts as not allowed.
        if (type == null) type = MimeType.ofFileName(item.path);
        if (type == null || !config.getMimeTypes().contains(type)) return MIME_TYPE_NOT_ALLOWED;
        if (config.getShieldList() != null && config.getShieldList().contains(item)) return SHIELDED;
        if (item.size > config.getMaxSize()) return OVER_MAX_SIZE;
        if (item.isVideo() && item.duration > config.getMaxVideoDuration()) return OVER_MAX_DURATION;
        // The count limit is checked last. With a max of 9 and 9 items selected, any new item gets
        // OVER_MAX_COUNT. A null selection list never reaches this limit.
        if (selected != null && selected.size() >= config.getMaxCount()) return OVER_MAX_COUNT;
        return ENABLED;
    }

    /**
     * The tip for a disable type; empty when the presenter shows its own (count and size limits).
     */
    public static String getDisableItemTip(Context context, int type, IPickerPresenter presenter, BaseSelectConfig config) {
        switch (type) {
            case MIME_TYPE_NOT_ALLOWED:
                // A config that shows only images, or only videos, names that restriction. Any
                // other mix gets the generic mime-type tip.
                if (config.isShowImage() && !config.isShowVideo())
                    return context.getString(R.string.picker_str_tip_only_select_image);
                if (config.isShowVideo() && !config.isShowImage())
                    return context.getString(R.string.picker_str_tip_only_select_video);
                return context.getString(R.string.picker_str_tip_mimeTypes_empty);
            case OVER_MAX_COUNT:
                presenter.overMaxCountTip(context, config.getMaxCount());
                return "";
            case OVER_MAX_SIZE:
                presenter.overMaxSizeTip(context, config.getMaxSize());
                return "";
            case SHIELDED:
                return context.getString(R.string.picker_str_tip_shield);
            case OVER_MAX_DURATION:
                // The limit is divided by 1000 for the tip, e.g. a limit of 60000 shows as 60.
                return context.getString(R.string.picker_str_str_video_over_max_duration, config.getMaxVideoDuration() / 1000);
            default:
                // ENABLED and any unknown code have no tip.
                return "";
        }
    }
}
