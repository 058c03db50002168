// Stand-in for BannerViewPager's com.zhpan.bannerview.holder.HolderCreator.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
