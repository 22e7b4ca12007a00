/*
 * Stores the battery slider value as an int in batteryThreshold, truncating any fraction.
 */
package livewallpaper.inkblot;

import alrino.ui.ValueListener;

class BatteryListener implements ValueListener {
    final AlriNoSettingsActivity settingsActivity;

    BatteryListener(AlriNoSettingsActivity mActivity) {
        this.settingsActivity = mActivity;
    }

    @Override
    public void onValueChanged(float value) {
        this.settingsActivity.batteryThreshold = (int) value;
    }
}
