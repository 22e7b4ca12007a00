/*
 * Turns the slider's percent value into tightness, so 18 becomes 0.18.
 */
package livewallpaper.inkblot;

import alrino.ui.ValueListener;

class GlobinessListener implements ValueListener {
    final AlriNoSettingsActivity settingsActivity;

    GlobinessListener(AlriNoSettingsActivity mActivity) {
        this.settingsActivity = mActivity;
    }

    @Override
    public void onValueChanged(float value) {
        this.settingsActivity.tightness = value / 100.0f;
    }
}
