/*
 * Lets the user pick a style, a colour and a count for the blank pages to add, and shows a live
 * preview. The choices are kept in local fields. Each style or colour change asks the view model
 * for a new preview bitmap, which comes back through its preview LiveData. On confirm, non-VIP
 * users are sent to the VIP page and stay here. VIP users get the three choices returned as int
 * extras with RESULT_OK.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dranemex.basemvvmlibrary.BaseActivity
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.ActivityAddBlankPageBinding
import com.dranemex.module.docmanager.mvvm.model.AddBlankPageViewModel
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar

import unnamed.BR
import unnamed.RouterManager
import unnamed.VipService as VipInfoService

@Route(path = "/pdfocr/AddBlankPageActivity")
class AddBlankPageActivity : BaseActivity<ActivityAddBlankPageBinding, AddBlankPageViewModel>() {

    // 0空白 1横线 2网格
    private var pageStyle = 0

    // 颜色选项下标
    private var pageColor = 0

    // 页数
    private var pageCount = 1

    // VIP等信息
    @JvmField
    @Autowired(name = "/vip/service/VipInfoService")
    var vipInfoService: VipInfoService? = null

    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.activity_add_blank_page

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        // This must run before the next line. Injection is what fills the Autowired vipInfoService
        // field, and without it the view model would receive null.
        RouterManager.getInstance().inject(this)
        viewModel.setVipService(vipInfoService)
        initToolbar()
        bindStyleListener()
        initColorPicker()
        bindListeners()
        bindConfirmClick()
        observeBitmap()
        // Renders the first preview from the defaults (style 0, colour 0), so an image shows
        // before any user interaction.
        notifyOptionsChanged()
    }

    override fun onResume() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.public_white)
            .statusBarDarkFont(true, 0.2f)
            .init()
        super.onResume()
    }

    /**
     * 初始化 Toolbar
     */

    private fun initToolbar() {
        val toolbarView = binding.toolbar
        val title = toolbarView.findViewById<TextView>(R.id.public_toolbar_title)
        title.text = "添加页面"
        title.setTextColor(getColor(R.color.public_color_top_title))
        val back = toolbarView.findViewById<View>(R.id.public_toolbar_back)
        back.setOnClickListener {
            onBackClick(it)
        }
    }

    /**
     * 点击返回
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 初始化颜色选择器
     */
    private fun initColorPicker() {
        val colors = listOf(
            binding.ivColorWhite,
            binding.ivColorBeige,
            binding.ivColorBlack,
            binding.ivColorPink
        )
        // White is index 0 in the list, matching pageColor's starting value of 0. It is marked
        // directly here, not derived from that field.
        binding.ivColorWhite.isSelected = true
        // The list position becomes pageColor and the "color" extra: white 0, beige 1, black 2,
        // pink 3. Reordering the list changes those values.
        colors.forEachIndexed { index, imageView ->
            imageView.setOnClickListener { view ->
                onColorSelected(index, colors, imageView, view)
            }
        }
    }

    /**
     * 颜色选择
     */
    private fun onColorSelected(
        index: Int,
        colors: List<ImageView>,
        selectedView: ImageView,
        view: View
    ) {
        pageColor = index
        // Clearing every view before marking one keeps exactly one colour selected.
        colors.forEach { it.isSelected = false }
        selectedView.isSelected = true
        notifyOptionsChanged()
    }

    /**
     * 绑定样式监听器
     */
    private fun bindStyleListener() {
        binding.rgPageStyle.setOnCheckedChangeListener { _, checkedId ->
            onStyleChecked(checkedId)
        }
    }

    /**
     * 页面样式选择
     */
    private fun onStyleChecked(checkedId: Int) {
        // Any id other than the three known buttons falls back to 0 (blank).
        pageStyle = when (checkedId) {
            R.id.rbBlank -> 0
            R.id.rbLine -> 1
            R.id.rbGrid -> 2
            else -> 0
        }
        notifyOptionsChanged()
    }

    /**
     * 监听事件
     */
    private fun bindListeners() {
        binding.btnMinus.setOnClickListener { view -> onPageDecrease(view) }
        binding.btnPlus.setOnClickListener { view -> onPageIncrease(view) }
        // Called once at setup so the counter shows 1 and the minus button starts disabled.
        updatePageCountView()
    }

    /**
     * 页面-1
     */
    private fun onPageDecrease(view: View) {
        // Keeps the count at 1 or more; the minus button is also disabled at 1 by
        // updatePageCountView.
        if (pageCount > 1) {
            pageCount--
            updatePageCountView()
        }
    }

    /**
     * 页面+1
     */
    private fun onPageIncrease(view: View) {
        // The upper limit is 20. The plus button is never disabled, so at 20 a tap is simply
        // ignored.
        if (pageCount < 20) {
            pageCount++
            updatePageCountView()
        }
    }

    /**
     * 更新页数
     */
    private fun updatePageCountView() {
        binding.tvPageCount.text = pageCount.toString()
        binding.btnMinus.isEnabled = pageCount > 1
    }

    /**
     * 完成
     */
    private fun bindConfirmClick() {
        binding.btnConfirm.setOnClickListener { view -> onConfirmClick(view) }
    }

    private fun onConfirmClick(view: View) {
        // A non-VIP user returns here without setting a result, so the activity stays open after
        // the VIP page is launched.
        if (!viewModel.isVip()) {
            viewModel.openVipPage()
            return
        }
        // The caller reads these three int extras by these exact keys. For example, lined, black,
        // 3 pages gives style=1, color=2, pageCount=3.
        val data = Intent().apply {
            putExtra("style", pageStyle)
            putExtra("color", pageColor)
            putExtra("pageCount", pageCount)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * 监听预览数据变化
     */
    private fun observeBitmap() {
        // Observes with this activity as lifecycle owner, so updates stop when it is destroyed. A
        // null bitmap clears the preview image.
        viewModel.preview.observe(this) { bitmap ->
            showPreview(bitmap)
        }
    }

    /**
     * 展示预览图片
     */
    private fun showPreview(bitmap: Bitmap?) {
        binding.ivPreview.setImageBitmap(bitmap)
    }

    /**
     * 样式或颜色改变时通知 ViewModel
     */
    private fun notifyOptionsChanged() {
        // Only style and colour feed the preview. Page count changes do not call this, so they
        // leave the preview unchanged.
        viewModel.generatePreview(pageStyle, pageColor)
    }
}
