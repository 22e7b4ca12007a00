package alrino.ui;

/**
 * Receives slider values on the 0..100 scale.
 */
public interface ValueListener {
	abstract public void onValueChanged(float v);
}
