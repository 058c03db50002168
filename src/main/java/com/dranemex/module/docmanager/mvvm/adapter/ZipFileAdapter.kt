/*
 * Shows the entries of an opened archive as a list, deriving each row's icon, date and size line,
 * and optional thumbnail from its FileItem. ListAdapter diffs submitted lists using path as
 * identity and equals for content. selectionMode and selectedItems are plain properties whose
 * setters redraw every row. In selection mode a tap on a file goes to onItemSelect, and every
 * other tap goes to onItemClick. The type helpers classify an entry by searching its lowercased
 * name for known extension strings.
 */
package com.dranemex.module.docmanager.mvvm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.ItemZipFileBinding
import com.dranemex.module.docmanager.mvvm.model.ZipFileViewerViewModel
import com.dranemex.module.docmanager.util.ImageLoader
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

class ZipFileAdapter(
    private val onItemClick: (ZipFileViewerViewModel.FileItem) -> Unit,
    private val onItemSelect: (ZipFileViewerViewModel.FileItem) -> Unit
) : ListAdapter<ZipFileViewerViewModel.FileItem, ZipFileAdapter.FileViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows keep their identity across submissions when the path is unchanged; any other field
         * change makes the row rebind.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ZipFileViewerViewModel.FileItem>() {
            override fun areItemsTheSame(
                oldItem: ZipFileViewerViewModel.FileItem,
                newItem: ZipFileViewerViewModel.FileItem
            ): Boolean = oldItem.path == newItem.path

            override fun areContentsTheSame(
                oldItem: ZipFileViewerViewModel.FileItem,
                newItem: ZipFileViewerViewModel.FileItem
            ): Boolean = oldItem == newItem
        }

        /**
         * Shared formatter for lastModified, using minutes precision and the device's default
         * locale.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    }

    /**
     * Check-box visibility and background depend on this and selectedItems, which the list diff
     * cannot see, so each change redraws all rows.
     */
    var selectionMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var selectedItems: Set<ZipFileViewerViewModel.FileItem> = emptySet()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val binding = ItemZipFileBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Branches are checked in order and the first match wins: a directory always gets the folder
     * icon, and an image match beats the .pdf or .doc checks. Compressed entries other than .zip
     * or .rar get the unknown icon.
     */
    private fun ZipFileViewerViewModel.FileItem.getIcon(): Int {
        return when {
            isDirectory -> R.drawable.folder_icon
            isImage() -> R.drawable.unzip_default_icon
            isAudio() -> R.drawable.audio_icon
            isVideo() -> R.drawable.video_icon
            isCompressed -> when {
                name.endsWith(".zip", ignoreCase = true) -> R.drawable.zip_icon
                name.endsWith(".rar", ignoreCase = true) -> R.drawable.zip_icon
                else -> R.drawable.unknown_file_icon
            }
            name.endsWith(".pdf", ignoreCase = true) -> R.drawable.pdf_list_item_icon
            name.endsWith(".docx", ignoreCase = true) -> R.drawable.pdf_to_word_list_item_icon
            name.endsWith(".doc", ignoreCase = true) -> R.drawable.pdf_to_word_list_item_icon
            name.endsWith(".txt", ignoreCase = true) -> R.drawable.txt_icon
            isPresentation() -> R.drawable.ppt_icon
            isSpreadsheet() -> R.drawable.excel_icon
            else -> R.drawable.unknown_file_icon
        }
    }

    /**
     * Directories show only the date; files append the formatted size, as in "<date> | 2.0 KB".
     */
    private fun ZipFileViewerViewModel.FileItem.getDetails(): String {
        val date = dateFormat.format(Date(lastModified))
        return if (isDirectory) {
            date
        } else {
            "$date | ${formatSize(size)}"
        }
    }

    /**
     * Matches when any listed string appears anywhere in the lowercased name, not only at the end;
     * the other type helpers work the same way.
     */
    private fun ZipFileViewerViewModel.FileItem.isImage(): Boolean {
        val extension = name.lowercase()
        return listOf("jpg", "jpeg", "png", "gif", "bmp").any { extension.contains(it) }
    }

    private fun ZipFileViewerViewModel.FileItem.isPresentation(): Boolean {
        val extension = name.lowercase()
        return listOf("ppt", "pptx", "pps", "ppsx").any { extension.contains(it) }
    }

    private fun ZipFileViewerViewModel.FileItem.isSpreadsheet(): Boolean {
        val extension = name.lowercase()
        return listOf("xls", "xlsx", "xlsm", "xltx", "xltm").any { extension.contains(it) }
    }

    private fun ZipFileViewerViewModel.FileItem.isAudio(): Boolean {
        val extension = name.lowercase()
        return listOf("mp3", "wav", "ogg", "m4a", "aac").any { extension.contains(it) }
    }

    private fun ZipFileViewerViewModel.FileItem.isVideo(): Boolean {
        val extension = name.lowercase()
        return listOf("mp4", "avi", "mkv", "mov", "wmv").any { extension.contains(it) }
    }

    /**
     * Below 1024 bytes the raw count is shown. Otherwise digitGroups is the floor of log base 1024
     * and picks the unit: 1536 gives about 1.06, so 1, and 1536 / 1024 shows "1.5 KB"; 5,242,880
     * gives 2 and shows "5.0 MB". String.format uses the default locale for the decimal mark.
     */
    private fun formatSize(size: Long): String {
        if (size < 1024) return "$size B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB", "PB", "EB")
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return String.format("%.1f %s", size / 1024.0.pow(digitGroups.toDouble()), units[digitGroups])
    }

    inner class FileViewHolder(private val binding: ItemZipFileBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ZipFileViewerViewModel.FileItem) {
            binding.nameText.text = item.name
            binding.infoText.text = item.getDetails()
            
            // 如果是图片文件，使用ImageLoader加载预览图
            if (item.isImage()) {
                // Only image entries whose file exists at item.path get a thumbnail with radius 8;
                // any other entry shows its type icon.
                val file = File(item.path)
                if (file.exists()) {
                    ImageLoader.displayUrlWithRadius(
                        itemView.context,
                        file.path,
                        binding.documentPreviewImage,
                        8
                    )
                } else {
                    binding.documentPreviewImage.setImageResource(item.getIcon())
                }
            } else {
                binding.documentPreviewImage.setImageResource(item.getIcon())
            }
            
            // Membership is checked with equals, so a selected entry must be equal to the item in
            // the current list to stay highlighted.
            val isSelected = selectedItems.contains(item)
            
            binding.optionsButton.isChecked = isSelected
            // The check box appears only in selection mode and only for entries that are neither
            // directories nor compressed.
            binding.optionsButton.visibility = if (selectionMode && !item.isDirectory && !item.isCompressed) {
                View.VISIBLE
            } else {
                View.GONE
            }
            
            // 根据选中状态和是否为文件夹设置背景色
            val backgroundColor = when {
                // The highlight needs all three: selection mode on, the entry selected, and the
                // entry not a directory.
                !selectionMode || !isSelected || item.isDirectory -> R.color.public_transparent
                else -> R.color.my_documeny_select_color_EBF2FF
            }
            
            binding.root.setBackgroundColor(
                ContextCompat.getColor(binding.root.context, backgroundColor)
            )

            // Listeners are set again on every bind, so they always act on the item currently
            // bound to this holder.
            binding.root.setOnClickListener {
                if (selectionMode && !item.isDirectory) {
                    onItemSelect(item)
                } else {
                    onItemClick(item)
                }
            }

            // Tapping the check box selects files even when the row tap would open them, and
            // directories are ignored.
            binding.optionsButton.setOnClickListener {
                if (!item.isDirectory) {
                    onItemSelect(item)
                }
            }
        }
    }
}
