/*
 * Stand-in for an outside in-app billing helper, called under obfuscated names; billing is not
 * rebuilt here. It answers unpaid: setup succeeds, the inventory owns nothing and every purchase
 * fails.
 */
package com.android.a.a;

/** The inventory: the SKUs the user owns; the stand-in's owns none. */
public class m {
	/** Tells whether the SKU is owned. */
	public boolean a(String sku) {
		return false;
	}
}
