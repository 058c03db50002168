/*
 * Holds a piece of text with its x and y position and compares that text to other strings while
 * tolerating one trailing carriage return.
 */
package unnamed;

public class  LineEntry {
    private static String carriageReturn = "\r";
    public final float positionY;
    public final float positionX;
    private final String text;

    public LineEntry(String text, float positionX, float positionY) {
        this.text = text;
        this.positionY = positionY;
        this.positionX = positionX;
    }

    /**
     * Case-insensitive: text "Total\r" matches "total", but only this entry's single last \r is
     * dropped, never one in other.
     */
    public boolean matchesIgnoringTrailingCr(String other) {
        if (this.text.equalsIgnoreCase(other)) {
            return true;
        }
        if (!this.text.endsWith(carriageReturn)) {
            return false;
        }
        String current = this.text;
        return current.substring(0, current.length() - 1).equalsIgnoreCase(other);
    }

}
