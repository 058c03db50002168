/*
 * Plain data holder for one item's path, title, checksum, MIME type, size, author and version.
 * Each is kept as a String with no parsing or validation, starts null and changes only through its
 * setter.
 */
package unnamed;

public class ItemInfo implements DataModel {
    private String path;
    private String title;
    private String checksum;
    private String mime;
    /**
     * Kept as text like every other field; nothing here converts it to a number.
     */
    private String size;
    private String author;
    private String version;

    public String getVersion() {
        return version;
    }

    public String getAuthor() {
        return author;
    }

    public String getSize() {
        return size;
    }

    public String getMime() {
        return mime;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }


    public void setVersion(String version) {
        this.version = version;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
