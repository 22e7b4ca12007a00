/*
 * Receives the first callback of the upgrade chain and, whatever its result, calls unlockHelper.a
 * with an InventoryListener that carries the token on.
 */
package livewallpaper.inkblot;

class PurchaseSetupListener implements com.android.a.a.j {
    final UpgradeClickListener buyClickListener;
    private final String token;

    PurchaseSetupListener(UpgradeClickListener upgradeClickListener, String token) {
        this.buyClickListener = upgradeClickListener;
        this.token = token;
    }

    @Override
    public void a(com.android.a.a.l result) {
        this.buyClickListener.settingsActivity.unlockHelper.a(new InventoryListener(this, token));
    }
}
