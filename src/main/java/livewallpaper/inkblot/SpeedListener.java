/*
 * Turns the slider's percent value into slowMoving, so 35 becomes 0.35.
 */
package livewallpaper.inkblot;

import alrino.ui.ValueListener;

class SpeedListener implements ValueListener {
    final AlriNoSettingsActivity settingsActivity;

    SpeedListener(AlriNoSettingsActivity mActivity) {
        this.settingsActivity = mActivity;
    }

    @Override
    public void onValueChanged(float value) {
        this.settingsActivity.slowMoving = value / 100.0f;
    }
}
