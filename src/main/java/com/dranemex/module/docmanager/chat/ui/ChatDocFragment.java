/*
 * Runs the document-assistant chat screen: it shows a message list and an input bar, sends typed
 * text (optionally with an attached picture or PDF) to a streaming chat API, and fills in the
 * reply as it streams back. Chat state flows from the view model's messages LiveData into the
 * adapter and into openAiMessages, the history sent with each request, while chatFile holds the
 * pending attachment and isSending blocks overlapping sends. A send first uploads any attachment,
 * then sendMessage records the user turn, starts the stream, and adds the user bubble plus an
 * empty reply placeholder whose id the stream callbacks use to update it and the send button mode
 * on the UI thread. Event-bus subscribers bring in picked files, follow-up clicks and file URLs to
 * download, and the import buttons run storage-permission flows before routing to the picture or
 * PDF importer.
 */
package com.dranemex.module.docmanager.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.basemvvmlibrary.BaseFragment;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.api.StreamDataHandler;
import com.dranemex.module.docmanager.bean.ChatAPIRequest;
import com.dranemex.module.docmanager.bean.ChatFile;
import com.dranemex.module.docmanager.bean.ChatMessage;
import com.dranemex.module.docmanager.bean.OpenAIMessage;
import com.dranemex.module.docmanager.bean.User;
import com.dranemex.module.docmanager.chat.chatkit.messages.MessageHolders;
import com.dranemex.module.docmanager.chat.chatkit.messages.MessagesListAdapter;
import com.dranemex.module.docmanager.chat.model.ChatDocVMViewModel;
import com.dranemex.module.docmanager.chat.widget.ColorMessageInput;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.databinding.FragmentDocChatBinding;
import com.dranemex.module.docmanager.util.ImageLoader;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.open.umeng.push.UMengAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.ChatConvertFileUrlEvent;
import unnamed.ChatFollowupEvent;
import unnamed.ChatMessageItem;
import unnamed.ChatUploadFileEvent;
import unnamed.EventBusManager;
import unnamed.ImageLoadCallback;
import unnamed.IntHolder;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.SoftInputKeyboardUtils;
import unnamed.KeyboardVisibilityHelper;
import unnamed.Logger2;
import unnamed.PermissionChecker;
import unnamed.PermissionConstants;
import unnamed.PermissionJump;
import unnamed.RouterManager;
import unnamed.StatusBarUtil;
import unnamed.BR;
import kotlin.Unit;

/**
 * Registered under a router path so other modules can open it by path string; it implements the
 * adapter's and input widget's listener interfaces so this one object receives every click, long
 * click, regenerate and send callback wired up in initMessageList.
 */
@Route(path = "/pdfocr/ChatDocFragment")
public class ChatDocFragment extends BaseFragment<FragmentDocChatBinding, ChatDocVMViewModel>
        implements View.OnClickListener, MessagesListAdapter.OnMessageLongClickListener<ChatMessageItem>,
        ColorMessageInput.MicButtonListener, MessagesListAdapter.OnRegenerateViewClickListener, ColorMessageInput.SendListener, MessagesListAdapter.OnSuggestViewClickListener {
    /**
     * Source-page key from the arguments; it is logged and forwarded to the document detail route
     * in onDocumentSaved.
     */
    private String formPageKey;
    /**
     * -1 means no saved chat; initChatView loads an existing chat only when this differs from -1.
     */
    private long chatId = -1;
    private MessagesListAdapter<ChatMessageItem> messageAdapter;
    /**
     * Text to prefill the input with; its null-ness also picks the branch in initChatView and in
     * initCreateNewChatUI.
     */
    private String chatContent = "";
    private boolean isPlus = false;
    private boolean isAiAssistant = false;
    /**
     * Attachment waiting to be sent; set when a picked file arrives, read by startConversation and
     * sendMessage, and set back to null by resetInputLayout and onCloseFileClick.
     */
    private ChatFile chatFile;
    /**
     * Conversation history passed in each ChatAPIRequest; rebuilt from scratch on every messages
     * LiveData change, and appended to when a user turn is sent or a streamed reply finishes.
     */
    private ArrayList<OpenAIMessage> openAiMessages = new ArrayList<>();
    /**
     * Guards against starting a second send while one is in progress; set in startConversation and
     * cleared by the upload-failure, stream-start, stream-finish and stream-error handlers.
     */
    private boolean isSending = false;

    /**
     * The bundle keys written here must match the ones read back in initArguments exactly,
     * including the mixed case of "form_page_Key" and "chat_isAiassistant".
     */
    public static ChatDocFragment newInstance(String formPageKey, long chatId, String chatContent, boolean isPlus, boolean isAiAssistant) {
        ChatDocFragment fragment = new ChatDocFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("chatId", chatId);
        bundle.putString("form_page_Key", formPageKey);
        bundle.putString("chat_content", chatContent);
        bundle.putBoolean("chat_isPlus", isPlus);
        bundle.putBoolean("chat_isAiassistant", isAiAssistant);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Observers use the view lifecycle owner so they stop delivering when the view is destroyed;
     * messageAdapter must already exist because onChatMessagesChanged writes into it on the first
     * delivery.
     */
    private void bindObservers() {
        binding.inputView.setInputListener(this);

        KeyboardVisibilityHelper.setEventListener(getActivity(), this::onKeyboardVisibilityChanged);

        viewModel.getMessages().observe(getViewLifecycleOwner(), this::onChatMessagesChanged);

        // The attach-state listener only logs window attach and detach; it changes no state.
        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Logger2.info("View被添加到窗口中");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Logger2.info("View从窗口中移除");
            }
        });

        viewModel.getDocument().observe(getViewLifecycleOwner(), this::onDocumentSaved);
    }

    /**
     * Resends the text of a user message (user id "0") instead of asking the view model to retry;
     * it goes through startConversation, so the isSending guard and any pending chatFile apply as
     * for a normal send.
     */
    private void regenerateMessage() {
        Logger2.info("onRegenerateMessage--");

        // 从后往前找到最后一条用户消息并重新发送
        String lastMessage = null;
        // Scans from the highest index down and stops at the first item with user id "0"; if there
        // is none, lastMessage stays null and nothing is sent.
        for (int i = messageAdapter.getMessageList().size() - 1; i >= 0; i--) {
            ChatMessageItem message = (ChatMessageItem) messageAdapter.getMessageList().get(i);
            if ("0".equals(message.getUser().getId())) {
                lastMessage = message.getText();
                break;
            }
        }

        Logger2.info("lastMessage----" + lastMessage);
        if (lastMessage != null) {
            Logger2.info("onSubmit-------isChatEnable--");
            startConversation(lastMessage);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: arguments are read before initChatView because that method branches on
        // chatId and chatContent, and initChatView creates messageAdapter before bindObservers
        // lets LiveData push messages into it.
        super.onViewCreated(view, savedInstanceState);
        RouterManager.getInstance().inject(this);
        // Registration lets the @Subscriber methods below receive posts; onDestroy unregisters to
        // stop deliveries to a dead fragment.
        EventBusManager.getInstance().register(this);

        initArguments();
        initChatView();
        initData();

        bindObservers();
    }

    @Override
    public int initVariableId() {
        return BR.chatDocViewModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_doc_chat;
    }

    /**
     * Runs the storage-permission flow before opening the picture importer; showType, when
     * non-null, is attached to each analytics event so the caller's entry point is recorded, and
     * null skips those events.
     */
    public void checkStoragePermissionForPic(final String showType) {
        LogUtils.d("checkStoragePermission---");
        // The first branch applies when the stored denied flag is not set: if permission is still
        // missing, an explanation screen is shown first; otherwise the else branch logs the "no2"
        // event once, using PIC_PERMISSION_NO so later calls skip it.
        if (!PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)) {
            if (!PermissionChecker.hasStoragePermission()) {
                Intent intent = new Intent(getContext(), PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission_repair_key", PermissionConstants.STORAGE);
                startActivity(intent);
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", map);
                }
            }
        } else if (showType != null && !PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)) {
            Map<String, String> map = new HashMap<>();
            PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
            map.put("showType", showType);
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", map);
        }

        // The runtime request is made whatever the branches above did; its three callbacks handle
        // a route to system settings, a grant and a denial.
        PermissionJump.requestStorage(new PermissionJump.PermissionCallback() {
            @Override
            public void onOpenSettings() {
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", map);
                }
                // On the settings route the user is sent to the permission settings page and a
                // guide screen for storage is shown on top of it.
                PublicPermissionUtil.toSetOpenInBackgroundPermission(ChatDocFragment.this.getContext(), 0);
                Intent guideIntent = new Intent(ChatDocFragment.this.getContext(), PermissionRepairGuideActivity.class);
                guideIntent.putExtra("permission_repair_key", PermissionConstants.STORAGE);
                guideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(ChatDocFragment.this.getContext(), guideIntent, 0, false, false);
            }

            @Override
            public void onGranted() {
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    // IS_PERMISSION_YES makes the "click_ok" event fire only on the first grant
                    // ever recorded, not on every grant.
                    if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                        PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", map);
                    }
                }

                if (PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_OK", false)) {
                    PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_OK", true);
                }
                LogUtils.d("checkStoragePermission--requestSuccess-");
                // After a grant the picture picker opens, and an IntHolder(1) is posted on the
                // shared tag so listeners elsewhere learn of the grant.
                jumpImportPicFunction();
                // 发送权限授予成功的消息
                EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
            }

            @Override
            public void onDenied(List<String> dt, boolean alwaysDenied) {
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    // The "no1" event counts only ordinary denials; a denial with alwaysDenied
                    // true is not counted, but the IntHolder(2) post below happens either way.
                    if (!alwaysDenied) {
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", map);
                    }
                }
                // 发送权限拒绝的消息
                EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
            }
        });
    }

    /**
     * Same flow as checkStoragePermissionForPic but ending in the PDF importer; on Android 11 (R)
     * and later it uses all-files access instead of the runtime storage permission.
     */
    public void checkStoragePermissionForPdf(final String showType) {
        LogUtils.d("checkStoragePermission---");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Without all-files access the guide screen is started through the hosting activity
            // with request code 1100, which onActivityResult handles; with access already held the
            // importer opens at once.
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(getActivity(), PermissionAllFileAccessGuideActivity.class);
                intent.putExtra("permission_function_key", PermissionConstants.STORAGE);
                getActivity().startActivityForResult(intent, 1100);
            } else {
                jumpImportPdfFunction();
            }
            // Returning here means the legacy runtime-permission flow below runs only on versions
            // before R.
            return;
        }

        // 以下是Android 11以下版本的权限检查逻辑
        if (!PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)) {
            if (!PermissionChecker.hasStoragePermission()) {
                Intent intent = new Intent(getContext(), PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission_repair_key", PermissionConstants.STORAGE);
                startActivity(intent);
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", map);
                }
            }
        } else if (showType != null && !PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)) {
            Map<String, String> map = new HashMap<>();
            PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
            map.put("showType", showType);
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", map);
        }

        PermissionJump.requestStorage(new PermissionJump.PermissionCallback() {
            @Override
            public void onOpenSettings() {
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", map);
                }
                PublicPermissionUtil.toSetOpenInBackgroundPermission(ChatDocFragment.this.getContext(), 0);
                Intent guideIntent = new Intent(ChatDocFragment.this.getContext(), PermissionRepairGuideActivity.class);
                guideIntent.putExtra("permission_repair_key", PermissionConstants.STORAGE);
                guideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(ChatDocFragment.this.getContext(), guideIntent, 0, false, false);
            }

            @Override
            public void onGranted() {
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                        PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", map);
                    }
                }

                if (PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_OK", false)) {
                    PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_OK", true);
                }
                LogUtils.d("checkStoragePermission--requestSuccess-");
                jumpImportPdfFunction();
                // 发送权限授予成功的消息
                EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
            }

            @Override
            public void onDenied(List<String> dt, boolean alwaysDenied) {
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    if (!alwaysDenied) {
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", map);
                    }
                }
                // 发送权限拒绝的消息
                EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
            }
        });
    }

        /**
         * Opens the PDF document route and tags the navigation with "from_chat_to_document" so the
         * target knows it came from this chat.
         */
        void jumpImportPdfFunction() {
        Logger2.info("mPageKey--jumpImportPdfFunction--" + formPageKey);
        RouterManager.getInstance().build("/pdfocr/PdfDocumentActivity")
                .withString("form_page_Key", "from_chat_to_document")
                .navigation(getContext());
    }


    /**
     * The send button's tag holds its mode: "send_msg" starts a conversation with the input text,
     * "send_msg_stop" stops the running stream, and any other tag, such as the "send_hint" set
     * after a reply finishes, does nothing; true is returned in every case, including a fast-click
     * rejection.
     */
    @Override
    public boolean onSend(CharSequence input) {
        Logger2.info("onSubmit---------");
        if (AppUtils.isFastClick()) {
            Logger2.debug("fast click");
            return true;
        }
        String tag = (String) binding.inputView.getSendButton().getTag();
        Logger2.info("onSubmit-------tag----" + tag);
        if ("send_msg".equals(tag)) {
            startConversation(input.toString());
        } else if ("send_msg_stop".equals(tag)) {
            viewModel.stopStreaming();
        }
        return true;
    }

    /**
     * Nothing is sent when there is neither text nor an attachment; with only an attachment the
     * empty text is replaced by a default prompt later in sendMessage.
     */
    public void startConversation(String chatContent) {
        if (TextUtils.isEmpty(chatContent) && chatFile == null) {
            return;
        }

        Logger2.info("startConversation-2-" + chatContent);
        // A second send while one is in flight is refused with a toast, and the keyboard is hidden
        // so the toast is visible.
        if (isSending) {
            SoftInputKeyboardUtils.hideSoftInputKeyboard(getActivity());
            ToastUtils.showShort(getString(R.string.loading_api_msg));
            return;
        }
        UMengAgent.onEvent(CommonApplication.getAppContext(), "AIassistant_send_a_message");

        isSending = true;
        // uid becomes the id of the empty assistant placeholder and aid the id of the user bubble
        // and of the request.
        String uid = generateRandomId();
        String aid = generateRandomId();

        // An attachment is uploaded first and the message is sent from the upload callback with
        // the returned URL as its file id; if chatFile is set but its file no longer exists on
        // disk, the message is sent at once with a null file id.
        if (chatFile != null && new File(chatFile.getFilePath()).exists()) {
            viewModel.uploadFile(chatFile.getFilePath(),
                    (fileUrl) -> onFileUploadedAsync(chatContent, aid, uid, fileUrl),
                    (error) -> onUploadFailedAsync(error));
        } else {
            sendMessage(chatContent, aid, uid, null);
        }
    }


    /**
     * The payload argument is ignored; only the URL is loaded into the view.
     */
    private void loadImage(ImageView imageView, String url, Object payload) {
        ImageLoader.Companion.displayUrl(getContext(), url, imageView);
    }

    /**
     * Takes everything after the last "/": "/sdcard/a/report.pdf" gives "report.pdf", and a path
     * without a slash is returned whole since lastIndexOf gives -1.
     */
    private String extractFileName(String path) {
        int lastSlashIndex = path.lastIndexOf("/");
        return path.substring(lastSlashIndex + 1); // 返回文件名部分
    }

    /**
     * Takes everything after the last ".", keeping its case: "scan.tar.gz" gives "gz", "photo.PDF"
     * gives "PDF", and a path with no dot is returned whole.
     */
    private String extractFileType(String path) {
        int lastDotIndex = path.lastIndexOf(".");
        return path.substring(lastDotIndex + 1);
    }
    /**
     * Without arguments the field initializers stay in force (chatId -1, chatContent "", isPlus
     * false); with arguments a missing chat_content key yields null, which selects a different
     * branch in initChatView.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            formPageKey = bundle.getString("form_page_Key");
            chatId = bundle.getLong("chatId", -1);
            chatContent = bundle.getString("chat_content");
            // The default of true only matters when the key is absent; newInstance always writes
            // it.
            isPlus = bundle.getBoolean("chat_isPlus", true);
            isAiAssistant = bundle.getBoolean("chat_isAiassistant", false);
        }
    }

    private void initChatView() {
        Logger2.info("ChatActivity_initView---" + chatId + "----" + chatContent + "----");
        initMessageList();

        // An existing chat is loaded only when an id was given and no content came with it; an id
        // plus prefilled content starts a new chat instead.
        if (chatId != -1 && chatContent == null) {
            viewModel.loadChat(chatId);
            initExistingChatUI();
        } else {
            viewModel.createFirstChat();
            Logger2.info("ChatActivity_initView---initCreateNewChatUI");
            initCreateNewChatUI();
        }
    }

    /**
     * The adapter is given "0" as its sender id, the same id this screen gives user messages,
     * while "1" is used for assistant messages throughout.
     */
    private void initMessageList() {
        ImageLoadCallback imageLoader = (imageView, url, payload) -> loadImage(imageView, url, payload);

        MessageHolders holders = new MessageHolders()
                .setIncomingTextLayout(R.layout.item_custom_incoming_text_message)
                .setOutcomingTextLayout(R.layout.item_custom_outcoming_text_message)
                .setIncomingImageLayout(R.layout.item_custom_incoming_image_message)
                .setOutcomingImageLayout(R.layout.item_custom_outcoming_image_message);

        messageAdapter = new MessagesListAdapter<>("0", holders, imageLoader);
        binding.messagesList.setAdapter(messageAdapter);
        binding.messagesList.setup();

        messageAdapter.setOnMessageLongClickListener(this);

        binding.regenerateLayout.setOnClickListener(this);
        binding.stopLayout.setOnClickListener(this);
        binding.chatHistoryIv.setOnClickListener(this);
        binding.deleteImage.setOnClickListener(this);
        binding.chatPlusIv.setOnClickListener(this);
        binding.inputView.setMicButtonListener(this);
        binding.filterToolbarLayout.setOnClickListener(this);

        messageAdapter.setOnSuggestViewClickListener(this);
        messageAdapter.setOnRegenerateViewClickListener(this);

        // The import button toggles the import panel rather than opening a picker directly.
        binding.inputView.getImportButton().setOnClickListener(view-> onImportButtonClick(view));

        binding.importPicLayout.setOnClickListener(this);
        binding.importDocumentLayout.setOnClickListener(this);

    }

    /**
     * The greeting and prefill appear only when isPlus is set or content was passed; with isPlus
     * false and chatContent null the screen starts empty.
     */
    private void initCreateNewChatUI() {
        binding.inputView.setVisibility(View.VISIBLE);
        binding.regenerateLayout.setVisibility(View.GONE);

        if (isPlus || chatContent != null) {
            ChatMessage greetingMessage = new ChatMessage(generateRandomId(), new User("1", "ChatAI", ""), getString(R.string.chat_ai_assistant_default_msg), false, false);
            ArrayList<String> items = new ArrayList<>();
            // These three labels are the exact strings handleFirstClickLogic matches, so changing
            // one here without changing it there makes the follow-up fall through to being sent as
            // plain chat text.
            items.add("整理核心内容");
            items.add("PDF转Word");
            items.add("图片转Word");
            greetingMessage.setMessageFollowUpList(items);
            messageAdapter.addToStart(greetingMessage, true);
            binding.inputView.getInputEditText().setText(chatContent != null ? chatContent : "");
            // Places the cursor after the prefilled text; setSelection must come after setText,
            // since the length is read from the new content.
            binding.inputView.getInputEditText().setSelection(binding.inputView.getInputEditText().getText().length());
            // Since the panel starts hidden on a fresh screen, this toggle normally opens it,
            // offering the import options right away.
            toggleFollowUpLayout();
        }
        Logger2.info("isAssistant====" + isAiAssistant);
    }

    private void initExistingChatUI() {
        binding.inputView.setVisibility(View.VISIBLE);
        viewModel.setChatId(chatId);
        // An existing chat opens with the keyboard up and focus in the input, ready for the next
        // message.
        SoftInputKeyboardUtils.popSoftKeyboard(getActivity(), binding.inputView.getInputEditText(), true);
    }


    private void onKeyboardVisibilityChanged(boolean isVisible) {
        Logger2.info("KeyboardVisibilityEvent----" + isVisible);
        // The static adjustInputLayout does the work; this callback only supplies the current
        // views and context.
        adjustInputLayout(binding, isVisible, messageAdapter,  getContext());
    }

    /**
     * Each delivery carries the full message list, so both the adapter and the request history are
     * cleared first and rebuilt; a message whose user id is neither "0" nor "1" is still shown but
     * is left out of the history.
     */
    private void onChatMessagesChanged(List<ChatMessage> messages) {
        messageAdapter.clear();
        openAiMessages.clear();
        for (ChatMessage message : messages) {
            Logger2.info("chatMessagesLiveData-message----" + message.getUser().getId());
            switch (message.getUser().getId()) {
                case "0":
                    openAiMessages.add(new OpenAIMessage("user", message.getText()));
                    break;
                case "1":
                    openAiMessages.add(new OpenAIMessage("assistant", message.getText()));
                    break;
            }
            messageAdapter.addToStart(message, true);
        }
    }

    /**
     * Upload and stream callbacks may arrive off the main thread, so each *Async method posts to
     * the UI thread before touching views; if the fragment has no activity the result is dropped.
     * Unit is returned because the view model takes Kotlin function types.
     */
    private Unit onFileUploadedAsync(String chatContent, String aid, String uid, String fileUrl) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> sendMessageFromUi(chatContent, aid, uid, fileUrl));
        }
        return Unit.INSTANCE;
    }

    private void sendMessageFromUi(String chatContent, String aid, String uid, String fileUrl) {
        sendMessage(chatContent, aid, uid, fileUrl);
    }

    private Unit onUploadFailedAsync(Exception error) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> onUploadFailed(error));
        }
        return Unit.INSTANCE;
    }

    /**
     * Clearing isSending lets the user retry; chatFile is left as it was, so the same attachment
     * is offered again.
     */
    private void onUploadFailed(Exception error) {
        ToastUtils.showShort("文件上传失败: " + error.getMessage());
        isSending = false;
    }

    private Unit onStreamErrorAsync(String messageId, String error) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> onStreamError(messageId, error));
        }
        return Unit.INSTANCE;
    }

    /**
     * The error text replaces the content of the placeholder reply, so the failure shows where the
     * answer would have been.
     */
    private void onStreamError(String messageId, String error) {
        messageAdapter.updateMessageText(messageId, error);
        isSending = false;
    }

    private Unit onStreamFinishedAsync(String messageId, String receivedContent, List<String> chatFollowUpList) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> onStreamFinished(messageId, chatFollowUpList, receivedContent));
        }
        return Unit.INSTANCE;
    }

    /**
     * Ends a reply: the follow-up suggestions are attached to the placeholder, the reply is
     * appended to openAiMessages and saved through the view model as a non-user message, and the
     * send button returns to "send_hint" mode, which onSend ignores.
     */
    private void onStreamFinished(String messageId, List<String> chatFollowUpList, String receivedContent) {
        messageAdapter.updateFollowUpList(messageId, chatFollowUpList);
        Logger2.info("receivedContent----:  " + receivedContent);
        openAiMessages.add(new OpenAIMessage("assistant", receivedContent));
        viewModel.addMessage(receivedContent, false);

        binding.stopLayout.setVisibility(View.GONE);
        binding.regenerateLayout.setVisibility(View.GONE);
        binding.inputView.getSendButton().setImageResource(R.drawable.chat_icon_send_hint);
        binding.inputView.getSendButton().setTag("send_hint");
        isSending = false;
    }

    private Unit onStreamStartedAsync(String messageId, String aid) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> onStreamStarted(messageId, aid));
        }
        return Unit.INSTANCE;
    }

    /**
     * Once the stream starts the send button switches to stop mode, so the next press reaches
     * viewModel.stopStreaming through onSend; isSending is cleared at this point, not at the end
     * of the stream.
     */
    private void onStreamStarted(String messageId, String aid) {
        messageAdapter.updateMessageText(messageId, aid);
        binding.stopLayout.setVisibility(View.GONE);
        binding.regenerateLayout.setVisibility(View.GONE);
        binding.inputView.getSendButton().setImageResource(R.drawable.chat_icon_send_stop);
        binding.inputView.getSendButton().setTag("send_msg_stop");
        isSending = false;
    }

    @Override
    public void onMessageLongClick(ChatMessageItem message) {
        Logger2.log(message.getMessageBuffer().toString());
    }

    @Override
    public void onRegenerateClick(int position) {
        regenerateMessage();
    }

    /**
     * Static so it touches only what it is given: the margin lifts the input above the keyboard.
     * Example: root height 2200, status bar 80 and visible frame bottom 1480 give 2200 + 80 - 1480
     * = 800 as bottomMargin.
     */
    public static void adjustInputLayout(FragmentDocChatBinding binding, boolean isKeyboardVisible, MessagesListAdapter<ChatMessageItem> messageAdapter, Context context) {
        Rect rect = new Rect();
        binding.getRoot().getWindowVisibleDisplayFrame(rect);

        int statusBarHeight = StatusBarUtil.INSTANCE.getStatusBarHeight(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 键盘弹出时按被遮挡的高度抬高输入框
        int bottomMarginDp = binding.getRoot().getHeight() + statusBarHeight - rect.bottom;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.inputView.getLayoutParams();

        if (isKeyboardVisible) {
            // Scrolling to the item count brings the newest rows into view above the raised input.
            binding.messagesList.smoothScrollToPosition(messageAdapter.getItemCount());
            params.bottomMargin = bottomMarginDp;
            // The import panel is hidden while the keyboard is up, so the two do not stack;
            // toggleFollowUpLayout does the reverse by hiding the keyboard before it shows the
            // panel.
            LinearLayout followUpLayout = binding.chatImportFileLayout;
            if (followUpLayout.getVisibility() == View.VISIBLE) {
                followUpLayout.setVisibility(View.GONE);
            }
        } else {
            // With the keyboard gone the margin is reset to 0 so the input sits at the bottom
            // again.
            params.bottomMargin = 0;
        }
        binding.inputView.setLayoutParams(params);
    }


    @Override
    public void onTypingStateChanged(int state) {
    }

    /**
     * Reacts to the view model's document LiveData: a non-null document opens its detail page with
     * its PDF path and the original source-page key; null is ignored.
     */
    private void onDocumentSaved(Document document) {
        if (document != null) {
            Logger2.debug("文档已添加到数据库: " + document.originalPdfPath);
            RouterManager.getInstance().build("/pdfocr/DocumentDetailActivity").withString("import_document_path", document.originalPdfPath)
                    .withString("form_page_Key", formPageKey).navigation(getActivity());
        }
    }

    /**
     * Event-bus handlers run on the main thread and are matched by tag string; a null event or an
     * empty url is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "chat_convert_fileurl_status")
    public void onChatConvertFileUrlEventSuccess(ChatConvertFileUrlEvent event) {
        if (event != null && !TextUtils.isEmpty(event.url)) {
            Logger2.debug("onChatConvertFileUrlEventSuccess---" + event.url);
            try {
                // Download errors thrown while starting are caught and shown as a toast instead of
                // crashing the screen.
                viewModel.downloadAndSaveFile(getContext(), event.url);
            } catch (Exception e) {
                ToastUtils.showShort("文件下载失败");
                Logger2.info("Error starting download: " + e.getMessage());
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "chat_follow_up_content_status")
    public void onChatFollowupDataClickEventSuccess(ChatFollowupEvent event) {
        // Non-empty follow-up text from any poster goes through handleFirstClickLogic, so the
        // three greeting labels open importers while other text is sent as a message.
        if (event != null && !TextUtils.isEmpty(event.content)) {
            Logger2.debug("ChatFollowupDataClickEvent---" + event.content);
            handleFirstClickLogic(event.content);
        }
    }

    @Override
    public void onFollowUpClick() {
    }

    @Override
    public void onSuggestClick() {
    }

    @Override
    public void onAttachClick() {
    }

    @Override
    public void onMicClick() {
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "chat_upload_file_status")
    public void onChatUploadFileEventSuccess(ChatUploadFileEvent event) {
        if (event != null && !TextUtils.isEmpty(event.filePath)) {
            Logger2.debug("ChatUploadFileEvent---" + event.filePath);
            try {
                String filePath = event.filePath;
                File file = new File(filePath);
                if (!file.exists()) {
                    return;
                }
                // The size string is built once here from the file length, so it does not follow
                // later changes to the file.
                chatFile = new ChatFile(extractFileName(filePath), extractFileType(filePath), formatFileSizeOf(file), filePath);
                Logger2.info("chatFile---" + chatFile);

                // Each picture type the picker offers (in any case) shows the picture preview; types
                // other than these and pdf show neither, though the file is still kept as chatFile.
                if (MimeType.ofImage().contains(MimeType.ofFileName(filePath))) {
                    binding.inputView.getImageLayout().setVisibility(View.VISIBLE);
                } else if (chatFile.getFileType().equals("pdf")) {
                    binding.inputView.getFileLayout().setVisibility(View.VISIBLE);
                }

                binding.inputView.setupFileLayout(chatFile);
                // The close control discards the attachment through onCloseFileClick, which hides
                // the previews and sets chatFile to null.
                binding.inputView.getCloseLayout().setOnClickListener(view-> onCloseFileClick(view));

                toggleFollowUpLayout();
                // Switching the button to "send_msg" mode lets onSend start a send even if the
                // text box is empty, since startConversation accepts a file alone.
                binding.inputView.getSendButton().setImageResource(R.drawable.chat_icon_send_msg);
                binding.inputView.getSendButton().setTag("send_msg");
                UMengAgent.onEvent(CommonApplication.getAppContext(), "AIassistant_send_files");
            } catch (Exception e) {
                ToastUtils.showShort("文件不存在");
                Logger2.info("Error parsing file info: " + e.getMessage());
            }
        }
    }

    private void onImportButtonClick(View view) {
        toggleFollowUpLayout();
    }

    /**
     * Hides the same previews as resetInputLayout and drops the attachment, so the next send
     * carries text only.
     */
    private void onCloseFileClick(View view) {
        binding.inputView.getImageLayout().setVisibility(View.GONE);
        binding.inputView.getFileLayout().setVisibility(View.GONE);
        binding.inputView.getCloseLayout().setVisibility(View.GONE);
        binding.inputView.getInputViewLine().setVisibility(View.GONE);
        chatFile = null;
    }


    @Override
    public void onClick(View v) {
        // Both the toolbar back area and the whole toolbar layout close the hosting activity.
        if (v == binding.filterToolbarBackLayout) {
            getActivity().finish();
        } else if (v == binding.deleteImage) {
            Logger2.info("deleteChatById---");
            // Deletes the chat with the current chatId, which is -1 when this screen began a new
            // chat.
            viewModel.deleteSingleChat(chatId);
        } else if (v == binding.regenerateLayout) {
            regenerateMessage();
        } else if (v == binding.stopLayout) {
            viewModel.stopStreaming();
        } else if (v == binding.chatHistoryIv) {
            showHistoryDialog();
        } else if (v == binding.chatPlusIv) {
            openChatActivity();
        } else if (v == binding.filterToolbarLayout) {
            getActivity().finish();
        } else if (v == binding.importPicLayout) {
            checkStoragePermissionForPic("import_pic_intro");
        } else if (v == binding.importDocumentLayout) {
            checkStoragePermissionForPdf("import_pdf_intro");
        }
    }

    /**
     * The user turn goes into openAiMessages before the request is built, so the request's history
     * already ends with this message; with an empty text and a file id the default prompt "整理核心内容"
     * is used.
     */
    private void sendMessage(String chatContent, String aid, String uid, String fileId) {
        if (TextUtils.isEmpty(chatContent) && !TextUtils.isEmpty(fileId)) {
            chatContent = "整理核心内容";
        }
        openAiMessages.add(new OpenAIMessage("user", chatContent));
        viewModel.addMessage(chatContent, true);
        ChatAPIRequest chatAPIRequest = new ChatAPIRequest(aid,
                "0",
                chatContent,
                fileId,
                StreamDataHandler.Companion.getInstance().getBotId(),
                openAiMessages,
                Boolean.TRUE);

        // uid, the placeholder's id, is bound as the first argument of every stream callback, so
        // start, finish and error updates all land on the empty reply bubble added below.
        viewModel.loadChatApiContentData(chatAPIRequest, (messageId) -> onStreamStartedAsync(uid, messageId), (messageId, receivedContent) -> onStreamFinishedAsync(uid, messageId, receivedContent), (error) -> onStreamErrorAsync(uid, error));

        ChatMessage chatMessage = new ChatMessage(aid, new User("0", "ChatUser", ""), chatContent, false);
        // The bubble reads chatFile before resetInputLayout clears it at the end of this method;
        // reversing that order would drop the picture or PDF from the sent bubble.
        if (chatFile != null) {
            Logger2.debug("chatFile---ChatMessage-" + chatFile);
            // Pictures get an image preview and "pdf" files a file card; other types send the file
            // id but show plain text.
            if (MimeType.ofImage().contains(MimeType.ofFileName(chatFile.getFilePath()))){
                ChatMessage.Image image = new ChatMessage.Image(chatFile.getFilePath());
                chatMessage.setImage(image);

            }
            else if ("pdf".equals(chatFile.getFileType())){
                ChatMessage.FileData file = new ChatMessage.FileData(chatFile.getFilePath());
                chatMessage.setFileData(file);
            }
        }
        messageAdapter.addToStart(chatMessage, true);

        // The placeholder is an assistant message ("1") with empty text that the stream callbacks
        // fill in later; it is added after the user bubble so it appears as the answer to it.
        ChatMessage responseMessage = new ChatMessage(uid, new User("1", "ChatAI", ""), "", true, true);
        messageAdapter.addToStart(responseMessage, true);

        SoftInputKeyboardUtils.hideSoftInputKeyboard(getActivity());
        resetInputLayout();
    }

    /**
     * Clears the attachment UI and chatFile once a message is sent, so the next message does not
     * carry the same file again.
     */
    private void resetInputLayout() {
        binding.inputView.getImageLayout().setVisibility(View.GONE);
        binding.inputView.getFileLayout().setVisibility(View.GONE);
        binding.inputView.getCloseLayout().setVisibility(View.GONE);
        binding.inputView.getInputViewLine().setVisibility(View.GONE);
        chatFile = null;
    }

    private void showHistoryDialog() {
        HistoryDialogFragment historyDialog = new HistoryDialogFragment();
        historyDialog.show(getActivity().getSupportFragmentManager(), "HistoryDialogFragment");
    }

    /**
     * Finishes the current activity and starts a fresh one with chat_isPlus true, which leads
     * initCreateNewChatUI to show the greeting; the intent carries no chatId.
     */
    private void openChatActivity() {
        getActivity().finish();
        Intent intent = new Intent(getContext(), ChatDocActivity.class);
        intent.putExtra("chat_isPlus", true);
        startActivity(intent);
    }

    /**
     * Flips the import panel between shown and hidden; the keyboard is hidden first so the panel
     * is not covered by it.
     */
    private void toggleFollowUpLayout() {
        SoftInputKeyboardUtils.hideSoftInputKeyboard(getActivity());
        LinearLayout followUpLayout = binding.chatImportFileLayout;
        if (followUpLayout.getVisibility() == View.VISIBLE) {
            followUpLayout.setVisibility(View.GONE);
        } else {
            followUpLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a numeric id string from the absolute value of a random UUID's low 64 bits; ids label
     * messages, so two sends get independent values.
     */
    private String generateRandomId() {
        return String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits()));
    }

    @Override
    public void onResume() {
        // The status bar is set to white with dark icons each time the screen resumes, so the
        // style holds even if another screen changed it.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_white).statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.info("onActivityResult---" + requestCode + "---" + resultCode);
        // Request 1001 returns from the system all-files-access settings page; the PDF importer
        // opens only if access was granted there.
        if (requestCode == 1001) {
            // 检查从所有文件访问权限设置页面返回后是否获取到权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    jumpImportPdfFunction();
                }
            }
        } else if (requestCode == 1100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (resultCode == Activity.RESULT_OK) {
                    boolean granted = Environment.isExternalStorageManager();
                    if (!granted) {
                        Intent intentAllFile = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri packageUri = Uri.parse("package:" + CommonApplication.getAppContext().getPackageName());
                        intentAllFile.setData(packageUri);
                        startActivityForResult(intentAllFile, 1001);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops event-bus deliveries, and stopping the stream ends callbacks
        // that would otherwise try to update this screen after it is gone.
        EventBusManager.getInstance().unregister(this);
        viewModel.stopStreaming();
        super.onDestroy();
    }

    /**
     * The unit index is the whole number of 1024 powers: 1536 bytes gives log10(1536)/log10(1024)
     * ≈ 1.06, so index 1 and 1536/1024 = "1.5 KB"; 500 bytes gives index 0 and "500.0 B", and 0 or
     * less gives "0 B".
     */
    private String formatFileSize(long size) {
        if (size <= 0) return "0 B";
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return String.format("%.1f %s", size / Math.pow(1024, digitGroups), units[digitGroups]);
    }

    private String formatFileSizeOf(File file) {
        long sizeInBytes = file.length();
        return formatFileSize(sizeInBytes);
    }

    /**
     * The three fixed labels start the matching storage flow and prefill the input with the label,
     * leaving the user to attach a file and send; any other value is sent at once as a message and
     * the import panel is closed.
     */
    private void handleFirstClickLogic(String value) {
        Logger2.debug( "handleFirstClickLogic---" +  value);

        switch (value) {
            case "整理核心内容":
                checkStoragePermissionForPdf("import_pdf_intro");
                binding.inputView.getInputEditText().setText("整理核心内容");
                break;
            case "PDF转Word":
                checkStoragePermissionForPdf("import_pdf_intro");
                binding.inputView.getInputEditText().setText("PDF转Word");
                break;
            case "图片转Word":
                checkStoragePermissionForPic("import_pic_intro");
                binding.inputView.getInputEditText().setText("图片转Word");
                break;
            default:
                startConversation(value);
                if (binding.chatImportFileLayout.getVisibility() == View.VISIBLE) {
                    binding.chatImportFileLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Opens the picture crop route limited to one picture, with a size limit of Long.MAX_VALUE,
     * and tags the call with "from_chat_to_document" as its source function.
     */
    private void jumpImportPicFunction() {
        Logger2.info("mPageKey--jumpImportPicFunction--" + formPageKey);
        RouterManager.getInstance().build("/imgeditor/CropImagViewActivity").withInt("PICKET_INTERCEPT_PRIVACY_MODE", 0).withInt("PICKET_INTERCEPT_MAX_COUNT", 1).withLong("PICKET_INTERCEPT_MAX_SIZE", Long.MAX_VALUE).withString("PICKET_INTERCEPT_FROM_FUNC", "from_chat_to_document").navigation(getContext());
    }
}
