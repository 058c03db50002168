/*
 * Formats a message with its arguments and writes it to Logcat at a chosen priority, under a given
 * tag or the default one, with a throwable's stack trace appended when there is one. Every static
 * and Tagged method ends in write, which calls format and then Log.println. The tag factories
 * differ only in name, and each returns a new Tagged.
 */
package unnamed;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * The app's tagged logger over android.util.Log: {@code Logger2.tag("x").debug("n=%d", n)}, or
 * the static methods with the default tag. A message with arguments is formatted when it holds a
 * '%' and otherwise has the arguments appended.
 */
public final class Logger2 {
    /**
     * Used by the static methods and by a Tagged made with a null tag.
     */
    private static final String DEFAULT_TAG = "Logger2";

    private Logger2() {
    }

    /** A logger writing under one tag. */
    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            // A null tag falls back to "Logger2", so Log.println never gets a null tag from here.
            this.tag = tag == null ? DEFAULT_TAG : tag;
        }

        public void verbose(String msg, Object... args) {
            write(Log.VERBOSE, tag, null, msg, args);
        }

        public void d(String msg, Object... args) {
            write(Log.DEBUG, tag, null, msg, args);
        }

        public void debug(String msg, Object... args) {
            write(Log.DEBUG, tag, null, msg, args);
        }

        public void log(String msg, Object... args) {
            write(Log.DEBUG, tag, null, msg, args);
        }

        public void print(String msg, Object... args) {
            write(Log.DEBUG, tag, null, msg, args);
        }

        public void i(String msg, Object... args) {
            write(Log.INFO, tag, null, msg, args);
        }

        public void info(String msg, Object... args) {
            write(Log.INFO, tag, null, msg, args);
        }

        public void w(String msg, Object... args) {
            write(Log.WARN, tag, null, msg, args);
        }

        public void warn(String msg, Object... args) {
            write(Log.WARN, tag, null, msg, args);
        }

        public void e(String msg, Object... args) {
            write(Log.ERROR, tag, null, msg, args);
        }

        public void e(Throwable t, String msg, Object... args) {
            write(Log.ERROR, tag, t, msg, args);
        }

        public void error(String msg, Object... args) {
            write(Log.ERROR, tag, null, msg, args);
        }

        public void error(Throwable t, String msg, Object... args) {
            write(Log.ERROR, tag, t, msg, args);
        }
    }

    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    public static Tagged withTag(String tag) {
        return new Tagged(tag);
    }

    public static Tagged with(String tag) {
        return new Tagged(tag);
    }

    public static Tagged forTag(String tag) {
        return new Tagged(tag);
    }

    public static Tagged getLogger(String tag) {
        return new Tagged(tag);
    }

    public static void d(String msg, Object... args) {
        write(Log.DEBUG, DEFAULT_TAG, null, msg, args);
    }

    public static void verbose(String msg, Object... args) {
        write(Log.VERBOSE, DEFAULT_TAG, null, msg, args);
    }

    public static void debug(String msg, Object... args) {
        write(Log.DEBUG, DEFAULT_TAG, null, msg, args);
    }

    public static void log(String msg, Object... args) {
        write(Log.DEBUG, DEFAULT_TAG, null, msg, args);
    }

    public static void print(String msg, Object... args) {
        write(Log.DEBUG, DEFAULT_TAG, null, msg, args);
    }

    public static void info(String msg, Object... args) {
        write(Log.INFO, DEFAULT_TAG, null, msg, args);
    }

    public static void warn(String msg, Object... args) {
        write(Log.WARN, DEFAULT_TAG, null, msg, args);
    }

    public static void error(String msg, Object... args) {
        write(Log.ERROR, DEFAULT_TAG, null, msg, args);
    }

    public static void error(Throwable t, String msg, Object... args) {
        write(Log.ERROR, DEFAULT_TAG, t, msg, args);
    }

    public static void logException(Throwable t, String msg) {
        // Passes no arguments, so format returns the message as it is, even when it holds a '%'.
        write(Log.ERROR, DEFAULT_TAG, t, msg);
    }

    public static void wtf(String msg, Object... args) {
        write(Log.ASSERT, DEFAULT_TAG, null, msg, args);
    }

    private static void write(int priority, String tag, Throwable t, String msg, Object... args) {
        String text = format(msg, args);
        // The trace goes on a new line after the text, so one println carries both.
        if (t != null) {
            text = text + '\n' + Log.getStackTraceString(t);
        }
        // Log.println takes the priority constant directly, so VERBOSE through ASSERT share this
        // one path.
        Log.println(priority, tag, text);
    }

    static String format(String msg, Object... args) {
        // Without arguments the message is not parsed as a format, and a null message prints as
        // "null".
        if (args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        // Only a message holding '%' is tried as a format, so ("n=%d", 5) gives "n=5";
        // String.format drops arguments beyond the format's specifiers.
        if (msg != null && msg.indexOf('%') >= 0) {
            try {
                return String.format(msg, args);
            } catch (IllegalFormatException ignored) {
                // not a format: fall through and append
            }
        }
        // A failed format, or a message without '%', gets each argument appended after a space:
        // ("100%", 1) fails as a format and gives "100% 1", and ("count", 3, 4) gives "count 3 4".
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }
}
