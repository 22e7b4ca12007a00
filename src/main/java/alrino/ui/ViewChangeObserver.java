/*
 * Rebuilds the view by calling reset on each change to the observed settings, delivered through
 * the handler given at construction.
 */
package alrino.ui;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

class ViewChangeObserver extends ContentObserver {

	final AlriNoView view;

	ViewChangeObserver(final AlriNoView view, final Handler handler) {
		super(handler);
		this.view = view;
	}

	@Override
	public void onChange(final boolean selfChange, final Uri uri) {
		this.view.reset();
	}
}
