package livewallpaper.inkblot;

/**
 * Plain data holder with public mutable fields, read and written directly by other classes.
 */
public class Blob {
	public float posX;
	public float posY;
	public float radius;
	public float speed;

	/**
	 * Shared by all blobs, not per instance.
	 */
	static public float minScale;
	static public float maxScale;

	public Blob(int x, int y, float rad, float sp) {
		posX = x;
		posY = y;
		radius = rad;
		speed = sp;
	}

	

}
