/*
 * Captures height divided by width before the dialog opens, so the ratio reflects the resolution
 * at that moment, then asks for a width in a dialog labeled 100-4000.
 */
package livewallpaper.inkblot;

import android.util.Log;
import android.view.View;

class ResolutionWidthClickListener implements View.OnClickListener {
	final AlriNoSettingsActivity activity;

	ResolutionWidthClickListener(AlriNoSettingsActivity sett){
		activity = sett;
	}

	@Override
	public void onClick(View v) {
		// 1.0f forces float division; with plain int division, 530/300 would give 1.
		float baseRatio = 1.0f*activity.resolutionHeight/activity.resolutionWidth;
		Log.i("", "ratio: "+baseRatio);
		NumberChooserDialog ncd = new NumberChooserDialog(activity.context, "Resolution Width", 100, 4000, new ResolutionWidthCallback(this, baseRatio));
		ncd.show();
	}
}
