/*
 * Receives the number chosen in the animation rate dialog and truncates it to whole milliseconds
 * (42.7 becomes 42). It then stores the result under key 12, confirms with a toast and refreshes
 * the settings button.
 */
package livewallpaper.inkblot;

import android.widget.Toast;

import livewallpaper.inkblot.data.SettingsStore;

class AnimationRateCallback implements ValueCallback {
	final AnimationRateClickListener animationClick;
	
	AnimationRateCallback(AnimationRateClickListener clickListener) {
		animationClick = clickListener;
	}

	@Override
	public void onValueChosen(float value) {
		animationClick.activity.animationRate = (int) value;
		SettingsStore.write(12, animationClick.activity.animationRate+"", animationClick.activity.context);
		Toast.makeText(animationClick.activity.context, "Animation rate updated", Toast.LENGTH_SHORT).show();
		animationClick.activity.refreshAnimationRate();
	}
}
