/*
 * Starts frames and draws finished ones. run only starts one PixelTask; that task later posts this
 * object to the view as a Runnable, so following frames start on the UI thread through run again.
 */
package alrino.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.SurfaceHolder;

class RenderThread extends Thread {
	SurfaceHolder holder;
	private boolean running = false;
	AlriNoView blotView;
	final AlriNoView view;

	public RenderThread(final AlriNoView view,
			final SurfaceHolder holder, final AlriNoView blotView) {
		super();

		this.view = view;

		this.holder = holder;
		this.blotView = blotView;
	}

	public void startPixelTask() {
		// Keeps at most one task in flight; presentFrame lowers pendingTasks again.
		if (this.view.pendingTasks > 0)
			return;

		this.view.pendingTasks++;
		(new PixelTask(this)).execute();
	}

	void drawFrame(Canvas canvas) {

		if (this.view.pendingTasks > 1)
			return;

		try {
			// reset leaves outPixels zeroed, so black is shown until a frame has filled the last
			// pixel.
			if (this.view.outPixels[(this.view.width * this.view.height) - 1] != 0)
				canvas.drawBitmap(this.view.scaledBitmap, 0, 0, this.view.paint);
			else
				canvas.drawColor(Color.BLACK);
		} catch (Exception e) {
			Log.e("", "", e);
		}
	}

	public void setVisible(final boolean v) {
		this.view.visible = v;
	}

	@Override
	public void run() {
		startPixelTask();
	}
}
