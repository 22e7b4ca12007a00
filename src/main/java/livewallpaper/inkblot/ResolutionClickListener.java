/*
 * Asks for a new resolution height between 100 and 4000 in a number dialog. The width/height ratio
 * is captured at click time so the callback can keep the aspect.
 */
package livewallpaper.inkblot;

import android.util.Log;
import android.view.View;

class ResolutionClickListener implements View.OnClickListener {
    final AlriNoSettingsActivity settingsActivity;

    ResolutionClickListener(AlriNoSettingsActivity mActivity) {
        this.settingsActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        // For 300 by 530 the ratio is about 0.566; the multiplication by 1f forces float division.
        float ratio = 1f * this.settingsActivity.resolutionWidth / this.settingsActivity.resolutionHeight;
        Log.i("", "ratio: " + ratio);
        new NumberChooserDialog(this.settingsActivity.context, "Resolution Height", 100.0f, 4000.0f, new ResolutionCallback(this, ratio)).show();
    }
}
