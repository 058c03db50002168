/*
 * Hosts the page-management screen for one PDF: it shows the pages in a two-column grid, lets the
 * user select, drag-reorder, delete, rotate and extract pages, add blank, image or document pages,
 * and save the result. The activity only turns user actions into calls on PDFSplitViewModel and
 * re-renders from its LiveData: pages and selectedPages drive the grid, title and buttons,
 * isEdited drives the save button, and saveOperation and uiChange.actionEvent tell the screen what
 * to do after a save or which dialog to open. Every save runs through a storage-permission path
 * first, and that path ends in jumpSavePdfFile, which passes the pendingAction stored just before
 * the permission check. Adding pages leaves the screen through numbered startActivityForResult
 * requests, and onActivityResult hands the returned data back to the view model.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.basemvvmlibrary.BaseActivity
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.databinding.ActivityPdfSplitBinding
import com.dranemex.module.docmanager.mvvm.adapter.PDFPageAdapter
import com.dranemex.module.docmanager.mvvm.model.PDFSplitViewModel
import com.dranemex.module.docmanager.util.PDFPageTouchCallback
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil
import com.open.umeng.push.UMengAgent

import java.io.File

import kotlin.jvm.JvmField

import unnamed.AddPageTypeDialog
import unnamed.RouterManager
import unnamed.BR
import unnamed.ConfirmDialog
import unnamed.DialogCallback
import unnamed.EventBusManager
import unnamed.PermissionConstants
import unnamed.IntHolder
import unnamed.PermissionChecker
import unnamed.PermissionJump
import unnamed.RenameDialog
import unnamed.TipDialog
import unnamed.VipService as VipInfoService

/**
 * ARouter registers the activity under this path, so other screens open it by path rather than by
 * class.
 */
@Route (
    path = "/pdfocr/PDFSplitActivity"
)
/**
 * The generic arguments tie the activity to its data-binding class and view model type, which the
 * base activity exposes as binding and viewModel.
 */
class PDFSplitActivity : BaseActivity<ActivityPdfSplitBinding, PDFSplitViewModel>() {

    companion object

    // Created when the activity is constructed, so the adapter exists before the RecyclerView, its
    // click listeners and the pages observer use it.
    private val adapter = PDFPageAdapter()
    // These lateinit views are assigned in setupToolbar and setupRecyclerView, and the pages and
    // selectedPages observers write to titleTv and rightButton, so those setups must run before
    // any observed value is delivered.
    private lateinit var toolbar: RelativeLayout
    private lateinit var titleTv: TextView
    private lateinit var backIcon: ImageView
    private lateinit var rightButton: TextView
    private lateinit var itemTouchHelper: ItemTouchHelper

    @JvmField
    @Autowired (name = "/vip/service/VipInfoService")
    // Null until RouterManager.inject runs in readIntentData, which then passes it to the view
    // model.
    var vipInfoService: VipInfoService? = null

    // Tag sent with every reported click and passed to extractSelectedPages and savePdfFile; it is
    // read from the intent and defaults to "FUNCTION_PDF_PAGE_TOOL".
    private var pageFunction: String = ""

    // Chooses what happens after a save: each save entry point sets it just before starting the
    // permission check, and jumpSavePdfFile forwards it to savePdfFile once access is confirmed.
    private var pendingAction: PDFSplitViewModel.SaveOperation = PDFSplitViewModel.SaveOperation.ExitAfterSave

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_pdf_split

    override fun initVariableId(): Int = BR.viewModel

    // Order matters: the toolbar must exist before the observers update its title and button, and
    // the injected VIP service must reach the view model before a document is loaded.
    override fun initData() {
        setupToolbar()
        readIntentData()
        setupRecyclerView()
        bindClickListeners()
    }

    // Restores a white status bar with dark icons each time the screen returns, because other
    // screens opened from here may have changed it.
    override fun onResume() {
        // 返回时恢复状态栏
        ImmersionBar.with(this)
            .statusBarColor(R.color.public_white)
            .statusBarDarkFont(true, 0.2f).init()
        super.onResume()
    }

    // Builds the title and a "select all" text button in code, and routes clicks on the whole
    // pdfdetailToolbar view, not only its back icon, to onExitRequested so back asks about unsaved
    // edits.
    private fun setupToolbar() {
        toolbar = binding.pdfToolbarRlyt
        titleTv = binding.pdfThumbnailTitleTv
        backIcon = binding.pdfdetailToolbar.findViewById<ImageView>(R.id.back_icon)
        // 设置标题
        titleTv.text = getString(R.string.selected_items, 0)
        // 创建右侧TextView
        rightButton = TextView(this).apply {
            // The button fills the toolbar's height and sits at the end edge with a 16dp margin,
            // so its text is centred vertically.
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.CENTER_VERTICAL)
                marginEnd = resources.getDimensionPixelSize(R.dimen.public_mar_or_padding_16dp)
            }
            layoutParams.also {
                this.layoutParams = it
                gravity = Gravity.CENTER
                textSize = 14f
                text = "全选"
                alpha = 1f
                isEnabled = true
                setTextColor(ContextCompat.getColor(this@PDFSplitActivity, R.color.public_black))
                // The view model flips between selecting and clearing all pages; the button's
                // label is set later by the observers, not here.
                setOnClickListener {
                    viewModel.toggleSelectAll()
                }
            }
        }
        // 添加到ToolBar
        toolbar.addView(rightButton)
        // 返回键处理
        binding.pdfdetailToolbar.setOnClickListener { onExitRequested() }
    }

    // A null import_document_path makes the screen show "invalid document" and finish. A positive
    // my_document_id loads the stored record by id. Any other id, including the -1 default, builds
    // a new Document from the path. The resource type and password are only logged, with the
    // password masked as "***".
    private fun readIntentData() {
        // Fills the @Autowired vipInfoService field, so it must run before setVipInfoService reads
        // it.
        RouterManager.getInstance().inject(this)
        viewModel.setVipInfoService(vipInfoService)
        val importDocumentPath = intent.getStringExtra("import_document_path")
        val myDocumentId = intent.getIntExtra("my_document_id", -1)
        val myDocumentResourceType = intent.getIntExtra("my_document_resource_type", -1)
        val documentPassword: String? = intent.getStringExtra("document_password")
        // 从 Intent 中获取 pageFunction
        pageFunction = intent.getStringExtra("pageFunction") ?: "FUNCTION_PDF_PAGE_TOOL"
        val pageKey: String? = intent.getStringExtra("form_page_Key")
        LogUtils.d("MyPDFSplit getIntentData documentPath: $importDocumentPath myDocumentId: $myDocumentId pageKey: $pageKey  resourceType: $myDocumentResourceType documentPassword: ${if (documentPassword == null) null else "***"} ")
        if (importDocumentPath != null) {
            // Only ids above zero are used as stored records; the new Document takes its name and
            // size from the file at the path and the current time as its timestamp, and it is
            // marked NORMAL, COMPLETED and non_editable.
            if (myDocumentId > 0) {
                viewModel?.loadDocumentById(myDocumentId)
                LogUtils.d("MyPDFSplit getIntentData myDocumentId > 0 ")
            } else {
                // 未入库的文档，按路径新建 Document
                val newDocument =
                    Document(File(importDocumentPath).name, File(importDocumentPath).length(), System.currentTimeMillis(), importDocumentPath,"pdf").apply {
                        taskType = "NORMAL".toString()
                        conversionStatus = "COMPLETED".toString()
                        conversionType = "non_editable".toString()
                    }
                LogUtils.d("MyPDFSplit getIntentData newDocument $newDocument ")
                viewModel?.loadDocument(newDocument)
            }
        } else {
            ToastUtils.showShort("无效的文档")
            finish()
        }
    }

    // Two pages per row. Tapping a page toggles its selection. A long press starts a drag, and
    // dropping a page calls movePage(from, to) and reports a move event.
    private fun setupRecyclerView() {
        binding.pdfPageRv.apply {
            adapter = this@PDFSplitActivity.adapter
            layoutManager = GridLayoutManager(this@PDFSplitActivity, 2)
            // The callback gets adapter positions; moving the page at 0 to 2 asks the view model
            // to move that page so it ends at index 2.
            itemTouchHelper = ItemTouchHelper(PDFPageTouchCallback { from, to ->
                viewModel?.movePage(from, to)
                FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                    pageFunction, "FUNCTIONINFOTYPE_PDF_TOOL_MOVE", "click", 1, null
                )
            })
            itemTouchHelper.attachToRecyclerView(this)
        }
        adapter.setOnItemClickListener { position ->
            viewModel?.togglePageSelection(position)
        }
        adapter.setOnItemLongClickListener { viewHolder ->
            itemTouchHelper.startDrag(viewHolder)
        }
    }

    // Keeps the screen in step with the view model: page list, selection, edit state, export
    // progress, post-save action, and dialog requests sent as string maps.
    override fun observeViewModel() {
        //View Observe
        viewModel.pages.observe(this) {
            adapter.submitList(it)
            // Both counts come from the view model, so with 4 pages and 4 selected the label reads
            // "deselect all", and with 3 of 4 it reads "select all"; an empty document with no
            // selection also reads "deselect all".
            rightButton.text = if ((viewModel.selectedPages.value?.size ?: 0) == it.size) "全不选" else "全选"
        }
        viewModel.selectedPages.observe(this) {
            titleTv.text = getString(R.string.selected_items, it.size)
            // Here the selection size is compared with the adapter's current item count rather
            // than with the pages LiveData.
            rightButton.text = if (it.size == adapter.itemCount) "全不选" else "全选"
            adapter.setSelectedPages(it)
            // Delete, rotate and extract are enabled only while at least one page is selected.
            setOperationButtonsEnabled(!it.isEmpty())
        }
        viewModel.isEdited.observe(this) {
            // 更新UI状态
            setSaveButtonEnabled(it)
        }
        viewModel.isExporting.observe(this) {
            // 处理加载状态
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Only ContinueEditing and ShareAfterSave lead to further action. ContinueEditing reopens
        // the add-page dialog after the save, ShareAfterSave closes the screen, and ExitAfterSave
        // only logs.
        viewModel.saveOperation.observe(this) {
            if (it is PDFSplitViewModel.SaveOperation.ContinueEditing) {
                LogUtils.d("MyPDFSplit setupObservers BeforeAdd: ")
                showAddTypeDialog()
            } else if (it is PDFSplitViewModel.SaveOperation.ShareAfterSave) {
                LogUtils.d("MyPDFSplit setupObservers BeforeExit: ")
                finish()
            } else if (it is PDFSplitViewModel.SaveOperation.ExitAfterSave) {
                LogUtils.d("MyPDFSplit setupObservers Normal: ")
            }
        }
        //Model Observe
        viewModel.uiChange.actionEvent.observe(this) {
            // Keys are checked in a fixed order: "showVip" equal to "true" blocks every dialog,
            // and otherwise the first of showLastPageDialog, showRenameDialog or showOpenDialog
            // set to "true" wins, so one event opens at most one dialog.
            val showVip = it["showVip"]
            if (showVip != "true") {
                val showLastPageDialog = it["showLastPageDialog"]
                if (showLastPageDialog == "true") {
                    showLastPageDialog()
                } else {
                    val showRenameDialog = it["showRenameDialog"]
                    if (showRenameDialog == "true") {
                        // An event that sets showRenameDialog must also carry defaultName, and one
                        // with showOpenDialog must carry newFilePath, or the String cast throws.
                        val defaultName = it["defaultName"] as String
                        showRenameDialog(defaultName)
                    } else {
                        val showOpenDialog = it["showOpenDialog"]
                        if (showOpenDialog == "true") {
                            val newFileName = it["newFilePath"] as String
                            showOpenDocumentDialog(newFileName)
                        }
                    }
                }
            }
        }
    }

    // Each button reports its click before doing anything, so reports are sent even when the
    // action is then refused.
    private fun bindClickListeners() {
        binding.saveLlyt.setOnClickListener {
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                pageFunction, "FUNCTIONINFOTYPE_PDF_TOOL_SAVE", "click", 1, null
            )
            // The save button is enabled only while isEdited is true; a save here uses
            // ExitAfterSave, which leaves the user on the screen.
            if (it.isEnabled) {
                pendingAction = PDFSplitViewModel.SaveOperation.ExitAfterSave
                checkFileAccessPermission("pdf_split_add")
            }
        }
        binding.addLlyt.setOnClickListener {
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                pageFunction, "FUNCTIONINFOTYPE_PDF_TOOL_ADD", "click", 1, null
            )
            // With unsaved changes, the user must save first. Confirming sets ContinueEditing, so
            // the add-page dialog opens again once the save finishes. Cancelling does nothing, and
            // with no changes the dialog opens at once.
            val viewModel = binding.viewModel!!
            if(viewModel.hasUnsavedChanges()) {
                ConfirmDialog(
                    this, "保存内容？", "当前文档已修改，添加前需先保存文档", "取消", "保存",
                    R.color.public_white, false, object : DialogCallback {
                        override fun onConfirm(data: Any?) {
                            pendingAction = PDFSplitViewModel.SaveOperation.ContinueEditing
                            checkFileAccessPermission("pdf_split_add")
                        }
                        override fun onCancel(data: Any?) {}
                        override fun onNeutral(data: Any?) {}
                        override fun close(data: Any?) {
                            onNeutral(data)
                        }
                    }).show()
            } else {
                showAddTypeDialog()
            }
        }
        binding.deleteLlyt.setOnClickListener {
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                pageFunction, "FUNCTIONINFOTYPE_PDF_TOOL_DELETE", "click", 1, null
            )
            val viewModel = binding.viewModel!!
            // Only a non-null empty selection is refused here; a null value passes the check and
            // counts as zero selected below.
            if (viewModel.selectedPages.value?.isEmpty() == true) {
                ToastUtils.showShort(R.string.please_select_pages_delete)
                return@setOnClickListener
            }
            // 删除后至少要保留一页
            val pageCount = (viewModel.pages.value?.size ?: 0)
            val selectedCount = viewModel.selectedPages.value?.size ?: 0
            // At least one page must remain: 3 pages with 3 selected gives 0, which shows the
            // warning, while 3 with 2 selected gives 1 and asks to confirm the delete.
            if (pageCount - selectedCount < 1) {
                showLastPageDialog()
            } else {
                showDeleteDialog()
            }
        }
        binding.rotateLlyt.setOnClickListener {
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                pageFunction, "FUNCTIONINFOTYPE_PDF_TOOL_RORATE", "click", 1, null
            )
            val viewModel = binding.viewModel!!
            if (viewModel.selectedPages.value?.isEmpty() == true) {
                ToastUtils.showShort(R.string.please_select_pages_rotate)
                return@setOnClickListener
            }
            // Rotation applies at once without a confirm dialog; whether it is saved is left to
            // isEdited and the save button.
            binding.viewModel?.rotateSelectedPages()
        }
        binding.extractLlyt.setOnClickListener {
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                pageFunction, "FUNCTIONINFOTYPE_PDF_TOOL_EXTRACT", "click", 1, null
            )
            val viewModel = binding.viewModel!!
            if (viewModel.selectedPages.value?.isEmpty() == true) {
                ToastUtils.showShort(R.string.please_select_pages_extract)
                return@setOnClickListener
            }
            // Extraction gets pageFunction for its own reporting; the view model answers through
            // actionEvent with the rename and open-document dialogs.
            binding.viewModel?.extractSelectedPages(pageFunction)
        }

    }

    // Disabled buttons are dimmed to half opacity so the state is visible.
    private fun setOperationButtonsEnabled(enabled: Boolean) {
        binding.deleteLlyt.isEnabled = enabled
        binding.rotateLlyt.isEnabled = enabled
        binding.extractLlyt.isEnabled = enabled
        binding.deleteLlyt.alpha = if (binding.deleteLlyt.isEnabled ) 1.0f else 0.5f
        binding.rotateLlyt.alpha = if (binding.rotateLlyt.isEnabled) 1.0f else 0.5f
        binding.extractLlyt.alpha = if (binding.extractLlyt.isEnabled) 1.0f else 0.5f
    }

    // Besides enabling and dimming, the background switches between the orange and gray drawables,
    // while the label stays white in both states.
    private fun setSaveButtonEnabled(enabled: Boolean) {
        binding.saveLlyt.isEnabled = enabled
        binding.saveLlyt.alpha = if (enabled) 1.0f else 0.5f
        binding.saveLlyt.background = ContextCompat.getDrawable(this,
            if (enabled) R.drawable.solid_d93801_middle else R.drawable.solid_gray_middle
        )
        binding.saveTv.setTextColor(ContextCompat.getColor(this, R.color.public_white))
    }

    // 选择添加页面方式：空白页、图片、文档
    private fun showAddTypeDialog() {
        // The three callbacks, in order, open the blank-page screen (request 10011), check storage
        // access before picking images, and open the document picker (request 10013), whose result
        // later leads to the page picker.
        AddPageTypeDialog(this,
            {
                startActivityForResult(Intent(this, AddBlankPageActivity::class.java), 10011)
            },
            {
                checkStoragePermission()
            },
            {
                RouterManager.getInstance().build("/pdfocr/MyDocumentMultiActivity")
                    .withString("form_page_Key", "from_pdf_page_management")
                    .withString("comeFrom", "pdf_split_add")
                    .withInt("use_document_from", 10)
                    .navigation(this, 10013)
            }).show()
    }

    // One callback saves with ShareAfterSave, which closes the screen once saving is done; the
    // other closes it straight away and drops the edits.
    private fun showSaveDialog() {
        TipDialog(this,"是否保存你修改的内容？","放弃修改","保存",
            {pendingAction = PDFSplitViewModel.SaveOperation.ShareAfterSave
                checkFileAccessPermission("pdf_split_add")},
            {finish()}).show()
    }

    // Used by both the toolbar and the system back key, so leaving without a prompt happens only
    // when isEdited is not true.
    private fun onExitRequested() {
        if (viewModel.isEdited.value == true) {
            showSaveDialog()
        } else {
            finish()
        }
    }

    //删除页面确认弹框
    private fun showDeleteDialog() {
        // Only confirming deletes; cancel and close do nothing, and close goes through the empty
        // onNeutral.
        ConfirmDialog(
            this, "删除页面？", "是否删除选中文档?删除后将无法恢复", "取消", "删除",
            R.color.public_white, false, object : DialogCallback {
                override fun onConfirm(values: Any?) {
                    viewModel.deleteSelectedPages()
                }
                override fun onCancel(values: Any?) {}
                override fun onNeutral(values: Any?) {}
                override fun close(values: Any?) {
                    onNeutral(values)
                }
            }
        ).show()
    }

    //保留至少一页文档
    private fun showLastPageDialog() {
        // Informational only: the single button closes the dialog and changes nothing.
        TipDialog(
            this,
            mTitle = "请保留至少一页文档",
            mCancel = "确定",
            mCancelClickListener = {
            }
        ).show()
    }

    private fun showOpenDocumentDialog(filePath: String) {
        // The open action sits in the cancel slot and opens the extracted file in the document
        // detail screen. The other button has no listener here, so it only closes the dialog.
        TipDialog(
            this,
            mTitle = "打开最新提取文档？",
            mConfirm = "不用了",
            mCancel = "打开文档",
            mCancelClickListener = {
                RouterManager.getInstance().build("/pdfocr/DocumentDetailActivity")
                    .withString("import_document_path",filePath)
                    .withString("form_page_Key","from_pdf_page_management")
                    .navigation(this)
            },
        ).show()
    }

    //另存为新文档
    private fun showRenameDialog(defaultName: String) {
        // Touching outside does not close the dialog. Confirming passes the typed name to
        // saveAsNewDocument and then closes it.
        RenameDialog(this).apply {
            setTitle("另存为新文档")
            setCanceledOnTouchOutside(false)
            setCurrentName(defaultName)
            setConfirmListener { resultName ->
                viewModel?.saveAsNewDocument(resultName)
                dismiss()
            }
        }.show()
    }

    // Storage check for the image route. If the user has not denied access before and it is not
    // yet granted, an explanation screen opens first. If they have denied it, a one-time report is
    // sent instead. In both cases requestStorage is called afterwards.
    private fun checkStoragePermission() {
        LogUtils.d("checkStoragePermission---")
        val isStorageDenied = PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED",false)
        if (!isStorageDenied) {
            // 检测是否开启权限引导
            if (!PermissionChecker.isStorageGranted()) {
                // 拒绝页面弹出引导
                val permissionMessageIntent = Intent(this, PermissionMessageActivity::class.java)
                permissionMessageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                permissionMessageIntent.putExtra("permission_repair_key", PermissionConstants.STORAGE)
                this.startActivity(permissionMessageIntent)
                val reportParamMap = HashMap<String, String>()
                reportParamMap["showType"] = "import_pic_intro"
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", reportParamMap)
            }
        } else {
            // PIC_PERMISSION_NO makes the "click_no2" event report only once per install.
            if (!PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO",false)) {
                val reportParamMap = HashMap<String, String>()
                PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true)
                reportParamMap["showType"] = "import_pic_intro"
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", reportParamMap)
            }
        }
        // Settings opens the repair guide, denial reports and posts IntHolder(2), and a grant
        // opens the image picker and posts IntHolder(1) on the "pic_picmainviewmodel_message"
        // channel.
        PermissionJump.requestStorage(object: PermissionJump.PermissionCallback {
            override fun onOpenSettings() {
                val reportParamMap = HashMap<String, String>()
                reportParamMap["showType"] = "import_pic_intro"
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", reportParamMap)
                PublicPermissionUtil.toSetOpenInBackgroundPermission(this@PDFSplitActivity, 0)
                val permissionIntent = Intent(this@PDFSplitActivity, PermissionRepairGuideActivity::class.java)
                permissionIntent.putExtra("permission_repair_key", PermissionConstants.STORAGE)
                permissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                PublicPermissionUtil.startGuideActivity(this@PDFSplitActivity, permissionIntent, 0, false, false)
            }

            override fun onGranted() {
                val reportParamMap = HashMap<String, String>()
                reportParamMap["showType"] = "import_pic_intro"
                // IS_PERMISSION_YES limits the "click_ok" report to the first grant.
                if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                    PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true)
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", reportParamMap)
                }
                if (PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_OK",false)) {
                    PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_OK", true)
                }
                LogUtils.d("checkStoragePermission--requestSuccess-")
                openImageCropper()
                EventBusManager.getInstance().post(IntHolder(1), "pic_picmainviewmodel_message")
            }

            override fun onDenied(deniedList: List<String>, isAlways: Boolean) {
                val reportParamMap = HashMap<String, String>()
                reportParamMap["showType"] = "import_pic_intro"
                if (!isAlways) {
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", reportParamMap)
                }
                EventBusManager.getInstance().post(IntHolder(2), "pic_picmainviewmodel_message")
            }
        })
    }

    // Save gate. On Android 11 and later, saving needs all-files access, and comeFrom is ignored;
    // below that, the legacy storage request is used and comeFrom only labels reports.
    private fun checkFileAccessPermission(comeFrom : String) {
        LogUtils.d("checkStoragePermission---")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 检查权限
            if (!Environment.isExternalStorageManager()) {
                // 打开全部文件访问权限引导页
                val intent = Intent(this, PermissionAllFileAccessGuideActivity::class.java)
                intent.putExtra("permission_function_key", PermissionConstants.STORAGE)
                // Request 1100 returns to onActivityResult, which opens the system settings page
                // if access is still missing.
                this.startActivityForResult(intent, 1100)
            } else {
                jumpSavePdfFile()
            }
        } else {
            requestLegacyStoragePermission(comeFrom)
        }
    }

    // Same flow as the image route, except that a previous denial opens the repair guide at once.
    // requestStorageAccess always runs last, so its callbacks decide whether the save proceeds.
    private fun requestLegacyStoragePermission(comeFrom: String?) {
        if (!PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)) {
            // 检测是否开启权限引导
            if (!PermissionChecker.isStorageGranted()) {
                // 拒绝页面弹出引导
                val permissionIntent = Intent(this, PermissionMessageActivity::class.java)
                permissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                permissionIntent.putExtra(
                    "permission_repair_key",
                    PermissionConstants.STORAGE
                )
                this.startActivity(permissionIntent)
                comeFrom?.let {
                    val reportParamMap = HashMap<String, String>()
                    reportParamMap["showType"] = it
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", reportParamMap)
                }
            }
        } else {
            showPermissionRepairGuide(comeFrom)
        }
        // 发起实际的权限请求
        requestStorageAccess(comeFrom)
    }

    // The report is skipped when comeFrom is null, but the background-permission step and the
    // repair guide are opened in every case.
    private fun showPermissionRepairGuide(comeFrom: String?) {
        comeFrom?.let {
            val reportParamMap = HashMap<String, String>()
            reportParamMap["showType"] = it
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", reportParamMap)
        }
        PublicPermissionUtil.toSetOpenInBackgroundPermission(this, 0)
        val permissionIntent = Intent(this, PermissionRepairGuideActivity::class.java)
        permissionIntent.putExtra("permission_repair_key", PermissionConstants.STORAGE)
        permissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        PublicPermissionUtil.startGuideActivity(this, permissionIntent, 0, false, false)
    }

    // Connects the storage request to the screen: settings opens the repair guide, a grant saves
    // the file, and a denial reports it.
    private fun requestStorageAccess(comeFrom: String?) {
        PermissionJump.requestStorage(object : PermissionJump.PermissionCallback {
            override fun onOpenSettings() {
                showPermissionRepairGuide(comeFrom)
            }

            override fun onGranted() {
                onPermissionGranted(comeFrom)
            }

            override fun onDenied(deniedList: MutableList<String>, isAlways: Boolean) {
                reportPermissionDenied(comeFrom, isAlways)
            }
        })
    }

    // Saves with the stored pendingAction and then posts IntHolder(1), the same grant signal the
    // image route sends.
    private fun onPermissionGranted(comeFrom: String?) {
        if (PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_OK", false)) {
            PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_OK", true)
        }
        LogUtils.d("checkStoragePermission--requestSuccess-")
        jumpSavePdfFile()
        EventBusManager.getInstance().post(IntHolder(1), "pic_picmainviewmodel_message")
    }

    // The denial is reported only when the system will still ask again, as isAlways is false, and
    // only when comeFrom is set; IntHolder(2) is posted in every case.
    private fun reportPermissionDenied(comeFrom: String?, isAlways: Boolean) {
        comeFrom?.let {
            val reportParamMap = HashMap<String, String>()
            reportParamMap["showType"] = it
            if (!isAlways) {
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", reportParamMap)
            }
        }
        EventBusManager.getInstance().post(IntHolder(2), "pic_picmainviewmodel_message")
    }

    // Opens the image picker for up to 100 images with no size limit; the chosen paths come back
    // under request 10014 as "ImageItem_list".
    private fun openImageCropper() {
        RouterManager.getInstance().build("/imgeditor/CropImagViewActivity")
            .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 0)
            .withInt("PICKET_INTERCEPT_MAX_COUNT", 100)
            .withLong("PICKET_INTERCEPT_MAX_SIZE", Long.MAX_VALUE)
            .withString("PICKET_INTERCEPT_FROM_FUNC", "pdf_split_add_from_image")
            .withInt("PICKET_SHOW_TYPE", 0)
            .navigation(this, 10014)
    }

    // The only place a save starts, so every permission path must end here to use the action
    // chosen earlier.
    private fun jumpSavePdfFile() {
        LogUtils.d("MyPDFSplit jumpSavePdfFile---$pendingAction")
        viewModel?.savePdfFile(pageFunction,pendingAction)
    }

    // Each request code matches one launch above. The add-page results 10011 to 10014 need
    // RESULT_OK. The two all-files-access codes, 1100 and 1001, apply only on Android 11 and
    // later.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode ==10011 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val templateType = it.getIntExtra("style", 0)
                val colorType = it.getIntExtra("color", 0)
                val pageCount = it.getIntExtra("pageCount", 1)
                val selectedPositions = viewModel.selectedPages.value
                // New pages go before the first element the selection yields, or -1 when nothing
                // is selected, which the view model receives as its insert position.
                val insertPosition = selectedPositions?.firstOrNull() ?: -1

                viewModel.addBlankPages(templateType, colorType, pageCount, insertPosition)
            }
        }else if (requestCode ==10012 && resultCode == Activity.RESULT_OK) {
            data?.let { intentData ->
                // 获取选中页面和文档路径
                val selectedPages = intentData.getIntegerArrayListExtra("selected_pages")
                val documentPath = intentData.getStringExtra("import_document_path")
                LogUtils.d("MyPDFSplit onActivityResult documentPath: $documentPath selectedPages: $selectedPages")
                // Both the chosen page numbers and the source path are needed, otherwise the
                // result is ignored.
                if (selectedPages != null && documentPath != null) {
                    val selectedPositions = viewModel.selectedPages.value
                    val insertPosition = selectedPositions?.firstOrNull() ?: -1
                    viewModel.insertPagesFromDocument(documentPath, selectedPages, insertPosition)
                }
            }
        } else if (requestCode ==10013 && resultCode == Activity.RESULT_OK) {
            data?.let { intentData ->
                // 获取文档路径
                val documentPath = intentData.getStringExtra("import_document_path")
                if(documentPath != null) {
                    // The document picker only supplies a path; the page picker opened here
                    // returns the chosen pages under request 10012.
                    RouterManager.getInstance().build("/pdfocr/PDFPageSelectActivity")
                        .withString("import_document_path",documentPath)
                        .navigation(this,10012)
                }
            }
        }else if (requestCode ==10014 && resultCode == Activity.RESULT_OK) {
            data?.let { intentData ->
                // 获取图像路径
                val imagePathList = intentData.getStringArrayListExtra("ImageItem_list")
                LogUtils.d("MyPDFSplit onActivityResult imagePaths: $imagePathList ")
                // An empty or missing list inserts nothing.
                if(!imagePathList.isNullOrEmpty()) {
                    viewModel.insertImages(imagePathList)
                }
            }
        }else if (requestCode ==1001  && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The settings page's result code is not checked; access is read again, and the save
            // runs only if it is now granted.
            if (Environment.isExternalStorageManager()) {
                jumpSavePdfFile()
            }
        }else if (requestCode ==1100  && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && resultCode == Activity.RESULT_OK) {
            // 引导页返回后，若仍未授权则跳转系统设置页
            if (!Environment.isExternalStorageManager()) {
                // Opens the system page for this app's all-files access; its return arrives as
                // request 1001.
                val intent: Intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                val uri: Uri = Uri.parse("package:" + CommonApplication.getAppContext().packageName)
                intent.data = uri
                startActivityForResult(intent, 1001)
            }
        }
    }

    // Sends the back key through the same unsaved-changes check as the toolbar, instead of closing
    // the screen directly.
    override fun onBackPressed() {
        onExitRequested()
    }

}
