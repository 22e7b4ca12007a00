/*
 * Shares the wallpaper's store link as plain text through the system's share chooser.
 */
package livewallpaper.inkblot;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    /**
     * Supplies the package name for the link and the context that starts the chooser.
     */
    final AlriNoSettingsActivity settingsActivity;

    ShareClickListener(AlriNoSettingsActivity mActivity) {
        this.settingsActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Ink blot live wallpaper: market://details?id=" + this.settingsActivity.getPackageName());
        // Wrapped in a chooser, the system asks each time which app receives the text instead of
        // using a default; the SEND intent travels in the chooser's EXTRA_INTENT.
        this.settingsActivity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
