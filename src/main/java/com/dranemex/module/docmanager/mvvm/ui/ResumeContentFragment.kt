/*
 * Shows one tab of resume templates in a two-column grid, fed by a ResumeViewModel. initData
 * builds the list and the retry button, then asks the view model to select this tab. Results
 * arrive as (list, append) pairs and are applied only while the view model's selected tab matches
 * tabId. Scrolling near the end calls loadMore, and the loading and error flags toggle the footer
 * and the error layout. Tapping a template opens the image viewer.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.dranemex.basemvvmlibrary.BaseFragment
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.bean.ResumeData
import com.dranemex.module.docmanager.databinding.FragmentResumeContentBinding
import com.dranemex.module.docmanager.docdetect.utils.ResumeItemDecoration
import com.dranemex.module.docmanager.mvvm.adapter.ResumeContentAdapter
import com.dranemex.module.docmanager.mvvm.model.ResumeViewModel
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlin.jvm.JvmField
import unnamed.BR
import unnamed.VipService

@Route(path = "/pdfocr/ResumeContentFragment")
class ResumeContentFragment : BaseFragment<FragmentResumeContentBinding, ResumeViewModel>() {

    /**
     * Read from the arguments in onCreate. It decides which results this instance accepts and is
     * sent with clicks, retries and reports.
     */
    private var tabId: Int = 0
    private lateinit var resumeAdapter: ResumeContentAdapter


    /**
     * Appended pages are added right away. A full replacement is posted to the RecyclerView's
     * queue instead of being applied immediately.
     */
    private fun onResultsChanged(pair: Pair<List<ResumeData>, Boolean>) {
        val resumes = pair.first
        val append = pair.second;
        // Results for another selected tab are ignored, so this fragment's list is not overwritten
        // with them.
        if (viewModel.selectedTabId == tabId) {
            if (append) {
                resumeAdapter.submitItems(resumes, isAppend = true)
            } else {
                binding.recyclerView.post {
                    refreshAdapter(resumes)
                }
            }
            // The empty state appears only for an empty full load. An empty appended page keeps
            // the current list visible.
            setEmptyVisible(resumes.isEmpty() && !append)
            // Example: page 3, end reached and 5 items delivered shows the footer, while page 1
            // never does.
            val shouldShowFooter = viewModel.page > 1 && viewModel.isReachedEnd && resumes.isNotEmpty()
            resumeAdapter.setShowFooter(shouldShowFooter)
        }
    }

    companion object {
        private const val ARG_TAB_ID = "arg_tab_id"
        /**
         * Passes tabId through the arguments, which onCreate reads back, falling back to 0.
         */
        fun newInstance(tabId: Int): ResumeContentFragment {
            return ResumeContentFragment().apply {
                arguments = Bundle().apply { putInt(ARG_TAB_ID, tabId) }
            }
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_resume_content
    }

    override fun initVariableId(): Int {
        return BR.resumeViewModel
    }

    override fun initViewObservable() {
        // viewLifecycleOwner stops these observers when the view is destroyed, so binding is not
        // touched afterwards.
        viewModel.resumeList.observe(viewLifecycleOwner) { pair ->
            onResultsChanged(pair)
        }
        viewModel.loadingMore.observe(viewLifecycleOwner) {
            applyLoading(it)
        }
        viewModel.networkError.observe(viewLifecycleOwner) {
            applyError(it)
        }
    }

    override fun initParam() {

    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabId = arguments?.getInt(ARG_TAB_ID, 0) ?: 0

    }

    override fun initData() {
        // Runs before selectTab so that resumeAdapter is assigned before any result reaches
        // onResultsChanged.
        setupRecyclerView()
        bindListeners()
        viewModel.selectTab(tabId)

    }

    private fun setupRecyclerView() {
        val manager = GridLayoutManager(binding.recyclerView.context, 2)
        
        // 设置SpanSizeLookup，让类型为1和2的条目占据全部span数
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // View types 1 and 2 span both columns; every other type fills one of the two.
            override fun getSpanSize(position: Int): Int {
                val viewType = resumeAdapter.getItemViewType(position)
                return when (viewType) {
                    1, 2 -> manager.spanCount
                    else -> 1
                }
            }
        }
        
        binding.recyclerView.layoutManager = manager
        resumeAdapter = ResumeContentAdapter()
        // Sends the preview URL, name, file URL, tab and template id to the viewer, then reports
        // the click with the value 1.
        resumeAdapter.itemClickListener = { resume ->
            LogUtils.d("wodiao 处理点击事件-------" + resume.fileStorageUrl);
            val intent = Intent(requireActivity(), ResumeImageViewerActivity::class.java)
            intent.putExtra("imagePath", resume.previewStorageUrl)
            intent.putExtra("resumeName", resume.name)
            intent.putExtra("storagePath", resume.fileStorageUrl)
            intent.putExtra("tabId", tabId)
            intent.putExtra("templateId", resume.id)
            startActivity(intent)
            FunctionReportUtils.getInstance().reportResumeFuncBehavior(tabId, resume.id, 1)
        }
        binding.recyclerView.adapter = resumeAdapter
        binding.recyclerView.addItemDecoration(
            ResumeItemDecoration(
                binding.recyclerView.resources.getDimensionPixelSize(
                    R.dimen.public_mar_or_padding_8dp
                )
            )
        )
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Image loads pause while the list is dragged or settling and resume when
                        // it is idle.
                        Glide.with(this@ResumeContentFragment).resumeRequests()
                    }

                    else -> {
                        Glide.with(this@ResumeContentFragment).pauseRequests()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                // Holds the last visible adapter position: with 20 items and position 16, 20 <= 16
                // + 4 triggers loadMore.
                val visibleItemCount = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount

                // Skipped after the end is reached or while a load is running. The !! requires
                // loadingMore to already hold a value.
                if (!viewModel.isReachedEnd && !viewModel.loadingMore.value!!) {
                    // 当滑动到距离底部4个item以内时就开始加载，提前预加载
                    if (totalItemCount <= (visibleItemCount + 4)) {
                        viewModel.loadMore()
                    }
                }
            }
        })
    }


    private fun refreshAdapter(data: List<ResumeData>) {
        resumeAdapter.submitItems(data, isAppend = false)
    }

    private fun setEmptyVisible(visible: Boolean) {
        binding.recyclerView.visibility = if (visible) View.GONE else View.VISIBLE
        binding.emptyStateLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }


    private fun applyLoading(show: Boolean) {
        resumeAdapter.setLoadingMore(show)
    }

    /**
     * An error hides the list and the empty state. Clearing it only shows the list again and
     * leaves the empty state to the next result.
     */
    private fun applyError(show: Boolean) {
        binding.recyclerView.visibility = if (show) View.GONE else View.VISIBLE
        if (show) {
            binding.emptyStateLayout.visibility = View.GONE
        }
        binding.networkErrorLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun bindListeners() {
        // Repeats the same tab selection that initData makes.
        binding.btnRetry.setOnClickListener {
            viewModel.selectTab(tabId)
        }
    }

    /**
     * Assigned by the generated injector through this route path, and null until injection runs.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    @JvmField
    var vipInfoService: VipService? = null

}
