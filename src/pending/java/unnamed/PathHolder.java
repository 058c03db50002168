/*
 * Adds a fixed path string to a `BooleanFlag` value.
 */
package unnamed;

public class PathHolder extends BooleanFlag {
    private final String path;

    public PathHolder(boolean value, String path) {
        super(value);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
