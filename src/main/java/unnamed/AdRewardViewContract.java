package unnamed;

import android.app.Activity;

/** The reward or full-screen video page as its presenter drives it. */
public interface AdRewardViewContract extends ViewContract {
    Activity getActivity();

    /** An interstitial took the video's place and closed. */
    void onJumpOtherAd();

    /** No ad can be shown: the page ends. */
    void onVideoErrorExit();

    void onVideoSkip();

    void onVideoUnlockStart();

    void onVideoError();

    void onVideoComplete();

    void onVideoStart();

    /** The ad is about to show: the timeout stops. */
    void onShowVideoAd();

    void onVideoAdClose();

    void stopTimeOutCount();
}
