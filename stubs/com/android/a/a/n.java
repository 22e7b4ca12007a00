/*
 * Stand-in for an outside in-app billing helper, called under obfuscated names; billing is not
 * rebuilt here. It answers unpaid: setup succeeds, the inventory owns nothing and every purchase
 * fails.
 */
package com.android.a.a;

/** A purchase: its SKU and its developer payload. */
public class n {
	private final String sku;
	private final String payload;

	public n(String sku, String payload) {
		this.sku = sku;
		this.payload = payload;
	}

	public String a() {
		return sku;
	}

	public String b() {
		return payload;
	}
}
