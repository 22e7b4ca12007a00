/*
 * Shows a titled help screen, built in code rather than from a layout, with fixed text on applying
 * and tuning the ink blot wallpaper and an OK button that closes it.
 */
package com.andreasrudolph.help;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog-style screen with the help text shown after the live-wallpaper chooser, and a button
 * that closes it.
 */
public class TextDialogActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Help");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Padding is in raw pixels, so its size on screen changes with screen density.
		layout.setPadding(32, 32, 32, 32);
		TextView text = new TextView(this);
		text.setText("To apply the ink blot wallpaper, press \"Set wallpaper\" in the preview. "
				+ "To tune it, open its Settings in the preview, or start the app from the launcher.");
		layout.addView(text);
		Button close = new Button(this);
		close.setText("OK");
		close.setOnClickListener(this);
		layout.addView(close);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		// Ends only this activity; nothing is returned to whatever started it.
		finish();
	}
}
