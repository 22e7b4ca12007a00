/*
 * Opens a color dialog seeded with the current foreground color, color2, and attaches a
 * ForegroundColorPickListener to receive the choice.
 */
package livewallpaper.inkblot;

import android.view.View;

import preference.colorpicker.ColorPickerDialog;

class ForegroundColorClickListener implements View.OnClickListener {
    final AlriNoSettingsActivity settingsActivity;

    ForegroundColorClickListener(AlriNoSettingsActivity mActivity) {
        this.settingsActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        ColorPickerDialog dialog = new ColorPickerDialog(this.settingsActivity.context, this.settingsActivity.color2);
        dialog.setOnColorChangedListener(new ForegroundColorPickListener(this));
        dialog.setAlphaSliderVisible(false);
        dialog.show();
    }
}
