/*
 * Binds image file paths to grid cells that show a thumbnail and a 1-based number. Each bind
 * clears the old picture and submits a task to a thread pool. That task posts the actual loading
 * back to the activity's UI thread, where ImageLoaderUtils draws the image. The pool is shut down
 * when the activity reaches ON_DESTROY.
 */
package com.dranemex.module.docmanager.docdetect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelectPicSortAdapter extends RecyclerView.Adapter<SelectPicSortAdapter.PicViewHolder> {
    /**
     * Package-visible; SelectPicMoveActivity swaps entries in it during drags, and the adapter
     * reads it both at bind time and at load time.
     */
    List<String> imagePaths;
    private AppCompatActivity activity;
    /**
     * One thread per available processor, shared by all cells.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    public SelectPicSortAdapter(AppCompatActivity activity,List<String> imagePaths) {
        this.imagePaths = imagePaths;
        this.activity = activity;
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                executor.shutdown();
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder holder, int position) {
        // Clear old image
        holder.imageView.setImageDrawable(null);
        // The load passes through the pool but ends on the UI thread, where the image view is
        // updated.
        executor.submit(() -> loadImageAsync(holder, position));
        // Numbers are position + 1, so the first cell shows 1.
        holder.numberText.setText(String.valueOf(position + 1));
    }

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_sort_pic, parent, false);
        return new PicViewHolder(view);
    }

    private void loadImage(PicViewHolder holder, int position) {
        ImageView imageView = holder.imageView;
        // The path is read when the posted load runs, using the position captured at bind time.
        File binImage = new File(imagePaths.get(position));
        ImageLoaderUtils.displayFile(imageView, binImage, R.drawable.public_default_gray_placeholder, R.drawable.public_default_gray_placeholder, activity, 8);
    }
    private void loadImageAsync(PicViewHolder holder, int position) {
        activity.runOnUiThread(() -> loadImage(holder, position));
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView numberText;

        PicViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            numberText = itemView.findViewById(R.id.tvNumber);
        }
    }
}
