/*
 * Ends the upgrade chain. It unlocks only when the purchase carries the token created at click
 * time and names "upgrade".
 */
package livewallpaper.inkblot;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import livewallpaper.inkblot.data.SettingsStore;

class PurchaseFinishedListener implements com.android.a.a.i {
    final InventoryListener inventoryListener;
    private final String token;

    PurchaseFinishedListener(InventoryListener inventoryListener, String token) {
        this.inventoryListener = inventoryListener;
        this.token = token;
    }

    @Override
    public void a(com.android.a.a.l result, com.android.a.a.n purchase) {
        // A mismatched token or result.c() being true only logs, and nothing is stored.
        if (!purchase.b().equals(token) || result.c()) {
            Log.d("", "Error purchasing: " + result);
        } else if (purchase.a().equals("upgrade")) {
            // Storing any value under key 3 makes the engine set unlocked on its next
            // loadSettings.
            SettingsStore.write(3, "true", this.inventoryListener.setupListener.buyClickListener.settingsActivity.context);
            this.inventoryListener.setupListener.buyClickListener.settingsActivity.findViewById(R.id.button_upgrade).setVisibility(View.GONE);
            Toast.makeText(this.inventoryListener.setupListener.buyClickListener.settingsActivity.context, "Live Wallpaper unlocked.\n\nThank you for your purchase.", Toast.LENGTH_LONG).show();
        }
    }
}
