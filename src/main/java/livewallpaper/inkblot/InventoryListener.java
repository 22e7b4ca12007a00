/*
 * Handles the inventory step of the upgrade chain. It never writes anything when result.c() is
 * true.
 */
package livewallpaper.inkblot;

import android.view.View;

import livewallpaper.inkblot.data.SettingsStore;

class InventoryListener implements com.android.a.a.k {
    final PurchaseSetupListener setupListener;
    private final String token;

    InventoryListener(PurchaseSetupListener purchaseSetupListener, String token) {
        this.setupListener = purchaseSetupListener;
        this.token = token;
    }

    @Override
    public void a(com.android.a.a.l result, com.android.a.a.m inventory) {
        if (!result.c()) {
            // If inventory.a("upgrade") holds, key 3 is stored, which makes the engine treat the
            // wallpaper as unlocked, and the button is hidden (View.GONE). Otherwise
            // unlockHelper.a is called with the token.
            if (inventory.a("upgrade")) {
                SettingsStore.write(3, "true", this.setupListener.buyClickListener.settingsActivity);
                this.setupListener.buyClickListener.settingsActivity.findViewById(R.id.button_upgrade).setVisibility(View.GONE);
            } else {
                this.setupListener.buyClickListener.settingsActivity.unlockHelper.a(this.setupListener.buyClickListener.settingsActivity, "upgrade", 0, new PurchaseFinishedListener(this, token), token);
            }
        }
    }
}
