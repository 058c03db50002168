/*
 * Room entity stored in table Chat, with the name saved in column model and the creation time in
 * column timestamp.
 */
package unnamed;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "Chat")

public class RecordEntity {
    /**
     * Room generates the id on insert; the default 0 marks a row that has not been saved yet.
     */
    @PrimaryKey(autoGenerate = true)
    private long id = 0;
    @ColumnInfo(name = "model")
    private String name;
    //创建日期
    @ColumnInfo(name = "timestamp")
    private long createTime;



    /**
     * Room skips this constructor and builds rows through the one taking name; both stamp
     * createTime with the current epoch milliseconds.
     */
    @Ignore
    public RecordEntity() {

        this.createTime = System.currentTimeMillis();
    }

    public RecordEntity(String name) {
        this.name = name;
        this.createTime = System.currentTimeMillis();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}
