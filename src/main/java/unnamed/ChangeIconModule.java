package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import java.util.ArrayList;
import java.util.List;

/** What the change-icon page is made of: the icon list, its adapter and its three-column grid. */
public final class ChangeIconModule {
    private ChangeIconModule() {
    }

    public static List<ChangeIconBean> provideList() {
        return new ArrayList<>();
    }

    public static ChangeIconAdapter provideChangeIconAdapter(List<ChangeIconBean> list) {
        return new ChangeIconAdapter(list);
    }

    public static RecyclerView.LayoutManager provideLayoutManager(ActivityHost view) {
        return new GridLayoutManager(view.getActivity(), 3);
    }
}
