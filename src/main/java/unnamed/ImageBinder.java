package unnamed;

import android.widget.ImageView;

/**
 * 将 ImageView 与图片加载框架解耦的接口。
 * 调用方提供具体实现。
 */
public interface ImageBinder {
    /**
     * 将图片设置（加载）到对应的 ImageView 中。
     *
     * @param targetView 要显示图片的 {@link ImageView}
     */
    void bindImage(ImageView targetView);
}
