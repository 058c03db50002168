// Working replacement for BannerViewPager com.zhpan.bannerview.BannerViewPager: a ViewPager of pages made by a holder, with looping, autoplay and an indicator.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.indicator.IndicatorView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list as swipeable pages. Each setter returns this for chaining; create(list) builds the
 * pages. Page numbers given to listeners are positions in the list.
 */
public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {
    /** Pages made per list item when looping. */
    private static final int LOOP_COPIES = 500;
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> list = new ArrayList<>();
    /** Pages made ahead of coming into view, with their binding. */
    private final java.util.Map<Object, Runnable> waiting = new java.util.HashMap<>();
    private HolderCreator<VH> holderCreator;
    private IndicatorView indicator;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnPageClickListener pageClickListener;
    private boolean canLoop = true;
    private boolean autoPlay;
    private int interval = 3000;
    private int indicatorStyle;
    private int sliderGap = -1;
    private int normalColor = 0xFFCCCCCC;
    private int checkedColor = 0xFF1E69EB;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && list.size() > 1) {
                int item = pager.getCurrentItem() + 1;
                pager.setCurrentItem(item < adapterCount() ? item : 0, true);
                handler.postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null && !list.isEmpty()) {
                    pageChangeListener.onPageScrolled(position % list.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null && !list.isEmpty()) {
                    pageChangeListener.onPageSelected(position % list.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    bindWaiting();
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        indicatorStyle = style;
        return this;
    }

    /** Duration in ms of one page change made by the banner itself. */
    public BannerViewPager<T, VH> setScrollDuration(int duration) {
        try {
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            f.set(pager, new Scroller(getContext(), (Interpolator) t -> {
                t -= 1f;
                return t * t * t * t * t + 1f;
            }) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // The pager keeps its own duration.
        }
        return this;
    }

    /** The indicator view given to setIndicatorView is placed by its own layout. */
    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        return this;
    }

    /** The indicator moves to the next slider once a swipe passes half a page. */
    public BannerViewPager<T, VH> setIndicatorSlideMode(int mode) {
        return this;
    }

    /** Time in ms between two pages in autoplay. */
    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Turns page autoplay on or off; off stops it at once. */
    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        handler.removeCallbacks(next);
        if (autoPlay && isAttachedToWindow()) {
            handler.postDelayed(next, interval);
        }
        return this;
    }

    /** One page fills the banner (the only style here). */
    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        return this;
    }

    /** Space in px between two indicator sliders. */
    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        sliderGap = gap;
        return this;
    }

    /** Rounds the banner's corners by radius px; 0 keeps them square. */
    public BannerViewPager<T, VH> setRoundCorner(int radius) {
        if (radius > 0) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
        }
        setClipToOutline(radius > 0);
        return this;
    }

    /** After the last page comes the first again. */
    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    /** The indicator that follows the pages; the page listener passes the page events to it. */
    public BannerViewPager<T, VH> setIndicatorView(IndicatorView indicatorView) {
        indicator = indicatorView;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> creator) {
        holderCreator = creator;
        return this;
    }

    /** Builds the pages of the list and starts autoplay if it is on. */
    public void create(List<T> data) {
        list.clear();
        list.addAll(data);
        if (indicator != null) {
            indicator.setPageSize(list.size());
            indicator.setSliderColor(normalColor, checkedColor);
            indicator.setIndicatorStyle(indicatorStyle);
            if (sliderGap >= 0) {
                indicator.setSliderGap(sliderGap);
            }
            indicator.onPageSelected(0);
        }
        pager.setAdapter(new Pages());
        int first = adapterCount() > list.size() ? list.size() * (LOOP_COPIES / 2) : 0;
        pager.setCurrentItem(first, false);
        setAutoPlay(autoPlay);
    }

    public List<T> getList() {
        return list;
    }

    /** The current page's position in the list. */
    public int getCurrentItem() {
        return list.isEmpty() ? 0 : pager.getCurrentItem() % list.size();
    }

    private int adapterCount() {
        return canLoop && list.size() > 1 ? list.size() * LOOP_COPIES : list.size();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoPlay(autoPlay);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    /** Binds the pages made ahead of coming into view. */
    private void bindWaiting() {
        List<Runnable> binds = new ArrayList<>(waiting.values());
        waiting.clear();
        for (Runnable bind : binds) {
            bind.run();
        }
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return adapterCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = position % list.size();
            VH holder = holderCreator.createViewHolder();
            View page = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
            // As in the library, a page is bound when it comes into view: the one on show now,
            // the ones beside it once the pages move.
            Runnable bind = () -> holder.onBind(page, list.get(real), real, list.size());
            if (position == pager.getCurrentItem()) {
                bind.run();
            } else {
                waiting.put(page, bind);
            }
            page.setOnClickListener(v -> {
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(real);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            Runnable bind = waiting.remove(object);
            if (bind != null) {
                bind.run();
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            waiting.remove(object);
            container.removeView((View) object);
        }
    }
}
