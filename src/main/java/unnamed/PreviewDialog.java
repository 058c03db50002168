/*
 * Shows restored files in a black full-screen dialog built around a ViewPager made in code. Each
 * page is a zoomable PhotoView that loads its file through the image loader. show(items, position)
 * builds the pager, sets it as the content and shows the dialog. Every dismissal is reported to
 * the listener through the dismiss listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranemex.module.docmanager.photoview.PhotoView;
import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;

import java.util.List;

/**
 * Full-screen pager over restored files, opened at the tapped one. A tap on a page closes it.
 */
public class PreviewDialog extends Dialog {
    private final ChooseDialogListener listener;

    public PreviewDialog(Context context, ChooseDialogListener listener) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.listener = listener;
        // Set in the constructor, so a tap on a page, a back press or any other dismiss reaches
        // the listener. A null listener is allowed.
        setOnDismissListener(d -> {
            if (listener != null) {
                listener.onDismiss(this);
            }
        });
    }

    /**
     * The adapter keeps the caller's list and reads its size and entries as pages are needed; it
     * does not copy them.
     */
    public void show(List<ImgInfo> items, int position) {
        ViewPager pager = new ViewPager(getContext());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                PhotoView img = new PhotoView(getContext());
                ImageLoaderUtils.displayFile(img, items.get(i).getFile(), 0, 0, getContext(), 0);
                img.setOnClickListener(v -> dismiss());
                container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return img;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter is attached, so the position refers to that adapter's pages.
        pager.setCurrentItem(position);
        setContentView(pager);
        show();
    }
}
