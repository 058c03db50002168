/*
 * Runs a document search screen over lists passed in as router extras: recent and local documents
 * are merged and handed to DocumentSearchViewModel, and typing, the keyboard search action and
 * tapped keyword chips all start searches. Three LiveData streams (suggestions, documents,
 * searchState) each switch the filter, result list, history and keyword layouts, and the opening
 * and searching flags change how the observers react. Tapping a result checks that its file
 * exists, saves the keyword, posts a DocumentSearchEvent and finishes with a fade. initData must
 * inject extras before initViewModel reads them.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.dranemex.basemvvmlibrary.BaseActivity
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.bean.DocumentSearchEvent
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.databinding.ActivityDocumentSearchBinding
import com.dranemex.module.docmanager.mvvm.adapter.MyDocumentAdapter
import com.dranemex.module.docmanager.mvvm.adapter.RecentSearchAdapter
import com.dranemex.module.docmanager.mvvm.model.DocumentSearchViewModel
import com.dranemex.module.docmanager.util.DocumentItemDecoration
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar

import java.io.File

import unnamed.BR
import unnamed.EventBusManager
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.SoftInputKeyboardUtils
import unnamed.RouterManager

@Route(path = "/pdfocr/DocumentSearchActivity")
class DocumentSearchActivity :
    BaseActivity<ActivityDocumentSearchBinding, DocumentSearchViewModel>() {

    /**
     * Created in initSearchView before setListStyle and bindListeners use it; reading it earlier
     * throws because it is lateinit.
     */
    private lateinit var mDocumentsAdapter: MyDocumentAdapter
    /**
     * Raised while a tapped result is being opened so that suggestion updates cannot reshow the
     * keyword layout; lowered again on each failed open.
     */
    private var opening = false
    /**
     * Set to true on the first text change or keyboard search and never reset here; it switches
     * the documents and idle-state observers from the browsing layout to the search layout.
     */
    private var searching = false

    @JvmField
    @Autowired(name = "page_key")
    var pageKey: String = ""

    /**
     * Null when the extra is absent, in which case initViewModel just skips it.
     */
    @JvmField
    @Autowired(name = "recent_documents")
    var recentDocuments: ArrayList<Document>? = null

    @JvmField
    @Autowired(name = "local_documents")
    var localDocuments: ArrayList<Document>? = null

    /**
     * A value of 2 selects a two-column grid in setListStyle; any other value gives a vertical
     * list.
     */
    @JvmField
    @Autowired(name = "show_list_style")
    var showListStyle: Int = 1

    /**
     * Passed to the adapter and echoed back in the DocumentSearchEvent posted when a result is
     * opened.
     */
    @JvmField
    @Autowired(name = "use_document_from")
    var useDocumentFrom: Int = 3

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_document_search
    }

    override fun initVariableId(): Int {
        return BR.documentSearchViewModel
    }

    /**
     * Injection comes first because initViewModel reads the injected lists; the EventBus
     * registration is undone in onDestroy.
     */
    override fun initData() {
        RouterManager.getInstance().inject(this)
        // 注册EventBus
        EventBusManager.getInstance().register(this)
        // 初始化ViewModel
        initViewModel()
        // 初始化视图
        initSearchView()
        // 设置搜索输入框
        setUpSearchInput()
    }

    /**
     * Recent entries go first, then local ones, and a document present in both is included twice;
     * for example 2 recent and 3 local give a 5-entry list for dedupeDocuments.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(DocumentSearchViewModel::class.java)

        val allDocuments = mutableListOf<Document>()

        recentDocuments?.let { allDocuments.addAll(it) }
        localDocuments?.let { allDocuments.addAll(it) }

        viewModel.dedupeDocuments(allDocuments)
    }

    private fun initSearchView() {
        // 初始化适配器
        mDocumentsAdapter = MyDocumentAdapter(
            R.layout.item_my_document,
            R.layout.item_gridview_my_document
        )
        mDocumentsAdapter.setSearchMode(true)
        val recyclerView = binding.suggestionRecyclerView
        // Must follow the adapter's creation because setListStyle attaches mDocumentsAdapter to
        // the result list.
        setListStyle(showListStyle)
        mDocumentsAdapter.setUseDocumentFrom(useDocumentFrom)
        // Both the history layout and the result list start hidden until an observer or search
        // decides what to show.
        binding.historyLayout.visibility = View.GONE
        binding.suggestionRecyclerView.visibility = View.GONE
        binding.emptyLayout.setOnClickListener {
            onBackPressed()
        }
        // setText("") fires afterTextChanged synchronously, which runs an empty search and hides
        // the keyword layout; the check below then reshows it once a search has started, so the
        // later VISIBLE wins.
        binding.clearImage.setOnClickListener {
            binding.searchInput.setText("")
            if (searching) {
                binding.contentLayout.visibility = View.VISIBLE
            }
        }

        val recentSearchAdapter = RecentSearchAdapter()

        // This list shows the keyword chips from RecentSearchAdapter, wrapping them into rows.
        binding.resultRecyclerView.apply {
            val layoutManager = FlexboxLayoutManager(context).apply {
                // 确保元素方向为水平，可以自动换行
                flexDirection = FlexDirection.ROW
                // 设置为自动换行
                flexWrap = FlexWrap.WRAP
            }

            this.layoutManager = layoutManager
            adapter = recentSearchAdapter
        }

        // 设置关键词点击事件
        recentSearchAdapter.setKeywordClickListener { keyword ->
            // 点击关键词时，将关键词设置到搜索框并执行搜索
            binding.searchInput.setText(keyword)
            // Places the cursor after the inserted keyword so further typing extends it.
            binding.searchInput.setSelection(keyword.length)

            // 执行搜索
            viewModel.searchDocuments(keyword)
        }

        // 观察搜索建议列表(联想词)
        viewModel.suggestions.observe(this) { keywords ->
            // 如果正在打开文档，忽略联想词更新
            if (opening) {
                // Skipping the update keeps the keyword layout from reappearing while the tapped
                // document is being opened.
                return@observe
            }
            recentSearchAdapter.updateKeywords(keywords)
            // 控制联想词布局可见性
            binding.contentLayout.visibility = if (keywords.isEmpty()) View.GONE else View.VISIBLE
        }

        // 设置适配器监听器
        bindListeners()

        // 监听搜索结果
        viewModel.documents.observe(this) { filteredDocuments ->
            if (searching) {
                // 如果是空查询结果
                if (filteredDocuments.isEmpty()) {
                    binding.historyLayout.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                } else {
                    binding.historyLayout.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    mDocumentsAdapter.setDocuments(filteredDocuments.toList())
                }
            } else {
                if (filteredDocuments.isNotEmpty()) {
                    val list = filteredDocuments.toList()
                    recyclerView.visibility = View.VISIBLE
                    mDocumentsAdapter.setDocuments(list)
                }
            }
        }

        // This observer can override the documents observer's choices, whichever fires last sets
        // the layouts: Idle shows the filter before a search and the keyword layout during one,
        // Empty shows history, and Results shows the result list.
        viewModel.searchState.observe(this) { state ->
            when (state) {
                is DocumentSearchViewModel.SearchState.IdleState -> {
                    if (!searching) {
                        binding.filterLayout.visibility = View.VISIBLE
                        binding.suggestionRecyclerView.visibility = View.GONE
                        binding.historyLayout.visibility = View.GONE
                        binding.contentLayout.visibility = View.GONE
                    } else {
                        // 隐藏筛选布局
                        binding.filterLayout.visibility = View.GONE
                        binding.suggestionRecyclerView.visibility = View.GONE
                        binding.historyLayout.visibility = View.GONE
                        binding.contentLayout.visibility = View.VISIBLE
                    }
                }

                is DocumentSearchViewModel.SearchState.EmptyState -> {
                    // 隐藏筛选布局
                    binding.filterLayout.visibility = View.GONE
                    binding.suggestionRecyclerView.visibility = View.GONE
                    binding.historyLayout.visibility = View.VISIBLE
                    binding.contentLayout.visibility = View.GONE
                }

                is DocumentSearchViewModel.SearchState.ResultsState -> {
                    // 显示搜索结果列表
                    binding.filterLayout.visibility = View.GONE
                    binding.suggestionRecyclerView.visibility = View.VISIBLE
                    binding.historyLayout.visibility = View.GONE
                    binding.contentLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only the item click has behaviour; convert, share and check clicks do nothing on this
     * screen.
     */
    private fun bindListeners() {
        binding.titleText.setOnClickListener {
            finish()
        }

        mDocumentsAdapter.setOnDocumentActionListener(object : MyDocumentAdapter.OnDocumentActionListener {
            override fun onConvertClick(document: Document, targetType: String) {

            }

            override fun onShareClick(document: Document) {
            }

            override fun onItemClick(document: Document) {
                binding.apply {
                    // 优先使用原始PDF路径，没有时使用高清裁剪后的路径
                    opening = true
                    // Example: with no original PDF path but a cropped image path, the cropped
                    // image file is the one checked and opened; with both null the toast below
                    // shows.
                    val targetPdfPath = document.originalPdfPath ?: document.hdCroppedImagePath

                    if (targetPdfPath == null) {
                        ToastUtils.showShort("文件路径无效")
                        opening = false
                        return@apply
                    }

                    // 3. 检查文件是否真实存在
                    if (!File(targetPdfPath).exists()) {
                        ToastUtils.showShort("文件不存在")
                        // 如果文件不存在，删除这条记录
                        viewModel.deleteDocument(document)
                        opening = false
                        return@apply
                    }

                    // 4. 【核心】如果一切正常，才保存搜索记录
                    val currentKeyword = searchInput.text.toString().trim()
                    if (currentKeyword.isNotEmpty()) {
                        viewModel.addRecentSearch(currentKeyword)
                    }

                    // 5. 发送搜索结果事件
                    LogUtils.d("onDocumentSearchEvent---useDocumentType---${useDocumentFrom}-")
                    // The tag "document_search_event" selects which subscribers receive the
                    // document together with useDocumentFrom.
                    EventBusManager.getInstance().post(DocumentSearchEvent(document, useDocumentFrom), "document_search_event")

                    // Hides the keyboard before the screen closes.
                    SoftInputKeyboardUtils.hideSoftInputKeyboard(this@DocumentSearchActivity)

                    // 6. 关闭当前页面
                    finish()
                }
            }

            override fun onCheckClick(document: Document) {
            }
        })
    }

    /**
     * Style 2 gives a two-column GridLayoutManager plus one DocumentItemDecoration; any other
     * value gives a LinearLayoutManager.
     */
    private fun setListStyle(style: Int) {
        binding.apply {
            mDocumentsAdapter.setListStyle(style)
            val recyclerView = binding.suggestionRecyclerView
            // Removing the decoration at index 0 first keeps repeated calls from stacking spacing,
            // since this method adds at most one.
            if (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
            }
            if (style == 2) {
                recyclerView.layoutManager = GridLayoutManager(this@DocumentSearchActivity, 2)
                recyclerView.addItemDecoration(DocumentItemDecoration(2))
            } else {
                recyclerView.layoutManager = LinearLayoutManager(this@DocumentSearchActivity)
            }
            // The adapter is reattached after the layout manager is swapped.
            recyclerView.adapter = mDocumentsAdapter
        }
    }

    private fun setUpSearchInput() {
        binding.apply {
            // 自动获取焦点并显示键盘
            searchInput.requestFocus()
            // Focuses the input and opens the keyboard as soon as the screen starts.
            SoftInputKeyboardUtils.popSoftKeyboard(this@DocumentSearchActivity, searchInput, true)

            // 搜索框文本变化监听
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The clear icon is shown only while the input has text.
                    clearImage.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                // Every edit, including the clear button's empty text, marks searching and runs a
                // search with the untrimmed text, then hides the keyword layout.
                override fun afterTextChanged(s: Editable?) {
                    searching = true
                    val keyword = s.toString()
                    viewModel.searchDocuments(keyword)
                    binding.contentLayout.visibility = View.GONE
                    mDocumentsAdapter.setSearchKeyword(keyword)
                }
            })

            // 键盘回车搜索监听
            searchInput.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event?.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    val keyword = searchInput.text.toString()
                    searching = true
                    mDocumentsAdapter.setSearchKeyword(keyword)
                    viewModel.searchDocuments(keyword)
                    SoftInputKeyboardUtils.hideSoftInputKeyboard(this@DocumentSearchActivity)
                    // Returning true consumes the action so the editor does no default handling.
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onResume() {
        // Applies a white status bar with dark icons before super.onResume.
        ImmersionBar.with(this)
            .statusBarColor(R.color.public_white) //设置顶部背景色
            .statusBarDarkFont(true, 0.2f)
            .init()
        super.onResume()
    }

    override fun onBackPressed() {
        SoftInputKeyboardUtils.hideSoftInputKeyboard(this)
        super.onBackPressed()
    }

    override fun finish() {
        // The transition is set after super.finish so it applies to this exit, on every finish
        // path including the title click and opening a result.
        super.finish()
        // 关闭时使用淡入淡出动画
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 设置进入时为淡入淡出动画
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消注册EventBus
        EventBusManager.getInstance().unregister(this)
    }
}
