/*
 * Runs after the demo's delay: it opens TextDialogActivity, then finishes InkDemoActivity so the
 * demo is removed from the back stack.
 */
package livewallpaper.inkblot;

import android.content.Intent;

import com.andreasrudolph.help.TextDialogActivity;

class DemoFinishRunnable implements Runnable {
	final InkDemoActivity demoActivity;
	
	DemoFinishRunnable(InkDemoActivity activity){
		demoActivity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(demoActivity, TextDialogActivity.class);
		demoActivity.startActivity(intent);
		
		demoActivity.finish();
		
	}
}
