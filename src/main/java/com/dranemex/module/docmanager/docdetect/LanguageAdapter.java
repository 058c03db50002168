/*
 * Shows a list of language entries with English and Chinese names and highlights one row by
 * tinting its Chinese name blue. A tap reports the row's position to the registered listener. It
 * then makes that row the selected one and rebinds every row, so the old highlight goes back to
 * black. updateData swaps in a new list and a new selection together.
 */
package com.dranemex.module.docmanager.docdetect;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.SelectLanguageBean;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private List<SelectLanguageBean> languages;
    /**
     * Index into languages of the highlighted row; it is not checked against the list size, so a
     * value outside the list highlights nothing.
     */
    private int selectedPosition;
    private ItemClickListener itemClickListener;

    public LanguageAdapter(List<SelectLanguageBean> languages, int position) {
        this.languages = languages;
        this.selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.englishText.setText(languages.get(position).getNameEn());
        holder.chineseText.setText(languages.get(position).getNameCn());
        holder.chineseText.setTextColor(selectedPosition == position ? Color.BLUE : Color.BLACK);
        // The listener gets the position before selectedPosition changes, and that position is the
        // one captured when the row was bound.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
            selectedPosition = position;
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(inflate);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<SelectLanguageBean> newLanguages, int newSelectedPosition) {
        if (languages != null) {
            languages = newLanguages;
            selectedPosition = newSelectedPosition;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView chineseText;
        TextView englishText;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            chineseText = itemView.findViewById(R.id.text_language);
            englishText = itemView.findViewById(R.id.en_language);
        }
    }

    // 接口用于处理选中项的点击事件
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    // 设置点击事件监听器
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
