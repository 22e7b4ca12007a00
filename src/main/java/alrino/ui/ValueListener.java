/*
 * Callback that receives a float whenever a slider-driven value changes.
 */
package alrino.ui;

public interface ValueListener {
	public void onValueChanged(float v);
}
