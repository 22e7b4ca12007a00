/*
 * Renders one frame as a single-use AsyncTask. onPreExecute records the start time, doInBackground
 * moves the blobs and builds frameBitmap off the UI thread, and onPostExecute draws it to the
 * surface and posts redrawTask for the next frame. The engine creates a new task per frame, and
 * pendingTasks keeps only one running at a time.
 */
package livewallpaper.inkblot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.util.Log;
import android.view.SurfaceHolder;

class DrawTask extends AsyncTask<Void, Void, Void> {
    final AlriNoEngine engine;
    private long startTime = 0;

    DrawTask(AlriNoEngine engine) {
        this.engine = engine;
    }

    // thresholds the left half into the two colors and mirrors it onto the right half
    private void mirrorAndThreshold() {
        // The loop runs left to right, so every right-half pixel reads a left pixel that was
        // already thresholded in this pass. With width 300 and centerX 150, x=160 copies from
        // x=140.
        for (int y = 0; y < this.engine.height; y++) {
            for (int x = 0; x < this.engine.width; x++) {
                int pos = x + y * this.engine.width;
                if (x > this.engine.centerX) {
                    int mirrorPos = (this.engine.centerX - (x - this.engine.centerX)) + y * this.engine.width;
                    this.engine.mirroredPixels[pos] = this.engine.pixels[mirrorPos];
                } else {
                    // Both values are opaque, so a signed comparison orders them by darkness.
                    // Pixels darker than the threshold, such as blob cores and overlaps, become
                    // backgroundColor.
                    if (this.engine.pixels[pos] < this.engine.threshold) {
                        this.engine.pixels[pos] = this.engine.backgroundColor;
                    } else {
                        this.engine.pixels[pos] = this.engine.foregroundColor;
                    }
                    this.engine.mirroredPixels[pos] = this.engine.pixels[pos];
                }
            }
        }
    }

    protected Void renderBlots(Void... params) {
        try {
            if (this.engine.balls != null) {
                if (!this.engine.wallpaper.batteryLow) {
                    this.engine.moveBalls();
                } else {
                    // On low battery the blobs are reseeded every frame instead of being moved.
                    this.engine.initBalls(this.engine.sWidth, this.engine.sHeight);
                }
                // The background is cleared to white, so each gradient circle darkens it toward
                // black at the blob centre.
                this.engine.canvas.drawColor(Color.WHITE);
                Shader gradient = this.engine.paint.getShader();
                for (int i = 0; i < this.engine.nBalls; i++) {
                    Blob ball = this.engine.balls.get(i);
                    if (ball.posX > this.engine.maxX) {
                        continue;
                    }
                    gradient.getLocalMatrix(this.engine.matrix);
                    // setTranslate replaces the whole matrix, so each blob gets an absolute shift
                    // from the first blob's position rather than a cumulative one.
                    this.engine.matrix.setTranslate(ball.posX - this.engine.offsetX, ball.posY - this.engine.offsetY);
                    gradient.setLocalMatrix(this.engine.matrix);
                    this.engine.canvas.drawCircle(ball.posX, ball.posY, Blob.radius, this.engine.paint);
                }
                this.engine.gradient = null;
                // The whole bitmap is read back into pixels, mirrored into mirroredPixels, and
                // written back before it is scaled.
                this.engine.blotBitmap.getPixels(this.engine.pixels, 0, this.engine.width, 0, 0, this.engine.width, this.engine.height);
                mirrorAndThreshold();
                this.engine.blotBitmap.setPixels(this.engine.mirroredPixels, 0, this.engine.width, 0, 0, this.engine.width, this.engine.height);
                // The frame is scaled to the surface without filtering, which keeps the two-color
                // edges hard.
                this.engine.frameBitmap = Bitmap.createScaledBitmap(this.engine.blotBitmap, this.engine.surfaceWidth, this.engine.surfaceHeight, false);
                return null;
            }
        } catch (Exception ex) {
            Log.e("", "", ex);
        }
        return null;
    }

    /**
     * Runs on the UI thread after rendering, draws through the engine, then decides whether to
     * request the next frame.
     */
    protected void drawToSurface(Void unused) {
        Canvas c;
        SurfaceHolder surfaceHolder = this.engine.getSurfaceHolder();
        try {
            c = surfaceHolder.lockCanvas();
            if (c != null) {
                this.engine.drawFrame(c);
                surfaceHolder.unlockCanvasAndPost(c);
            }
        } catch (Exception ex) {
            Log.e("", "", ex);
            this.engine.pendingTasks--;
            return;
        }

        this.engine.wallpaper.handler.removeCallbacks(this.engine.redrawTask);
        // Lowering the count here lets the next scheduleFrame start a new task.
        this.engine.pendingTasks--;
        Math.abs(System.currentTimeMillis() - this.engine.trialStart);
        // Frames continue only while visible, and on low battery only while both corner pixels are
        // still zero, that is, before any frame has been built.
        if (this.engine.visible && (!this.engine.wallpaper.batteryLow || (this.engine.mirroredPixels[this.engine.width * this.engine.height - 1] == 0x00000000 && this.engine.mirroredPixels[0] == 0x00000000))) {
            long dt = System.currentTimeMillis() - this.startTime;
            // The delay tops the frame up to step ms. For example, with step 30 and 12 ms spent,
            // the next frame is posted after 18 ms, and immediately if rendering already took 30
            // ms or more.
            long delayMs = this.engine.step - dt;
            if (delayMs > 0) {
                this.engine.wallpaper.handler.postDelayed(this.engine.redrawTask, delayMs);
            } else {
                this.engine.wallpaper.handler.post(this.engine.redrawTask);
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        synchronized (engine) {
            return renderBlots(params);
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        drawToSurface(result);
    }

    @Override
    protected void onPreExecute() {
        startTime = System.currentTimeMillis();
    }
}
