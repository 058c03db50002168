// Stand-in for the PDF SDK's edit-mode keyboard listener (outside code, not in the tree).
package com.bririzo.ui.edit;

public interface CPDFEditPageRenderKeyboardInputListener {
    void onTextInput(CharSequence text, CharSequence beforeText);

    void onComposingText(CharSequence text);

    void onDelete();

    void onSection();

    void onLeft();

    void onRight();

    void onUp();

    void onDown();
}
