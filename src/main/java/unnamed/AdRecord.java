/*
 * Room entity for one cached ad. Title and description form a unique index and also define equals
 * and hashCode, so two records with the same text count as one ad. The embedded AdEntity columns,
 * the show count and the click flag are stored in the table. The SDK ad object, listener, uuid and
 * timestamps are held only in memory on the instance.
 */
package unnamed;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.UUID;

/**
 * The unique index on the pair rejects a second row with the same title and description, matching
 * the equality rule below.
 */
@Entity(indices = {@Index(value = {"title", "description"}, unique = true)})
public class AdRecord {
    @ColumnInfo(name ="row_id")
    @PrimaryKey(autoGenerate = true)
    private int rowId;

    private String title;

    private String description;

    /**
     * 广告的展示次数
     */
    @ColumnInfo(name ="show_count")
    private int showCount;


    // Embedding stores the AdEntity fields as columns of this table rather than as a separate
    // entity.
    @Embedded
    private AdEntity adParam;

    // Not stored, so a record loaded from the database has no uuid unless one is set on it.
    @Ignore
    private String uuid;

    @Ignore
    private boolean isFromOther;

    @Ignore
    private boolean isAdShow;
    @ColumnInfo(name ="click")
    private boolean isClick;

    @Ignore
    private String appPackageName; //app包名
    @Ignore
    private long adTime; //广告时间戳
    @Ignore
    private boolean isIntoTransit = false;//是否加载到中转了
    @Ignore
    private Object originAd;//源广告数据
    @Ignore
    private AdInteractionListener adListener;//广告回调监听

    public AdRecord(AdEntity adParam) {
        this.adParam = adParam;
        // Every record built through this constructor gets a fresh random id, independent of its
        // title and description.
        this.uuid = UUID.randomUUID().toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdRecord adRecord = (AdRecord) o;

        // Both title and description must be non-null before records are compared or hashed,
        // because equals and hashCode call methods on them directly.
        if (!title.equals(adRecord.title)) return false;
        return description.equals(adRecord.description);
    }

    @Override
    public int hashCode() {
        int result = title.hashCode();
        result = 31 * result + description.hashCode();
        return result;
    }

    public AdInteractionListener getAdListener() {
        return adListener;
    }

    public AdEntity getAdParam() {
        return adParam;
    }

    public long getAdTime() {
        return adTime;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getDescription() {
        return description;
    }

    public Object getOriginAd() {
        return originAd;
    }

    public int getRowId() {
        return rowId;
    }

    public int getShowCount() {
        return showCount;
    }

    public String getTitle() {
        return title;
    }

    // Concatenates without a separator, for example "Sale" and "Now" give "SaleNow".
    public String getTitleDescription() {
        return title + description;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setAdParam(AdEntity adParam) {
        this.adParam = adParam;
    }

    public void setAdTime(long adTime) {
        this.adTime = adTime;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFromOther(boolean fromOther) {
        isFromOther = fromOther;
    }

    public void setOriginAd(Object originAd) {
        this.originAd = originAd;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
