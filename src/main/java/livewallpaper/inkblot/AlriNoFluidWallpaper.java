/*
 * Wallpaper service that hands each engine request a new AlriNoEngine and keeps a battery-low flag
 * current. It reads the threshold percentage from key 15 and registers BatteryReceiver for
 * battery-changed broadcasts, which rewrites batteryLow on each update until onDestroy unregisters
 * it.
 */
package livewallpaper.inkblot;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;

import livewallpaper.inkblot.data.SettingsStore;

public class AlriNoFluidWallpaper extends WallpaperService {

	final Handler handler = new Handler();
	boolean batteryLow = false;
	BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
	int batteryThreshold = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		// Read at service creation; each engine restart reads it again from the settings.
		batteryThreshold = Integer.parseInt(SettingsStore.readOrDefault(
				15, "15", this));
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
		// state right after registering, not only at the next change.
		super.registerReceiver(batteryReceiver, ifilter);

	}

	@Override
	public Engine onCreateEngine() {
		return new AlriNoEngine(this, this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		super.unregisterReceiver(batteryReceiver);
	}

}
