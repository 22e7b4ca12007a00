/*
 * Animates a field of soft blobs on a SurfaceView by rendering them into a small offscreen bitmap,
 * thresholding it to two colours and scaling it to the surface. reset loads the settings,
 * allocates the bitmap and both pixel buffers, and seeds the blobs through resize. It must run
 * before any frame, because moveBalls and PixelTask skip their work while balls is null. Surface
 * callbacks start and stop a RenderThread, and a ContentObserver registered while the view is
 * attached calls reset whenever the settings change.
 */
package alrino.ui;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

import livewallpaper.inkblot.Blob;
import livewallpaper.inkblot.data.SettingsStore;
import livewallpaper.inkblot.data.SettingsUri;

public class AlriNoView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Created on the constructing thread; the settings observer delivers its callbacks through it.
	 */
	Handler handler = new Handler();
	private ContentObserver observer = new ViewChangeObserver(this, handler);
	int width;
	int height;
	int halfWidth;
	boolean visible;
	boolean mirror = false;
	/**
	 * Size of the offscreen bitmap and pixel buffers, replaced from settings in reset;
	 * surfaceWidth and surfaceHeight hold the size the bitmap is scaled to.
	 */
	int screenWidth = 390;
	int screenHeight = 650;
	Bitmap blotBitmap;
	Canvas bitmapCanvas;
	int[] inPixels;
	int[] outPixels;
	int ballCount = 50;
	ArrayList<Blob> balls;

	RadialGradient gradient;
	float gradientX, gradientY;
	int darkColor, lightColor;
	Paint paint = new Paint();
	Bitmap scaledBitmap;

	Random random = new Random();
	RenderThread renderThread;
	AlriNoView self;

	int surfaceWidth = 1;
	int surfaceHeight = 1;

	/**
	 * Target milliseconds per frame; PixelTask waits only for the part of it that rendering did
	 * not use.
	 */
	int step = 10;
	float maxX;
	float radiusRatio = 0.3f;
	float speed = 3f;
	/**
	 * Opaque grey cut-off for thresholding: pixels below it become darkColor and the rest become
	 * lightColor.
	 */
	int threshold = 0xFF888888;
	float radiusDivisor = 37f;
	float speedDivisor = 2500f;
	Context context;

	/**
	 * PixelTasks started but not yet presented; RenderThread starts a new one only when this is 0.
	 */
	int pendingTasks = 0;
	long startTime = System.currentTimeMillis();

	public AlriNoView(final Context context) {
		super(context);
		init(context);
	}

	public AlriNoView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void resize(final int w, final int h) {

		width = w;
		height = h;
		halfWidth = width / 2;

		// The blob radius and the per-frame velocity bound. With the defaults, 530 / (37 * 0.48)
		// gives about 29.8 px radius.
		Blob.radius = h / (radiusDivisor * radiusRatio);
		// With the defaults, 530 / (2500 * 0.35) gives about 0.61 px per frame.
		Blob.maxSpeed = h / (speedDivisor * speed);

		Log.i("", "radius: " + Blob.radius + " speed: " + Blob.maxSpeed);

		// Blobs to the right of this are skipped when drawing, since the right half of each frame
		// is mirrored from the left; with width 300 and radius about 29.8, maxX is about 179.8.
		maxX = halfWidth + Blob.radius;

		balls = new ArrayList<Blob>();

		// Start positions fall in 1..w and 1..h, because nextInt(w) returns 0..w-1. Each velocity
		// component lies in [-maxSpeed, maxSpeed].
		for (int k = 0; k < ballCount; k++)
			balls.add(new Blob(w - random.nextInt(w), h - random.nextInt(h),
					random.nextFloat()
							* Blob.maxSpeed
							* (random.nextBoolean() ? -1 : 1),
					random.nextFloat() * Blob.maxSpeed
							* (random.nextBoolean() ? -1 : 1)));

		// The gradient is centred on the first blob's start position; PixelTask moves it onto
		// every other blob by translating the shader by that blob's offset from gradientX and
		// gradientY.
		gradient = new RadialGradient(balls.get(0).posX, balls.get(0).posY,
				Blob.radius, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP);
		gradientX = balls.get(0).posX;
		gradientY = balls.get(0).posY;
		paint.setShader(gradient);

	}

	private void init(final Context context) {

		final SurfaceHolder holder = this.getHolder();
		holder.addCallback(this);
		this.self = this;
		this.context = context;

		// The same instance serves as both view and blotView; the thread is started only in
		// surfaceCreated.
		this.renderThread = new RenderThread(this, this.getHolder(), this);
	}

	private void loadSettings() {

		ballCount = Integer.parseInt(SettingsStore.readOrDefault(
				7, "270", this.context));
		step = Integer.parseInt(SettingsStore.readOrDefault(12, "30",
				this.context));
		screenWidth = Integer.parseInt(SettingsStore.readOrDefault(
				9, "300", this.context));
		screenHeight = Integer.parseInt(SettingsStore.readOrDefault(
				10, "530", this.context));
		final float thresholdFac = Float.parseFloat(SettingsStore.readOrDefault(
				13, "0.18", this.context));
		// With the default 0.18, each channel is (int) 45.9 = 45, giving opaque grey 45,45,45.
		threshold = Color.argb(255, (int) (255 * thresholdFac),
				(int) (255 * thresholdFac), (int) (255 * thresholdFac));
		radiusRatio = Float.parseFloat(SettingsStore.readOrDefault(
				8, "0.48", this.context));
		speed = Float.parseFloat(SettingsStore.readOrDefault(11,
				"0.35", this.context));
		darkColor = Integer.parseInt(SettingsStore.readOrDefault(
				16, "" + Color.BLACK,
				this.context));
		lightColor = Integer.parseInt(SettingsStore.readOrDefault(
				17, "" + Color.WHITE,
				this.context));

		mirror = Integer.parseInt(SettingsStore.readOrDefault(3,
				"0", this.context))==1?true:false;
		
		Log.i("", "nBalls: " + ballCount);
		Log.i("", "STEP: " + step);
		Log.i("", "sWidth: " + screenWidth);
		Log.i("", "sHeight: " + screenHeight);
		Log.i("", "threshold: " + threshold);
		Log.i("", "radiusRatio: " + radiusRatio);
		Log.i("", "speed: " + speed);

	}

	final void moveBalls() {

		if (balls == null)
			return;

		for (int k = 0, nBalls = ballCount; k < nBalls; k++) {

			final Blob ball = balls.get(k);

			// A velocity component is negated when the blob leaves 0..size-1.
			ball.posX += ball.velocityX;
			if ((ball.posX <= 0) || (ball.posX > width - 1))
				ball.velocityX *= -1;

			ball.posY += ball.velocityY;
			if ((ball.posY <= 0) || (ball.posY > height - 1))
				ball.velocityY *= -1;
		}
	}

	/**
	 * Synchronized, so it cannot run while PixelTask.doInBackground holds this view's lock;
	 * settings load first because they size the bitmap and buffers.
	 */
	public synchronized void reset() {
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(2);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(false);
		paint.setDither(false);

		loadSettings();
		blotBitmap = Bitmap.createBitmap(screenWidth, screenHeight,
				Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(blotBitmap);
		inPixels = new int[screenWidth * screenHeight];
		outPixels = new int[screenWidth * screenHeight];

		// Blobs are seeded at the bitmap size, not the surface size; scaling to the surface
		// happens once per frame in PixelTask.
		resize(screenWidth, screenHeight);
	}

	Matrix matrix = new Matrix();

	@Override
	public void onDraw(final Canvas canvas) {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Observes the settings URI and its descendants; the observer is unregistered on detach.
		context.getContentResolver().registerContentObserver(
				(new SettingsUri()).getUri(), true, observer);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		context.getContentResolver().unregisterContentObserver(observer);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		// presentFrame posts the next frame only while this is true.
		this.visible = visibility == View.VISIBLE;
		Log.i("", "visibility: " + visibility);

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		this.surfaceWidth = width;
		this.surfaceHeight = height;
		// Every size change rebuilds the whole scene, including new random blob positions.
		reset();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A thread can be started only once, so a terminated one is replaced before starting.
		Thread.State s = this.renderThread.getState();
		if (s == Thread.State.TERMINATED) {
			this.renderThread = new RenderThread(this, this.getHolder(), this);
			this.renderThread.setVisible(true);
			this.renderThread.start();
		} else {
			this.renderThread.setVisible(true);
			this.renderThread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		// Clearing visible stops presentFrame from posting further frames; the loop repeats join
		// after interrupts until the thread ends.
		this.renderThread.setVisible(false);
		while (retry) {
			try {
				this.renderThread.join();
				retry = false;
			} catch (final InterruptedException e) {
			}
		}
	}
}
