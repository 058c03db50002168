/*
 * Shows past chats in a dialog anchored to the bottom of the screen. On view creation it asks the
 * view model to fetch history and observes the repository's LiveData to refill the adapter.
 * Tapping a row opens ChatDocActivity for that chat. A launcher with a custom contract can also
 * start ChatDocActivity with a chat id and refetch history when that activity returns RESULT_OK.
 * The window is transparent and dimmed, then resized in onStart to 65% of the screen height.
 */
package com.dranemex.module.docmanager.chat.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.bean.ChatHistoryItem
import com.dranemex.module.docmanager.chat.adapter.ChatHistoryAdapter
import com.dranemex.module.docmanager.chat.model.ChatDocVMViewModel
import com.dranemex.module.docmanager.databinding.DialogHistoryLayoutBinding
import com.dranemex.module.docmanager.util.LinearItemDecoration
import unnamed.Logger2 as LogHelper

class HistoryDialogFragment : DialogFragment() {

    private val viewModel: ChatDocVMViewModel by viewModels()

    private lateinit var adapter: ChatHistoryAdapter

    private lateinit var activityResultLauncher: ActivityResultLauncher<Long>

    private fun setupObservers() {
        // Because this is LiveData, any list already posted is delivered once observing starts,
        // and each later fetch re-renders the rows.
        viewModel.chatDataRepository.getChatHistory().observe(this) { chatHistoryItems ->
            updateHistory(chatHistoryItems)
        }

        //registerForActivityResult注册Activity结果的监听，并在监听到返回的结果之后，刷新布局
        activityResultLauncher =
            registerForActivityResult(chatActivityResultContract) { result ->
                handleActivityResult(result)
            }
    }

    private fun updateHistory(chatHistoryItems: List<ChatHistoryItem>) {
        LogHelper.log( "chatHistoryItems---${chatHistoryItems}",)
        // A mutable copy is passed because setNewInstance takes a MutableList. The adapter then
        // owns that copy, not the LiveData's list.
        adapter.setNewInstance(chatHistoryItems.toMutableList())
    }

    private fun handleActivityResult(result: Boolean) {
        LogHelper.log("registerForActivityResult----${result}",)

        // A cancelled or non-OK return gives false and leaves the list as it is.
        if(result){
            //从数据库获取所有的聊天记录，并展示
            viewModel.fetchChatHistoryItems()
            // fetchChatHistoryItems()在ChatDataRepository内部更新historyData,进而触发setupObservers()中注册的Observer，执行回调函数updateHistory()
        }
    }

    // I：发送参数，在createIntent中使用
    // O：返回参数，在parseResult中返回
    private val chatActivityResultContract =



        object : ActivityResultContract<Long, Boolean>() {
            // 启动另一个activity时，组装Intent
            // context：此activity的context
            // input：向另一个activity发的参数
            override fun createIntent(context: Context, input: Long): Intent =
                Intent(context, ChatDocActivity::class.java).apply {
                    // This uses the same extra key as openChatDoc, so both launch paths deliver
                    // the chat id the same way.
                    putExtra("chatId",input)
                }

            // resultCode：另一个activity返回时的resultCode
            // intent：另一个activity返回的intent
            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                // 仅当resultCode是OK时返回true
                return resultCode == Activity.RESULT_OK
            }
        }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Position comes from the click listener and indexes the list last given to
        // setNewInstance.
        val item = this.adapter.getItem(position)

        LogHelper.log("item.chatId---${item.chatId}",)
        openChatDoc(item.chatId)

    }

    private fun openChatDoc(chatId: Long) {
        // The host activity is finished before the new ChatDocActivity starts, so the host is not
        // left on the back stack beneath the chosen chat.
        activity?.finish()
        val intentSB = Intent(context, ChatDocActivity::class.java)
        intentSB.putExtra("chatId",chatId)
        startActivity(intentSB)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before content is set, and here the dialog has no
        // content yet.
        dialog.requestWindowFeature(STYLE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 0.4 dims whatever lies behind the dialog by 40%.
        dialog.window?.setDimAmount(0.4f)
        val layoutParams = dialog.window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogHistoryLayoutBinding.inflate(inflater, container, false)

        //从数据库获取所有的聊天记录，并展示
        viewModel.fetchChatHistoryItems()

        setupObservers()

        adapter = ChatHistoryAdapter()

        // recyclerView 配置
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(LinearItemDecoration())

        // 历史记录item点击事件
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // For example, a 2000-pixel-tall display gives a 1300-pixel dialog. This overrides the
            // WRAP_CONTENT height set in onCreateDialog.
            val height = (resources.displayMetrics.heightPixels * 0.65).toInt()
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            setGravity(Gravity.BOTTOM)
            // The attributes are written back with setAttributes so the new width and height take
            // effect on the window.
            attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                this.height = height
                setAttributes(this)
            }
            setWindowAnimations(R.style.DialogAnimation)
        }
    }

    companion object
}
