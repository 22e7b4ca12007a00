/*
 * Flips the activity's keepAspect flag in memory and redraws the resolution views so the check
 * mark follows it.
 */
package livewallpaper.inkblot;

import android.view.View;

class KeepAspectClickListener implements View.OnClickListener {
	final AlriNoSettingsActivity activity;
	
	KeepAspectClickListener(AlriNoSettingsActivity sett) {
		activity = sett;
	}

	@Override
	public void onClick(View v) {
		activity.keepAspect = !activity.keepAspect;
		activity.refreshResolutionViews();
	}

}
