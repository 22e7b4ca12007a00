/*
 * Opens a number dialog for the animation rate in milliseconds, labeled with the range 0-9999999,
 * and sends its result to AnimationRateCallback.
 */
package livewallpaper.inkblot;

import android.view.View;

class AnimationRateClickListener implements View.OnClickListener {
	final AlriNoSettingsActivity activity;

	AnimationRateClickListener(AlriNoSettingsActivity sett){
		activity = sett;
	}

	@Override
	public void onClick(View v) {
		NumberChooserDialog ncd = new NumberChooserDialog(activity.context, "Milliseconds", 0, 9999999, new AnimationRateCallback(this));
		ncd.show();
	}
}
