/*
 * Once the number dialog is shown, asks the input method manager to open the soft keyboard for its
 * number field; SHOW_IMPLICIT marks the request as not made explicitly by the user.
 */
package livewallpaper.inkblot;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class NumberChooserShowListener implements DialogInterface.OnShowListener {
	
	final NumberChooserDialog dialog;
	
	NumberChooserShowListener(NumberChooserDialog ncd) {
		dialog = ncd;
	}

	@Override
	public void onShow(DialogInterface shownDialog) {
		InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(dialog.numberField, InputMethodManager.SHOW_IMPLICIT);
		
	}

}
