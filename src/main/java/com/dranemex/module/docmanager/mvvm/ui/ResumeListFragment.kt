/*
 * A fragment reachable by route that shows resume templates as ViewPager2 pages under a collapsing
 * header, with one tab per entry in viewModel.tabs. The tab list drives both the pager, through
 * pageAdapter.setTabIds, and the TabLayoutMediator titles. Page swipes push the selected tab id
 * back into the view model. isDataLoaded makes sure the first load runs once, whichever of
 * initData and loadDataOnce comes first. Errors from an empty tab list or from networkError swap
 * the content for a retry layout. Scrolling the AppBarLayout cross-fades the header image into the
 * toolbar.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.dranemex.basemvvmlibrary.BaseFragment
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.FragmentResumeListBinding
import com.dranemex.module.docmanager.mvvm.adapter.ResumePageAdapter
import com.dranemex.module.docmanager.mvvm.model.ResumeViewModel
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar

import kotlin.math.abs

import unnamed.BR
import unnamed.RouterManager

@Route(path = "/pdfocr/ResumeListFragment")
class ResumeListFragment :
    BaseFragment<FragmentResumeListBinding, ResumeViewModel>() {

    companion object

    /**
     * Shared by initData and loadDataOnce, so whichever runs first performs the one automatic
     * loadData call. Only a retry reloads after that.
     */
    private var isDataLoaded = false
    /**
     * Starts at 0, so when the mediator first builds the tabs it styles the first tab as selected.
     */
    private var currentTabPosition = 0
    private lateinit var pageAdapter: ResumePageAdapter

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_resume_list

    override fun initVariableId(): Int = BR.resumeViewModel

    /**
     * setupViewPager must run before observeViewModel delivers tabs, because the tabs observer
     * uses the lateinit pageAdapter.
     */
    override fun initData() {
        RouterManager.getInstance().inject(this)
        setupHeader()
        setupViewPager()
        setupClickListeners()

        if (!isDataLoaded) {
            viewModel.loadData()
            isDataLoaded = true
        }
    }

    override fun loadDataOnce() {
        if (!isDataLoaded) {
            viewModel.loadData()
            isDataLoaded = true
        }
    }

    override fun onDataReady() {
    }

    override fun observeViewModel() {
        viewModel.tabs.observe(viewLifecycleOwner) { tabs ->
            if (tabs.isEmpty()) {
                showError()
            } else {
                showContent()
                // Only the ids go to the adapter, which presumably builds one page per id. The
                // titles are read again from viewModel.tabs inside the mediator.
                val ids = tabs.map { it.id }
                pageAdapter.setTabIds(ids)
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { msg ->
            showToast(msg)
        }

        // A false value restores the content even if an earlier empty tab list had shown the error
        // layout.
        viewModel.networkError.observe(viewLifecycleOwner) { hasError ->
            if (hasError) {
                showError()
            } else {
                showContent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setupStatusBar()
    }

    private fun setupStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
    }

    private fun setupHeader() {
        // 头图高度：236dp
        val desiredHeightDp = 236f
        // At a density of 3.0, 236dp becomes 708px. The fraction is dropped by toInt in dpToPx.
        val desiredHeightPx = dpToPx(desiredHeightDp)
        binding.headerImage.layoutParams.height = desiredHeightPx

        // 共享元素 transitionName
        ViewCompat.setTransitionName(binding.headerImage, "header_image")

        setupTabListener()
        setupAppBarListener()
    }

    private fun setupViewPager() {
        pageAdapter = ResumePageAdapter(this)
        binding.viewPager.apply {
            adapter = pageAdapter
            offscreenPageLimit = 1
            registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Recorded before the tabs check, so the mediator can style the right tab even
                    // if the tabs arrive later.
                    currentTabPosition = position
                    val tabs = viewModel.tabs.value ?: return
                    // Guards against a page position that the current tab list does not cover, for
                    // example while the list is being replaced.
                    if (position >= tabs.size) return

                    // 仅在选中状态不一致时更新
                    val current = viewModel.selectedTabId
                    val target = tabs[position].id
                    // selectTab is called only when the id changes. Reselecting the same page
                    // after a list update therefore does not trigger selection again.
                    if (current == null || current != target) {
                        viewModel.selectTab(tabs[position].id)
                    }
                }
            })
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabs = viewModel.tabs.value ?: return@TabLayoutMediator
            val view = layoutInflater.inflate(R.layout.item_tab_resume, null)
            val title = view.findViewById<android.widget.TextView>(R.id.tvTab)
            title.text = tabs[position].name
            // Builds the initial style here. Later changes come from the OnTabSelectedListener
            // added in setupTabListener.
            updateTabStyle(title, position == currentTabPosition)
            tab.customView = view
        }.attach()
    }

    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab) {
                val view = tab.customView?.findViewById<android.widget.TextView>(R.id.tvTab)
                updateTabStyle(view, true)
            }

            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab) {
                val view = tab.customView?.findViewById<android.widget.TextView>(R.id.tvTab)
                updateTabStyle(view, false)
            }

            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab) = Unit
        })
    }

    /** 更新Tab文字加粗+scale动画 */
    private fun updateTabStyle(view: android.widget.TextView?, selected: Boolean) {
        // Tabs without a custom view, or without tvTab, are skipped silently.
        view ?: return
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        view.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        view.setTextColor(
            ContextCompat.getColor(
                view.context,
                if (selected) R.color.public_color_222222 else R.color.public_color_999999
            )
        )

        // Animates to an absolute scale of 1.1 or 1.0, so repeated calls for the same state do not
        // compound.
        view.animate()
            .scaleX(if (selected) 1.1f else 1.0f)
            .scaleY(if (selected) 1.1f else 1.0f)
            .setDuration(300)
            .start()
    }

    private fun setupAppBarListener() {
        binding.appBarLayout.addOnOffsetChangedListener(
            com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                // 滚动渐变到toolbar
                val totalScrollRange = appBarLayout.totalScrollRange
                // verticalOffset is 0 when the bar is expanded and -totalScrollRange when it is
                // collapsed, so delta runs from 0 to 1. Example: with a range of 400 and an offset
                // of -300, delta is 0.75. The header alpha becomes 0.25, the banner alpha 0.75,
                // and the toolbar is shown.
                val delta = abs(verticalOffset).toFloat() / totalScrollRange
                binding.headerImage.alpha = 1 - delta
                val toolbarBg = binding.toolbar.findViewById<android.widget.ImageView>(R.id.toolbar_banner)
                toolbarBg?.alpha = delta

                // 状态栏适配滚动
                if (delta > 0.5f) {
                    // Both branches apply the same status bar setup, so only the toolbar
                    // visibility depends on the 0.5 threshold.
                    ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .transparentStatusBar()
                        .init()
                    binding.toolbar.visibility = View.VISIBLE
                } else {
                    ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .transparentStatusBar()
                        .init()
                    binding.toolbar.visibility = View.INVISIBLE
                }
            }
        )
    }

    private fun setupClickListeners() {
        binding.btnRetryMain.setOnClickListener { onRetryClick(it) }
    }

    private fun showContent() {
        binding.networkErrorLayoutMain.visibility = View.GONE
        binding.appBarLayout.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE
    }

    private fun showError() {
        binding.networkErrorLayoutMain.visibility = View.VISIBLE
        binding.appBarLayout.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
    }

    /**
     * Switches to content before the reload. If the load fails again, the tabs or networkError
     * observers switch back to the error layout.
     */
    private fun onRetryClick(view: View) {
        showContent()
        viewModel.loadData()
    }

    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    private fun showToast(message: String) {
        android.widget.Toast.makeText(
            context,
            message,
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }
}
