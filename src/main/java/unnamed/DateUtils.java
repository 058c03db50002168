package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates kept as millisecond strings, shown in a pattern.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** "1683417600000" with "yyyy.MM.dd" gives "2023.05.07"; text that is no number is returned as it is. */
    public static String format(String millis, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(millis)));
        } catch (Exception e) {
            return millis;
        }
    }
}
