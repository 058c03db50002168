package unnamed;

/** A tab title of a pager indicator: told its selection as the pager moves, and where its text stands. */
public interface MeasurablePagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onSelecting(int index, int totalCount, float percent, boolean leftToRight);

    void onDeselecting(int index, int totalCount, float percent, boolean leftToRight);

    int getContentLeft();

    int getContentRight();

    int getContentTop();

    int getContentBottom();
}
