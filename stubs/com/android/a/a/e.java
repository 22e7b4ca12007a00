/*
 * Stand-in for an outside in-app billing helper, called under obfuscated names; billing is not
 * rebuilt here. It answers unpaid: setup succeeds, the inventory owns nothing and every purchase
 * fails.
 */
package com.android.a.a;

import android.app.Activity;
import android.content.Context;

/** The helper: setup, inventory query and purchase flow, each answered at once. */
public class e {
	/** Response code of a purchase that billing cannot make. */
	static final int BILLING_UNAVAILABLE = 3;

	public e(Context context, String key) {
	}

	/** Sets up; the setup always succeeds. */
	public void a(j listener) {
		listener.a(new l(0, "Set up."));
	}

	/** Queries the inventory, which owns nothing. */
	public void a(k listener) {
		listener.a(new l(0, "Inventory read."), new m());
	}

	/** Runs the purchase flow, which fails and carries the purchase asked for. */
	public void a(Activity activity, String sku, int requestCode, i listener, String payload) {
		listener.a(new l(BILLING_UNAVAILABLE, "Billing is not available."), new n(sku, payload));
	}
}
