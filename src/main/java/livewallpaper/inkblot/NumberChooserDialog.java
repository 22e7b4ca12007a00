/*
 * Dialog that shows a title, a min-max range and a number field, and hands the parsed number to a
 * ValueCallback. The OK button and the keyboard's editor action both end in onClick, which parses
 * the text, calls the callback and then dismisses the dialog in every case.
 */
package livewallpaper.inkblot;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Dialog that asks for a number and shows the allowed range.
 *
 */
public class NumberChooserDialog extends Dialog implements View.OnClickListener  {

	public Context context;
	public Button okButton;
	public EditText numberField;
	public float minValue;
	public float maxValue;
	public int valueStep;

	ValueCallback callback;
	String title;
	
	public NumberChooserDialog(Context context, String headline, float minV, float maxV, ValueCallback callback) {
		super(context);
		this.context = context;
		this.minValue = minV;
		this.maxValue = maxV;
		this.callback = callback;
		this.title = headline;
	}

	@Override
	public void onClick(final View viewParam) {

		try {
			// Parsing and the callback run in one try block. Text such as abc, or an exception
			// thrown inside the callback, shows the Invalid Number toast instead, and dismiss
			// still runs afterwards.
			callback.onValueChosen(Float.parseFloat(numberField.getText().toString()));
		} catch (Exception e) {
			Toast.makeText(getContext(), "Invalid Number", Toast.LENGTH_SHORT)
					.show();
		}
		dismiss();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView. The transparent window
		// background leaves only the layout's own drawing visible.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.number_chooser_dialog);
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setOnClickListener(this);
		numberField = (EditText) findViewById(R.id.num_pick_field);
		TextView titleText = (TextView) findViewById(R.id.num_pick_title);
		TextView rangeText = (TextView) findViewById(R.id.num_pick_range);
		titleText.setText(title);
		// The bounds are cast to int for display, so 100 and 4000 show as 100-4000.
		rangeText.setText(((int)minValue)+"-"+((int)maxValue));
		
		setOnShowListener(new NumberChooserShowListener(this));
		numberField.setOnEditorActionListener(new NumberChooserEditorListener(this));
	}

}
