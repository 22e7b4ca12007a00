/*
 * Click handler that raises the fragment's value by one, shows it with its unit, and moves the
 * slider to match.
 */
package alrino.ui;

import android.view.View;

class IncrementClickListener implements View.OnClickListener {

	final SliderChooseValueFragment fragment;

	IncrementClickListener(final SliderChooseValueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		fragment.currentValue++;
		fragment.valueText.setText((int) fragment.currentValue + " " + fragment.unit);
		fragment.applyValue(fragment.currentValue);
	}
}
