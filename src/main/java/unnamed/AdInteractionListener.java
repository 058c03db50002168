/*
 * Listener told when an ad is shown and when it is clicked.
 */
package unnamed;

public interface AdInteractionListener {

        // 广告展示
        abstract void onAdShow();

        // 广告点击
        abstract void onAdClick();
}
