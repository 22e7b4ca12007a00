/*
 * Applies a chosen resolution height and stores it under key 10, which loadSettings reads as
 * sHeight.
 */
package livewallpaper.inkblot;

import android.widget.Toast;

import livewallpaper.inkblot.data.SettingsStore;

class ResolutionCallback implements ValueCallback {
    final ResolutionClickListener clickListener;
    private final float ratio;

    ResolutionCallback(ResolutionClickListener resolutionClickListener, float ratio) {
        this.clickListener = resolutionClickListener;
        this.ratio = ratio;
    }

    @Override
    public void onValueChosen(float value) {
        // The chosen float is truncated to an int before it is stored.
        this.clickListener.settingsActivity.resolutionHeight = (int) value;
        SettingsStore.write(10, "" + this.clickListener.settingsActivity.resolutionHeight, this.clickListener.settingsActivity.context);
        if (this.clickListener.settingsActivity.keepAspect) {
            // The width follows the ratio captured at click time. Choosing 1000 with ratio 0.566
            // gives 566.04, which truncates to 566 and is stored under key 9, the key read as
            // sWidth.
            this.clickListener.settingsActivity.resolutionWidth = (int) (this.ratio * value);
            SettingsStore.write(9, "" + this.clickListener.settingsActivity.resolutionWidth, this.clickListener.settingsActivity.context);
        }
        Toast.makeText(this.clickListener.settingsActivity.context, "Resolution updated", Toast.LENGTH_SHORT).show();
        this.clickListener.settingsActivity.refreshResolutionViews();
    }
}
