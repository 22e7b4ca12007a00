/*
 * Stand-in for an outside in-app billing helper, called under obfuscated names; billing is not
 * rebuilt here. It answers unpaid: setup succeeds, the inventory owns nothing and every purchase
 * fails.
 */
package com.android.a.a;

/** Listener for the end of an inventory query. */
public interface k {
	void a(l result, m inventory);
}
