/*
 * Replacement for an outside colour picker, called under obfuscated names: the listener that
 * receives the chosen colour.
 */
package preference.colorpicker;

public interface d {
	void a(int color);
}
