/*
 * Walks the app through what a device does, covering the launcher screens, the live-wallpaper
 * preview and the in-app view, and writes each result as a PNG. Screens are drawn from their decor
 * views. The engine and AlriNoView each run for a few seconds of looper time, then draw one frame
 * into a bitmap. At 400 dp wide and hdpi scale 1.5, the screen is 600 pixels wide, matching the
 * 600-pixel surfaces.
 */
package livewallpaper.inkblot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import alrino.ui.AlriNoView;

/**
 * Starts the app under Robolectric as the phone would and saves each screen and frame as a PNG
 * under target/start/. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1700dp-hdpi")
public class Start {

	/**
	 * The path is relative to the working directory, so under Maven it falls inside the module's
	 * target folder.
	 */
	static final File DIR = new File("target/start");

	@Test
	public void start() throws Exception {
		DIR.mkdirs();
		// The launcher entries.
		AlriNoSettingsActivity settings = Robolectric.buildActivity(AlriNoSettingsActivity.class).setup().get();
		save(settings.getWindow().getDecorView(), "settings.png");
		InkDemoActivity demo = Robolectric.buildActivity(InkDemoActivity.class).setup().get();
		// The demo starts the wallpaper chooser at once and help after a delay, so both intents
		// are waiting once a second has passed.
		frames(1000);
		// Robolectric hands back the most recently started intent first, so help comes out before
		// the chooser.
		Intent help = shadowOf(demo).getNextStartedActivity();
		Intent chooser = shadowOf(demo).getNextStartedActivity();
		System.out.println("InkDemoActivity started " + chooser + " and " + help);
		Activity helpScreen = Robolectric.buildActivity(com.andreasrudolph.help.TextDialogActivity.class, help).setup().get();
		save(helpScreen.getWindow().getDecorView(), "help.png");
		save(Robolectric.buildActivity(InfoActivity.class).setup().get().getWindow().getDecorView(), "info.png");

		// The wallpaper: the system binds the service, takes its engine and gives it a surface.
		AlriNoFluidWallpaper wallpaper = Robolectric.setupService(AlriNoFluidWallpaper.class);
		AlriNoEngine engine = (AlriNoEngine) wallpaper.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, 0, 600, 1060);
		engine.onVisibilityChanged(true);
		frames(3000);
		Bitmap frame = Bitmap.createBitmap(600, 1060, Bitmap.Config.ARGB_8888);
		// Draws straight into a bitmap of the surface size, so the PNG shows one 600 by 1060
		// frame.
		engine.drawFrame(new Canvas(frame));
		save(frame, "wallpaper.png");

		// AlriNoView as a screen's content, rendered the same way.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		AlriNoView view = new AlriNoView(host);
		host.setContentView(view);
		view.surfaceCreated(view.getHolder());
		view.surfaceChanged(view.getHolder(), 0, 600, 1060);
		frames(3000);
		// The field and the renderer's drawFrame cannot be reached from this package, so
		// reflection opens both.
		Field renderThread = AlriNoView.class.getDeclaredField("renderThread");
		renderThread.setAccessible(true);
		Object renderer = renderThread.get(view);
		Method drawFrame = renderer.getClass().getDeclaredMethod("drawFrame", Canvas.class);
		drawFrame.setAccessible(true);
		// Clears the wallpaper frame so none of its pixels remain where the view's frame draws
		// nothing.
		frame.eraseColor(0);
		drawFrame.invoke(renderer, new Canvas(frame));
		save(frame, "alrinoview.png");
	}

	/** Lets the main looper run for ms milliseconds while the frames' background work goes on. */
	static void frames(long ms) throws InterruptedException {
		// Each pass moves the looper clock 10 ms and sleeps 2 ms of real time so background
		// threads can progress; 3000 ms means 300 passes.
		for (long t = 0; t < ms; t += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(2);
		}
	}

	static void save(View v, String name) throws Exception {
		// The view must already be laid out, because createBitmap throws on a zero width or
		// height.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		save(b, name);
	}

	static void save(Bitmap b, String name) throws Exception {
		File f = new File(DIR, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(f.getAbsolutePath());
	}
}
