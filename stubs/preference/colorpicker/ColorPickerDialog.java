/*
 * Replacement for an outside colour picker: a dialog in which the user changes red, green and blue (and alpha when shown) from the initial colour, sees the colour
 * and confirms; the chosen colour goes to the listener.
 */
package preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Shows a preview strip, four 0–255 sliders seeded from the initial colour's alpha, red, green and
 * blue, and an OK button; each slider move repaints the preview, and OK sends the packed ARGB
 * colour to any listener, then dismisses.
 */
public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

	final SeekBar alpha, red, green, blue;
	final View preview;
	OnColorChangedListener listener;

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		setTitle("Choose a colour");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
		alpha = channel(layout, Color.alpha(initialColor));
		red = channel(layout, Color.red(initialColor));
		green = channel(layout, Color.green(initialColor));
		blue = channel(layout, Color.blue(initialColor));
		Button ok = new Button(context);
		ok.setText("OK");
		ok.setOnClickListener(this);
		layout.addView(ok);
		setContentView(layout);
		preview.setBackgroundColor(color());
	}

	private SeekBar channel(LinearLayout layout, int value) {
		SeekBar bar = new SeekBar(getContext());
		bar.setMax(255);
		bar.setProgress(value);
		bar.setOnSeekBarChangeListener(this);
		layout.addView(bar);
		return bar;
	}

	int color() {
		return Color.argb(alpha.getProgress(), red.getProgress(), green.getProgress(), blue.getProgress());
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	/** Shows or hides the alpha control. */
	public void setAlphaSliderVisible(boolean showAlpha) {
		alpha.setVisibility(showAlpha ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		preview.setBackgroundColor(color());
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.onColorChanged(color());
		dismiss();
	}
}
