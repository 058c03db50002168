package unnamed;

import androidx.databinding.BindingAdapter;

import com.garmedex.armscomponent.commonres.widget.indicator.MagicIndicator;

/** Binding adapter that moves a tab indicator to the bound position. */
public class IndicatorBindingAdapter {

    @BindingAdapter("currentIndex")
    public static void bindIndex(MagicIndicator indicator, int index) {
        indicator.onPageSelected(index);
    }
}
