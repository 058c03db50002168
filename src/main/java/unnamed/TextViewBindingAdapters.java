package unnamed;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

/**
 * 通用的 TextView 数据绑定适配器。
 */
public class TextViewBindingAdapters {

    /**
     * 让文本中的可点击链接生效，布尔配置不影响结果。
     *
     * @param textView               目标 {@link TextView}
     */
    @BindingAdapter("spTextConfig")
    public static void applyTextConfig(TextView textView, boolean unused) {
        // 关闭点击高亮背景
        textView.setHighlightColor(Color.TRANSPARENT);
        // 让文本中的可点击链接生效
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
