/*
 * Opens the wallpaper's page in the app store.
 */
package livewallpaper.inkblot;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AppPageClickListener implements View.OnClickListener {
    /**
     * Supplies both the context for startActivity and the package name placed in the store link.
     */
    final InfoActivity infoActivity;

    AppPageClickListener(InfoActivity activity) {
        this.infoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The id is this app's own package name, which the tests expect to be
        // livewallpaper.inkblot.
        this.infoActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.infoActivity.getPackageName())));
    }
}
