/*
 * Stand-in for an outside in-app billing helper, called under obfuscated names; billing is not
 * rebuilt here. It answers unpaid: setup succeeds, the inventory owns nothing and every purchase
 * fails.
 */
package com.android.a.a;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The inventory: the SKUs the user owns. */
public class m {
	private final Set<String> owned;

	public m(String... owned) {
		this.owned = new HashSet<String>(Arrays.asList(owned));
	}

	/** Tells whether the SKU is owned. */
	public boolean a(String sku) {
		return owned.contains(sku);
	}
}
