package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Texts of durations for the pages. */
public final class TimeTextUtils {
    private TimeTextUtils() {
    }

    /**
     * "prefix N suffix" with N the whole days from the start time ("yyyy-MM-dd HH:mm:ss") to now,
     * counting the first day; a start that is no time is shown as it is.
     */
    public static String formatDuration(String start, String prefix, String suffix) {
        String days;
        try {
            long since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(start).getTime();
            days = String.valueOf(Math.max(0, (System.currentTimeMillis() - since) / 86_400_000L) + 1);
        } catch (ParseException e) {
            days = start;
        }
        return prefix + days + suffix;
    }
}
