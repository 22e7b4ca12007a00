/*
 * Opens a color dialog seeded with the current background color, color1, and attaches a
 * BackgroundColorPickListener to receive the choice.
 */
package livewallpaper.inkblot;

import android.view.View;

import preference.colorpicker.ColorPickerDialog;

class BackgroundColorClickListener implements View.OnClickListener {
    final AlriNoSettingsActivity settingsActivity;

    BackgroundColorClickListener(AlriNoSettingsActivity mActivity) {
        this.settingsActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        ColorPickerDialog dialog = new ColorPickerDialog(this.settingsActivity.context, this.settingsActivity.color1);
        dialog.setOnColorChangedListener(new BackgroundColorPickListener(this));
        dialog.setAlphaSliderVisible(false);
        dialog.show();
    }
}
