/*
 * Shows a popup for picking a source and a target language. Two tabs, left and right, share one
 * list view whose LanguageAdapter is fed either the left list, which has an auto-detect entry
 * first, or the right list. The chosen index for each side is kept in PrefsUtil under
 * left_selection and right_selection and read back to label the tabs and highlight the list.
 * Picking a row saves that side's index and relabels its tab. When a listener is set, the pick
 * also sends both chosen beans to it and dismisses the popup.
 */
package com.dranemex.module.docmanager.docdetect;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.SelectLanguageBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;

public class LanguagePopupWindow extends PopupWindow {

    /**
     * Index 0 of the left list is Auto Detect, so each shared language sits one place later than
     * in the right list, e.g. English is 2 on the left and 1 on the right; a saved index is only
     * valid in its own list.
     */
    private List<SelectLanguageBean> leftLanguages = new ArrayList<>();
    private List<SelectLanguageBean> rightLanguages = new ArrayList<>();
    private TextView leftText;
    private TextView rightText;
    private ImageView backButton;
    /**
     * True while the left tab is active; it decides which list the adapter shows and which
     * preference key a pick is saved under.
     */
    private boolean leftSelected;
    private LanguagePopupListener listener;
    private View overlayView;
    private RecyclerView recyclerView;
    private LanguageAdapter adapter;
    private Context context;

    public LanguagePopupWindow(Activity activity, boolean isLeft) {
        super(activity);
        this.context = activity;
        leftSelected = isLeft;
        initView(activity);
    }

    private void initLeftLanguages() {
        leftLanguages.add(0, new SelectLanguageBean("自动检测", "Auto Detect", "auto"));
        leftLanguages.add(1, new SelectLanguageBean("中文", "Chinese", "zh"));
        leftLanguages.add(2, new SelectLanguageBean("英语", "English", "en"));
        leftLanguages.add(3, new SelectLanguageBean("日语", "Japanese", "jp"));
        leftLanguages.add(4, new SelectLanguageBean("韩语", "Korean", "kor"));
        leftLanguages.add(5, new SelectLanguageBean("法语", "French", "fra"));
        leftLanguages.add(6, new SelectLanguageBean("西班牙语", "Spanish", "spa"));
        leftLanguages.add(7, new SelectLanguageBean("葡萄牙语", "Portuguese", "pt"));
        leftLanguages.add(8, new SelectLanguageBean("意大利语", "Italian", "it"));
        leftLanguages.add(9, new SelectLanguageBean("德语", "German", "de"));
        leftLanguages.add(10, new SelectLanguageBean("俄语", "Russian", "ru"));
    }

    private void initRightLanguages() {
        rightLanguages.add(0, new SelectLanguageBean("中文", "Chinese", "zh"));
        rightLanguages.add(1, new SelectLanguageBean("英语", "English", "en"));
        rightLanguages.add(2, new SelectLanguageBean("日语", "Japanese", "jp"));
        rightLanguages.add(3, new SelectLanguageBean("韩语", "Korean", "kor"));
        rightLanguages.add(4, new SelectLanguageBean("法语", "French", "fra"));
        rightLanguages.add(5, new SelectLanguageBean("西班牙语", "Spanish", "spa"));
        rightLanguages.add(6, new SelectLanguageBean("葡萄牙语", "Portuguese", "pt"));
        rightLanguages.add(7, new SelectLanguageBean("意大利语", "Italian", "it"));
        rightLanguages.add(8, new SelectLanguageBean("德语", "German", "de"));
        rightLanguages.add(9, new SelectLanguageBean("俄语", "Russian", "ru"));
    }

    private void initView(Activity activity) {
        initLeftLanguages();
        initRightLanguages();

        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.select_language_popup_window, null);

        overlayView = contentView.findViewById(R.id.overlay_view);
        backButton = contentView.findViewById(R.id.language_back);
        leftText = contentView.findViewById(R.id.tv_left_language);
        rightText = contentView.findViewById(R.id.tv_right_language);

        // Both lists must be filled before these lookups. A saved index must be 0 to 10 on the
        // left and 0 to 9 on the right, and with nothing saved both sides default to 0, giving
        // Auto Detect and Chinese.
        leftText.setText(leftLanguages.get(getLeftSelection()).getNameCn());
        rightText.setText(rightLanguages.get(getRightSelection()).getNameCn());

        backButton.setOnClickListener(v -> onCloseClick(v));
        leftText.setOnClickListener(v -> onLeftClick(activity, v));
        rightText.setOnClickListener(v -> onRightClick(activity, v));
        leftText.setTextColor(leftSelected ? activity.getResources().getColor(R.color.public_color_1e69eb) : activity.getResources().getColor(R.color.public_color_222222));
        rightText.setTextColor(leftSelected ? activity.getResources().getColor(R.color.public_color_222222) : activity.getResources().getColor(R.color.public_color_1e69eb));
        // 初始化左右按钮的图标
        updateArrow(leftText, leftSelected);
        updateArrow(rightText, !leftSelected);

        recyclerView = contentView.findViewById(R.id.recycler_view);

        // The adapter starts on the active side's list, with that side's saved index highlighted.
        adapter = new LanguageAdapter(leftSelected ? leftLanguages : rightLanguages, leftSelected ? getLeftSelection() : getRightSelection());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setContentView(contentView);

        // 设置动画弹窗
        setAnimationStyle(R.style.public_dialog_inout_anim);
        // 设置不获取焦点
        setFocusable(false);
        // Touches outside do not close the window; it is closed by the back button, or by a pick
        // once a listener is set.
        setOutsideTouchable(false);
        adapter.setOnItemClickListener(position -> onItemSelected(position));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reached on every dismiss, so setListener has to run before the window is closed.
                listener.onClose();
            }
        });
    }

    private void onCloseClick(View v) {
        overlayView.setVisibility(View.GONE);
        dismiss();
        listener.onClose();
    }

    private void onLeftClick(Activity activity, View v) {
        leftSelected = true;
        leftText.setTextColor(activity.getResources().getColor(R.color.public_color_1e69eb));
        rightText.setTextColor(activity.getResources().getColor(R.color.public_color_222222));
        // 更新图标
        updateArrow(leftText, true);
        updateArrow(rightText, false);
        // leftSelected was just set, so this always loads the left list and highlights its saved
        // index again, dropping any highlight made while the other tab was open.
        adapter.updateData(leftSelected ? leftLanguages : rightLanguages, getLeftSelection());
    }

    private void onRightClick(Activity activity, View v) {
        leftSelected = false;
        leftText.setTextColor(activity.getResources().getColor(R.color.public_color_222222));
        rightText.setTextColor(activity.getResources().getColor(R.color.public_color_1e69eb));
        // 更新图标
        updateArrow(leftText,false);
        updateArrow(rightText,true);
        adapter.updateData(leftSelected ? leftLanguages : rightLanguages, getRightSelection());
    }

    private void onItemSelected(int position) {
        if (leftSelected) {
            leftText.setText(leftLanguages.get(position).getNameCn());
        } else {
            rightText.setText(rightLanguages.get(position).getNameCn());
        }
        Logger2.tag("wocao").d("SelectLanguagePopwindow  initViewAndData 点击Item isLeftSelected : " + leftSelected + "  position " + position);
        // Only the active side's index is saved; the other side keeps its stored value.
        PrefsUtil.getInstance().putInt(leftSelected ? "left_selection" : "right_selection", position);
        if (listener != null) {
            // The active side uses the tapped row and the other side uses its saved index. For
            // example, with the left tab active and position 2 tapped, left is English and right
            // is rightLanguages at right_selection, which is Chinese if nothing was saved.
            listener.onSelected(leftSelected ? leftLanguages.get(position) : leftLanguages.get(getLeftSelection()), leftSelected ? rightLanguages.get(getRightSelection()) : rightLanguages.get(position));
            dismiss();
        }
    }

    private void updateArrow(TextView textView,boolean isUp){
        // Index 2 of getCompoundDrawables is the right-hand drawable. A text view with nothing
        // there gets no arrow; one that has a drawable there gets it replaced by the up or down
        // icon.
        if (textView.getCompoundDrawables()[2] != null) {
            if (isUp){
                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.drawable.ic_arrow_up),null);
            }else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.drawable.ic_arrow_down),null);
            }
        }
    }
    /**
     * Reads the left tab's stored index, or 0 when none has been saved.
     */
    private int getLeftSelection() {
        return PrefsUtil.getInstance().getInt("left_selection", 0);
    }

    private int getRightSelection() {
        return PrefsUtil.getInstance().getInt("right_selection", 0);
    }

    public void setListener(LanguagePopupListener listener) {
        this.listener = listener;
    }

    public interface LanguagePopupListener {
        void onSelected(SelectLanguageBean left, SelectLanguageBean right);
        void onClose();
    }
}
