package unnamed;

import android.content.Context;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageSet;

import java.util.ArrayList;

/**
 * The filter groups of a folder browse (select mode 4): by time (all, last week, last month, older
 * than a month) and by size (all, under 100 KB, 100 KB to 1 MB, over 1 MB). ImageItemFilter reads
 * a group's position to filter the scanned items.
 */
public class MediaSetsLoaderHelper {

    public interface OnMixedSetsLoadedListener {
        void onMixedSetsLoaded(ArrayList<ImageSet> timeSortedSets, ArrayList<ImageSet> sizeSortedSets);
    }

    private static final int[] TIME_NAMES = {R.string.picker_condition_time_all, R.string.picker_condition_time_oneweek,
            R.string.picker_condition_time_onemon, R.string.picker_condition_time_out_onemon};
    private static final int[] SIZE_NAMES = {R.string.picker_condition_all, R.string.picker_condition_size_100,
            R.string.picker_condition_size_rang1, R.string.picker_condition_size_rang2};

    public static void loadMixedSets(Context context, OnMixedSetsLoadedListener listener) {
        ArrayList<ImageSet> timeSets = new ArrayList<>();
        ArrayList<ImageSet> sizeSets = new ArrayList<>();
        for (int i = 0; i < TIME_NAMES.length; i++) {
            ImageSet set = new ImageSet();
            set.id = i == 0 ? ImageSet.ID_ALL_MEDIA : "time_" + i;
            set.name = context.getString(TIME_NAMES[i]);
            set.timePosition = i;
            timeSets.add(set);
        }
        for (int i = 0; i < SIZE_NAMES.length; i++) {
            ImageSet set = new ImageSet();
            set.id = "size_" + i;
            set.name = context.getString(SIZE_NAMES[i]);
            set.sizePosition = i;
            sizeSets.add(set);
        }
        listener.onMixedSetsLoaded(timeSets, sizeSets);
    }
}
