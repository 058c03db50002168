/*
 * Shows the given strings as a vertical column of text rows in a popup. Clicking a row reports its
 * index and closes the popup, and any close reports onDismiss. In condition popups the row equal
 * to the selected string is colored, and setSelectedOption redraws all rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A list of options in a popup: the scan filters (time, size), which mark the chosen option, and
 * the feedback menu.
 */
public class OptionPopupWindow extends PopupWindow {
    public static final int TYPE_CONDITION = 1;
    public static final int TYPE_FEEDBACK = 2;

    public interface OptionSelectListener {
        void onOptionSelected(int index);

        void onDismiss();
    }

    private final LinearLayout root;
    private final List<String> options;
    private final int type;
    private String selected;
    private OptionSelectListener listener;

    public OptionPopupWindow(Context context, List<String> options, String selected, int type) {
        super(context);
        this.options = options;
        this.selected = selected;
        this.type = type;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        setContentView(root);
        // Feedback menus wrap their widest row, while condition lists span the full width.
        setWidth(type == TYPE_FEEDBACK ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, outside touch and a background drawable together let a touch outside close the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The listener field is read when the popup closes, so a listener set after construction
        // still hears it.
        super.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        build();
    }

    private void build() {
        root.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            final int index = i;
            TextView tv = new TextView(root.getContext());
            tv.setText(options.get(i));
            tv.setPadding(40, 28, 40, 28);
            // Only condition popups mark a row, by exact string match, and a null selected string
            // marks none. With options ["All", "Last week"] and selected "Last week", the second
            // row gets 0xFF386AF6.
            boolean chosen = type == TYPE_CONDITION && options.get(i).equals(selected);
            tv.setTextColor(chosen ? 0xFF386AF6 : 0xFF333333);
            tv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onOptionSelected(index);
                }
                // dismiss runs after onOptionSelected, so the listener hears the choice first and
                // then onDismiss.
                dismiss();
            });
            root.addView(tv);
        }
    }

    public void setOnOptionSelectListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedOption(String option) {
        this.selected = option;
        build();
    }
}
