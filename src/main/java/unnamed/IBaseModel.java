package unnamed;

/**
 * A model of the MVP pages; the presenter lets it go when it is destroyed.
 */
public interface IBaseModel {
    void onDestroy();
}
