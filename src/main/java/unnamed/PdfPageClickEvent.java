package unnamed;

/** A page picked elsewhere (thumbnails): the detail page jumps to it. */
public class PdfPageClickEvent {
    public int page;

    public PdfPageClickEvent(int page) {
        this.page = page;
    }
}
