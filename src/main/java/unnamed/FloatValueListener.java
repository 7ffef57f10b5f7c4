/*
 * Callback interface that receives a float whenever the observed value changes.
 */
package unnamed;

public interface FloatValueListener {
    void onValueChanged(float value);
}
