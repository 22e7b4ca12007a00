/*
 * Screen for choosing a number with a unit label: a SlideAdjusterView and decrement and increment
 * buttons share currentValue through package-private fields. The buttons step the value and push
 * it to the slider as a percentage. Slider moves rewrite currentValue and the label, and forward
 * the raw 0..100 position to valueListener.
 */
package alrino.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import livewallpaper.inkblot.R;

public class SliderChooseValueFragment extends Fragment {

	public TextView valueText;
	public ImageView leftButton;
	public ImageView rightButton;
	public RelativeLayout valueContainer;
	public SlideAdjusterView slider;
	int minValue ;
	int maxValue;
	float currentValue;
	ValueListener valueListener;
	int unitCode;
	String unit = "";

    /**
     * Expresses v as a percentage of maxValue; with max 200, 50 becomes 25. setValue then notifies
     * FragmentValueListener, which rewrites currentValue from the slider position.
     */
    void applyValue(float v) {
		float h = (float)this.maxValue;
		float factor = v/h;
		slider.setValue(factor*100);
    }
    
	private void bindListeners() {
		slider.setSlideNumberListener(new FragmentValueListener(this));
		leftButton.setOnClickListener(new DecrementClickListener(this));
		rightButton.setOnClickListener(new IncrementClickListener(this));
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		final View v = inflater.inflate(R.layout.fragment_slider_adjuster,
				container, false);
		this.bindViews(v);

		bindListeners();

		return v;
	}

	/**
	 * Uses slider and both buttons, so onCreateView must have bound the views first; the listeners
	 * bound there are replaced.
	 */
	public void configure(final int minValue, final int maxValue,
			final float currValue, final String unit, int unitCode) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.currentValue = currValue;
		this.unit = unit;
		this.unitCode = unitCode;

		bindListeners();
		this.applyValue(this.currentValue);
	}

	public void bindViews(final View v) {
		this.valueContainer = (RelativeLayout) v
				.findViewById(R.id.value_container);
		this.valueText = (TextView) v.findViewById(R.id.text_value);
		this.leftButton = (ImageView) v.findViewById(R.id.min_left_down);
		this.rightButton = (ImageView) v.findViewById(R.id.min_right_down);
		this.slider = (SlideAdjusterView) v.findViewById(R.id.slider);
	}

	public void setValueListener(final ValueListener l) {
		this.valueListener = l;
	}

	public float getCurrentValue() {
		return this.currentValue;
	}
}
