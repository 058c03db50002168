/*
 * Holds one ad's settings as a mutable data object. create fills every field and replaces a
 * non-positive ad count with 3. The public no-argument constructor leaves all fields at their
 * defaults, to be filled through setters, which cover every field except id, adCount and adType.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Ignore;

public class AdEntity {
    private int groupId;
    private int type;
    @Ignore
    private int id;
    @Ignore
    private String appId;
    @Ignore
    private String adsId;
    private String placementKey;
    @Ignore
    private int adCount;
    @Ignore
    private int adType;
    private int position;

    public AdEntity() {
    }

    private AdEntity(
                     int groupId, int type, int id,
                     String appId, String adsId, String placementKey, int adCount, int adType, int position) {
        this.groupId = groupId;
        this.type = type;
        this.id = id;
        this.appId = appId;
        this.adsId = adsId;
        this.placementKey = placementKey;
        this.adCount = adCount;
        this.adType = adType;
        this.position = position;
        // The raw count is assigned first and then overwritten when it is zero or negative; for
        // example, create with adCount 0 or -2 gives getAdCount() == 3.
        if (adCount <= 0) this.adCount = 3;
    }

    public static AdEntity create(
                                  int groupId, int type, int id,
                                  @NonNull String appId,
                                  @NonNull String adsId,
                                  @NonNull String placementKey,
                                  int adCount,
                                  int adType,
                                  int position) {
        return new AdEntity(groupId, type, id, appId, adsId, placementKey, adCount, adType, position);
    }

    public int getAdCount() {
        return adCount;
    }

    public int getAdType() {
        return adType;
    }

    public String getPlacementKey() {
        return placementKey;
    }

    public String getAdsId() {
        return adsId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Joins the two values with "--", so "home" and "a1" give "home--a1"; a null part appears as
     * the text "null".
     */
    public String getUniqueKey() {
        return this.placementKey + "--" + adsId;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setPlacementKey(String placementKey) {
        this.placementKey = placementKey;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
