package unnamed;

import android.content.Context;
import android.os.CountDownTimer;

import java.util.Locale;

/**
 * A count-down on the main thread, told each second. A listener gets "hh:mm:ss" and the end
 * (start(millis)); a count-down listener gets minutes and seconds and the end of the offer
 * count-down of the home page (start(context, listener), OFFER_MILLIS long).
 */
public class CountDownHelper {
    /** How long the home page's offer lasts once shown. */
    public static final long OFFER_MILLIS = 15 * 60 * 1000L;

    private CountDownTimer timer;
    private Listener listener;

    public void setOnTimerHelperListener(Listener listener) {
        this.listener = listener;
    }

    public void start(long millis) {
        stop();
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                if (listener != null) {
                    long s = left / 1000;
                    listener.onProgress(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onOverTimer();
                }
            }
        }.start();
    }

    public void start(Context context, CountDownListener countDownListener) {
        stop();
        timer = new CountDownTimer(OFFER_MILLIS, 1000) {
            @Override
            public void onTick(long left) {
                long s = left / 1000;
                countDownListener.onTick(s / 60, s % 60);
            }

            @Override
            public void onFinish() {
                countDownListener.onFinish();
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Told the time left as "hh:mm:ss", and the end. */
    public interface Listener {
        void onOverTimer();

        default void onProgress(String time) {
        }
    }

    public interface CountDownListener {
        void onTick(long minutes, long seconds);

        void onFinish();
    }
}
