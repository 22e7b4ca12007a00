/*
 * Copies the alrino slider's position into alrinoCount as an int.
 */
package livewallpaper.inkblot;

import android.util.Log;
import alrino.ui.ValueListener;

class AlrinoCountListener implements ValueListener {
    final AlriNoSettingsActivity settingsActivity;

    AlrinoCountListener(AlriNoSettingsActivity mActivity) {
        this.settingsActivity = mActivity;
    }

    @Override
    public void onValueChanged(float value) {
        // The value parameter is ignored; the slider is read again and truncated.
        this.settingsActivity.alrinoCount = (int) this.settingsActivity.alrinoSlider.getValue();
        Log.i("", "inblot: " + this.settingsActivity.alrinoCount);
    }
}
