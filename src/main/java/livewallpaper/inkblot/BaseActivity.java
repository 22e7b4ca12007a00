package livewallpaper.inkblot;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens; the support library's FragmentActivity gives them
 * getSupportFragmentManager() and the layouts' fragment tags.
 */
public class BaseActivity extends FragmentActivity {
}
