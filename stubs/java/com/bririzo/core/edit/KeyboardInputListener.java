// Stand-in for the PDF SDK's keyboard input listener (outside code, not in the tree).
package com.bririzo.core.edit;

public interface KeyboardInputListener {
    void onKeyboardTextInput(CharSequence text, CharSequence beforeText);

    void onKeyboardComposingText(CharSequence text);

    void onKeyboardDelete();

    void onKeyboardSection();

    void onKeyboardLeft();

    void onKeyboardRight();

    void onKeyboardUp();

    void onKeyboardDown();
}
