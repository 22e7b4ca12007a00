/*
 * Drives the settings screen, its dialogs, the info screen and the demo launcher under
 * Robolectric, checking each control against the numeric keys of SettingsStore. Each test opens a
 * fresh screen, acts through clicks, then reads the stored strings back, where null means the key
 * was never written. Dialogs are fetched as the latest one shown, and started screens are read
 * from the activity's shadow.
 */
package livewallpaper.inkblot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.android.a.a.l;
import com.android.a.a.n;
import com.andreasrudolph.help.TextDialogActivity;

import livewallpaper.inkblot.data.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Defaults to null so that assertNull can tell an unwritten key apart from any stored value.
	 */
	String read(int key) {
		return SettingsStore.readOrDefault(key, null, ctx);
	}

	static AlriNoSettingsActivity open() {
		return Robolectric.buildActivity(AlriNoSettingsActivity.class).setup().get();
	}

	/**
	 * Clicks the button and takes the newest dialog; the cast throws ClassCastException if that
	 * dialog is not a NumberChooserDialog.
	 */
	static NumberChooserDialog chooser(AlriNoSettingsActivity a, int button) {
		a.findViewById(button).performClick();
		return (NumberChooserDialog) ShadowDialog.getLatestDialog();
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/**
	 * Consumes the intent it returns, so a second call yields the next one, or null once none
	 * remain.
	 */
	static Intent started(android.app.Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void slidersShowStoredSettingsAndPauseStoresThem() {
		// Written before the screen is built, because the sliders pick up stored values during
		// setup.
		SettingsStore.write(7, "400", ctx);
		SettingsStore.write(8, "0.6", ctx);
		SettingsStore.write(15, "20", ctx);
		ActivityController<AlriNoSettingsActivity> screen = Robolectric.buildActivity(AlriNoSettingsActivity.class).setup();
		AlriNoSettingsActivity a = screen.get();
		assertEquals("400 inkblots", text(a.alrinoSlider.valueText));
		assertEquals("20 % battery", text(a.findViewById(R.id.speed_battery).findViewById(R.id.text_value)));
		a.alrinoSlider.rightButton.performClick();
		assertEquals("401 inkblots", text(a.alrinoSlider.valueText));
		// Pausing is what stores the sliders: key 7 gets the stepped 401, while keys 8 and 15 are
		// written back as the same strings they were given.
		screen.pause();
		assertEquals("401", read(7));
		assertEquals("0.6", read(8));
		assertEquals("20", read(15));
	}

	@Test
	public void animationRateStoresANumberAndRejectsText() {
		AlriNoSettingsActivity a = open();
		NumberChooserDialog dialog = chooser(a, R.id.button_animation);
		assertEquals("Milliseconds", text(dialog.findViewById(R.id.num_pick_title)));
		// Text that is not a number raises a toast, stores nothing under key 12 and still closes
		// the dialog.
		dialog.numberField.setText("fast");
		dialog.okButton.performClick();
		assertEquals("Invalid Number", ShadowToast.getTextOfLatestToast());
		assertNull(read(12));
		assertFalse(dialog.isShowing());

		dialog = chooser(a, R.id.button_animation);
		dialog.numberField.setText("45");
		// The keyboard's Done action confirms the same way the OK button does.
		dialog.numberField.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("45", read(12));
		assertEquals("45 milliseconds", text(a.findViewById(R.id.button_animation)));
	}

	@Test
	public void resolutionFollowsTheRatioOnlyWhileKeepAspectIsOn() {
		AlriNoSettingsActivity a = open();
		ImageView check = (ImageView) a.findViewById(R.id.aspect_checkview);
		// The filled circle shows that keep-aspect starts switched on.
		assertEquals(R.drawable.filled_circle, shadowOf(check.getDrawable()).getCreatedFromResId());
		NumberChooserDialog dialog = chooser(a, R.id.button_resolution_width);
		dialog.numberField.setText("600");
		// With the ratio kept, setting the width to 600 also stores a height of 1060.
		dialog.okButton.performClick();
		assertEquals("600", read(9));
		assertEquals("1060", read(10));

		// Turning keep-aspect off shows an empty circle, and after that a new height leaves the
		// width at 600.
		a.findViewById(R.id.keep_aspect_button).performClick();
		assertEquals(R.drawable.empty_circle, shadowOf(check.getDrawable()).getCreatedFromResId());
		dialog = chooser(a, R.id.button_resolution_height);
		dialog.numberField.setText("800");
		dialog.okButton.performClick();
		assertEquals("800", read(10));
		assertEquals("600", read(9));
		assertEquals("800", text(a.findViewById(R.id.button_resolution_height)));
	}

	/** Moves one colour bar of the swatch's picker and confirms. */
	static void pick(AlriNoSettingsActivity a, int swatch, int bar, int value) {
		a.findViewById(swatch).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's own view is the first child of the window's content frame; its children
		// hold the seek bars by index, with the confirm control last.
		ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		((SeekBar) content.getChildAt(bar)).setProgress(value);
		content.getChildAt(content.getChildCount() - 1).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void colourPickersStoreTheirColourAndRepaintTheSwatch() {
		AlriNoSettingsActivity a = open();
		// Bar 2 at 255 turns the first swatch to 0xFFFF0000, which is stored as the signed decimal
		// string that "" + colour produces.
		pick(a, R.id.button_color1, 2, 255);
		assertEquals("" + 0xFFFF0000, read(16));
		assertEquals(0xFFFF0000, ((ColorDrawable) a.findViewById(R.id.button_color1).getBackground()).getColor());
		assertEquals("color updated", ShadowToast.getTextOfLatestToast());
		// Bar 4 at 0 gives the second swatch 0xFFFFFF00, stored under key 17.
		pick(a, R.id.button_color2, 4, 0);
		assertEquals("" + 0xFFFFFF00, read(17));
		assertEquals(0xFFFFFF00, ((ColorDrawable) a.findViewById(R.id.button_color2).getBackground()).getColor());
	}

	@Test
	public void resetYesWritesDefaultsAndReopensAndNoDismisses() {
		SettingsStore.write(7, "400", ctx);
		ActivityController<AlriNoSettingsActivity> screen = Robolectric.buildActivity(AlriNoSettingsActivity.class).setup();
		AlriNoSettingsActivity a = screen.get();
		a.findViewById(R.id.button_reset).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Reset settings to default?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs the dialog's posted click handling and dismissal before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals("400", read(7));

		// Yes writes defaults over the earlier 400 and restarts the screen: this activity finishes
		// and a new AlriNoSettingsActivity is started.
		a.findViewById(R.id.button_reset).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("270", read(7));
		assertEquals("-16777216", read(16));
		assertEquals("1", read(14));
		assertTrue(a.isFinishing());
		assertEquals(AlriNoSettingsActivity.class.getName(), started(a).getComponent().getClassName());
		// A slider step followed by a pause on the old screen must not write back over the
		// defaults, so key 7 stays at 270.
		a.alrinoSlider.rightButton.performClick();
		screen.pause();
		assertEquals("270", read(7));
	}

	@Test
	public void upgradeThroughTheStandInStoresNothing() {
		AlriNoSettingsActivity a = open();
		View upgrade = a.findViewById(R.id.button_upgrade);
		upgrade.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the upgrade click, key 3 is expected to stay unset and the button to remain
		// visible.
		assertNull(read(3));
		assertEquals(View.VISIBLE, upgrade.getVisibility());
	}

	@Test
	public void paidPurchaseWithItsPayloadUnlocksAndHidesTheButton() {
		AlriNoSettingsActivity a = open();
		// Builds the listener chain by hand around the real screen, giving each link the same
		// payload string.
		PurchaseSetupListener setup = new PurchaseSetupListener(new UpgradeClickListener(a), "payload");
		PurchaseFinishedListener finished = new PurchaseFinishedListener(new InventoryListener(setup, "payload"), "payload");
		// Response 0 means success, but the second argument "forged" differs from the chain's
		// "payload", so nothing may unlock; the same call with "payload" does unlock.
		finished.a(new l(0, "paid"), new n("upgrade", "forged"));
		assertNull(read(3));
		finished.a(new l(0, "paid"), new n("upgrade", "payload"));
		assertEquals("true", read(3));
		assertEquals(View.GONE, a.findViewById(R.id.button_upgrade).getVisibility());
		// A newly opened screen reads key 3 during setup and hides the button as well.
		assertEquals(View.GONE, open().findViewById(R.id.button_upgrade).getVisibility());
	}

	@Test
	public void infoScreenShowsItsTextAndOpensStorePages() {
		AlriNoSettingsActivity a = open();
		a.findViewById(R.id.info_button).performClick();
		Intent intent = started(a);
		// The started intent is handed to a built InfoActivity, the way the system would deliver
		// it.
		assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
		assertTrue(text(info.findViewById(R.id.intro_info)).startsWith("Ink Blot Live Wallpaper"));
		info.findViewById(R.id.button_app_page).performClick();
		intent = started(info);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=livewallpaper.inkblot"), intent.getData());
		info.findViewById(R.id.button_more_apps).performClick();
		intent = started(info);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=live+wallpaper", intent.getData().toString());
	}

	@Test
	public void shareOpensAChooserWithTheStoreLink() {
		AlriNoSettingsActivity a = open();
		a.findViewById(R.id.share_button).performClick();
		Intent chooser = started(a);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=livewallpaper.inkblot"));
	}

	@Test
	public void demoOpensTheWallpaperChooserThenHelpUntilKeyFourIsSet() {
		InkDemoActivity demo = Robolectric.buildActivity(InkDemoActivity.class).setup().get();
		Intent chooser = started(demo);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		// The chooser points at this app's own wallpaper service, so the system can open its
		// preview.
		assertEquals(new ComponentName(ctx, AlriNoFluidWallpaper.class),
				chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		// The demo has not finished yet, because help follows only after a delay on the looper.
		assertFalse(demo.isFinishing());
		// One second of looper time lets the delayed step start TextDialogActivity and finish the
		// demo.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(TextDialogActivity.class.getName(), started(demo).getComponent().getClassName());
		assertTrue(demo.isFinishing());

		// With key 4 set, the demo still starts an intent but finishes at once, and the delayed
		// help never comes.
		SettingsStore.write(4, "1", ctx);
		demo = Robolectric.buildActivity(InkDemoActivity.class).setup().get();
		assertNotNull(started(demo));
		assertTrue(demo.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(started(demo));
	}
}
