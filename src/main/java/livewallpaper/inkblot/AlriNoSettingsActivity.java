/*
 * Settings screen that loads the wallpaper's stored parameters into fields, shows them in sliders,
 * buttons and check marks, and saves changes back to SettingsStore under numeric keys. Helper
 * listener classes in this package keep a reference to the activity, change its package-private
 * fields directly, then call refreshAnimationRate or refreshResolutionViews to redraw. Values
 * chosen in a dialog are written when chosen, slider-backed values when the activity pauses. A
 * reset rewrites every default and restarts the screen.
 */
package livewallpaper.inkblot;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alrino.ui.SliderChooseValueFragment;
import livewallpaper.inkblot.data.SettingsStore;

import java.util.Random;

public class AlriNoSettingsActivity extends BaseActivity {

	/**
	 * Builds a 25-character string; each character is drawn from codes 32 through 127 by a new
	 * Random.
	 */
	public static String randomString(int n){
		String out = "";
		Random ran = new Random();
		StringBuilder sb = new StringBuilder();
	    for(int i=0; i<25; i++) {
	        char c = (char)(ran.nextInt(96) + 32);
	        sb.append(c);
	    }
	    out = sb.toString();
		return out;
	}
	
	/**
	 * View and fragment references filled by findViews; they stay null until onCreate has called
	 * it.
	 */
	private TextView	headlineAlrino;
	private TextView	headlineInfo;
	private TextView	headlineBallNum;
	private TextView	introBallNum;
	SliderChooseValueFragment alrinoSlider;
	private TextView	headlineRadius;
	private TextView	introRadius;
	
	private SliderChooseValueFragment	radiusSlider;
	private TextView	headlineGlobiness;
	private TextView	introGlobiness;
	
	private SliderChooseValueFragment globinessSlider;
	private TextView	headlineSpeed;
	private TextView	introSpeed;
	private SliderChooseValueFragment speedSlider;
	private TextView	introColors;
	ImageView			colorButton1;
	ImageView			colorButton2;
	private RelativeLayout insanityModeButton;
	private ImageView	insanityCheck;
	private TextView insanityText;
	private TextView	headlineBattery;
	private TextView	introBattery;
	private SliderChooseValueFragment batterySlider;
	private TextView	headlineAnimation;
	private TextView	introAnimation;
	private Button animationButton;
	
	private TextView	introResolution;
	private Button resolutionWidthButton;
	private Button	resolutionHeightButton;
	private RelativeLayout keepAspectButton;
	private ImageView	aspectCheck;
	private TextView aspectText;
	
	private TextView 	headlineReset;
	private TextView	introReset;
	private Button 	resetButton;
	
	/**
	 * Looks up every view by id in activity_settings and the five slider fragments through the
	 * support fragment manager; it has to run after setContentView, or findViewById returns null.
	 */
	final private void findViews() {
		headlineAlrino = (TextView)findViewById(R.id.headline_alrino);
		headlineInfo = (TextView)findViewById(R.id.headline_info);
		headlineBallNum = (TextView)findViewById(R.id.headline_ball_num);
		introBallNum = (TextView)findViewById(R.id.intro_ball_num);
		alrinoSlider = (SliderChooseValueFragment)getSupportFragmentManager().findFragmentById(R.id.inblot_fragment);
		
		headlineRadius = (TextView)findViewById(R.id.headline_radius);
		introRadius = 	(TextView)findViewById(R.id.intro_radius);
		radiusSlider = (SliderChooseValueFragment)getSupportFragmentManager().findFragmentById(R.id.radius_fragment);
		headlineGlobiness = (TextView)findViewById(R.id.headline_globiness);
		introGlobiness = (TextView)findViewById(R.id.intro_globiness);
		globinessSlider= (SliderChooseValueFragment)getSupportFragmentManager().findFragmentById(R.id.globiness_fragment);
		headlineSpeed = (TextView)findViewById(R.id.headline_speed);
		introSpeed = (TextView)findViewById(R.id.intro_speed);

		speedSlider = (SliderChooseValueFragment)getSupportFragmentManager().findFragmentById(R.id.speed_fragment);
		introColors = (TextView)findViewById(R.id.intro_colors);
		colorButton1 = (ImageView)findViewById(R.id.button_color1);
		colorButton2 = (ImageView)findViewById(R.id.button_color2);
		insanityModeButton=(RelativeLayout)findViewById(R.id.insanity_mode_button);
		insanityCheck=(ImageView)findViewById(R.id.insanity_checkview);
		insanityText =(TextView)findViewById(R.id.insanity_text);
		headlineBattery = (TextView)findViewById(R.id.headline_battery);
		introBattery = (TextView)findViewById(R.id.intro_battery);
		batterySlider = (SliderChooseValueFragment)getSupportFragmentManager().findFragmentById(R.id.speed_battery);
		headlineAnimation = (TextView)findViewById(R.id.headline_animation);
		introAnimation = (TextView)findViewById(R.id.intro_animation);
		animationButton = (Button) findViewById(R.id.button_animation);
		introResolution = (TextView)findViewById(R.id.intro_resolution);
		resolutionWidthButton = (Button) findViewById(R.id.button_resolution_width);
		resolutionHeightButton = (Button) findViewById(R.id.button_resolution_height);
		keepAspectButton = (RelativeLayout) findViewById(R.id.keep_aspect_button);
		aspectCheck = (ImageView) findViewById(R.id.aspect_checkview);
		aspectText = (TextView) findViewById(R.id.aspect_text);
		headlineReset = (TextView)findViewById(R.id.headline_reset);
		introReset = (TextView)findViewById(R.id.intro_reset);
		resetButton = (Button) findViewById(R.id.button_reset);
	}
	
	/**
	 * The info and share buttons are looked up here rather than kept in fields; each listener gets
	 * this activity.
	 */
	private void bindInfoAndShareButtons()  {
		(findViewById(R.id.info_button)).setOnClickListener(new InfoButtonListener(this));
		(findViewById(R.id.share_button)).setOnClickListener(new ShareClickListener(this));

	}
	
	private void setupUpgradeButton() {
		// Any stored value under key 3 hides the upgrade button; only when the key is absent
		// (null) does the button get its click listener.
		boolean shown = livewallpaper.inkblot.data.SettingsStore.readOrDefault(3, null, this)!=null;
		if (shown)
			(findViewById(R.id.button_upgrade)).setVisibility(View.GONE);
		else
			(findViewById(R.id.button_upgrade)).setOnClickListener(new UpgradeClickListener(this));

	}
	
	/**
	 * Same object as this, kept so the listener classes can pass activity.context to dialogs,
	 * toasts and SettingsStore.
	 */
	Context context;
	com.android.a.a.e unlockHelper;
	
	/**
	 * Color ints read from keys 16 and 17 and painted onto the two color buttons with
	 * setBackgroundColor.
	 */
	int color1;
	int color2;

	/**
	 * These starting values equal the defaults in loadSettings and are replaced by stored values
	 * in onCreate; tightness has no initializer and gets 0.18 there when its key is unset.
	 */
	int alrinoCount = 270;
	int animationRate = 30;
	int resolutionWidth = 300;
	int resolutionHeight = 530;
	float tightness;
	float slowMoving = 0.35f;
	float radiusFactor = 0.48f;
	boolean keepAspect = true;

	/**
	 * Paints each color button with its current color and gives it its own click listener, one for
	 * each of the two colors.
	 */
	private void setupColorButtons() {
		colorButton1.setBackgroundColor(color1);
		colorButton1.setOnClickListener(new BackgroundColorClickListener(this));
		colorButton2.setBackgroundColor(color2);
		colorButton2.setOnClickListener(new ForegroundColorClickListener(this));
	}
	
	/**
	 * Set by ResetDialogListener just before finish, so that onPause skips saving the in-memory
	 * values over the defaults it has just written.
	 */
	boolean resetting = false;
	
	private void setupResetButton() {
		resetButton.setOnClickListener(new ResetClickListener(this));
	}
	
	/**
	 * Called during setup and again by AnimationRateCallback after a new rate is chosen; each call
	 * rewrites the label and installs a fresh listener.
	 */
	final void refreshAnimationRate() {
		animationButton.setText(animationRate+" milliseconds");
		animationButton.setOnClickListener(new AnimationRateClickListener(this));
	}
	
	/**
	 * Shows the default display's size in pixels as the maximum, the aspect check mark for
	 * keepAspect, and the current width and height. KeepAspectClickListener and
	 * ResolutionWidthCallback call it again after each change so the views follow the fields.
	 */
	final void refreshResolutionViews() {
        Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height= size.y;
		introResolution.setText("A higher pixel resolution needs more processing. Try raising or lowering the resolution of AlriNo to find your phones sweet spot. Your screen is maximum "+width+" x "+height+".");
		keepAspectButton.setOnClickListener(new KeepAspectClickListener(this));
		if (keepAspect)
			aspectCheck.setImageResource(R.drawable.filled_circle);
		else
			aspectCheck.setImageResource(R.drawable.empty_circle);
		resolutionWidthButton.setText(""+resolutionWidth);
		resolutionWidthButton.setOnClickListener(new ResolutionWidthClickListener(this));
		resolutionHeightButton.setText(""+resolutionHeight);
		resolutionHeightButton.setOnClickListener(new ResolutionClickListener(this));
	}
	
	/**
	 * Each key is read as a string with a default and then parsed, so a stored string that is not
	 * a number throws NumberFormatException here. For key 14 any value other than 1 turns
	 * keepAspect off. These defaults are the same strings ResetDialogListener writes back on a
	 * reset.
	 */
	private void loadSettings() {
		alrinoCount = Integer.parseInt(SettingsStore.readOrDefault(7, "270", this));
		animationRate = Integer.parseInt(SettingsStore.readOrDefault(12, "30", this));
		resolutionWidth = Integer.parseInt(SettingsStore.readOrDefault(9, "300", this));
		resolutionHeight = Integer.parseInt(SettingsStore.readOrDefault(10, "530", this));
		tightness = Float.parseFloat(SettingsStore.readOrDefault(13, "0.18", this));
		slowMoving = Float.parseFloat(SettingsStore.readOrDefault(11, "0.35", this));
		radiusFactor = Float.parseFloat(SettingsStore.readOrDefault(8, "0.48", this));
		keepAspect = Integer.parseInt(SettingsStore.readOrDefault(14, "1", this))==1;
		batteryThreshold = Integer.parseInt(SettingsStore.readOrDefault(15, "15", this));
		color1 = Integer.parseInt(SettingsStore.readOrDefault(16, "-16777216", this));
		color2 = Integer.parseInt(SettingsStore.readOrDefault(17, "-1",this));
	}
	
	/**
	 * Fractional settings are shown scaled by 100, so radiusFactor 0.48 starts the radius slider
	 * at 48 and tightness 0.18 starts the globiness slider at 18. batteryThreshold is already a
	 * percentage and goes in unscaled. Each slider gets a listener that holds this activity.
	 */
	private void setupSliders() {

		alrinoSlider.configure(1, 800, alrinoCount, "inkblots", 1);
		alrinoSlider.setValueListener(new AlrinoCountListener(this));
		
		radiusSlider.configure(1, 100, radiusFactor*100, "% small", 1);
		radiusSlider.setValueListener(new RadiusListener(this));
		
		globinessSlider.configure(1, 100, tightness*100, "% thight", 1);
		globinessSlider.setValueListener(new GlobinessListener(this));
		
		speedSlider.configure(1, 100, slowMoving*100, "% slow moving", 1);
		speedSlider.setValueListener(new SpeedListener(this));
		
		batterySlider.configure(1, 100, batteryThreshold, "% battery", 1);
		batterySlider.setValueListener(new BatteryListener(this));
		
	}
	
	/**
	 * Separate from the service's own field, which the engine reloads from the settings on each
	 * restart.
	 */
	int batteryThreshold;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		context = this;
		// Order matters: views must exist before findViews, and loadSettings must run before the
		// setup calls, because each setup method reads both the views and the loaded fields.
		findViews();
		loadSettings();
		setupSliders();
		refreshResolutionViews();
		refreshAnimationRate();
		setupColorButtons();
		
		setupResetButton();

		
		setupUpgradeButton();
		
		bindInfoAndShareButtons();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_settings, menu);
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Only the slider-backed values are saved here; the animation rate and the resolution were
		// written by their callbacks when chosen. During a reset, resetting is true and nothing is
		// written, so the old values cannot overwrite the fresh defaults. The restarted instance
		// begins with resetting false from its field initializer.
		if (!resetting)
		{
			SettingsStore.write(7, alrinoCount+"", context);
			SettingsStore.write(8, radiusFactor+"", context);
			SettingsStore.write(13, tightness+"", context);
			SettingsStore.write(11, slowMoving+"", context);
			SettingsStore.write(15, batteryThreshold+"", context);
			
			resetting = false;
		}
	}

}
