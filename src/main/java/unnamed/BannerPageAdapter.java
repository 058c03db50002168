/*
 * Fills one welcome-guide page from its WelcomeBannerData: the picture, the title and the text go
 * into the item layout named by getLayoutId. The banner library calls onBind for each page it
 * shows, and binding the last page reports that page's position to an optional listener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.WelcomeBannerData;
import com.zhpan.bannerview.holder.ViewHolder;

/** A page of the welcome guide; tells its listener when the last page shows. */
public class BannerPageAdapter implements ViewHolder<WelcomeBannerData> {
    private final BannerCycleListener listener;

    public BannerPageAdapter(BannerCycleListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frame_welcome_banner_item;
    }

    @Override
    public void onBind(View itemView, WelcomeBannerData data, int position, int size) {
        ((ImageView) itemView.findViewById(R.id.welcome_banner_image)).setImageResource(data.getDrawable());
        ((TextView) itemView.findViewById(R.id.welcome_banner_title)).setText(data.getTitle());
        ((TextView) itemView.findViewById(R.id.welcome_banner_content)).setText(data.getContent());
        // The position is zero-based, so with a size of 4 only position 3 reports. A null listener
        // skips the report, and each new bind of the last page reports again.
        if (position == size - 1 && listener != null) {
            listener.onBannerCycleEnd(position);
        }
    }

    public interface BannerCycleListener {
        void onBannerCycleEnd(int position);
    }
}
