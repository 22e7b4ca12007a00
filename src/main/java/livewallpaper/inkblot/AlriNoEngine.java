/*
 * Animates the wallpaper. Blobs bounce inside a small offscreen bitmap, and each is painted as a
 * black-to-transparent radial gradient circle; DrawTask then thresholds, mirrors and scales that
 * bitmap to the surface. restart reads every setting, allocates the buffers and reseeds the blobs,
 * and it must run before a frame is rendered; onSurfaceChanged and SettingsObserver both call it.
 * scheduleFrame starts at most one DrawTask, tracked by pendingTasks, and each task posts
 * redrawTask for the next frame while visible is true. The blob list, pixel arrays and sizes are
 * shared with DrawTask's background step, so restart and that step both hold the engine's lock.
 */
package livewallpaper.inkblot;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Random;

import livewallpaper.inkblot.data.SettingsStore;
import livewallpaper.inkblot.data.SettingsUri;

class AlriNoEngine extends WallpaperService.Engine {
    final AlriNoFluidWallpaper wallpaper;
/**
 * width and height are the offscreen bitmap size, copied from sWidth and sHeight by initBalls.
 * surfaceWidth and surfaceHeight are the real surface size, which frameBitmap is scaled up to.
 */
int width, height, centerX, nBalls=50, step=10, sWidth = 390, sHeight = 650, surfaceWidth=1, surfaceHeight=1;
boolean unlocked=false;
float radiusRatio = .3f, maxX, speed = 3.0f, baseRadius=37, baseSpeed=2500;
int foregroundColor, backgroundColor;
int threshold = 0xff888888;

/**
 * Counts DrawTasks that have started and not yet finished. scheduleFrame raises it and
 * drawToSurface lowers it, so a new task starts only when it is zero or below.
 */
int pendingTasks=0;


RadialGradient gradient;
float offsetX, offsetY;
Paint paint = new Paint();

long startTime=System.currentTimeMillis();
Bitmap blotBitmap;
Canvas canvas ;
/**
 * pixels receives the bitmap read back each frame, and mirroredPixels holds the thresholded,
 * mirrored result; restart sizes both to sWidth*sHeight.
 */
int[] pixels;
int[] mirroredPixels;
Matrix matrix = new Matrix();
Bitmap frameBitmap;
Handler handler = new Handler();
/**
 * Posted on wallpaper.handler to request the next frame, and removed from there whenever drawing
 * must stop.
 */
final Runnable redrawTask = new RedrawRunnable(this);
boolean visible=false;
	private Context context;
	private ContentObserver settingsObserver;
	long trialStart=0;
	 
	
	AlriNoEngine(AlriNoFluidWallpaper wallpaper, Context ctx) {
		wallpaper.super();

		this.wallpaper=wallpaper;

		// The observer is built on this engine's handler, so its onChange, and with it restart,
		// runs on that handler's thread.
		settingsObserver=new SettingsObserver(this,handler);
		this.context=ctx;
		// Any change under the settings URI or its descendants triggers a full restart; onDestroy
		// unregisters the observer.
		context.getContentResolver().registerContentObserver(new SettingsUri().getUri(), true, settingsObserver);
		
	}

	Random random = new Random();
	
	
	/**
	 * With the default settings (sHeight 530, radiusRatio .48, speed .35), the circle radius is
	 * 530/(37*0.48) ≈ 29.8 and the largest per-frame step, maxSpeed, is 530/(2500*0.35) ≈ 0.61.
	 */
	final void initBalls(int sWidth, int sHeight) {
		width = sWidth;
		height = sHeight;
		centerX = width/2;
		Blob.radius = height/(baseRadius * radiusRatio);
		Blob.maxSpeed = height/(baseSpeed * speed);
		Log.i("","radius: " + Blob.radius + " speed: " + Blob.maxSpeed );

		// A blob whose x exceeds centerX + radius cannot reach the left half, which is the only
		// half kept before mirroring, so DrawTask skips it.
		maxX = centerX + Blob.radius;
		
		balls = new ArrayList<Blob>();
		for( int i=0; i<nBalls; i++) {
			// width - nextInt(width) gives a value from 1 to width. The last two arguments are
			// random values in (-maxSpeed, maxSpeed) with a random sign.
			balls.add(new Blob(width-random.nextInt(width), height-random.nextInt(height), 
					random.nextFloat()*Blob.maxSpeed*(random.nextBoolean() ? -1 : 1), 
					random.nextFloat()*Blob.maxSpeed*(random.nextBoolean() ? -1 : 1) ));
		}
			
		// A single shader is centred on the first blob; DrawTask later shifts it by (posX -
		// offsetX, posY - offsetY) to reuse it for every blob.
		gradient = new RadialGradient(balls.get(0).posX, balls.get(0).posY, Blob.radius, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP );
		// need to keep track of offset this to smoothly move gradient shader
		offsetX = balls.get(0).posX;
		offsetY = balls.get(0).posY;
		
		paint.setShader(gradient);
	}

	private void loadSettings(){
		// Settings are stored as strings and parsed here, so a non-numeric stored value throws out
		// of restart before any buffer is allocated.
		nBalls=Integer.parseInt(SettingsStore.readOrDefault(7, "270", context));
		step=Integer.parseInt(SettingsStore.readOrDefault(12, "30", context));
		sWidth=Integer.parseInt(SettingsStore.readOrDefault(9, "300", context));
		sHeight=Integer.parseInt(SettingsStore.readOrDefault(10, "530", context));
		float t=Float.parseFloat(SettingsStore.readOrDefault(13, ".18", context));
		// The threshold is an opaque gray. For t = .18, 255*0.18 = 45.9 truncates to 45, which
		// gives 0xff2d2d2d.
		threshold = Color.argb(255, (int)(255*t), (int)(255*t), (int)(255*t));
		radiusRatio=Float.parseFloat(SettingsStore.readOrDefault(8, ".48", context));
		speed=Float.parseFloat(SettingsStore.readOrDefault(11, ".35", context));
		wallpaper.batteryThreshold=Integer.parseInt(SettingsStore.readOrDefault(15, "15", context));
		wallpaper.batteryLow=false;
		IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registering; batteryLow starts false until then.
        // The receiver is the service's own, so it is unregistered first to keep one registration.
        wallpaper.unregisterReceiver(wallpaper.batteryReceiver);
        wallpaper.registerReceiver(wallpaper.batteryReceiver, batteryFilter);
		backgroundColor=Integer.parseInt(SettingsStore.readOrDefault(16, "" + Color.BLACK, context));
		foregroundColor=Integer.parseInt(SettingsStore.readOrDefault(17, "" + Color.WHITE, context));
		// Only the presence of key 3 counts, not its content; the purchase listeners store "true"
		// there.
		unlocked = (SettingsStore.readOrDefault(3, null, context) == null ? false : true);
		trialStart = Long.parseLong(SettingsStore.readOrDefault(18, "0", context));
		Log.i("","nBalls: " + nBalls);
		Log.i("","STEP: " + step);
		Log.i("","sWidth: " + sWidth);
		Log.i("","sHeight: " + sHeight);
		Log.i("","threshold: " + threshold);
		Log.i("","radiusRatio: " + radiusRatio);
		Log.i("","speed: " + speed);
	}
	
	/**
	 * Each blob moves by its velocity every frame. A blob that crosses an edge has that component's
	 * sign flipped, so it may overshoot by one step before it turns back.
	 * The loop assumes balls holds at least nBalls entries, as initBalls guarantees.
	 */
	final void moveBalls() {
		if (balls!=null)
		for( int i=0; i<nBalls; i++) {
			Blob ball = balls.get(i);
			ball.posX += ball.velocityX;
			if(ball.posX <=0 || ball.posX > width-1) {
				ball.velocityX *= -1;
			}
			ball.posY += ball.velocityY;
			if(ball.posY <= 0 || ball.posY > height-1) {
				ball.velocityY *= -1;
			}
		}
	}

	public synchronized void restart(){
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(2);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(false);
		paint.setDither(false);
		

		// Settings must load first, because the buffer sizes, blob count and colors below all come
		// from them.
		loadSettings();

		// initBalls sets width and height to these same dimensions, so DrawTask's row-major index
		// x + y*width matches the arrays.
		blotBitmap = Bitmap.createBitmap(sWidth, sHeight, Bitmap.Config.ARGB_8888); 
		canvas = new Canvas(blotBitmap);
		pixels = new int[sWidth*sHeight];
		mirroredPixels = new int[sWidth*sHeight];

		initBalls(sWidth, sHeight);
		scheduleFrame();
	}


	 void drawFrame(Canvas c) {

		 // Math.abs makes a clock set earlier than trialStart still count as elapsed time.
		 long trialTime=Math.abs(System.currentTimeMillis()-trialStart);
		 // trial of one day is over and the wallpaper is not unlocked: show the unlock message
		 if(!unlocked && trialTime>24*60*60*1000)
		 {
			 // The shared paint is replaced for the text. Clearing visible makes drawToSurface
			 // stop posting frames, so the message stays until onVisibilityChanged reports visible
			 // again.
			 paint=new Paint();
			 paint.setColor(Color.BLACK);
			 c.drawPaint(paint);
			 // The text size is a 25th of the canvas width, for example 43 px on a 1080-wide
			 // canvas, and the three lines sit around height/1.8.
			 float size=c.getWidth()/25;
			 paint.setStrokeWidth(3);
			 paint.setColor(Color.WHITE);
			 paint.setAntiAlias(true);
			 paint.setTextSize(size);
			 paint.setTextAlign(Paint.Align.CENTER);
			 paint.setStyle(Paint.Style.FILL);
			 c.drawText("Thank you for trying out AlriNo!",c.getWidth()/2,(int)((int)(c.getHeight()/1.8)-size), paint);
			 c.drawText("To unlock the Live Wallpaper",c.getWidth()/2,(int)((int)(c.getHeight()/1.8)+1.5*size), paint);
			 c.drawText("go to Settings in the AlriNo app.",c.getWidth()/2,(int)((int)(3*size)+c.getHeight()/1.8), paint);

			 Log.i("", "PAINTING");
			 visible=false;
		 }
		 else {
			 try {
				 // Java arrays start zeroed, so right after restart this last pixel is still 0 and
				 // black is drawn instead of the not-yet-built frameBitmap.
				 if (mirroredPixels[width*height-1]==0x00000000)
					 c.drawColor(Color.BLACK);
				 else
					 c.drawBitmap(frameBitmap, 0, 0, paint);
			 } catch (Exception ex) {
				 Log.e("", "", ex);
			 }
		 }
	}
	
	
	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
		// Frames are posted on wallpaper.handler, so the callbacks are removed there rather than
		// on this engine's own handler.
		wallpaper.handler.removeCallbacks(redrawTask);
		try {
			this.context.getContentResolver().unregisterContentObserver(settingsObserver);
		} catch (Exception ex) {}
	}
	@Override
	public void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {

	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		this.surfaceWidth=width;
		this.surfaceHeight=height;
		// Each surface change rebuilds the buffers and reseeds the blobs, and then starts a frame.
		restart();
		
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		scheduleFrame();
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		visible=false;
		wallpaper.handler.removeCallbacks(redrawTask);
	}

	@Override
	public void onVisibilityChanged(boolean v) {
		// DrawTask reads this flag after each frame to decide whether to post the next one.
		visible=v;
		if (visible) {
			scheduleFrame();
			
		} else {
			wallpaper.handler.removeCallbacks(redrawTask);  
		}
	}


	
	ArrayList<Blob> balls;
	void scheduleFrame(){
			// This guard keeps frames from overlapping, because a second task would render into
			// the same bitmap and arrays while the first is still running.
			if (pendingTasks<=0){
			pendingTasks++;
			new DrawTask(this).execute();
			
		}
	}
	
}
