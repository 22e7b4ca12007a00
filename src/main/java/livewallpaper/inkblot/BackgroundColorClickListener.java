/*
 * Opens a color dialog seeded with the current background color, color1, and attaches a
 * BackgroundColorPickListener to receive the choice.
 */
package livewallpaper.inkblot;

import android.view.View;

class BackgroundColorClickListener implements View.OnClickListener {
    final AlriNoSettingsActivity settingsActivity;

    BackgroundColorClickListener(AlriNoSettingsActivity mActivity) {
        this.settingsActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        preference.colorpicker.b dialog = new preference.colorpicker.b(this.settingsActivity.context, this.settingsActivity.color1);
        dialog.a(new BackgroundColorPickListener(this));
        dialog.b(false);
        dialog.show();
    }
}
