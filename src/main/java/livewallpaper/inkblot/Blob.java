/*
 * Holds one moving blob's position and velocity as floats; radius and maxSpeed are static, so
 * every blob shares them.
 */
package livewallpaper.inkblot;

public class Blob {
	public float posX;
	public float posY;
	public float velocityX;
	public float velocityY;

	static public float radius;
	static public float maxSpeed;

	public Blob(int x, int y, float velocityX, float velocityY) {
		posX = x;
		posY = y;
		this.velocityX = velocityX;
		this.velocityY = velocityY;
	}

	

}
