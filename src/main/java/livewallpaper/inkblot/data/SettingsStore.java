package livewallpaper.inkblot.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one store of all settings: string values under numeric keys, kept in the app's
 * SharedPreferences.
 */
public class SettingsStore {

	private static SharedPreferences preferences(Context ctx) {
		return ctx.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	/**
	 * Returns the value stored under key, or def when none is stored.
	 */
	public static String readOrDefault(int key, String def, Context ctx) {
		return preferences(ctx).getString(String.valueOf(key), def);
	}

	/**
	 * Stores value under key, then notifies SettingsUri's URI so that the observers reload.
	 */
	public static void write(int key, String value, Context ctx) {
		preferences(ctx).edit().putString(String.valueOf(key), value).commit();
		ctx.getContentResolver().notifyChange(new SettingsUri().getUri(), null);
	}
}
