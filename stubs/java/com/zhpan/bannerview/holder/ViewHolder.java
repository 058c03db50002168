// Stand-in for BannerViewPager's com.zhpan.bannerview.holder.ViewHolder: makes and fills one page.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    /** The page's layout. */
    int getLayoutId();

    /** Fills the inflated page with the item at position of size items. */
    void onBind(View itemView, T data, int position, int size);
}
