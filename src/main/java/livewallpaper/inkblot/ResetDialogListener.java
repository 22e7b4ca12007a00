/*
 * On Yes, writes every default back to SettingsStore and restarts the settings screen; on No,
 * closes the dialog. Any other button id does nothing.
 */
package livewallpaper.inkblot;

import android.content.DialogInterface;

import livewallpaper.inkblot.data.SettingsStore;

class ResetDialogListener implements DialogInterface.OnClickListener {
	
	final ResetClickListener owner;
	
	ResetDialogListener(ResetClickListener clickListener) {
		owner = clickListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			//reset
			SettingsStore.write(7, "270", owner.activity.context);
			SettingsStore.write(8, "0.48", owner.activity.context);
			SettingsStore.write(13, "0.18", owner.activity.context);
			SettingsStore.write(11, "0.35", owner.activity.context);
			SettingsStore.write(15, "15", owner.activity.context);
			SettingsStore.write(12, "30", owner.activity.context);
			SettingsStore.write(14, "1", owner.activity.context);
			SettingsStore.write(10, "530", owner.activity.context);
			SettingsStore.write(9, "300", owner.activity.context);
			SettingsStore.write(16, "-16777216", owner.activity.context);
			SettingsStore.write(17, "-1", owner.activity.context);
			
			// resetting must be set before finish, because finishing runs onPause, which would
			// otherwise save the old values over these defaults. startActivity with the same
			// intent then opens a fresh instance that loads the defaults.
			owner.activity.resetting = true;
			owner.activity.finish();
			owner.activity.startActivity(owner.activity.getIntent());
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			break;
		}
	}

}
