/*
 * Opens a store search for more live wallpapers.
 */
package livewallpaper.inkblot;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreAppsClickListener implements View.OnClickListener {
    /**
     * Used only as the context that starts the store search.
     */
    final InfoActivity infoActivity;

    MoreAppsClickListener(InfoActivity activity) {
        this.infoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The query is fixed and, unlike the app page link, does not depend on the package name.
        this.infoActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=live+wallpaper")));
    }
}
