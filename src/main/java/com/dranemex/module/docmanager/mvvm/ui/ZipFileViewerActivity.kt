/*
 * Shows a browsable file list in one of two modes: compressed mode, used when no folder paths are
 * passed in, browses archive contents starting at "/", while folder mode lists the paths passed
 * under "folder_paths". initData injects the routed fields, registers on the event bus, builds the
 * view, attaches LiveData observers and then asks for storage access. Files load only once access
 * is held, either straight away, from the permission callback, or from onActivityResult. The view
 * model owns the file list, current path, selection set and extraction progress, and every
 * observer redraws the header through refreshUi, which also reads the local inSubfolder,
 * currentFolderName and fileList state. Files chosen in a WeChat mini program come back as a bus
 * event; the view model processes them and importFile then opens the file or loads it as an
 * archive.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.dranemex.basemvvmlibrary.BaseActivity
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.bean.WxExportFileData
import com.dranemex.module.docmanager.databinding.ActivityZipFileViewerBinding
import com.dranemex.module.docmanager.mvvm.adapter.ZipFileAdapter
import com.dranemex.module.docmanager.mvvm.model.ZipFileViewerViewModel
import com.dranemex.module.docmanager.mvvm.model.ZipFileViewerViewModel.FileItem
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessNewGuideActivity
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity
import com.dranemex.wechatpay.util.WeChatApi
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil
import com.open.umeng.push.UMengAgent
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import unnamed.EventBusManager
import unnamed.ExtractProgressDialog
import unnamed.Logger2
import unnamed.MiniProgramFileDataEvent
import unnamed.BR
import unnamed.PermissionChecker
import unnamed.PermissionConstants
import unnamed.PermissionJump
import unnamed.RouterManager
import unnamed.UnknownFileDialog
import java.io.File
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

@Route(path = "/pdfocr/ZipFileViewerActivity")
class ZipFileViewerActivity : BaseActivity<ActivityZipFileViewerBinding, ZipFileViewerViewModel>() {
    /**
     * Created in initZipView, which must run before observeZipViewModel because the observers
     * write to it; initData keeps that order.
     */
    private lateinit var adapter: ZipFileAdapter
    private lateinit var extractProgressDialog: ExtractProgressDialog
    /**
     * Holds the last list delivered by the files LiveData. refreshUi reads it to decide whether
     * the share button shows, so it stays empty until the first delivery.
     */
    private var fileList: List<FileItem> = emptyList()
    @JvmField
    @Autowired(name = "form_page_Key")
    var pageKey: String? = null
    /**
     * True while browsing inside an archive below "/". An archive click sets it and every
     * currentPath change recomputes it; while true, the title shows currentFolderName and the
     * WeChat import entry is hidden.
     */
    private var inSubfolder = false
    private var currentFolderName = ""
    @JvmField
    @Autowired(name = "folder_paths")
    var folderPaths: ArrayList<String>? = null

    /**
     * Guards the WeChat event handler so that an event arriving while another is being handled is
     * dropped.
     */
    private var importing = false


    override fun initData() {
        // Must come first, because initZipView reads folderPaths to choose the mode.
        RouterManager.getInstance().inject(this)
        // Lets the @Subscriber method receive WeChat export events; onDestroy unregisters.
        EventBusManager.getInstance().register(this)
        initZipView()
        observeZipViewModel()
        // Runs last, because loadFolderFiles needs the mode set in initZipView and the observers
        // in place to show the result.
        requestStoragePermission()
    }

    private fun initZipView() {
        LogUtils.d("ZipFileViewer", "Initializing view")

        // Item taps go through onFileItemClicked, while the selection control toggles the item in
        // the view model directly.
        adapter = ZipFileAdapter(
            onItemClick = { onFileItemClicked(it) },
            onItemSelect = { viewModel.toggleSelection(it) }
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ZipFileViewerActivity)
            adapter = this@ZipFileViewerActivity.adapter
        }

        extractProgressDialog = ExtractProgressDialog(this)

        LogUtils.d("ZipFileViewer", "init view  folderPath $folderPaths")
        // For example, a null folderPaths gives compressed mode with the WeChat entry visible,
        // while ["/a", "/b"] gives folder mode with the entry hidden.
        val isZipMode = folderPaths.isNullOrEmpty()
        viewModel.setCompressedMode(isZipMode, folderPaths)
        binding.addWeixinDocumentLlyt.visibility =
            if (isZipMode) View.VISIBLE else View.GONE

        // Without access, the empty layout with its permission prompts shows at once; the list
        // appears only when the files observer receives a non-empty list.
        if (!hasStoragePermission()) {
            showEmptyState()
        }

        binding.backLayout.setOnClickListener { onBackButtonClicked(it) }
        binding.shareButton.setOnClickListener { onShareButtonClicked(it) }
        binding.btnShareSelected.setOnClickListener { onImportButtonClicked(it) }
        binding.addWeixinDocumentLlyt.setOnClickListener { onAddWeixinDocumentClicked(it) }
    }

    private fun requestStoragePermission() {
        // On Android R and later, a missing all-files access opens the system settings page for a
        // result and starts the new guide screen on top of it; if access is already held, files
        // load immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                openManageAllFilesSettings(false)
                openAllFileAccessNewGuide()
            } else {
                loadFolderFiles()
            }
        } else {
            // 未拒绝过且未授权时先展示权限说明页
            if (!PrefsUtil.getInstance()
                    .getBoolean("PERMISSION_STORAGE_DENIED", false) &&
                !PermissionChecker.hasStoragePermission()
            ) {
                val intent = Intent(this, PermissionMessageActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra(
                    "permission_repair_key",
                    PermissionConstants.STORAGE_FUNCTION
                )
                startActivity(intent)
                val map: HashMap<String, String> =
                    HashMap<String, String>()
                map["showType"] = getPageTag()
                UMengAgent.onEventCount(
                    CommonApplication.getAppContext(),
                    "storage_ApplyFor1_show",
                    map
                )
            }
            // Each callback records a UMeng count event tagged with the page tag; only onGranted
            // loads files.
            PermissionJump.requestStorage(object : PermissionJump.PermissionCallback {
                override fun onOpenSettings() {
                    val map: HashMap<String, String> =
                        HashMap<String, String>()
                    map["showType"] = getPageTag()
                    UMengAgent.onEventCount(
                        CommonApplication.getAppContext(),
                        "storage_ApplyFor1_page_show",
                        map
                    )
                    // Sends the user to the permission settings, then starts the repair guide
                    // screen for the storage function.
                    PublicPermissionUtil
                        .toSetOpenInBackgroundPermission(
                            this@ZipFileViewerActivity,
                            0
                        )
                    //打开一个引导页

                    val intent = Intent(
                        this@ZipFileViewerActivity,
                        PermissionRepairGuideActivity::class.java
                    )
                    intent.putExtra(
                        "permission_repair_key",
                        PermissionConstants.STORAGE_FUNCTION
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    PublicPermissionUtil.startGuideActivity(
                        this@ZipFileViewerActivity, intent,
                        0, false, false
                    )
                }

                override fun onGranted() {
                    val map: HashMap<String, String> =
                        HashMap<String, String>()
                    map["showType"] = getPageTag()
                    UMengAgent.onEventCount(
                        CommonApplication.getAppContext(),
                        "storage_ApplyFor1_click_ok1",
                        map
                    )
                    loadFolderFiles()

                }

                // Both branches only record a count event, under a name chosen by never; no files
                // load and the empty state remains.
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (!never) {
                        val map: HashMap<String, String> =
                            HashMap<String, String>()
                        map["showType"] = getPageTag()
                        UMengAgent.onEventCount(
                            CommonApplication.getAppContext(),
                            "storage_ApplyFor1_click_no1",
                            map
                        )
                    } else {
                        val map: HashMap<String, String> =
                            HashMap<String, String>()
                        map["showType"] = getPageTag()
                        UMengAgent.onEventCount(
                            CommonApplication.getAppContext(),
                            "storage_ApplyFor1_click_ok",
                            map
                        )

                    }
                }
            })
        }

    }

    // 打开系统的所有文件访问权限设置页
    private fun openManageAllFilesSettings(retry: Boolean) {
        // Targets this package's all-files access page. retry picks request code 1102 instead of
        // 1001, and onActivityResult falls back to the guide screen only for 1001, so a retry
        // never opens the guide again.
        val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
        intent.data = Uri.parse("package:${CommonApplication.getAppContext().packageName}")
        startActivityForResult(intent, if (retry) 1102 else 1001)
    }

    /**
     * Uses the same version split as requestStoragePermission; it decides the initial empty state
     * and the empty-view texts.
     */
    private fun hasStoragePermission() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager() else PermissionChecker.hasStoragePermission()

    private fun loadFolderFiles() {
        // Compressed mode starts at the root "/"; folder mode lists the passed paths, or an empty
        // list when there are none.
        if (viewModel.isCompressedMode()) {
            viewModel.loadFiles("/")
        } else {
            val folderPath = folderPaths ?: emptyList()
            viewModel.loadFilesFromPaths(folderPath)
        }

    }

    private fun showEmptyState() {
        binding.recyclerView.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
        // The empty texts depend on the current permission, so they are refreshed each time the
        // empty state shows.
        updateEmptyViews()
    }

    private fun showFileList() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyLayout.visibility = View.GONE
    }

    // 列表项点击：选择、进入目录或打开文件
    private fun onFileItemClicked(item: FileItem) {
        // In selection mode only files toggle and folders are ignored. Otherwise the checks run in
        // this order: directory, archive, document extension, image pattern, and finally the
        // fallback dialog.
        if (viewModel.selectionMode.value == true) {
            if (!item.isDirectory) viewModel.toggleSelection(item)
        } else if (item.isDirectory) {
            // 点击文件夹进入子目录
            viewModel.loadFiles(item.path)
        } else if (item.isCompressed) {
            // Archives open only in compressed mode; in folder mode a tap on an archive only
            // triggers the refresh below.
            if (viewModel.isCompressedMode()) {
                // 压缩文件：进入其内容
                viewModel.loadFiles(item.path)
                // Set here for the title; the currentPath observer also recomputes it when the
                // path changes.
                inSubfolder = true
                currentFolderName = item.name
            }
        } else if (item.name.endsWith(".pdf", true) ||
            item.name.endsWith(".doc", true) ||
            item.name.endsWith(".docx", true)) {
            openDocument(item.path)
        } else {
            val lowerName = item.name.lowercase()
            // For example, "photo.JPEG" becomes "photo.jpeg" and matches, while "photo.webp" does
            // not and goes to the dialog.
            if (lowerName.matches(Regex(".*\\.(jpg|jpeg|png|gif|bmp)$"))) {
                openImageViewer(item.path)
            } else {
                showCustomFileDialog(item)
            }
        }
        // Runs after every tap, even when nothing changed.
        refreshUi()
    }

    private fun showCustomFileDialog(item: FileItem) {
        // For example, "data.tar.gz" gives "gz", and a name with no dot gives "".
        val extension = item.name.substringAfterLast('.', "")
        val fileSize = formatFileSize(item.size)
        // The dialog's action shares the file through the view model and records the no-preview
        // share event.
        UnknownFileDialog(this, extension, fileSize) {
            viewModel.shareFile(this, item.path)
            UMengAgent.onEvent(
                CommonApplication.getAppContext(),
                "file_unzip_click_share_button_no_preview"
            )
        }.show()
    }

    private fun formatFileSize(bytes: Long): String {
        // For example, 1536 bytes gives 1536 / 1024.0 = 1.5, shown as "1.50 KB"; large files are
        // also shown in KB. The format uses the default locale, so the decimal separator can vary.
        return String.format("%.2f KB", bytes / 1024.0)
    }

    // 处理从微信导入的文件
    private fun importFile(path: String) {
        val file = File(path)
        // A missing file is only logged; the user sees no message.
        if (file.exists()) {
            // A name ending in .zip or .rar, ignoring case, switches to compressed mode and loads
            // the archive path; any other file goes to openDocument, which checks again that it
            // exists.
            if (file.name.endsWith(".zip", ignoreCase = true) ||
                file.name.endsWith(".rar", ignoreCase = true)
            ) {
                // 如果是压缩文件，切换到压缩文件模式并加载文件列表
                viewModel.setCompressedMode(true)
                viewModel.loadFiles(file.absolutePath)
            } else {
                // 如果不是压缩文件，处理正常的文件
                openDocument(file.absolutePath)
            }
        } else {
            // 处理文件不存在的情况
            LogUtils.e("ZipFileViewerActivity", "文件不存在: $path")
        }
    }

    /**
     * Started without a result, on top of the settings page opened in requestStoragePermission.
     */
    private fun openAllFileAccessNewGuide() {
        val intent = Intent(this, PermissionAllFileAccessNewGuideActivity::class.java)
        intent.putExtra(
            "permission_function_key",
            PermissionConstants.STORAGE_FUNCTION
        )
        // 统计用的来源页面
        intent.putExtra(
            "permission_function_umeng_showtype_key",
            getPageTag()
        )
        startActivity(intent)
    }

    /**
     * Carries the retain flag and starts for result 1101; onActivityResult reopens settings in
     * retry mode only if the guide returns RESULT_OK and access is still missing.
     */
    private fun openAllFileAccessGuide() {
        val intent = Intent(this, PermissionAllFileAccessGuideActivity::class.java)
        intent.putExtra(
            "permission_function_key",
            PermissionConstants.STORAGE_FUNCTION
        )
        // 统计用的来源页面
        intent.putExtra(
            "permission_function_umeng_showtype_key",
            getPageTag()
        )
        intent.putExtra(
            "permission_function_retain_key",
            true
        )
        startActivityForResult(intent, 1101)
    }

    /**
     * The button shows only in selection mode. For example, 3 selected gives an enabled "分享(3)"
     * with the normal background, while 0 gives a disabled "分享" with the disabled background.
     */
    private fun updateShareButton() {
        val mode = viewModel.selectionMode.value == true
        val count = viewModel.selectedCount
        val button = binding.btnShareSelected
        button.visibility = if (mode) View.VISIBLE else View.GONE
        if (mode) {
            button.isEnabled = count > 0
            button.text = if (count > 0) "分享($count)" else "分享"
            button.setBackgroundResource(
                if (count > 0) R.drawable.share_unzip_file_bottom_corner_small
                else R.drawable.share_unzip_file_bottom_corner_small_disabled
            )
        }
    }

    private fun observeZipViewModel() {
        // fileList is replaced before refreshUi, so share visibility is based on the new list.
        viewModel.files.observe(this) { files ->
            fileList = files
            adapter.submitList(files)
            if (files.isEmpty()) showEmptyState() else showFileList()
            refreshUi()
        }
        viewModel.currentPath.observe(this) { path ->
            LogUtils.d("ZipFileViewer", "Current path changed to: $path")
            binding.tvCurrentPath.text = path
            // For example, in compressed mode "/" gives false and "/x.zip/docs" gives true; in
            // folder mode it is always false.
            inSubfolder = viewModel.isCompressedMode() && path != "/" && !path.isNullOrEmpty()
            refreshUi()
        }
        // Empty error strings are ignored; all others are logged and shown as a long toast.
        viewModel.error.observe(this) { error ->
            if (error.isNotEmpty()) {
                LogUtils.e("ZipFileViewer", "Error message: $error")
                android.widget.Toast.makeText(this, error, android.widget.Toast.LENGTH_LONG).show()
            }
        }
        // The adapter receives the mode and the selection before the header and share button are
        // redrawn.
        viewModel.selectionMode.observe(this) { selectionMode ->
            adapter.selectionMode = selectionMode
            refreshUi()
            updateShareButton()
        }
        viewModel.selectedFiles.observe(this) { selectedFiles ->
            adapter.selectedItems = selectedFiles
            refreshUi()
            updateShareButton()
        }
        // showExtractProgressDialog builds a new dialog each time, and dismissal acts on the
        // latest one.
        viewModel.progressVisible.observe(this) { isExtracting ->
            if (isExtracting) showExtractProgressDialog() else dismissExtractProgressDialog()
        }
        // Progress applies only while the progress flag is true; a value of exactly 100 also shows
        // the success toast.
        viewModel.itemCount.observe(this) { progress ->
            if (viewModel.progressVisible.value == true) {
                updateExtractProgress(progress)
                if (100 == progress) {
                    ToastUtils.showShort("文件解压成功")
                }
            }
        }
    }

    private fun onBackButtonClicked(v: View?) {
        LogUtils.d("ZipFileViewer", "Back/Cancel button clicked")
        // In selection mode the cancel button leaves that mode; otherwise it acts like the system
        // back, which moves up a level or closes the screen.
        if (viewModel.selectionMode.value == true) viewModel.exitSelectionMode()
        else onBackPressed()
    }

    /**
     * The top-right button has two roles: in selection mode, where refreshUi labels it "全选", it
     * selects all; otherwise it enters selection mode and records the share event.
     */
    private fun onShareButtonClicked(v: View?) {
        if (viewModel.selectionMode.value == true) {
            viewModel.selectAllFiles()
        } else {
            viewModel.enterSelectionMode()
            UMengAgent.onEvent(
                CommonApplication.getAppContext(),
                "file_unzip_click_share_button_top_right"
            )
        }
    }

    private fun onImportButtonClicked(v: View?) {
        // The bottom button shares the current selection through the view model.
        viewModel.shareSelectedFiles(this)
    }

    private fun onAddWeixinDocumentClicked(v: View?) {
        openMiniProgram()
    }

    /**
     * Rebuilds the header from view model state and the local fields; every observer and click
     * handler calls it after a change.
     */
    private fun refreshUi() {
        val selectionMode = viewModel.selectionMode.value == true
        val selectedCount = viewModel.selectedCount

        binding.pdfThumbnailTitleTv.visibility = if (!selectionMode) View.VISIBLE else View.GONE
        binding.tvSelectInfo.visibility = if (selectionMode) View.VISIBLE else View.GONE

        if (!selectionMode) {
            // In folder mode the title is "文件夹浏览"; inside an archive it is the name stored by the
            // last archive tap; at the archive root it is "文件解压".
            binding.pdfThumbnailTitleTv.text = when {
                !viewModel.isCompressedMode() -> "文件夹浏览"
                inSubfolder -> currentFolderName
                else -> "文件解压"
            }
        } else {
            binding.tvSelectInfo.text = "已选中${selectedCount}项"
        }

        // For example, an empty list or a list of only folders hides the button; a file at the
        // archive root hides it; a file inside an archive or in folder mode shows it. Selection
        // mode always shows it.
        val shouldShowShare = if (fileList.isEmpty()) false else !fileList.all { it.isDirectory } && (inSubfolder || !viewModel.isCompressedMode())
        binding.shareButton.visibility = if (selectionMode || shouldShowShare) View.VISIBLE else View.GONE
        binding.shareButton.text = if (selectionMode) "全选" else "分享"

        binding.ivBack.visibility = if (!selectionMode) View.VISIBLE else View.GONE
        binding.cancelButton.visibility = if (selectionMode) View.VISIBLE else View.GONE

        // The WeChat entry shows only at the archive root in compressed mode, overriding the
        // visibility set in initZipView.
        binding.addWeixinDocumentLlyt.visibility =
            if (!viewModel.isCompressedMode() || inSubfolder) View.GONE else View.VISIBLE
    }

    private fun openDocument(path: String) {
        LogUtils.d("ZipFileViewer", "Attempting to open document: $path")
        UMengAgent.onEvent(CommonApplication.getAppContext(), "file_unzip_click_preview_file")
        // Runs in the view model's scope. The file is checked for existence before routing, and a
        // routing exception is shown as a toast with its message.
        viewModel.viewModelScope.launch {
            if (File(path).exists()) {
                LogUtils.d("ZipFileViewer", "Opening document: $path")
                try {
                    // Passes the path and this screen's pageKey to the document detail route.
                    RouterManager.getInstance().build(
                        "/pdfocr/DocumentDetailActivity"
                    ).withString("import_document_path", path)
                        .withString("form_page_Key", pageKey)
                        .navigation(this@ZipFileViewerActivity)

                    LogUtils.d("ZipFileViewer", "Successfully launched document detail activity")
                } catch (e: Exception) {
                    LogUtils.e("ZipFileViewer", "Error launching document detail activity")
                    android.widget.Toast.makeText(this@ZipFileViewerActivity, "无法打开文档: ${e.message}", android.widget.Toast.LENGTH_SHORT).show()
                }
            } else {
                LogUtils.e("ZipFileViewer", "File does not exist: $path")
                android.widget.Toast.makeText(this@ZipFileViewerActivity, "文件不存在", android.widget.Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openImageViewer(path: String) {
        LogUtils.d("ZipFileViewer", "Attempting to open image: $path")
        // Follows the same pattern as openDocument, but starts ImageViewerActivity with the path
        // under "imagePath".
        viewModel.viewModelScope.launch {
            if (File(path).exists()) {
                LogUtils.d("ZipFileViewer", "Opening image: $path")
                try {
                    val intent = Intent(this@ZipFileViewerActivity, ImageViewerActivity::class.java)
                    intent.putExtra("imagePath", path)
                    startActivity(intent)
                    LogUtils.d("ZipFileViewer", "Successfully launched image viewer activity")
                } catch (e: Exception) {
                    LogUtils.e("ZipFileViewer", "Error launching image viewer activity")
                    android.widget.Toast.makeText(this@ZipFileViewerActivity, "无法打开图片: ${e.message}", android.widget.Toast.LENGTH_SHORT).show()
                }
            } else {
                LogUtils.e("ZipFileViewer", "File does not exist: $path")
                android.widget.Toast.makeText(this@ZipFileViewerActivity, "文件不存在", android.widget.Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showExtractProgressDialog() {
        // A new instance replaces the field on every show, so later updates and dismissal reach
        // this dialog.
        extractProgressDialog = ExtractProgressDialog(this)
        extractProgressDialog.show()
    }

    private fun updateExtractProgress(progress: Int) {
        // Skips the update unless the dialog exists and is showing.
        if (this::extractProgressDialog.isInitialized && extractProgressDialog.isShowing) {
            extractProgressDialog.updateProgress(progress)
        }
    }

    private fun dismissExtractProgressDialog() {
        extractProgressDialog.dismiss()
    }

    private fun openMiniProgram() {
        // The key is forwarded to the mini program; export data carrying the same key is accepted
        // by onWxExportFileDataEventSuccess.
        val formPageKey = pageKey!!
        LogUtils.d("pageKey----$pageKey")
        WeChatApi.getInstance().launchMiniProgram(
            this,
            "YOUR_MINI_PROGRAM_ID",
            "pages/index/index",
            "file",
            formPageKey,
            "zip,rar",
            1,
            WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        )

    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_zip_file_viewer
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // These results come from the system settings page. On R and later, granted access records
        // an event and loads files. Missing access after the first attempt (1001) opens the guide
        // screen; after a retry (1102) nothing more happens.
        when (requestCode) {
            1001,
            1102 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        UMengAgent.onEventCount(
                            CommonApplication.getAppContext(),
                            "storage_ApplyFor2_click_ok",
                            HashMap<String, String>().apply { this["showType"] = getPageTag() }
                        )
                        loadFolderFiles()
                    } else if (requestCode == 1001) {
                        openAllFileAccessGuide()
                    }
                }
            }
            // This result comes from the guide screen; settings reopen in retry mode only when the
            // guide returned RESULT_OK and access is still missing.
            1101 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && resultCode == Activity.RESULT_OK &&
                    !Environment.isExternalStorageManager()
                ) {
                    openManageAllFilesSettings(true)
                }
            }
        }
        // Refreshes the empty texts after any result, so they match the current permission even
        // when no list loads.
        updateEmptyViews()
    }

    private fun updateEmptyViews() {
        val hasPermission = hasStoragePermission()
        // For example, without permission this shows "未获取到文件内容" along with the visible "开启存储权限"
        // prompt.
        binding.tvEmptyTitle.text =
            if (hasPermission) "啊哦,手机里面找不到文档" else "未获取到文件内容"
        binding.tvEmptyTitle.visibility = View.VISIBLE
        binding.tvEmptyDesc.text =
            if (hasPermission) "换个地方导入吧" else "开启存储权限即可获取"
        binding.tvEmptyDesc.visibility = View.VISIBLE
        binding.tvOpenPermission.visibility =
            if (hasPermission) View.GONE else View.VISIBLE
        binding.tvOpenPermission.text =
            if (hasPermission) "" else "开启存储权限"
    }

    /**
     * Used as showType in the analytics maps and passed to the guide screens.
     */
    private fun getPageTag(): String = "ZipFileViewer"

    override fun onBackPressed() {
        if (viewModel.selectionMode.value == true) {
            // 退出选择模式
            viewModel.exitSelectionMode()
        } else {
            // 返回上一级或者关闭界面
            if (viewModel.navigateBack()) refreshUi() else super.onBackPressed()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData.
        EventBusManager.getInstance().unregister(this)
    }

    override fun onResume() {
        // The status bar style is reapplied on every resume, before the superclass call.
        ImmersionBar.with(this)
            .statusBarColor(R.color.public_white)
            .statusBarDarkFont(true, 0.2f)
            .init()
        super.onResume()
    }

    @Subscriber(tag = "wx_export_file_data_back", mode = ThreadMode.MAIN)
    fun onWxExportFileDataEventSuccess(event: MiniProgramFileDataEvent?) {
        // Null events, and events that arrive while importing is set, are ignored.
        if (event == null || importing) return

        importing = true
        try {
            Logger2.log("ZipFileViewerActivity", "接收到微信导出的文件数据: ${event.fileJsonData}")


            // A Gson parse failure falls into the catch block, which hides the loading overlay.
            val wxExportFileData = Gson().fromJson(event.fileJsonData, WxExportFileData::class.java)
            // Only data carrying this screen's pageKey is handled; any other key is logged and
            // dropped.
            if (wxExportFileData.pageKey == pageKey) {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingAnimation.playAnimation()
                // The loading overlay stays until the view model's callback runs; that callback
                // imports only the first returned path.
                viewModel.processWxExportFileData(wxExportFileData.fileData) { filePaths ->
                    LogUtils.d("MyDocumentFragment -handleImportedFiles---filePaths----$filePaths")

                    importFile(filePaths.first())
                    binding.loadingAnimation.cancelAnimation()
                    binding.loadingLayout.visibility = View.GONE
                    importing = false
                }
            } else {
                LogUtils.e("ZipFileViewerActivity", "pageKey 不匹配")

            }
        } catch (e: Exception) {
            binding.loadingAnimation.cancelAnimation()
            binding.loadingLayout.visibility = View.GONE
            LogUtils.e("ZipFileViewerActivity", "处理微信导入文件时出错: ${e.message}")
        } finally {
            // Runs on every exit, including the mismatch and exception paths, so the flag is never
            // left set after this method returns.
            importing = false
        }
    }

    override fun initVariableId(): Int {
        // Binding variable id under which BaseActivity binds the view model to the layout.
        return BR.zipFileViewerViewModel
    }

}
