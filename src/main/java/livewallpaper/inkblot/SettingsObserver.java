/*
 * Restarts the engine whenever the observed settings change, which reloads every value and
 * rebuilds the buffers and blobs.
 */
package livewallpaper.inkblot;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

class SettingsObserver extends ContentObserver {
    final AlriNoEngine engine;

    SettingsObserver(AlriNoEngine engine, Handler handler) {
        super(handler);
        this.engine = engine;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        this.engine.restart();
    }
}
