package unnamed;

/**
 * The zoom of a PhotoView: its scale, and setting a scale about a point.
 */
public interface PhotoViewAttacher {
    float getScale();

    void setScale(float scale, float focalX, float focalY, boolean animate);
}
