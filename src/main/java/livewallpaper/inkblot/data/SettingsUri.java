package livewallpaper.inkblot.data;

import android.net.Uri;

/**
 * The content URI of the settings; every SettingsStore write notifies it, and the observers of
 * the engine and of AlriNoView register on it with descendants.
 */
public class SettingsUri {

	public Uri getUri() {
		return Uri.parse("content://livewallpaper.inkblot/settings");
	}
}
