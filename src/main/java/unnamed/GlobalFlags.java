/*
 * Holds one process-wide mutable debug switch, false until assigned.
 */
package unnamed;

/**
 * Global config
 */
public class GlobalFlags {

    public static boolean debugEnabled;
}
