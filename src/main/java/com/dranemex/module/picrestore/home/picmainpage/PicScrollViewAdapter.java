/*
 * Supplies a RecyclerView with an endless run of identical items. Each item is inflated from one
 * layout and holds a Lottie animation that replays itself whenever it ends. No per-position data
 * is bound, so every item looks the same. The ViewHolder sets up the looping once, when it is
 * created, so recycled holders keep their listener.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dranemex.module.picrestore.R;

import unnamed.LottieHelper;

public class PicScrollViewAdapter extends RecyclerView.Adapter<PicScrollViewAdapter.ViewHolder> {

    private Context context;

    public PicScrollViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.restore_fragment_pic_main_scroll_itemview, parent, false);
        return new PicScrollViewAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // With Integer.MAX_VALUE items the list never reaches an end while scrolling, and since
        // onBindViewHolder is empty the position is never used.
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LottieAnimationView scanAnimation;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast requires the view with this id in the item layout to be a
            // LottieAnimationView.
            scanAnimation = (LottieAnimationView) itemView.findViewById(R.id.pic_scan_anim);


            // Restart the animation each time it finishes
            scanAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The item view's context comes from the parent in onCreateViewHolder and must
                    // be an Activity, otherwise this cast throws ClassCastException.
                    LottieHelper.playAnimation((Activity) itemView.getContext(), scanAnimation, "pic_main_top_bg.json");
                    super.onAnimationEnd(animation);

                }
            });
            // Starts the first run after the listener is attached, so the end of this run already
            // triggers the replay.
            LottieHelper.playAnimation((Activity) itemView.getContext(), scanAnimation, "pic_main_top_bg.json");

        }
    }
}
