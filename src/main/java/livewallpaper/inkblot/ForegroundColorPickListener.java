package livewallpaper.inkblot;

import android.widget.Toast;

import livewallpaper.inkblot.data.SettingsStore;
import preference.colorpicker.OnColorChangedListener;

/**
 * Applies a picked foreground color: it updates color2 and the button swatch, then stores the
 * color under key 17, which loadSettings reads as foregroundColor.
 */
class ForegroundColorPickListener implements OnColorChangedListener {
    final ForegroundColorClickListener colorButtonListener;

    ForegroundColorPickListener(ForegroundColorClickListener foregroundColorClickListener) {
        this.colorButtonListener = foregroundColorClickListener;
    }

    @Override
    public void onColorChanged(int color) {
        this.colorButtonListener.settingsActivity.color2 = color;
        this.colorButtonListener.settingsActivity.colorButton2.setBackgroundColor(this.colorButtonListener.settingsActivity.color2);
        // The color is stored as a decimal int string, matching the Integer.parseInt read in
        // loadSettings.
        SettingsStore.write(17, "" + color, this.colorButtonListener.settingsActivity.context);
        Toast.makeText(this.colorButtonListener.settingsActivity.context, "color updated", Toast.LENGTH_SHORT).show();
    }
}
