/*
 * Starts the upgrade flow. It creates the activity's unlockHelper, makes a random 25-character
 * token, and passes it down a chain of listeners that ends in PurchaseFinishedListener.
 */
package livewallpaper.inkblot;

import android.util.Log;
import android.view.View;

class UpgradeClickListener implements View.OnClickListener {
    final AlriNoSettingsActivity settingsActivity;

    UpgradeClickListener(AlriNoSettingsActivity mActivity) {
        this.settingsActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            this.settingsActivity.unlockHelper = new com.android.a.a.e(this.settingsActivity, com.android.a.a.c.a());
            String userId = AlriNoSettingsActivity.randomString(25);
            this.settingsActivity.unlockHelper.a(new PurchaseSetupListener(this, userId));
        } catch (Exception ex) {
            Log.e("", "", ex);
        } catch (Error er) {
            Log.e("", "", er);
        }
    }
}
