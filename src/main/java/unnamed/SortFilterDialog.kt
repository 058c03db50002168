/*
 * Shows a bottom-anchored dialog where the user picks one document type and one sort order, then
 * reports both through a callback. The starting choices come in through the constructor and are
 * kept in selectedType and selectedSort. Clicks only change these fields and restyle the views
 * through updateSelectionUi. onCreate builds the view maps in initViews before bindListeners reads
 * them. The callback fires only from the confirm button, so closing by back or an outside tap
 * drops any changes.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.bean.DocumentTypeLabelBean
import com.dranemex.module.docmanager.bean.SortType

/**
 * onFilterSortSelected receives the type key (1, 2, 3, 6 or 4) and the SortType that are chosen at
 * confirm time.
 */
class SortFilterDialog(
    context: Context,
    private var documentTypeLabelBean: DocumentTypeLabelBean,
    private var selectedType: Int,
    private var selectedSort: SortType,
    private val onFilterSortSelected: (Int, SortType) -> Unit
) : Dialog(context, R.style.BottomSheetDialogStyle) {

    /**
     * Maps each type key to its view. initViews replaces this empty map, and after that it holds
     * only the types the user can pick.
     */
    private var textViewsByType: MutableMap<Int, TextView> = LinkedHashMap()
    /**
     * Reading this before initViews runs throws an exception, so bindListeners must run after
     * initViews.
     */
    private lateinit var sortTextViews: Map<SortType, TextView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_document_filter_sort, null)
        setContentView(contentView)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomSheetDialogAnimation)
            attributes = attributes.apply {
                width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
                height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        initViews(contentView)
        bindListeners(contentView)
    }

    private fun initViews(root: View) {
        textViewsByType = mutableMapOf(
                1 to root.findViewById(R.id.text_all),
                2 to root.findViewById(R.id.text_pdf),
                3 to root.findViewById(R.id.text_word),
                6 to root.findViewById(R.id.text_ppt),
                4 to root.findViewById(R.id.text_image)
        )

        // 仅当resourceType为1时保留图片类型筛选
        if (documentTypeLabelBean.resourceType == 2) {
            textViewsByType[4]?.visibility = View.GONE
            // Removing key 4 keeps the hidden image view out of bindListeners and
            // updateSelectionUi. For example, resourceType 2 or 3 leaves keys 1, 2, 3 and 6.
            textViewsByType.remove(4)
        } else if (documentTypeLabelBean.resourceType != 1) {
            textViewsByType[4]?.visibility = View.GONE
            textViewsByType.remove(4)
        }

        sortTextViews = mapOf(
                SortType.RECENT to root.findViewById(R.id.text_recent),
                SortType.SIZE_DESC to root.findViewById(R.id.text_size_desc),
                SortType.SIZE_ASC to root.findViewById(R.id.text_size_asc),
                SortType.NAME_ASC to root.findViewById(R.id.text_name_asc),
                SortType.NAME_DESC to root.findViewById(R.id.text_name_desc)
        )

        // Paints the initial selection from the constructor values. If selectedType was 4 and that
        // key was removed, no type view shows as selected.
        updateSelectionUi()
    }

    private fun bindListeners(root: View) {
        textViewsByType.forEach { (type, view) ->
            view.setOnClickListener {
                selectedType = type
                updateSelectionUi()
            }
        }

        sortTextViews.forEach { (sort, view) ->
            view.setOnClickListener {
                selectedSort = sort
                updateSelectionUi()
            }
        }

        root.findViewById<TextView>(R.id.btn_reset).setOnClickListener {
            // Reset only restores type 1 and RECENT on screen, and the callback still waits for
            // confirm.
            selectedType = 1
            selectedSort = SortType.RECENT
            updateSelectionUi()
        }

        root.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            // The callback runs before dismiss, with the values last set by clicks or by reset.
            onFilterSortSelected(selectedType, selectedSort)
            dismiss()
        }
    }

    private fun updateSelectionUi() {
        // Update type filters UI
        textViewsByType.forEach { (type, view) ->
            val isSelected = type == selectedType
            view.isSelected = isSelected
            view.setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.public_color_d93801 else R.color.public_color_999999))
        }
        // Update sort UI
        sortTextViews.forEach { (sort, view) ->
            val isSelected = sort == selectedSort
            view.isSelected = isSelected
            view.setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.public_color_d93801 else R.color.public_color_999999))
        }
    }

    companion object {
        fun create(
            context: Context,
            documentTypeLabelBean: DocumentTypeLabelBean,
            selectedType: Int,
            currentSortType: SortType,
            onFilterSortSelected: (Int, SortType) -> Unit
        ): SortFilterDialog {
            val dialog = SortFilterDialog(
                context,
                documentTypeLabelBean,
                selectedType,
                currentSortType,
                onFilterSortSelected
            )
            // show triggers onCreate, so the returned dialog already has its views and listeners
            // in place.
            dialog.show()
            return dialog
        }
    }
}
