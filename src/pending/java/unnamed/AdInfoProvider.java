/*
 * Gives callers an ad's config, id, title and description.
 */
package unnamed;

public interface AdInfoProvider {

    AdConfig getAdConfig();

    String getAdId();

    String getAdTitle();

    String getAdDescription();

}
