/*
 * Renders share targets as icon-and-label rows. ListAdapter diffs each submitted list with
 * ShareTargetDiffCallback, and the onItemClick callback given at construction is handed to every
 * ViewHolder it creates.
 */
package com.dranemex.module.docmanager.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dranemex.module.docmanager.databinding.ItemShareTargetBinding
import com.dranemex.module.docmanager.share.utils.ShareTargetDiffCallback
import unnamed.ShareTarget

class ShareTargetAdapter(
    private val onItemClick: (ShareTarget) -> Unit,
) : ListAdapter<ShareTarget, ShareTargetAdapter.ViewHolder>(ShareTargetDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        val binding = ItemShareTargetBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(
        private val binding: ItemShareTargetBinding,
        private val onItemClick: (ShareTarget) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(target: ShareTarget) {
            binding.icon.setImageDrawable(target.icon)
            binding.name.text = target.label
            // The listener is replaced on each bind, so a recycled row reports the target it was
            // bound to last, not an earlier one.
            binding.root.setOnClickListener {
                onItemClick(target)
            }
        }
    }
}
