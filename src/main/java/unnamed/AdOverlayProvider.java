/*
 * Lets an ad supply overlay views; implementers that don't override it supply none.
 */
package unnamed;

import android.view.View;

/**
 * 广告覆盖视图提供者
 */
public interface AdOverlayProvider {

    /**
     * 获取广告的覆盖视图。
     *
     * @return 包含覆盖视图的数组。默认情况下返回一个空数组，表示没有覆盖视图。
     */
    @Deprecated
    default View[] getAdOverlayViews() {
        return new View[0];
    }
}
