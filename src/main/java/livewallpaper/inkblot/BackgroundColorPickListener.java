package livewallpaper.inkblot;

import android.widget.Toast;

import livewallpaper.inkblot.data.SettingsStore;
import preference.colorpicker.OnColorChangedListener;

/**
 * Applies a picked background color: it updates color1 and the button swatch, then stores the
 * color under key 16, which loadSettings reads as backgroundColor.
 */
class BackgroundColorPickListener implements OnColorChangedListener {
    final BackgroundColorClickListener colorButtonListener;

    BackgroundColorPickListener(BackgroundColorClickListener backgroundColorClickListener) {
        this.colorButtonListener = backgroundColorClickListener;
    }

    @Override
    public void onColorChanged(int color) {
        this.colorButtonListener.settingsActivity.color1 = color;
        this.colorButtonListener.settingsActivity.colorButton1.setBackgroundColor(this.colorButtonListener.settingsActivity.color1);
        // The color is stored as a decimal int string, matching the Integer.parseInt read in
        // loadSettings.
        SettingsStore.write(16, "" + color, this.colorButtonListener.settingsActivity.context);
        Toast.makeText(this.colorButtonListener.settingsActivity.context, "color updated", Toast.LENGTH_SHORT).show();
    }
}
