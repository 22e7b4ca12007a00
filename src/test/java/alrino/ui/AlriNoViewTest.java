/*
 * Runs AlriNoView on a Robolectric screen with native graphics. It checks that a rendered frame
 * uses only the two stored colours, is mirrored about its centre column and is scaled to the
 * surface. It then checks that a settings write rebuilds the view only while the view is attached
 * to a window. Settings are written before the view is made, so it starts from them.
 */
package alrino.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import livewallpaper.inkblot.data.SettingsStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlriNoViewTest {

	@Test
	public void rendersMirroredTwoColourFramesAndResetsOnSettingsChangeWhileAttached() throws Exception {
		// Background AsyncTask work then runs inside the call that starts it, so idling the looper
		// completes the frame it triggers.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Context ctx = RuntimeEnvironment.getApplication();
		int blot = 0xFFFF0000, paper = 0xFF0000FF;
		SettingsStore.write(16, "" + blot, ctx);
		SettingsStore.write(17, "" + paper, ctx);
		SettingsStore.write(9, "60", ctx);
		SettingsStore.write(10, "100", ctx);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		AlriNoView view = new AlriNoView(host);
		host.setContentView(view);
		SurfaceHolder holder = view.getHolder();
		view.surfaceCreated(holder);
		view.renderThread.join();
		view.surfaceChanged(holder, 0, 120, 200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		assertEquals(120, view.scaledBitmap.getWidth());
		assertEquals(200, view.scaledBitmap.getHeight());
		int w = view.width, c = view.halfWidth;
		int[] px = view.outPixels;
		boolean hasBlot = false, hasPaper = false;
		for (int i = 0; i < px.length; i++) {
			assertTrue(px[i] == blot || px[i] == paper);
			hasBlot |= px[i] == blot;
			hasPaper |= px[i] == paper;
			int x = i % w;
			// Row start is i - x, so index i - x + 2c - x is the pixel mirrored about column c;
			// with c = 30, column 40 must match column 20.
			if (x > c)
				assertEquals(px[i - x + 2 * c - x], px[i]);
		}
		assertTrue(hasBlot && hasPaper);

		// While the view is attached, the write reaches its observer and rebuilds the grid at the
		// new width.
		SettingsStore.write(9, "40", ctx);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(40, view.width);
		assertEquals(40, view.blotBitmap.getWidth());

		// Replacing the content detaches the view, so the write of 30 must leave the width at 40;
		// after reattaching, the write of 50 takes effect again.
		host.setContentView(new View(host));
		SettingsStore.write(9, "30", ctx);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(40, view.width);
		host.setContentView(view);
		SettingsStore.write(9, "50", ctx);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(50, view.width);
	}
}
