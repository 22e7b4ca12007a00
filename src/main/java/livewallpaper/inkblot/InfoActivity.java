/*
 * Info screen that wires up the app-page and more-apps buttons and fills the intro text by reading
 * the raw info resource and rendering it as HTML.
 */
package livewallpaper.inkblot;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InfoActivity extends BaseActivity {

	/**
	 * Joins the resource's lines without line breaks, so any layout has to come from HTML tags. It
	 * returns null on a read error. The finally block closes the reader, which also closes the
	 * resource stream.
	 */
	public static String readRawText(Context c, int id) {
		InputStream is = c.getResources().openRawResource(id);
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader reader = new BufferedReader(isr);
		StringBuilder body = new StringBuilder();
		String temp = null;
		try {
			while ((temp = reader.readLine()) != null) {
				body.append(temp);
			}
		} catch (IOException e) {
			return null;
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
		return body.toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_info);
		(findViewById(R.id.button_app_page)).setOnClickListener(new AppPageClickListener(this));
		(findViewById(R.id.button_more_apps)).setOnClickListener(new MoreAppsClickListener(this));
		((TextView)findViewById(R.id.intro_info)).setText(Html.fromHtml(readRawText(this, R.raw.info)));

	}

}
