/*
 * Handles battery-changed broadcasts for the wallpaper service by setting its batteryLow flag from
 * the current charge, compared with the service's batteryThreshold percentage.
 */
package livewallpaper.inkblot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

class BatteryReceiver extends BroadcastReceiver {

	final AlriNoFluidWallpaper wallpaper;

	BatteryReceiver(AlriNoFluidWallpaper wallpaper) {
		this.wallpaper = wallpaper;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Level is compared as a percentage of scale; a missing level (-1) counts as low.
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

		Log.e("BatteryManager", "level is " + level);
		Log.e("BatteryManager", "saver: " + wallpaper.batteryThreshold);

		// Cross-multiplied so the test stays in integers. With threshold 15, level 14 of scale 100
		// gives 1400 < 1500, which is low; level 15 gives 1500, which is not low.
		if (level * 100 < wallpaper.batteryThreshold * scale)
			wallpaper.batteryLow = true;
		else
			wallpaper.batteryLow = false;

	}
}
