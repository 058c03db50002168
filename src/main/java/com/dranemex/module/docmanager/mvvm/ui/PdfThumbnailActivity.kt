/*
 * Shows a PDF's pages as a three-column grid of thumbnails. initData reads the path extra, shows
 * the loading view, observes the view model's thumbnails and then asks it to generate them. A tap
 * posts the tapped index under the EventBus tag the detail page listens on, then closes this page.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dranemex.basemvvmlibrary.BaseActivity
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.ActivityDocPdfThumbnailBinding
import com.dranemex.module.docmanager.mvvm.adapter.PdfThumbnailAdapter
import com.dranemex.module.docmanager.mvvm.model.PdfThumbnailViewModel
import unnamed.BR
import unnamed.EventBusManager
import unnamed.PdfPageClickEvent

/**
 * The pages of the detail page's PDF as thumbnails; a tapped page is the one the detail page shows.
 */
@Route(path = "/pdfocr/PdfThumbnailActivity")
class PdfThumbnailActivity : BaseActivity<ActivityDocPdfThumbnailBinding, PdfThumbnailViewModel>() {

    private val adapter = PdfThumbnailAdapter(R.layout.item_pdf_thumbnail)

    override fun initVariableId(): Int = BR.pdfThumbnailViewModel

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_doc_pdf_thumbnail

    override fun initView() {
        binding.pdfdetailToolbarBackRlyt.setOnClickListener { finish() }
        binding.pdfDocumentsRecyclerview.layoutManager = GridLayoutManager(this, 3)
        binding.pdfDocumentsRecyclerview.adapter = adapter
        // position is the adapter index, 0 for the first thumbnail. The event carries it
        // unchanged, then this page finishes.
        adapter.setOnItemClickListener { _, _, position ->
            EventBusManager.getInstance().post(PdfPageClickEvent(position), "pdf_page_click_count_status")
            finish()
        }
    }

    override fun initData() {
        // Without the path extra the page stays blank: no loading view, no observer and no
        // generation.
        val path = intent.getStringExtra("import_document_path") ?: return
        binding.loading.startLoading()
        binding.loading.visibility = View.VISIBLE
        // Registered before generation starts. Each result hides the loading view, and an empty
        // list shows the empty view instead of the grid.
        viewModel.thumbnails.observe(this) { pages ->
            binding.loading.stopLoading()
            binding.loading.visibility = View.GONE
            binding.myDocumentsEmpty.visibility = if (pages.isEmpty()) View.VISIBLE else View.GONE
            adapter.setNewInstance(pages.toMutableList())
        }
        viewModel.generateThumbnails(path)
    }
}
