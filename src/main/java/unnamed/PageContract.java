package unnamed;

/** A document list page whose host switches it between list (1) and grid (2). */
public interface PageContract {
    int getShowListStyle();

    void setShowListStyle(int showListStyle);
}
