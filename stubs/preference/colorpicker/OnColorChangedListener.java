/*
 * Replacement for an outside colour picker: the listener that receives the chosen colour.
 */
package preference.colorpicker;

public interface OnColorChangedListener {
	void onColorChanged(int color);
}
