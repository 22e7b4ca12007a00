/*
 * Exercises the wallpaper engine under Robolectric with native graphics. It covers frame
 * scheduling across visibility and lifecycle, the mirrored two-colour frame and its scaling, and
 * the one-day trial message. It also covers the low-battery stop, restart on a settings write and
 * restart waiting for a frame in progress. Setup fixes two colours, a 60 by 100 grid and a 120 by
 * 200 surface; frames advance by idling the main looper.
 */
package livewallpaper.inkblot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.BatteryManager;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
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
public class WallpaperTest {

	static final int BLOT = 0xFFFF0000, PAPER = 0xFF0000FF;
	final Context ctx = RuntimeEnvironment.getApplication();
	AlriNoFluidWallpaper wallpaper;
	AlriNoEngine engine;

	@Before
	public void bind() {
		// Frames render on the calling thread, so each one is done when the looper is idled. With no
		// surface, lockCanvas waits until 100 ms have passed since its last call, so frames are
		// spaced a second apart on the looper's clock.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		SettingsStore.write(12, "1000", ctx);
		SettingsStore.write(16, "" + BLOT, ctx);
		SettingsStore.write(17, "" + PAPER, ctx);
		SettingsStore.write(9, "60", ctx);
		SettingsStore.write(10, "100", ctx);
		wallpaper = Robolectric.setupService(AlriNoFluidWallpaper.class);
		engine = (AlriNoEngine) wallpaper.onCreateEngine();
		// Sizing the surface and becoming visible are enough to start the animation; onCreate and
		// onSurfaceCreated are not called here.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 120, 200);
		engine.onVisibilityChanged(true);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void nextFrame() {
		// Advances the looper clock by one frame period, the engine's step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(engine.step));
	}

	boolean framePosted() {
		// True while redrawTask is queued on the wallpaper's handler, that is, while a next frame
		// is pending.
		return wallpaper.handler.hasCallbacks(engine.redrawTask);
	}

	Bitmap drawFrame() {
		Bitmap b = Bitmap.createBitmap(600, 1000, Bitmap.Config.ARGB_8888);
		engine.drawFrame(new Canvas(b));
		return b;
	}

	@Test
	public void animatesWhileVisibleAndStopsWhenHiddenDestroyedOrGone() {
		assertTrue(framePosted());
		float x = engine.balls.get(0).posX, y = engine.balls.get(0).posY;
		nextFrame();
		assertTrue(x != engine.balls.get(0).posX || y != engine.balls.get(0).posY);
		engine.onVisibilityChanged(false);
		assertFalse(framePosted());
		engine.onVisibilityChanged(true);
		idle();
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		assertFalse(framePosted());
		engine.onDestroy();
		// After onDestroy, a settings write must leave the same blob list in place, so the engine
		// no longer reacts to writes.
		ArrayList<Blob> balls = engine.balls;
		SettingsStore.write(7, "12", ctx);
		idle();
		assertSame(balls, engine.balls);
	}

	@Test
	public void frameThresholdsLeftHalfIntoTheTwoColoursMirrorsItAndScales() {
		int w = engine.width, h = engine.height, c = engine.centerX;
		int[] px = engine.mirroredPixels;
		boolean blot = false, paper = false;
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int p = px[y * w + x];
				assertTrue(p == BLOT || p == PAPER);
				blot |= p == BLOT;
				paper |= p == PAPER;
				// Column x right of c must equal column 2c - x in the same row.
				if (x > c)
					assertEquals(px[y * w + 2 * c - x], p);
			}
		assertTrue(blot && paper);
		Bitmap frame = drawFrame();
		assertEquals(px[0], frame.getPixel(0, 0));
		assertEquals(px[w * h - 1], frame.getPixel(119, 199));
		// The 60 by 100 grid on the 120 by 200 surface scales by 2, so grid pixel (15, 50) lands
		// at (30, 100) and the last grid pixel covers (119, 199).
		assertEquals(px[(h / 2) * w + w / 4], frame.getPixel(30, 100));
	}

	@Test
	public void trialShowsUnlockMessageAfterOneDayUntilUnlocked() {
		int first = drawFrame().getPixel(0, 0);
		assertTrue(first == BLOT || first == PAPER);

		// Setting key 18 to 25 hours ago puts the trial past one day.
		SettingsStore.write(18, "" + (System.currentTimeMillis() - 25 * 60 * 60 * 1000L), ctx);
		idle();
		Bitmap message = drawFrame();
		// The message frame has a black background and more than 100 white text pixels, and the
		// engine also stops counting as visible.
		assertEquals(Color.BLACK, message.getPixel(0, 0));
		int text = 0;
		for (int y = 0; y < 1000; y++)
			for (int x = 0; x < 600; x++)
				if (message.getPixel(x, y) == Color.WHITE)
					text++;
		assertTrue(text > 100);
		assertFalse(engine.visible);

		// Writing true under key 3 unlocks, and frames return to the two colours.
		SettingsStore.write(3, "true", ctx);
		idle();
		int unlocked = drawFrame().getPixel(0, 0);
		assertTrue(unlocked == BLOT || unlocked == PAPER);
	}

	void battery(int level) {
		ctx.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
		idle();
	}

	@Test
	public void batteryBelowThresholdReseedsBlobsAndStopsFrames() {
		// Level 15 of scale 100 stays above the threshold, while 14 turns batteryLow on.
		battery(15);
		assertFalse(wallpaper.batteryLow);
		battery(14);
		assertTrue(wallpaper.batteryLow);
		ArrayList<Blob> balls = engine.balls;
		nextFrame();
		// The next frame replaces the blob list and schedules no further frame.
		assertNotSame(balls, engine.balls);
		assertFalse(framePosted());
	}

	@Test
	public void settingWriteRestartsTheRunningEngine() {
		SettingsStore.write(7, "12", ctx);
		idle();
		// The write reaches the engine through its observer, and restart rebuilds the blobs at the
		// new count.
		assertEquals(12, engine.nBalls);
		assertEquals(12, engine.balls.size());
	}

	@Test
	public void restartWaitsForTheFrameBeingRendered() throws Exception {
		CountDownLatch rendering = new CountDownLatch(1), release = new CountDownLatch(1);
		// The override acts as a hook: when drawing reaches the shader's matrix, it signals and
		// then blocks until it is released.
		engine.paint.setShader(new RadialGradient(1, 1, 1, 0, 0, Shader.TileMode.CLAMP) {
			@Override
			public boolean getLocalMatrix(Matrix m) {
				rendering.countDown();
				try {
					release.await();
				} catch (InterruptedException e) {
				}
				return super.getLocalMatrix(m);
			}
		});
		// From here on, each task runs on its own thread, so the frame renders while the test
		// thread carries on.
		ShadowPausedAsyncTask.overrideExecutor(r -> new Thread(r).start());
		nextFrame();
		// This wait has no timeout, so the test blocks if drawing never reaches the shader.
		rendering.await();
		Thread restart = new Thread(engine::restart);
		restart.start();
		// If restart did not wait for the frame, it would end well within 500 ms; a thread still
		// alive shows that it waited.
		restart.join(500);
		boolean waited = restart.isAlive();
		release.countDown();
		restart.join();
		assertTrue(waited);
	}
}
