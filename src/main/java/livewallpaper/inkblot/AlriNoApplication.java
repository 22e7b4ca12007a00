/*
 * Stores the wall-clock time in milliseconds, as a decimal string, under settings key 18 when the
 * key is still empty, so later starts leave the first value in place.
 */
package livewallpaper.inkblot;

import android.app.Application;

public class AlriNoApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		// remember the time of the first start
		if (livewallpaper.inkblot.data.SettingsStore.readOrDefault(18, null, this)==null)
			livewallpaper.inkblot.data.SettingsStore.write(18, System.currentTimeMillis()+"", this);

	}

}
