/*
 * Holds the views of an input bar: a text field, mike, import and send buttons, and a file preview
 * block with an icon, name, type, image and close icon. The constructor copies each argument into
 * a final field once. InputMsgBottonEditBindingImpl finds the views and passes them in this
 * parameter order. No view model slot is declared.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InputMsgBottonEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatFileCloseIcon;
  @NonNull
  public final ImageView chatFileIcon;
  @NonNull
  public final LinearLayout chatFileMessage;
  @NonNull
  public final ConstraintLayout fileLayout;
  @NonNull
  public final TextView fileName;
  @NonNull
  public final TextView fileType;
  @NonNull
  public final ImageView image;
  @NonNull
  public final ImageButton importButton;
  @NonNull
  public final LinearLayout inputContainer;
  @NonNull
  public final ConstraintLayout inputContainerLayout;
  @NonNull
  public final ConstraintLayout inputFileContainerLayout;
  @NonNull
  public final View inputViewLine;
  @NonNull
  public final EditText messageInput;
  @NonNull
  public final ImageButton micButton;
  @NonNull
  public final ImageButton sendButton;

  /**
   * Matching is positional, and several names change between parameter and field: chatFileCloseIv
   * becomes chatFileCloseIcon, inputContainerCy becomes inputContainerLayout, and mikeButton
   * becomes micButton. The three ImageButtons, importButton, mikeButton and sendButton, share a
   * type, so a reorder among them compiles but swaps the buttons.
   */
  protected InputMsgBottonEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chatFileCloseIv, ImageView chatFileIv, LinearLayout chatFileMsg,
      ConstraintLayout fileLayout, TextView fileName, TextView fileType, ImageView image,
      ImageButton importButton, LinearLayout inputContainer,
      ConstraintLayout inputContainerCy, ConstraintLayout inputFileContainerCy, View inputViewLine,
      EditText messageInput, ImageButton mikeButton, ImageButton sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatFileCloseIcon = chatFileCloseIv;
    this.chatFileIcon = chatFileIv;
    this.chatFileMessage = chatFileMsg;
    this.fileLayout = fileLayout;
    this.fileName = fileName;
    this.fileType = fileType;
    this.image = image;
    this.importButton = importButton;
    this.inputContainer = inputContainer;
    this.inputContainerLayout = inputContainerCy;
    this.inputFileContainerLayout = inputFileContainerCy;
    this.inputViewLine = inputViewLine;
    this.messageInput = messageInput;
    this.micButton = mikeButton;
    this.sendButton = sendButton;
  }
}
