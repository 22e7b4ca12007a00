/*
 * Opens the system live-wallpaper picker and then leaves. On API 16 and above the picker opens
 * with AlriNoFluidWallpaper preselected; below that it shows the general chooser.
 */
package livewallpaper.inkblot;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import livewallpaper.inkblot.data.SettingsStore;

public class InkDemoActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent intent = new Intent();

        // SDK_INT > 15 means API 16 or later, the first level that has
        // ACTION_CHANGE_LIVE_WALLPAPER with its component extra.
        if (Build.VERSION.SDK_INT > 15) {
        	intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			String packageName = AlriNoFluidWallpaper.class.getPackage().getName();
			String className = AlriNoFluidWallpaper.class.getCanonicalName();
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
        			new ComponentName(packageName, className));
        }
        else
        	intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        startActivity(intent);
		// If key 4 has no value, the demo stays for 1000 ms and DemoFinishRunnable then shows
		// TextDialogActivity; otherwise the activity finishes at once.
		if (SettingsStore.readOrDefault(4, null, this)==null)
			(new Handler()).postDelayed(new DemoFinishRunnable(this), 1000);
		else
			finish();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
