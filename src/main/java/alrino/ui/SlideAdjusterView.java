/*
 * Horizontal slider drawn as a track line with a round thumb, holding a value clamped to
 * 0..maxValue. Touch events and setValue both clamp the value, report it to the registered
 * ValueListener and redraw.
 */
package alrino.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import livewallpaper.inkblot.R;

public class SlideAdjusterView extends View {

	private Paint paint = new Paint();

	int accentColor;

	float touchX = 0;

	float value;
	float minValue = 0;
	float maxValue = 100;

	ValueListener listener;

	public SlideAdjusterView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SlideAdjusterView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SlideAdjusterView(final Context context) {
		super(context);
		init(context);
	}

	private void init(final Context context) {

		accentColor = context.getResources().getColor(R.drawable.theme_secondary);

		paint.setColor(accentColor);
		paint.setAntiAlias(true);
		paint.setDither(true);
	}

	public float getValue() {
		return value;
	}

	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		final int w = this.getWidth();
		final int h = this.getHeight();

		//draw slider background
		paint.setStrokeWidth(h / 15);
		// Thumb centres run from h to w - h; with w 500 and h 50, posInc is 4, and value 50 puts
		// the thumb at x 250.
		final float posInc = (w - (h * 2)) / this.maxValue;
		paint.setColor(Color.BLACK);
		canvas.drawLine(0 + h / 1.91f, h / 2, w - h / 1.91f, h / 2, paint);
		
		paint.setColor(accentColor);
		
		//draw slider
		canvas.drawCircle(h + posInc * this.value, h / 2, h / 2, paint);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Stops a scrolling parent from taking over the drag; this is released again on up and
			// cancel.
			if (this.getParent() != null)
				this.getParent().requestDisallowInterceptTouchEvent(true);
			this.touchX = event.getX();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (this.getParent() != null)
				this.getParent().requestDisallowInterceptTouchEvent(false);
			this.touchX = event.getX();
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE)
			this.touchX = event.getX();
		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (this.getParent() != null)
				this.getParent().requestDisallowInterceptTouchEvent(false);
			this.touchX = event.getX();
		}

		final float w = this.getWidth();
		// Reduces to touchX * (maxValue - minValue) / w: with w 500 and the default 0..100, touchX
		// 250 gives 50, and touches outside the view clamp to 0 or maxValue.
		final float k = w / (maxValue - minValue);
		this.value = (touchX / w) / (k / w);
		if (this.value < 0)
			this.value = 0;
		if (this.value > this.maxValue)
			this.value = this.maxValue;

		// Every event, including down, reports a value, so a tap alone changes it.
		if (this.listener != null)
			this.listener.onValueChanged(this.value);

		invalidate();
		
		return true;
	}

	public void setSlideNumberListener(final ValueListener listener) {
		this.listener = listener;
	}

	public void setValue(final float f) {
		this.value = f;
		if (this.value < 0)
			this.value = 0;
		if (this.value > this.maxValue)
			this.value = this.maxValue;

		// Programmatic changes also notify the listener, so the caller's own value comes back
		// through it.
		if (this.listener != null)
			this.listener.onValueChanged(this.value);

		invalidate();

	}
}
