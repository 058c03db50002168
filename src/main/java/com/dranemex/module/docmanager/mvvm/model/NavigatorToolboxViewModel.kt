/*
 * Builds four fixed lists of toolbox entries and exposes each one to a screen as read-only
 * LiveData. Each entry pairs an icon resource with a display label and a key string. The lists are
 * filled once in the constructor, so an observer gets them as soon as it subscribes. The busy and
 * message streams start with no value and are written only when the ViewModel is cleared.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.R
import unnamed.BaseModel

/**
 * 导航工具箱页面的ViewModel
 * 负责管理导航工具箱页面所需的数据
 */
class NavigatorToolboxViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    // PDF编辑功能列表
    private val _editFunctions = MutableLiveData<List<ToolFunction>>()
    /**
     * This is the same object as the private field, typed as LiveData so that only this class can
     * write to it.
     */
    val editFunctionsData: LiveData<List<ToolFunction>> = _editFunctions

    // 文件创建功能列表
    private val _createFunctions = MutableLiveData<List<ToolFunction>>()
    val createFunctionsData: LiveData<List<ToolFunction>> = _createFunctions

    // 文档转换功能列表
    private val _convertFunctions = MutableLiveData<List<ToolFunction>>()
    val convertFunctionsData: LiveData<List<ToolFunction>> = _convertFunctions

    // 打印及工具功能列表
    private val _printFunctions = MutableLiveData<List<ToolFunction>>()
    val printFunctionsData: LiveData<List<ToolFunction>> = _printFunctions

    // 加载状态
    private val _busy = MutableLiveData<Boolean>()
    /**
     * Nothing in this class sets busy to true, so observers see no value until it is cleared.
     */
    val busyData: LiveData<Boolean> = _busy

    // 提示信息
    private val _message = MutableLiveData<String>()
    val messageData: LiveData<String> = _message

    init {
        // initFunctions uses setValue, and LiveData throws if setValue runs off the main thread,
        // so this ViewModel must be created on the main thread.
        initFunctions()
    }

    /**
     * 初始化各个功能列表
     */
    private fun initFunctions() {
        // PDF编辑功能
        _editFunctions.value = listOf(
            ToolFunction(R.drawable.main_pdf_edit_icon, "PDF编辑", "scan_pdf_edit_key"),
            ToolFunction(R.drawable.pdf_tool_box_icon, "PDF工具箱", "from_pdf_tool_box"),
            ToolFunction(R.drawable.pdf_document_merge_pdf, "PDF合并", "from_pdf_merge"),
            ToolFunction(R.drawable.pdf_document_big_pdf, "超强格式转换", "from_big_pdf_to_word")
        )

        // 文件创建功能
        _createFunctions.value = listOf(
            ToolFunction(R.drawable.pdf_document_pic_to_pdf, "图片转PDF", "from_convert_pic_to_pdf"),
            ToolFunction(R.drawable.pdf_document_pic_to_scan, "高清扫描", "from_scan_doc"),
            ToolFunction(R.drawable.word_to_pdf_main_icon, "Word转PDF","scan_word_to_pdf_key"),
            ToolFunction(R.drawable.ppt_to_pdf_main_icon, "PPT转PDF","scan_ppt_to_pdf_key")
        )

        // 文档转换功能
        _convertFunctions.value = listOf(
            ToolFunction(R.drawable.pdfdoc_pdf_to_docx, "PDF转Word", "from_pdf_to_word"),
            ToolFunction(R.drawable.pdf_to_ppt_main_icon, "PDF转PPT", "scan_pdf_to_ppt_key"),
            ToolFunction(R.drawable.pdf_document_pic_to_doc, "图片转Word", "from_convert_pic_to_word"),
            ToolFunction(R.drawable.pdf_document_pdf_to_pic, "PDF转图片", "from_pdf_to_pic")
        )

        // 打印及工具功能
        _printFunctions.value = listOf(
            ToolFunction(R.drawable.pdf_document_print, "小白打印", "from_pdf_print"),
            ToolFunction(R.drawable.pdf_document_print_ticket, "发票打印", "from_merge_pdf_print"),
            ToolFunction(R.drawable.unzip_file_icon,"文件解压","from_unzip_file")
        )
    }

    /**
     * Resets all six streams after the base cleanup: every list becomes empty, busy becomes false
     * and the message becomes blank, so any observer still attached sees emptied data rather than
     * stale entries.
     */
    override fun onCleared() {
        super.onCleared()
        _editFunctions.value = emptyList()
        _createFunctions.value = emptyList()
        _convertFunctions.value = emptyList()
        _printFunctions.value = emptyList()
        _busy.value = false
        _message.value = ""
    }

    /**
     * 功能项数据类
     */
    data class ToolFunction(
        val iconRes: Int,
        val name: String,
        val functionKey: String
    )
}
