/*
 * Checks the slider inside the settings screen's fragments. A touch clamps to the track and maps
 * to a value from 0 to 100, which each fragment converts to its own unit and label. The minus and
 * plus buttons step the shown value and move the slider along with it.
 */
package alrino.ui;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import livewallpaper.inkblot.AlriNoSettingsActivity;
import livewallpaper.inkblot.R;

@RunWith(RobolectricTestRunner.class)
public class SliderTest {

	static void touch(SlideAdjusterView slider, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// Builds an event at x with y fixed at 5; the slider is called directly, so no hit testing
		// or dispatch takes place.
		slider.onTouchEvent(MotionEvent.obtain(now, now, action, x, 5, 0));
	}

	@Test
	public void touchClampsToTheTrackAndMapsToTheFragmentsUnits() {
		AlriNoSettingsActivity a = Robolectric.buildActivity(AlriNoSettingsActivity.class).setup().get();
		SliderChooseValueFragment count = (SliderChooseValueFragment) a.getSupportFragmentManager().findFragmentById(R.id.inblot_fragment);
		SlideAdjusterView slider = count.slider;
		int w = slider.getWidth();
		assertTrue(w > 0);

		touch(slider, MotionEvent.ACTION_DOWN, w / 2f);
		assertEquals(50f, slider.getValue(), 0.01f);
		assertEquals("400 inkblots", count.valueText.getText().toString());
		// A touch left of the track clamps to 0, which the inkblot fragment shows as 1 rather than
		// 0.
		touch(slider, MotionEvent.ACTION_MOVE, -40);
		assertEquals(0f, slider.getValue(), 0f);
		assertEquals("1 inkblots", count.valueText.getText().toString());
		// A touch past the right end clamps to 100, which the fragment reads back as 800.
		touch(slider, MotionEvent.ACTION_UP, w + 40);
		assertEquals(100f, slider.getValue(), 0f);
		assertEquals(800f, count.getCurrentValue(), 0f);
	}

	@Test
	public void minusAndPlusStepTheValueAndMoveTheSlider() {
		AlriNoSettingsActivity a = Robolectric.buildActivity(AlriNoSettingsActivity.class).setup().get();
		SliderChooseValueFragment radius = (SliderChooseValueFragment) a.getSupportFragmentManager().findFragmentById(R.id.radius_fragment);
		assertEquals("48 % small", radius.valueText.getText().toString());
		radius.leftButton.performClick();
		assertEquals("47 % small", radius.valueText.getText().toString());
		assertEquals(47f, radius.slider.getValue(), 0.01f);
		radius.rightButton.performClick();
		radius.rightButton.performClick();
		assertEquals(49f, radius.getCurrentValue(), 0f);
		assertEquals(49f, radius.slider.getValue(), 0.01f);
	}
}
