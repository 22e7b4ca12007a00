/*
 * Click handler that lowers the fragment's value by one, shows it with its unit, and moves the
 * slider to match.
 */
package alrino.ui;

import android.view.View;

class DecrementClickListener implements View.OnClickListener {

	final SliderChooseValueFragment fragment;

	DecrementClickListener(final SliderChooseValueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		fragment.currentValue--;
		fragment.valueText.setText((int) fragment.currentValue + " " + fragment.unit);
		fragment.applyValue(fragment.currentValue);
	}
}
