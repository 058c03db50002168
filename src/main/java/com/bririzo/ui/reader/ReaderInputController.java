package com.bririzo.ui.reader;

import android.content.Context;
import android.graphics.PointF;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.bririzo.core.edit.KeyboardInputListener;

import java.util.regex.Pattern;

public class ReaderInputController {

    private ReaderView view;
    private CPDFPageView currentPageView = null;
    private PointF touchPoint = new PointF();
    private int bottomMargin = 100;
    private int viewHeight = 0;
    public static float overScroll = 0;
    private float appliedOffset;
    private int scrollDelta = 0;
    private boolean scrollEnabled=true;

    private static long lastThrottleTime;
    private static boolean checkThrottle() {
        if (System.currentTimeMillis() - lastThrottleTime > 100) {
            lastThrottleTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    void applyScroll(int keyboardShift, int viewSizeY) {
        if(view != null && view instanceof CPDFReaderView){
            if (!scrollEnabled) {
                scrollEnabled = true;
                applyScroll(0, 100000);
                return;
            }
            float difference = 0;
            // 获取当前视图在屏幕上的位置
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            float touchYOnScreen = touchPoint.y;
            if (currentPageView != null) {
                touchYOnScreen += currentPageView.getTop();
                touchYOnScreen += viewLocation[1];
                currentPageView.onKeyboardScroll();
            } else if (keyboardShift != 0) {
                return;
            } else {
                touchYOnScreen = 0;
            }
            float currentVerticalPosition = touchYOnScreen + bottomMargin;
            if (currentVerticalPosition > viewSizeY) {
                difference = currentVerticalPosition - viewSizeY;
            }
            if (keyboardShift == 0) {
                //只需要复原一次
                if(appliedOffset != 0f){
                    view.keyboardOffset -= appliedOffset;
                    appliedOffset = 0;
                    view.applyLayout();
                    view.scrollByOffset(0, 1);
                    // 检查是否为垂直模式，如果是则重置分页显示
                    if (view.isVerticalMode()) {
                        view.resetPagedState();
                    }
                }
            } else {
                appliedOffset = keyboardShift;
                view.keyboardOffset += keyboardShift;
                //应用键盘滚动顺序和上面的keyboardShift的复原逻辑顺序一致
                view.applyLayout();
                view.scrollByOffset(0, difference);
            }
            overScroll = difference;
            scrollDelta = keyboardShift;
            viewHeight = viewSizeY;
        }
    }

    int getScrollDelta() {
        return scrollDelta;
    }

    int getViewHeight() {
        return viewHeight;
    }

    void setBottomMargin(int newMargin) {
        bottomMargin = newMargin;
    }
    void setTouchPoint(PointF pointF) {
        touchPoint = pointF;
    }

    public ReaderInputController(ReaderView readerView){
        this.view = readerView;
    }

    private static void hideKeyboard(View view) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }

        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        view.clearFocus();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            //在输入法显示时隐藏输入法
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static void showKeyboard(View view) {
        Context context = view.getContext();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public void requestKeyboard(View view) {
        if (this.view != null && this.view instanceof CPDFReaderView) {
            KeyboardInputConnection inputConnection = (KeyboardInputConnection) this.view.getInputConnection();
            if (inputConnection != null) {
                inputConnection.setTracking(true);
            }
            view.postDelayed(() -> showKeyboard(view), 300);
        }
    }

    static class KeyboardInputConnection extends BaseInputConnection {
        private final KeyboardInputListener listener;
        private final String sogouIme = "com.sohu.inputmethod.sogou/.SogouIME";
        private final String sogouXiaomiIme = "com.sohu.inputmethod.sogou.xiaomi/.SogouIME";
        private final String samsungIme = "com.samsung.android.honeyboard/.service.HoneyBoardService";
        private final String googleIme = "com.google.android.inputmethod.latin";
        private final String swypeIme = "com.nuance.swype.dtc/com.nuance.swype.input.IME";
        private final String iflytekIme = "com.iflytek.inputmethod/.FlyIME";
        private final String androidLatinIme = "com.android.inputmethod.latin/.LatinIME";
        private final String grammarlyIme = "com.grammarly.android.keyboard/.LatinIME";
        private final String fleksyIme = "com.syntellia.fleksy.keyboard/.Fleksy";
        private final String anySoftKeyboardIme = "com.menny.android.anysoftkeyboard/.SoftKeyboard";
        private final String touchPalIme = "com.cootek.smartinputv5/com.cootek.smartinput5.TouchPalIME";
        private final String nurIme = "com.nur.ime/com.sohu.inputmethod.sogou.NurIME";
        private final String weshineIme = "im.weshine.keyboard/.WeShineIMS";
        private final String duoduoIme = "com.qujianpan.duoduo/com.sohu.inputmethod.sogou.JianduoduoIME";
        private final String ziipinIme = "com.ziipin.softkeyboard.kazakh/com.ziipin.softkeyboard.SoftKeyboard";
        private final String cantoneseIme = "com.google.android.apps.inputmethod.cantonese/.CantoneseInputMethodService";
        private final String zhuyinIme = "com.google.android.apps.inputmethod.zhuyin/.ZhuyinInputMethodService";
        private final String xiaoyiIme = "com.huawei.ohos.inputmethod/com.android.inputmethod.latin.LatinIME";
        private final String baiduIme = "com.baidu.input/.ImeService";
        private final String baiduHuaweiIme = "com.baidu.input_huawei/.ImeService";
        private final String baiziIme = "com.linpusime_tc.android.linpus_tckbd/.SoftKeyboard";
        private final String chroomaIme = "com.gamelounge.chroomakeyboard/org.smc.inputmethod.indic.LatinIME";
        private final String labanIme = "com.vng.inputmethod.labankey/.LatinIME";
        private boolean tracking;
        private View hostView;
        private CharSequence composingText;
        private boolean composing;
        private int composingLength;
        private int caretOffset;
        private KeyboardType keyboardType = KeyboardType.KEYBOARD_OTHERS;

        public KeyboardInputConnection(View targetView, boolean fullEditor, KeyboardInputListener listener) {
            super(targetView, fullEditor);
            hostView = targetView;
            this.listener = listener;
            this.tracking = false;
        }

        private void detectKeyboard(){
            String inputMethodId = Settings.Secure.getString(hostView.getContext().getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD);
            if(sogouIme.equals(inputMethodId) || sogouXiaomiIme.equals(inputMethodId)){
                keyboardType = KeyboardType.KEYBOARD_SOGOU;
            } else if(inputMethodId !=null && (inputMethodId.contains(googleIme) || inputMethodId.contains("zhuyin") && inputMethodId.contains("google"))) {
                keyboardType = KeyboardType.KEYBOARD_GOOGLE_IME;
            } else if(samsungIme.equals(inputMethodId)){
                keyboardType = KeyboardType.KEYBOARD_SAMSUNG_HONEY_BOARD;
            } else if(inputMethodId !=null && inputMethodId.contains("swype")){
                keyboardType = KeyboardType.KEYBOARD_SWYPE;
            } else if(inputMethodId !=null && inputMethodId.contains("iflytek")){
                keyboardType = KeyboardType.KEYBOARD_XUNFEI;
            } else if(androidLatinIme.equals(inputMethodId)){
                keyboardType = KeyboardType.KEYBOARD_ANDROIDLATIN;
            } else if(inputMethodId !=null && inputMethodId.contains("grammarly")){
                keyboardType = KeyboardType.KEYBOARD_GRAMMARLY;
            } else if(inputMethodId !=null && inputMethodId.contains("fleksy")){
                keyboardType = KeyboardType.KEYBOARD_FLEKSY;
            } else if(inputMethodId !=null && inputMethodId.contains("anysoftkeyboard")){
                keyboardType = KeyboardType.KEYBOARD_ANYSOFT;
            } else if(inputMethodId !=null && inputMethodId.contains("TouchPal")){
                keyboardType = KeyboardType.KEYBOARD_TOUCHPAL;
            } else if(inputMethodId !=null && inputMethodId.contains("NurIME")){
                keyboardType = KeyboardType.KEYBOARD_NUR;
            } else if(inputMethodId !=null && inputMethodId.contains("weshine")){
                keyboardType = KeyboardType.KEYBOARD_KK;
            } else if(inputMethodId !=null && inputMethodId.contains("duoduo")){
                keyboardType = KeyboardType.KEYBOARD_JIANMEN;
            } else if(inputMethodId !=null && inputMethodId.contains("ziipin")){
                keyboardType = KeyboardType.KEYBOARD_ZIIPIN;
            } else if(inputMethodId !=null && inputMethodId.contains("cantonese")) {
                keyboardType = KeyboardType.KEYBOARD_CANTONESE;
            } else if(inputMethodId !=null && inputMethodId.contains("huawei.ohos")){
                keyboardType = KeyboardType.KEYBOARD_XIAOYI;
            } else if(inputMethodId != null && (inputMethodId.equals(baiduIme))){
                keyboardType = KeyboardType.KEYBOARD_BAIDU;
            } else if(inputMethodId != null && inputMethodId.equals(baiduHuaweiIme)){
                keyboardType = KeyboardType.KEYBOARD_BAIDU_HUAWEI;
            } else if(inputMethodId != null && inputMethodId.equals(baiziIme)){
                keyboardType = KeyboardType.KEYBOARD_BAIZI_FANZHONG;
            } else if(!TextUtils.isEmpty(inputMethodId) && inputMethodId.contains("chrooma")){
                keyboardType = KeyboardType.KEYBOARD_CHROOMA;
            } else if(!TextUtils.isEmpty(inputMethodId) && inputMethodId.contains("labankey")) {
                keyboardType = KeyboardType.KEYBOARD_LABAN;
            } else {
                keyboardType = KeyboardType.KEYBOARD_OTHERS;
            }
        }

        private void processInput(Object param) {
            if (tracking && !composing) {
                composing = true;
            }

            if (!composing) {
                return;
            }

            int newComposingLength = 0;
            if (param instanceof Integer) {
                newComposingLength = (Integer) param;
            } else if (param instanceof CharSequence) {
                newComposingLength = ((CharSequence) param).length();
            }

            if (composingLength > newComposingLength) {
                //需要左删除
                sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else if(param instanceof CharSequence) {
                switch (keyboardType){
                    case KEYBOARD_SOGOU, KEYBOARD_SAMSUNG_HONEY_BOARD ->{

                        CharSequence text = (CharSequence) param;
                        listener.onKeyboardTextInput(text, composingText);
                        this.composingText = text.toString();
                    }
                    case KEYBOARD_SWYPE, KEYBOARD_XIAOYI -> {
                        if (caretOffset > 0) {
                            if (!TextUtils.isEmpty((CharSequence) param) && ((CharSequence) param).length() > 0) {
                                char lastChar = ((CharSequence) param).charAt(((CharSequence) param).length() - 1);
                                if(!hasSupplementaryChars(lastChar+"") && !Character.isSurrogate(lastChar)){
                                    listener.onKeyboardTextInput( lastChar+"", "");
                                }
                            }
                        }else{
                            CharSequence text = (CharSequence) param;
                            listener.onKeyboardTextInput(text, composingText);
                            this.composingText = text.toString();
                        }
                    }
                    case KEYBOARD_GOOGLE_IME,KEYBOARD_LABAN->{
                        // 只发送新增的部分
                        if(!TextUtils.isEmpty((CharSequence) param)&&((CharSequence) param).length()>0){
                            if(((CharSequence) param).length()>composingLength){
                                CharSequence charSequence = ((CharSequence) param).subSequence(composingLength, ((CharSequence) param).length());
                                listener.onKeyboardTextInput(charSequence, "");
                            }
                        }
                    }
                    case KEYBOARD_ANYSOFT, KEYBOARD_ANDROIDLATIN,KEYBOARD_NUR,KEYBOARD_TOUCHPAL,KEYBOARD_CANTONESE,KEYBOARD_KK,KEYBOARD_ZIIPIN,KEYBOARD_JIANMEN,KEYBOARD_BAIZI_FANZHONG ->{
                        if(!TextUtils.isEmpty((CharSequence) param)&&((CharSequence) param).length()>0){
                            char lastChar = ((CharSequence) param).charAt(((CharSequence) param).length() - 1);
                            if(!hasSupplementaryChars(lastChar+"") && !Character.isSurrogate(lastChar)){
                                listener.onKeyboardTextInput( lastChar+"", "");
                            }
                        }
                    }
                    default -> {

                    }
                }
            }

            composingLength = newComposingLength;
        }

        private void flushPendingDelete(Object param){
            if (tracking && composing) {
                composing = false;
                int newComposingLength = 0;
                if (param instanceof Integer) {
                    newComposingLength = (Integer) param;
                } else if (param instanceof CharSequence) {
                    newComposingLength = ((CharSequence) param).length();
                }

                if (composingLength > newComposingLength) {
                    //需要左删除
                    sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                composingLength = 0;
            }
        }

        private boolean hasSupplementaryChars(CharSequence charSequence){
            Pattern p = Pattern.compile("[^\\u0000-\\uFFFF]");
            return p.matcher(charSequence).find();
        }

        public void reset() {
            composing = false;
            composingLength = 0;
            composingText = "";
            caretOffset = 0;
            detectKeyboard();
        }


        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            switch (keyboardType){
                case KEYBOARD_BAIZI_FANZHONG,KEYBOARD_LABAN,KEYBOARD_GOOGLE_IME,KEYBOARD_BAIDU -> {
                    for (int i = 0; i < beforeLength; i++) {
                        listener.onKeyboardDelete();
                    }
                    return true;
                }
                default -> {
                    if (beforeLength == 1 && afterLength == 0) {
                        if(keyboardType == KeyboardType.KEYBOARD_ANDROIDLATIN){
                            caretOffset = -1;
                            super.deleteSurroundingText(beforeLength, afterLength);
                        }
                        if(keyboardType == KeyboardType.KEYBOARD_GRAMMARLY){
                            if (composingText.length() > 0) {
                                composingText = composingText.subSequence(0, composingText.length() - 1);
                            }
                        }
                        return super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                                && super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                    } else {
                        return super.deleteSurroundingText(beforeLength, afterLength);
                    }
                }
            }
        }

        @Override
        public boolean setComposingRegion(int start, int end) {
            switch (keyboardType){
                case KEYBOARD_SOGOU, KEYBOARD_SAMSUNG_HONEY_BOARD -> {
                    processInput(end - start);
                }
                case KEYBOARD_FLEKSY,KEYBOARD_CHROOMA -> {
                    composingText = "";
                }
                case KEYBOARD_SWYPE,KEYBOARD_XIAOYI -> {
                    composing = true;
                    caretOffset = composingLength = end - start;
                }
                case KEYBOARD_GRAMMARLY -> {
                    //不消耗setComposingRegion事件
                }
                case KEYBOARD_ANDROIDLATIN -> {
                    composing = true;
                    if(caretOffset < 0){
                        caretOffset = 0;
                        composingLength = end - start;
                    }else{
                        caretOffset = composingLength = end - start;
                    }
                }
                default -> {
                    processInput(end);
                }
            }
            return super.setComposingRegion(start, end);
        }

        @Override
        public boolean commitCompletion(CompletionInfo text) {
            return super.commitCompletion(text);
        }

        @Override
        public boolean commitText(final CharSequence text, int newCursorPosition) {
            switch (keyboardType) {
                case KEYBOARD_ANDROIDLATIN -> {
                    flushPendingDelete(text);
                    if(hasSupplementaryChars(text)){

                    }else{
                        if (caretOffset >= 0 && caretOffset < composingText.length()) {
                            listener.onKeyboardTextInput(text, composingText.subSequence(caretOffset, composingText.length()));
                        } else {
                            listener.onKeyboardTextInput(text, composingText);
                        }
                        caretOffset = 0;
                    }
                    composingText = "";
                    composingLength = 0;
                }
                case KEYBOARD_GRAMMARLY ->{
                    flushPendingDelete(text);
                    if(text.length() == 1){
                        if(text.toString().equals(" ")){
                            listener.onKeyboardTextInput(text,"");
                            composingText = "";
                        }else{
                            composingText = composingText+text.toString();
                            listener.onKeyboardTextInput(text,"");
                        }
                    }
                    else{
                        listener.onKeyboardTextInput(text, composingText);
                        composingText = "";
                    }
                }
                case KEYBOARD_BAIDU_HUAWEI -> {
                    if(TextUtils.isEmpty(text)){
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                    }else {
                        if (hasSupplementaryChars(text)) {

                        } else {
                            listener.onKeyboardTextInput(text, "");
                        }
                        composingText = "";
                        composingLength = 0;
                    }
                }
                case KEYBOARD_SAMSUNG_HONEY_BOARD, KEYBOARD_SWYPE -> {
                    if(hasSupplementaryChars(text)){

                    }else{
                        listener.onKeyboardTextInput(text, composingText);
                    }
                    composing = false;
                    composingText = "";
                    composingLength = 0;
                    return super.commitText(text, newCursorPosition);
                }
                case KEYBOARD_XUNFEI -> {
                    if(hasSupplementaryChars(text)){

                    }else{
                        listener.onKeyboardTextInput(text,"");
                    }
                    composing = false;
                    composingText = "";
                    composingLength = 0;
                    return super.commitText(text, newCursorPosition);
                }
                case KEYBOARD_SOGOU -> {
                    flushPendingDelete(0);
                    if(hasSupplementaryChars(text)){

                    }else{
                        listener.onKeyboardTextInput(text, "");
                    }
                    composingText = "";
                    composingLength = 0;
                    return super.commitText(text, newCursorPosition);
                }
                default -> {
                    flushPendingDelete(text);
                    if(hasSupplementaryChars(text)){

                    }else{
                        listener.onKeyboardTextInput(text, composingText);
                    }
                    composingText = "";
                    composingLength = 0;
                    return super.commitText(text, newCursorPosition);
                }
            }

            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean finishComposingText() {
            switch (keyboardType){
                case KEYBOARD_SOGOU,KEYBOARD_SAMSUNG_HONEY_BOARD -> {
                    //连续拼音模式，全句发送
                    if(hasSupplementaryChars(composingText)){

                    }else if(composingText.length() != 0){
                        listener.onKeyboardTextInput(composingText, composingText);
                    }
                    composing = false;
                    composingText = "";
                    composingLength = 0;
                    caretOffset = 0;
                    return super.finishComposingText();
                }
                case KEYBOARD_LABAN,KEYBOARD_GOOGLE_IME,KEYBOARD_CANTONESE ->{
                    flushPendingDelete(composingLength);
                    composingText = "";
                    caretOffset = 0;
                    return super.finishComposingText();
                }
                case KEYBOARD_BAIZI_FANZHONG ->{
                    flushPendingDelete(composingLength);
                    composingText = "";
                    caretOffset = 0;
                    return super.finishComposingText();
                }
                case KEYBOARD_XUNFEI -> {
                    //连续拼音模式，全句发送
                    if(hasSupplementaryChars(composingText)){

                    }else{
                        if(composingText.length() != 0){
                            listener.onKeyboardTextInput(composingText, "");
                        }
                    }
                    composing = false;
                    composingText = "";
                    composingLength = 0;
                    caretOffset = 0;
                    return super.finishComposingText();
                }
                default -> {
                    flushPendingDelete(composingLength);
                    caretOffset = 0;
                    return super.finishComposingText();
                }
            }
        }

        @Override
        public boolean performEditorAction(int editorAction) {
            return super.performEditorAction(editorAction);
        }

        @Override
        public boolean setComposingText(final CharSequence text, int newCursorPosition) {
            switch (keyboardType){
                case KEYBOARD_CHROOMA,KEYBOARD_FLEKSY-> {
                    listener.onKeyboardTextInput(text, composingText);
                    composingText = text;
                }
                default -> {
                    processInput(text);
                    composingText = text;
                    composingLength = text.length();
                    listener.onKeyboardComposingText(text);
                }
            }
            return false;
        }

        @Override
        public boolean performSpellCheck() {
            return super.performSpellCheck();
        }

        @Override
        public boolean sendKeyEvent(KeyEvent keyEvent) {
            if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL){
                if(!checkThrottle()){
                    return true;
                }
            }
            if (keyboardType == KeyboardType.KEYBOARD_GRAMMARLY) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    composingText = "";
                    return super.sendKeyEvent(keyEvent);
                }
            } else if(keyboardType == KeyboardType.KEYBOARD_LABAN){
                if(keyEvent.getKeyCode()>=KeyEvent.KEYCODE_0 && keyEvent.getKeyCode() <=KeyEvent.KEYCODE_9){
                    if(keyEvent.getAction() == KeyEvent.ACTION_UP){
                        CharSequence charSequence = (keyEvent.getKeyCode() - KeyEvent.KEYCODE_0) + "";
                        listener.onKeyboardTextInput(charSequence,"");
                        return super.sendKeyEvent(keyEvent);
                    }
                }
            }
            return super.sendKeyEvent(keyEvent);
        }

        public void setTracking(boolean tracking) {
            this.tracking = tracking;
        }

        @Nullable
        @Override
        public CharSequence getTextAfterCursor(int n, int flags) {
            return super.getTextAfterCursor(n, flags);
        }
    }

    public void hideKeyboardLater(View view) {
        if (view == null) {
            return;
        }
        view.post(() -> hideKeyboard(view));
    }


    void setCurrentPageView(CPDFPageView v) {
        currentPageView = v;
    }

    void setScrollEnabled(boolean enable) {
        scrollEnabled = enable;
    }

    public enum KeyboardType {
        KEYBOARD_SOGOU,
        KEYBOARD_GOOGLE_IME,
        KEYBOARD_SAMSUNG_HONEY_BOARD,
        KEYBOARD_SWYPE,
        KEYBOARD_XUNFEI,
        KEYBOARD_ANDROIDLATIN,
        KEYBOARD_GRAMMARLY,
        KEYBOARD_FLEKSY,
        KEYBOARD_ANYSOFT,
        KEYBOARD_TOUCHPAL,
        KEYBOARD_NUR,
        KEYBOARD_KK,
        KEYBOARD_JIANMEN,
        KEYBOARD_ZIIPIN,
        KEYBOARD_CANTONESE,
        KEYBOARD_XIAOYI,
        KEYBOARD_BAIDU,
        KEYBOARD_BAIDU_HUAWEI,
        KEYBOARD_BAIZI_FANZHONG,
        KEYBOARD_CHROOMA,
        KEYBOARD_LABAN,
        KEYBOARD_OTHERS
    }
}
