/*
 * Keeps the chat bubbles in one list with index 0 the newest, and lets MessageHolders create each
 * row's view and choose its type. Each holder is bound with this adapter, so it can reach the
 * package-private relays for image loading, long clicks, regenerate and follow-up taps. addToStart
 * inserts at index 0. updateMessageText and updateFollowUpList find a bubble by id with a linear
 * scan and redraw only that row. getMessageList hands back a reversed copy. The attached
 * RecyclerView is remembered only so that addToStart can scroll.
 */
package com.dranemex.module.docmanager.chat.chatkit.messages;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChatMessageItem;
import unnamed.ImageLoadCallback;

/**
 * The chat's bubbles, newest first (MessagesList shows the first at the bottom). Messages from
 * senderId are the user's own; a streamed answer is updated in place by its id.
 */
public class MessagesListAdapter<MESSAGE extends ChatMessageItem> extends RecyclerView.Adapter<MessageHolders.MessageHolder> {
    /**
     * Passed with every message to MessageHolders.getViewType, so a row's layout depends on both
     * the message and this id.
     */
    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoadCallback imageLoader;
    /**
     * Positions in this list are the positions the RecyclerView uses, so every change here must be
     * followed by the matching notify call or the view and the data fall out of step.
     */
    private final List<MESSAGE> items = new ArrayList<>();
    /**
     * Stays null until onAttachedToRecyclerView runs; before that, addToStart inserts but cannot
     * scroll.
     */
    private RecyclerView recyclerView;
    private OnMessageLongClickListener<MESSAGE> onMessageLongClickListener;
    private OnRegenerateViewClickListener onRegenerateViewClickListener;
    private OnSuggestViewClickListener onSuggestViewClickListener;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoadCallback imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public MessageHolders.MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return holders.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolders.MessageHolder holder, int position) {
        // Passing this adapter lets the holder call loadImage and the click relays below without
        // holding its own listeners.
        holder.bind(items.get(position), this);
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position), senderId);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Adds the newest message; scroll brings it into view. */
    public void addToStart(MESSAGE message, boolean scroll) {
        // Inserting at 0 moves every older row down by one, and notifyItemInserted(0) tells the
        // view exactly that instead of rebinding everything; under the reverse layout, position 0
        // is the bottom row that scrollToPosition(0) shows.
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /** The messages oldest first, as they were said. */
    public List<MESSAGE> getMessageList() {
        // With items [c, b, a], c newest, the caller gets [a, b, c]; the list is a new ArrayList,
        // so reversing or editing it leaves items untouched, though the message objects are
        // shared.
        List<MESSAGE> list = new ArrayList<>(items);
        Collections.reverse(list);
        return list;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Shows text in the bubble of message id in place of what it showed; its waiting ends. */
    public void updateMessageText(String id, String text) {
        // An id that is not in the list gives -1, and then nothing changes and nothing is redrawn.
        int position = indexOf(id);
        if (position >= 0) {
            MESSAGE message = items.get(position);
            StringBuffer buffer = message.getMessageBuffer();
            // The buffer is emptied before the append, so each call replaces the bubble's text
            // with the full string passed rather than adding to it.
            buffer.setLength(0);
            buffer.append(text);
            message.setBubbleLoadingStatus(false);
            notifyItemChanged(position);
        }
    }

    /** Shows the follow-up questions under the answer of message id. */
    public void updateFollowUpList(String id, List<String> followUpList) {
        int position = indexOf(id);
        if (position >= 0) {
            MESSAGE message = items.get(position);
            message.setMessageFollowUpList(followUpList);
            message.setBubbleLoadingStatus(false);
            notifyItemChanged(position);
        }
    }

    /**
     * Scans from the newest message, so a just-added answer is found in few steps; if two messages
     * share an id, the newer one wins.
     */
    private int indexOf(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    void loadImage(ImageView imageView, String url) {
        if (imageLoader != null) {
            imageLoader.loadImage(imageView, url, null);
        }
    }

    /**
     * Returns true only when a listener is set, so the caller can report the long click as handled
     * or let it fall through.
     */
    boolean onMessageLongClick(MESSAGE message) {
        if (onMessageLongClickListener == null) {
            return false;
        }
        onMessageLongClickListener.onMessageLongClick(message);
        return true;
    }

    /**
     * Passes position on unchanged; without a listener, the tap is dropped.
     */
    void onRegenerateClick(int position) {
        if (onRegenerateViewClickListener != null) {
            onRegenerateViewClickListener.onRegenerateClick(position);
        }
    }

    void onFollowUpClick() {
        if (onSuggestViewClickListener != null) {
            onSuggestViewClickListener.onFollowUpClick();
        }
    }

    public void setOnMessageLongClickListener(OnMessageLongClickListener<MESSAGE> listener) {
        this.onMessageLongClickListener = listener;
    }

    public void setOnRegenerateViewClickListener(OnRegenerateViewClickListener listener) {
        this.onRegenerateViewClickListener = listener;
    }

    public void setOnSuggestViewClickListener(OnSuggestViewClickListener listener) {
        this.onSuggestViewClickListener = listener;
    }

    public interface OnMessageLongClickListener<MESSAGE extends ChatMessageItem> {
        void onMessageLongClick(MESSAGE message);
    }

    public interface OnRegenerateViewClickListener {
        void onRegenerateClick(int position);
    }

    /** The taps around an answer and the input's typing state. */
    public interface OnSuggestViewClickListener {
        void onFollowUpClick();

        void onSuggestClick();

        void onAttachClick();

        void onTypingStateChanged(int state);
    }
}
