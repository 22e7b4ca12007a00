/*
 * Asks for confirmation with a Yes/No alert before resetting the settings. One ResetDialogListener
 * serves both buttons and tells them apart by the button id it receives.
 */
package livewallpaper.inkblot;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class ResetClickListener implements View.OnClickListener {
	
	final AlriNoSettingsActivity activity;
	
	ResetClickListener(AlriNoSettingsActivity sett) {
		activity = sett;
	}

	@Override
	public void onClick(View v) {
		DialogInterface.OnClickListener dialogClickListener = new ResetDialogListener(this);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		builder.setMessage("Reset settings to default?").setPositiveButton(
				"Yes", dialogClickListener).setNegativeButton("No",
				dialogClickListener).show();
	}

}
