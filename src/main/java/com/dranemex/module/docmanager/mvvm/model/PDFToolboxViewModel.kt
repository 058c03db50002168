/*
 * Supplies the PDF toolbox screen with two fixed lists of tools, one for page management and one
 * for format conversion. Each entry pairs an icon, a display label and a key string. Both lists
 * are built once when the view model is created and pushed into LiveData, so any observer receives
 * them as soon as it subscribes.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.R

import unnamed.BaseModel

class PDFToolboxViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    private val _pageTools = MutableLiveData<List<ToolFunction>>()
    val pageTools: LiveData<List<ToolFunction>> = _pageTools

    private val _convertTools = MutableLiveData<List<ToolFunction>>()
    val convertTools: LiveData<List<ToolFunction>> = _convertTools

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _statusText = MutableLiveData<String>()
    val statusText : LiveData<String> = _statusText

    init {
        // Runs during construction, so both lists already hold values before any UI observes them.
        // Because it assigns `.value`, which LiveData only allows on the main thread, the view
        // model must be created there.
        loadTools()
    }

    private fun loadTools() {
        // 页面管理工具列表
        val pageManagementTools = listOf(
            ToolFunction(R.drawable.pdf_page_extract_icon, "提取页面", "from_pdf_page_management"),
            ToolFunction(R.drawable.pdf_page_delete_icon, "删除页面", "from_pdf_page_management"),
            ToolFunction(R.drawable.pdf_page_move_icon, "调整页面顺序", "from_pdf_page_management"),
            ToolFunction(R.drawable.pdf_page_insert_icon, "插入页面", "from_pdf_page_management"),
            ToolFunction(R.drawable.pdf_page_rorate_icon, "页面旋转", "from_pdf_page_management"),
            ToolFunction(R.drawable.pdf_document_merge_pdf, "PDF合并", "from_pdf_merge")
        )

        // 格式转换工具列表
        val formatConversionTools = listOf(
            ToolFunction(R.drawable.pdfdoc_pdf_to_docx, "PDF转Word", "from_pdf_to_word"),
            ToolFunction(R.drawable.pdf_document_big_pdf, "PDF超强转换", "from_big_pdf_to_word"),
            ToolFunction(R.drawable.pdf_to_ppt_main_icon, "PDF转PPT", "scan_pdf_to_ppt_key"),
            ToolFunction(R.drawable.pdf_document_pdf_to_pic, "PDF转图片", "from_pdf_to_pic"),
            ToolFunction(R.drawable.pdf_document_pic_to_pdf, "图片转PDF", "from_convert_pic_to_pdf"),
            ToolFunction(R.drawable.word_to_pdf_main_icon, "Word转PDF", "scan_word_to_pdf_key"),
            ToolFunction(R.drawable.ppt_to_pdf_main_icon, "PPT转PDF", "scan_ppt_to_pdf_key"),
        )

        // 更新LiveData
        _pageTools.value = pageManagementTools
        // Each list is replaced as a whole in one assignment, so observers never see a partly
        // filled list.
        _convertTools.value = formatConversionTools
    }



    /**
     * The functionKey does not uniquely identify a tool. The first five page tools all share
     * "from_pdf_page_management", so only the name tells them apart.
     */
    data class ToolFunction(val iconRes: Int, val name: String, val functionKey: String)
}
