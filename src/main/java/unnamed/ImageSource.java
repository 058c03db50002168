/*
 * Chat item types that carry images; the nested type redeclares getImageUrl as possibly null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ImageSource extends ChatMessageItem {
    interface ImageUrlSource extends ChatMessageItem {
        //获取图片地址
        @Nullable
        @Override
        String getImageUrl();
    }
}
