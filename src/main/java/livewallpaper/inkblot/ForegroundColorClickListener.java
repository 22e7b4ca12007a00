/*
 * Opens a color dialog seeded with the current foreground color, color2, and attaches a
 * ForegroundColorPickListener to receive the choice.
 */
package livewallpaper.inkblot;

import android.view.View;

class ForegroundColorClickListener implements View.OnClickListener {
    final AlriNoSettingsActivity settingsActivity;

    ForegroundColorClickListener(AlriNoSettingsActivity mActivity) {
        this.settingsActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        preference.colorpicker.b dialog = new preference.colorpicker.b(this.settingsActivity.context, this.settingsActivity.color2);
        dialog.a(new ForegroundColorPickListener(this));
        dialog.b(false);
        dialog.show();
    }
}
