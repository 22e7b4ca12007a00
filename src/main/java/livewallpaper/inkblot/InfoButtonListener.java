/*
 * Opens InfoActivity from the settings screen when its info button is clicked.
 */
package livewallpaper.inkblot;

import android.content.Intent;
import android.view.View;

class InfoButtonListener implements View.OnClickListener {
    final AlriNoSettingsActivity settingsActivity;

    InfoButtonListener(AlriNoSettingsActivity mActivity) {
        this.settingsActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.settingsActivity.context, InfoActivity.class);
        this.settingsActivity.startActivity(intent);
    }
}
