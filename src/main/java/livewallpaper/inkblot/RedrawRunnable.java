/*
 * Posted on the wallpaper handler to ask the engine for the next frame.
 */
package livewallpaper.inkblot;

class RedrawRunnable implements Runnable {
    final AlriNoEngine engine;

    RedrawRunnable(AlriNoEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        this.engine.scheduleFrame();
    }
}
