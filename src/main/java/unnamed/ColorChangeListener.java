/*
 * Callback that receives a color as three float values.
 */
package unnamed;

public interface ColorChangeListener {
    void onColorChanged(float first, float second, float third);
}
