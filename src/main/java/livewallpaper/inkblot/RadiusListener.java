/*
 * Turns the slider's percent value into radiusFactor, so 48 becomes 0.48.
 */
package livewallpaper.inkblot;

import alrino.ui.ValueListener;

class RadiusListener implements ValueListener {
    final AlriNoSettingsActivity settingsActivity;

    RadiusListener(AlriNoSettingsActivity mActivity) {
        this.settingsActivity = mActivity;
    }

    @Override
    public void onValueChanged(float value) {
        this.settingsActivity.radiusFactor = value / 100.0f;
    }
}
