/*
 * Supplies a SourceResult through its single getter.
 */
package unnamed;

public interface ResultSource {
    SourceResult getResult();
}
