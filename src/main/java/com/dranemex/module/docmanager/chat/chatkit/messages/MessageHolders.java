/*
 * Decides which bubble layout each chat message uses and fills it. getViewType picks one of four
 * types from who sent the message and whether it has a picture. createHolder inflates the layout
 * set for that type. MessageHolder.bind then fills whichever views that layout has and wires taps
 * to the adapter, the event bus and the router.
 */
package com.dranemex.module.docmanager.chat.chatkit.messages;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.chat.adapter.ChatFollowUpAdapter;
import com.dranemex.module.docmanager.util.ChatShareUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import unnamed.ChatConvertFileUrlEvent;
import unnamed.ChatFollowupEvent;
import unnamed.ChatMessageItem;
import unnamed.EventBusManager;
import unnamed.RouterManager;

/**
 * The layouts of the four kinds of bubble (text or picture, from the user or from the assistant)
 * and the holders that fill them.
 */
public class MessageHolders {
    /**
     * Any other number falls back to the incoming text layout in createHolder.
     */
    static final int VIEW_TYPE_INCOMING_TEXT = 1;
    static final int VIEW_TYPE_OUTCOMING_TEXT = 2;
    static final int VIEW_TYPE_INCOMING_IMAGE = 3;
    static final int VIEW_TYPE_OUTCOMING_IMAGE = 4;

    /** A document an answer links to: a Word file the answer offers to open. */
    private static final Pattern DOCUMENT_URL = Pattern.compile("https?://\\S+?\\.docx?(?=[\\s)）]|$)");

    /**
     * Each layout is zero until set, and inflating an unset layout fails, so every kind in use
     * needs its setter called before the first holder is made.
     */
    private int incomingTextLayout;
    private int outcomingTextLayout;
    private int incomingImageLayout;
    private int outcomingImageLayout;

    /**
     * Each setter returns this so that the calls can be chained.
     */
    public MessageHolders setIncomingTextLayout(@LayoutRes int layout) {
        incomingTextLayout = layout;
        return this;
    }

    public MessageHolders setOutcomingTextLayout(@LayoutRes int layout) {
        outcomingTextLayout = layout;
        return this;
    }

    public MessageHolders setIncomingImageLayout(@LayoutRes int layout) {
        incomingImageLayout = layout;
        return this;
    }

    public MessageHolders setOutcomingImageLayout(@LayoutRes int layout) {
        outcomingImageLayout = layout;
        return this;
    }

    int getViewType(ChatMessageItem message, String senderId) {
        // The message is outgoing when its user's id exactly equals senderId, which must not be
        // null.
        boolean outcoming = senderId.equals(message.getUser().getId());
        // A picture wins: a message with an image URL gets an image bubble whatever its text.
        if (message.getImageUrl() != null) {
            return outcoming ? VIEW_TYPE_OUTCOMING_IMAGE : VIEW_TYPE_INCOMING_IMAGE;
        }
        return outcoming ? VIEW_TYPE_OUTCOMING_TEXT : VIEW_TYPE_INCOMING_TEXT;
    }

    MessageHolder createHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case VIEW_TYPE_OUTCOMING_TEXT:
                layout = outcomingTextLayout;
                break;
            case VIEW_TYPE_INCOMING_IMAGE:
                layout = incomingImageLayout;
                break;
            case VIEW_TYPE_OUTCOMING_IMAGE:
                layout = outcomingImageLayout;
                break;
            default:
                layout = incomingTextLayout;
        }
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    /** The first Word document an answer links to, or null. */
    static String findDocumentUrl(CharSequence text) {
        Matcher matcher = DOCUMENT_URL.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    /**
     * One bubble. A layout has the views of its kind only: the text, the picture, the attached
     * file's name, the waiting sign, the follow-up questions and the answer's actions.
     */
    static class MessageHolder extends RecyclerView.ViewHolder {
        /**
         * Each view may be null, since a layout has only the views of its kind, so bind checks
         * each one before use.
         */
        final View bubble;
        final TextView text;
        final ImageView image;
        final TextView fileName;
        final View loading;
        final RecyclerView followUps;
        final View actions;
        final View share;
        final View regenerate;
        final TextView documentLink;
        private final ChatFollowUpAdapter followUpAdapter;

        MessageHolder(View itemView) {
            super(itemView);
            bubble = itemView.findViewById(R.id.bubble);
            text = itemView.findViewById(R.id.messageText);
            image = itemView.findViewById(R.id.image);
            fileName = itemView.findViewById(R.id.file_name);
            loading = itemView.findViewById(R.id.bubble_loading);
            followUps = itemView.findViewById(R.id.follow_up_list);
            actions = itemView.findViewById(R.id.ll_copy);
            share = itemView.findViewById(R.id.btnShare);
            regenerate = itemView.findViewById(R.id.regenerate_chat_iv);
            documentLink = itemView.findViewById(R.id.doc_link_tv);
            // The follow-up adapter is made once per holder, and bind only swaps its items, so
            // recycled holders reuse it.
            if (followUps != null) {
                followUpAdapter = new ChatFollowUpAdapter();
                followUps.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                followUps.setAdapter(followUpAdapter);
            } else {
                followUpAdapter = null;
            }
        }

        <MESSAGE extends ChatMessageItem> void bind(MESSAGE message, MessagesListAdapter<MESSAGE> adapter) {
            // The buffer is copied at bind time, so text that streams in later shows only after
            // the item is bound again.
            CharSequence shown = message.getMessageBuffer().toString();
            if (text != null) {
                text.setText(shown);
                text.setVisibility(TextUtils.isEmpty(shown) ? View.GONE : View.VISIBLE);
            }
            // The waiting sign shows only while loading and before any text has arrived; it goes
            // once the first piece shows.
            boolean waiting = message.getBubbleLoadingStatus() && TextUtils.isEmpty(shown);
            if (loading != null) {
                loading.setVisibility(waiting ? View.VISIBLE : View.GONE);
            }
            if (image != null && message.getImageUrl() != null) {
                adapter.loadImage(image, message.getImageUrl());
                // A tap opens the picture preview screen with the image URL passed as
                // chat_image_path.
                image.setOnClickListener(v -> RouterManager.getInstance().build("/pdfocr/ChatPicPreviewActivity")
                        .withString("chat_image_path", message.getImageUrl()).navigation(v.getContext()));
            }
            if (fileName != null) {
                String fileUrl = message.getFileUrl();
                fileName.setVisibility(fileUrl == null ? View.GONE : View.VISIBLE);
                // Only the part after the last '/' is shown: ".../files/report.pdf" shows
                // report.pdf. A URL without '/' shows whole, since lastIndexOf gives -1.
                fileName.setText(fileUrl == null ? "" : fileUrl.substring(fileUrl.lastIndexOf('/') + 1));
            }
            if (followUps != null) {
                List<String> items = message.getMessageFollowUpList();
                // A null or empty list hides the follow-up view.
                boolean show = items != null && !items.isEmpty();
                followUps.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    followUpAdapter.setFollowUps(items);
                    // A tap first tells the adapter, then posts the tapped question on the event
                    // bus under chat_follow_up_content_status.
                    followUpAdapter.setOnItemClickListener((a, v, position) -> {
                        adapter.onFollowUpClick();
                        EventBusManager.getInstance().post(new ChatFollowupEvent(followUpAdapter.getItem(position)),
                                "chat_follow_up_content_status");
                    });
                }
            }
            if (documentLink != null) {
                // No link is sought while waiting. Otherwise the first Word link shows as its file
                // name, and a tap posts the full URL on the event bus.
                String url = waiting ? null : findDocumentUrl(shown);
                documentLink.setVisibility(url == null ? View.GONE : View.VISIBLE);
                if (url != null) {
                    documentLink.setText(url.substring(url.lastIndexOf('/') + 1));
                    documentLink.setOnClickListener(v -> EventBusManager.getInstance()
                            .post(new ChatConvertFileUrlEvent(url), "chat_convert_fileurl_status"));
                }
            }
            if (actions != null) {
                // Shown only on messages marked for it and only once loading has ended.
                actions.setVisibility(message.isShowSuggest() && !message.getBubbleLoadingStatus() ? View.VISIBLE : View.GONE);
            }
            if (regenerate != null) {
                // The position is read when tapped, not when bound, so it stays correct after
                // items move.
                regenerate.setOnClickListener(v -> adapter.onRegenerateClick(getBindingAdapterPosition()));
            }
            if (share != null) {
                share.setOnClickListener(v -> shareChat(adapter.getRecyclerView()));
            }
            // The long press goes on the bubble when the layout has one, else on the whole row.
            // The adapter's return value says whether it was handled.
            View longClickTarget = bubble != null ? bubble : itemView;
            longClickTarget.setOnLongClickListener(v -> adapter.onMessageLongClick(message));
        }

        /** The whole chat drawn as one long picture, to the share sheet. */
        private static void shareChat(RecyclerView list) {
            // Needs an Activity as the list's context; otherwise nothing is shared.
            if (list == null || !(list.getContext() instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) list.getContext();
            // Launched in GlobalScope on the main dispatcher, so drawing runs on the main thread
            // and is not cancelled with the screen.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> ChatShareUtil.INSTANCE.shareAllChatImage(list, activity, continuation));
        }
    }
}
