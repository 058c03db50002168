/*
 * Shows the pages of the PDF named by the "import_document_path" extra in a three-column grid and
 * returns the user's chosen pages as the activity result. initView reads the extras, builds the
 * toolbar with a select-all text button, asks the view model to load the document, and then wires
 * up the grid. Taps on pages go to the view model. The selection observer then updates the
 * adapter, enables or disables the confirm button and changes the select-all label. Confirming
 * returns the selected pages and the same path with RESULT_OK.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.basemvvmlibrary.BaseActivity
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.ActivityPdfPageSelectBinding
import com.dranemex.module.docmanager.mvvm.adapter.PDFPageSelectAdapter
import com.dranemex.module.docmanager.mvvm.model.PDFPageSelectViewModel
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar

import unnamed.BR

@Route(path = "/pdfocr/PDFPageSelectActivity")
class PDFPageSelectActivity : BaseActivity<ActivityPdfPageSelectBinding, PDFPageSelectViewModel>() {

    /**
     * The adapter is created together with the activity, so it already exists when the grid
     * attaches it and when the page list is submitted.
     */
    private val adapter = PDFPageSelectAdapter()

    private lateinit var toolbar: RelativeLayout
    private lateinit var titleTv: TextView
    private lateinit var rightButton: TextView
    private var fromSplitActivity = false

    override fun initVariableId(): Int = BR.viewModel

    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.activity_pdf_page_select


    override fun initView() {
        fromSplitActivity =
            intent.getBooleanExtra("fromSplitActivity", false)
        // Must run before anything reads rightButton, because that property is lateinit and throws
        // if it is read before this assigns it.
        setupToolbar()
        loadDocument()
        setupRecyclerView()
    }

    private fun setupToolbar() {
        // 获取标题栏控件
        toolbar = binding.pdfToolbarRlyt
        titleTv = binding.pdfThumbnailTitleTv
        // The button is built in code and added to the existing toolbar, pinned to the end edge
        // and centred vertically.
        rightButton = TextView(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.CENTER_VERTICAL)
                marginEnd = resources.getDimensionPixelSize(R.dimen.public_mar_or_padding_16dp)
            }
            text = "全选"
            gravity = Gravity.CENTER
            textSize = 14f
            setTextColor(ContextCompat.getColor(context, R.color.public_black))
        }

        // 设置标题
        titleTv.text = "选择页面"
        
        // 添加右侧按钮
        toolbar.addView(rightButton)

        // 返回按钮点击事件
        binding.backButton.setOnClickListener { finish() }

        // 全选按钮点击事件
        rightButton.setOnClickListener { viewModel.toggleSelectAll() }

        // 确认按钮点击事件
        binding.confirmButton.setOnClickListener {
            confirmSelection()
        }
    }

    private fun loadDocument() {
        val docPath = intent.getStringExtra("import_document_path")
            ?: run {
                ToastUtils.showShort("无效的文档")
                finish()
                // This return leaves only loadDocument; after finish() is requested, initView
                // still goes on to set up the grid.
                return
            }
        viewModel.loadPdfDocument(docPath)
    }



    private fun setupRecyclerView() {
        binding.pageRecyclerView.apply {
            adapter = this@PDFPageSelectActivity.adapter
            layoutManager = GridLayoutManager(this@PDFPageSelectActivity, 3)
        }
        
        // The adapter reports the tapped page number, and the view model toggles it in
        // selectedPagesData, whose observer then redraws the grid.
        adapter.setOnItemClickListener { pageNo ->
            viewModel.togglePage(pageNo)
        }
    }
    override fun observeViewModel() {
        viewModel.pageListData.observe(this) { pages ->
            adapter.submitList(pages)
        }

        viewModel.selectedPagesData.observe(this) { selectedPages ->
            adapter.setSelectedPages(selectedPages)
            updateConfirmButton(selectedPages.isNotEmpty())

            // 更新全选按钮状态
            val isAllSelected = selectedPages.size == viewModel.pageListData.value?.size
            rightButton.text = if (isAllSelected) "取消全选" else "全选"
        }

        viewModel.titleData.observe(this) { title ->
            binding.confirmButton.text = title
        }
    }

    /** 确认按钮状态 */
    private fun updateConfirmButton(enabled: Boolean) = binding.confirmButton.run {
        // Disabled when nothing is selected; confirmSelection checks for an empty selection again
        // before returning.
        isEnabled = enabled
        alpha = if (enabled) 1f else .5f
        setBackgroundResource(
            if (enabled) R.drawable.solid_d93801_middle
            else R.drawable.solid_gray_middle
        )
    }


    private fun confirmSelection() {
        // A null selection is treated as empty.
        val selectedPages = viewModel.selectedPagesData.value ?: emptySet()
        if (selectedPages.isEmpty()) {
            ToastUtils.showShort("请选择页面")
            return
        }

        // 返回选中的页码
        val intent = Intent().apply {
            // The selected set is copied into an ArrayList for the result extra, in the set's
            // iteration order.
            putExtra("selected_pages", ArrayList(selectedPages))
            // The original path is sent back so the caller can match the pages to their document.
            putExtra("import_document_path", this@PDFPageSelectActivity.intent.getStringExtra(
                "import_document_path"
            ))
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onResume() {
        // Sets a white status bar with dark icons on every resume.
        ImmersionBar.with(this)
            .statusBarColor(R.color.public_white)
            .statusBarDarkFont(true, 0.2f)
            .init()
        super.onResume()
    }
}
