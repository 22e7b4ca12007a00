/*
 * Receives the number a NumberChooserDialog has parsed from its field.
 */
package livewallpaper.inkblot;

public interface ValueCallback {
	public void onValueChosen(float value);
}
