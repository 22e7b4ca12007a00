/*
 * Applies a chosen width and stores it under key 9. When keepAspect is on, it also scales the
 * height by the ratio taken at click time and stores it under key 10.
 */
package livewallpaper.inkblot;

import android.widget.Toast;

import livewallpaper.inkblot.data.SettingsStore;

class ResolutionWidthCallback implements ValueCallback {
	final ResolutionWidthClickListener owner;
	private final float baseRatio;
	
	ResolutionWidthCallback(ResolutionWidthClickListener clickListener, float ratio) {
		owner = clickListener;
		baseRatio = ratio;
	}

	@Override
	public void onValueChosen(float value) {
		owner.activity.resolutionWidth = (int) value;
		SettingsStore.write(9, owner.activity.resolutionWidth+"", owner.activity.context);
		if (owner.activity.keepAspect)
		{
			// The cast truncates: a 400x800 setting gives ratio 2.0, so width 500 yields height
			// 1000, and any fraction is dropped.
			owner.activity.resolutionHeight = (int)(baseRatio*value);
			SettingsStore.write(10, owner.activity.resolutionHeight+"", owner.activity.context);
		}
		Toast.makeText(owner.activity.context, "Resolution updated", Toast.LENGTH_SHORT).show();
		owner.activity.refreshResolutionViews();
	}
}
