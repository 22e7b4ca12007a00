/*
 * Turns a 0..100 slider position into the fragment's currentValue: with min 0 and max 200, f is 2,
 * so position 50 gives 100 and then 101. The label updates, and the raw position goes to
 * valueListener.
 */
package alrino.ui;

class FragmentValueListener implements ValueListener {

	final SliderChooseValueFragment fragment;

	FragmentValueListener(final SliderChooseValueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValueChanged(final float v) {
		
		int range = fragment.maxValue - fragment.minValue;
		
		float f = range / 100f;
		fragment.currentValue = (int)(f * v);
		fragment.currentValue++;

		fragment.valueText.setText((int) fragment.currentValue + " " + fragment.unit);
		
		if(fragment.valueListener!=null)
			fragment.valueListener.onValueChanged(v);
	}
}
