/*
 * Copies the count the alrino slider shows (1 to 800) into alrinoCount as an int.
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
        // The value parameter is ignored; the fragment's count is read instead and truncated.
        this.settingsActivity.alrinoCount = (int) this.settingsActivity.alrinoSlider.getCurrentValue();
        Log.i("", "inblot: " + this.settingsActivity.alrinoCount);
    }
}
