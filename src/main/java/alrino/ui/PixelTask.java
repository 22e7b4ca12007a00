/*
 * Builds one frame off the UI thread and presents it on the UI thread. doInBackground, holding the
 * view's lock, moves the blobs and draws each one as a radial gradient into the offscreen bitmap.
 * It then thresholds the left half, mirrors it onto the right and scales the result to the
 * surface. onPostExecute draws that bitmap, lowers pendingTasks and, while the view is visible,
 * reposts the render thread so the next frame starts about step milliseconds after this one began.
 */
package alrino.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.util.Log;
import android.view.SurfaceHolder;

import livewallpaper.inkblot.Blob;

class PixelTask extends AsyncTask<Void, Void, Void> {

	final RenderThread renderer;
	long startTime = 0;

	/**
	 * Rows are scanned left to right, so each right-half pixel at x copies from 2*halfWidth - x, a
	 * left pixel already thresholded in inPixels; with width 300, x 151 reads 149 and x 299 reads
	 * 1.
	 */
	private void applyThreshold() {

		int src_i;
		int dest_i;
		for (int y = 0; y < this.renderer.view.height; y++) {
			for (int x = 0; x < this.renderer.view.width; x++) {
				dest_i = y * this.renderer.view.width + x;
				if (x > this.renderer.view.halfWidth) {// right
					src_i = y
							* this.renderer.view.width
							+ (this.renderer.view.halfWidth - (x - this.renderer.view.halfWidth));
					this.renderer.view.outPixels[dest_i] = this.renderer.view.inPixels[src_i];
				} else {// left
					// Opaque colours are negative as signed ints, so this comparison orders them
					// by RGB value, with red most significant.
					if (this.renderer.view.inPixels[dest_i] < this.renderer.view.threshold) {
						this.renderer.view.inPixels[dest_i] = this.renderer.view.darkColor;
					} else {
						this.renderer.view.inPixels[dest_i] = this.renderer.view.lightColor;
					}
					this.renderer.view.outPixels[dest_i] = this.renderer.view.inPixels[dest_i];
				}
			}
		}
	}

	protected Void renderBlot(final Void... params) {

		try {

			if ((this.renderer.view.balls == null)
					|| (this.renderer.view.pendingTasks > 1)) {
				if (this.renderer.view.pendingTasks > 1)
					Log.i("", "too many pixelTasks");
				return null;
			}

			this.renderer.view.moveBalls();

			// The background is white; the black gradient circles darken it, more where blobs
			// overlap, and thresholding turns that into a hard edge.
			this.renderer.view.bitmapCanvas.drawColor(Color.WHITE);
			Shader shader = this.renderer.view.paint.getShader();
			for (int k = 0, nBalls = this.renderer.view.ballCount; k < nBalls; k++) {

				final Blob ball = this.renderer.view.balls.get(k);
				if (ball.posX > this.renderer.view.maxX)
					continue;

				// The shader is read from the paint because the view's gradient field is cleared
				// after this loop; setTranslate replaces the whole matrix.
				shader.getLocalMatrix(this.renderer.view.matrix);
				this.renderer.view.matrix.setTranslate(ball.posX
						- this.renderer.view.gradientX, ball.posY
						- this.renderer.view.gradientY);
				shader.setLocalMatrix(this.renderer.view.matrix);

				this.renderer.view.bitmapCanvas.drawCircle(ball.posX, ball.posY,
						Blob.radius, this.renderer.view.paint);
			}
			this.renderer.view.gradient = null;

			this.renderer.view.blotBitmap.getPixels(
					this.renderer.view.inPixels, 0, this.renderer.view.width, 0,
					0, this.renderer.view.width, this.renderer.view.height);

			applyThreshold();

			this.renderer.view.blotBitmap.setPixels(
					this.renderer.view.outPixels, 0, this.renderer.view.width,
					0, 0, this.renderer.view.width, this.renderer.view.height);

			// Filtering is off, so the enlargement is nearest-neighbour and keeps the two-colour
			// edges.
			this.renderer.view.scaledBitmap = Bitmap.createScaledBitmap(
					this.renderer.view.blotBitmap,
					this.renderer.view.surfaceWidth,
					this.renderer.view.surfaceHeight, false);

		} catch (Exception ex) {
			Log.e("", "", ex);
		}
		return null;
	}

	protected void presentFrame(Void r) {
		Canvas canvas = null;
		final SurfaceHolder holder = this.renderer.holder;

		try {
			canvas = holder.lockCanvas();
			if (canvas != null) {
				this.renderer.drawFrame(canvas);

				holder.unlockCanvasAndPost(canvas);
			}

		} catch (Exception e) {
			Log.e("", "", e);
			this.renderer.view.pendingTasks--;
			return;
		}

		// An exception above lowers the count and returns early, so no next frame is posted.
		this.renderer.blotView.removeCallbacks(this.renderer.view.renderThread);
		this.renderer.view.pendingTasks--;
		if (this.renderer.view.visible) {

			// With step 30 and 12 ms spent since onPreExecute, the next frame is posted after 18
			// ms; at 30 ms or more it is posted at once.
			long elapsedTime = System.currentTimeMillis() - startTime;
			long delay = this.renderer.view.step - elapsedTime;
			if(delay>0)
				this.renderer.blotView.postDelayed(this.renderer.view.renderThread,
						delay);
			else
				this.renderer.blotView.post(this.renderer.view.renderThread);
		}
	}

	@Override
	protected Void doInBackground(final Void... params) {
		// Uses the same monitor as reset, so a settings change waits until the frame is built.
		synchronized (renderer.view) {
			return renderBlot(params);
		}
	}

	@Override
	protected void onPostExecute(final Void r) {
		presentFrame(r);
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground, so the elapsed time covers the whole
		// background render.
		this.startTime = System.currentTimeMillis();
	}

	PixelTask(final RenderThread renderer) {
		super();
		this.renderer = renderer;
	}
}
