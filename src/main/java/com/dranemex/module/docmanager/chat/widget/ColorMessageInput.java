/*
 * Builds the chat input bar: an edit text, send, mic and import buttons, and a strip that previews
 * an attached file. Text changes pass through the TextWatcher methods, which record currentText,
 * swap the send button between its send and hint icons and tags, and drive a typing run. That run
 * is reported to TypingListener and ended by typingStopper after a pause or a send, with focus
 * loss also reporting a stop. The send button hands currentText to SendListener and clears the
 * field only when it returns true. Callers fill the attachment strip with setupFileLayout and use
 * the getters to show, hide or wire child views, such as the import button, which gets no listener
 * here.
 */
package com.dranemex.module.docmanager.chat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.ChatFile;
import com.dranemex.module.docmanager.util.ImageLoader;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import unnamed.Logger2;

/**
 * AI chat页面输入框相关
 */
public class ColorMessageInput extends RelativeLayout implements View.OnClickListener, TextWatcher,
        View.OnFocusChangeListener {

    protected EditText inputEditText;
    protected ImageButton sendButton;
    protected ImageButton micButton;
    protected ImageButton importButton;
    private View inputFileContainer;
    private View fileLayout;
    private View inputViewLine;
    private ImageView chatFileIcon;
    private TextView fileNameView;
    private TextView fileTypeView;
    private ImageView imagePreview;
    private ImageView closeButton;

    /**
     * True from the first non-empty change until typingStopper runs, which keeps onTypingStarted
     * from firing on every keystroke.
     */
    private boolean typing;
    /**
     * Quiet time in milliseconds after the last non-empty change before the run ends; for keys at
     * 0 and 1000 ms the stop fires at 2500 ms.
     */
    private int typingDelay = 1500;
    private boolean hasFocus;

    /**
     * Last text seen by onTextChanged, and what trySend hands over.
     */
    private CharSequence currentText;

    private SendListener inputListener;
    private TypingListener typingListener;
    private MicButtonListener micButtonListener;

    public ColorMessageInput(Context context) {
        super(context);
        initViews(context);
    }

    public ColorMessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute constructors go through init, which ignores attrs and only inflates, just
        // like the one-argument constructor.
        init(context, attrs);
    }

    public ColorMessageInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.input_msg_botton_edit, this);
        inputEditText = findViewById(R.id.messageInput);
        sendButton = findViewById(R.id.sendButton);
        importButton = findViewById(R.id.importButton);
        micButton = findViewById(R.id.mikeButton);
        inputFileContainer = findViewById(R.id.inputFileContainerCy);
        fileLayout = findViewById(R.id.file_layout);
        inputViewLine = findViewById(R.id.input_view_line);
        chatFileIcon = findViewById(R.id.chat_file_iv);
        fileNameView = findViewById(R.id.file_name);
        fileTypeView = findViewById(R.id.file_type);
        imagePreview = findViewById(R.id.image);
        closeButton = findViewById(R.id.chat_file_close_iv);
        micButton.setOnClickListener(this::onMicButtonClick);
        sendButton.setOnClickListener(this);
        inputEditText.addTextChangedListener(this);
        // Runs after the watcher is attached, so onTextChanged fires once with empty text, setting
        // currentText to empty and the send button to its hint icon and tag.
        inputEditText.setText("");
        inputEditText.setOnFocusChangeListener(this);
    }

    private void onMicButtonClick(View v) {
        MicButtonListener micBtnListener = micButtonListener;
        if (micBtnListener != null) {
            micBtnListener.onMicClick();
        }
    }

    /**
     * Returns false with no listener, so the text stays; otherwise the listener's answer decides
     * whether onClick clears the field.
     */
    private boolean trySend() {
        if (inputListener != null) {
            return inputListener.onSend(currentText);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sendButton) {
            if (trySend()) {
                // Clearing triggers onTextChanged with empty text, which restores the hint icon
                // but leaves the typing run alone.
                inputEditText.setText("");
            }
            // Cancels the pending delayed stop and posts it for the next loop pass, so a run ends
            // right after a send attempt whether or not the send was accepted.
            removeCallbacks(typingStopper);
            post(typingStopper);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only a change from focused to unfocused reports a stop; gaining focus or losing it again
        // reports nothing.
        if (this.hasFocus && !hasFocus) {
            if (typingListener != null) {
                typingListener.onTypingStopped();
            }
        }
        this.hasFocus = hasFocus;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentText = s;
        // Empty text, as after deleting everything or sending, only resets the icon, and an active
        // run still ends through the stopper already posted.
        if (s.length() > 0) {
            if (!typing) {
                typing = true;
                if (typingListener != null) {
                    typingListener.onTypingStarted();
                }
            }
            removeCallbacks(typingStopper);
            // Each non-empty change restarts the stop timer, so a pause of typingDelay ms ends the
            // typing run.
            postDelayed(typingStopper, typingDelay);
            sendButton.setImageResource(R.drawable.chat_icon_send_msg);
            sendButton.setTag("send_msg");
        } else {
            sendButton.setImageResource(R.drawable.chat_icon_send_hint);
            sendButton.setTag("send_hint");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setupFileLayout(ChatFile chatFile) {
        Logger2.debug("setupFileLayout---" + chatFile);
        // Only the close icon and divider are shown here; making the file strip or its container
        // visible is left to callers through the getters.
        closeButton.setVisibility(VISIBLE);
        inputViewLine.setVisibility(VISIBLE);
        // A null fileType makes the switch throw NullPointerException. Types other than pdf, docx
        // and the picker's picture types leave the icon unchanged.
        String fileType = chatFile.getFileType();
        // Despite its name this is the type-and-size label for fileTypeView; type pdf and size
        // 1024 give "pdf , 1024".
        String fileName = fileType + " , " + chatFile.getFileSize();
        switch (fileType) {
            case ("pdf"):
                chatFileIcon.setImageResource(R.drawable.input_chat_file_icon);
                break;
            case ("docx"):
                chatFileIcon.setImageResource(R.drawable.input_chat_file_word_icon);
                break;
            default:
                // A picture is shown in imagePreview, not chatFileIcon.
                if (MimeType.ofImage().contains(MimeType.ofFileName(chatFile.getFilePath()))) {
                    ImageLoader.Companion.displayCenterCrop(CommonApplication.getAppContext(),
                            chatFile.getFilePath(), imagePreview);
                }
                break;
        }
        Logger2.debug("chatFile.getFileName()---" + chatFile.getFileName() );
        // Name and label are filled for every file type, pictures included.
        fileNameView.setText(chatFile.getFileName());
        fileTypeView.setText(fileName);
    }

    /**
     * Returns the close icon itself, which gets no click listener here, so the caller attaches the
     * action that removes the attachment.
     */
    public View getCloseLayout() {
        return closeButton;
    }

    public View getFileLayout() {
        return fileLayout;
    }

    public View getImageLayout() {
        return imagePreview;
    }

    public ImageButton getImportButton() {
        return importButton;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public View getInputFileContainerCyLayout() {
        return inputFileContainer;
    }

    public View getInputViewLine() {
        return inputViewLine;
    }

    public ImageButton getSendButton() {
        return sendButton;
    }


    public void setInputListener(SendListener listener) {
        this.inputListener = listener;
    }

    public void setMicButtonListener(MicButtonListener micButtonListener) {
        this.micButtonListener = micButtonListener;
    }

    public void setTypingListener(TypingListener listener) {
        this.typingListener = listener;
    }

    /**
     * Ends a run at most once: a later post after the run has stopped finds typing false and
     * reports nothing.
     */
    private Runnable typingStopper = new Runnable() {
        @Override
        public void run() {
            if (typing) {
                typing = false;
                if (typingListener != null) typingListener.onTypingStopped();
            }
        }
    };

    public interface TypingListener {
        void onTypingStarted();

        void onTypingStopped();
    }

    public interface SendListener {
        /**
         * Returning true means the text was accepted, and the field is then cleared.
         */
        boolean onSend(CharSequence input);
    }

    public interface MicButtonListener {
        void onMicClick();
    }
}
