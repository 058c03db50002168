/*
 * Shows one resume image. The bottom button either opens the VIP purchase page or exports the
 * resume and shares the first file produced. initData reads the intent extras and calls
 * RouterManager.inject, which fills the two service fields through the generated injector. It then
 * shows the image and wires up the clicks. hasScanPermission gates both the crown icon, which is
 * refreshed on every onResume, and the share action. Export and sharing go through the view model,
 * and its message LiveData is shown as toasts.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.dranemex.basemvvmlibrary.BaseActivity
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.ActivityResumeImageViewerBinding
import com.dranemex.module.docmanager.mvvm.model.ResumeImageViewerViewModel
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar

import unnamed.BR
import unnamed.GeneralSwitchService
import unnamed.RouterManager
import unnamed.ScanQuotaChecker
import unnamed.VipService

/**
 * 简历图片预览，底部按钮导出并分享文件。
 */
class ResumeImageViewerActivity :
    BaseActivity<ActivityResumeImageViewerBinding, ResumeImageViewerViewModel>() {

    /**
     * storagePath is the source used for export, while imagePath is only displayed, so either
     * extra can be present without the other.
     */
    private var storagePath: String? = null
    private var imagePath: String? = null
    private var resumeName: String? = null
    private var tabId = 0
    private var templateId = 0

    /**
     * 会员信息服务
     */
    @JvmField
    @Autowired(name = "/vip/service/VipInfoService")
    var vipInfoService: VipService? = null

    /**
     * 通用开关服务
     */
    @JvmField
    @Autowired(name = "/vip/service/GeneralSwitchService")
    var generalSwitchService: GeneralSwitchService? = null


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_resume_image_viewer
    }

    override fun initVariableId(): Int = BR.resumeImageViewerViewModel

    override fun initData() {
        // Must run before hasScanPermission is first called in onResume, or both services are
        // still null and the check falls through to the quota checker alone.
        RouterManager.getInstance().inject(this)
        intent.apply {
            storagePath = getStringExtra("storagePath")
            imagePath   = getStringExtra("imagePath")
            resumeName  = getStringExtra("resumeName")
            tabId       = getIntExtra("tabId", 0)
            templateId  = getIntExtra("templateId", 0)
        }

        binding.titleTextView.text = resumeName
        // A missing imagePath shows a toast and finishes the activity. Execution still continues
        // into the listener and observer setup below.
        imagePath?.let { showImage(it) } ?: run {
            Toast.makeText(this, "无效的简历路径", Toast.LENGTH_SHORT).show()
            finish()
        }

        setupClickListeners()
        observeErrorMessages()
    }

    override fun onResume() {
        super.onResume()

        ImmersionBar.with(this)
            .statusBarColor(R.color.public_white)
            .statusBarDarkFont(true, 0.2f)
            .init()


        // The check is repeated on every resume, so the crown disappears after the user returns
        // from a successful purchase on the VIP page.
        if (!hasScanPermission()){
            binding.vipCrownImageView.visibility = View.VISIBLE
        }else{
            binding.vipCrownImageView.visibility = View.GONE
        }
    }


    /**
     * Grants access when any one of three checks passes. The user is VIP for "scan_ocr". Or the
     * VIP switch reports false; a null service gives null, which does not count. Or
     * ScanQuotaChecker allows use given the either-or flag, which is passed as null when the
     * switch service is missing.
     */
    private fun hasScanPermission():Boolean{
        return  vipInfoService?.isVip("scan_ocr") == true ||
                generalSwitchService?.isOpenVip() == false ||
                ScanQuotaChecker.canUseScanFunction(generalSwitchService?.isUse_ScanFunc_Either_Or())

    }


    private fun showImage(path: String) {
        com.dranemex.module.docmanager.util.ImageLoader.displayUrlWithRadius(
            this,
            path,
            binding.photoView,
            1
        )
    }

    private fun setupClickListeners() {
        binding.bottomShareLayout.setOnClickListener {
            // Without permission, the click opens the VIP page with source and scene extras and
            // exports nothing.
            if (!hasScanPermission()) {
                RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "ScanOcr")
                    .withString("pageFunction", "FUNCTION_RESUME_LIST")
                    .withString("pageScene", "FUNCTION_RESUME_SHARE")
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrom_func_ocr")
                    .withBoolean("showVideoAds", false)
                    .navigation(this)
                return@setOnClickListener
            }

            // The fields are copied into locals so the null and empty checks smart-cast them for
            // the export call.
            val path = storagePath
            val name = resumeName
            if (path.isNullOrEmpty() || name.isNullOrEmpty()) {
                Toast.makeText(this, "无效的文件", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Reports the resume action with code 2 for the current tabId and templateId, which
            // default to 0 when the extras are absent. This runs only after the permission and
            // input checks pass.
            FunctionReportUtils.getInstance().reportResumeFuncBehavior(tabId, templateId, 2)

            // The callback may get null entries. Only the first non-null path is shared, and an
            // empty or all-null list shares nothing.
            viewModel.processResumeExportFileData(path, name) { filePaths ->
                val nonNullFilePaths: List<String> = filePaths.filterNotNull()
                val firstPath = nonNullFilePaths.firstOrNull() ?: return@processResumeExportFileData
                LogUtils.d("wodiao nonNullFilePaths-------${firstPath}")
                viewModel.shareFile(this, firstPath)
            }
        }
        binding.toolbarBackLayout.setOnClickListener { onBackClick(it) }
    }

    private fun observeErrorMessages() {
        viewModel.message.observe(this) { showToast(it) }
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun onBackClick(view: View) { finish() }
}
