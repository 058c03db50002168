/*
 * Read-only pair of a name and an integer count, exposed through getters.
 */
package unnamed;

public class CountedName {
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
