/*
 * Treats any editor action on the number field, whatever its id, as pressing OK, and returns true
 * to mark the action as handled.
 */
package livewallpaper.inkblot;

import android.view.KeyEvent;
import android.widget.TextView;

class NumberChooserEditorListener implements TextView.OnEditorActionListener {
	
	final NumberChooserDialog dialog;
	
	NumberChooserEditorListener(NumberChooserDialog d) {
		dialog = d;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		dialog.onClick(null);
		return true;
	}

}
