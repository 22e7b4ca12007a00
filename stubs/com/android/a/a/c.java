/*
 * Stand-in for an outside in-app billing helper, called under obfuscated names; billing is not
 * rebuilt here. It answers unpaid: setup succeeds, the inventory owns nothing and every purchase
 * fails.
 */
package com.android.a.a;

/** Gives the key handed to the helper; the stand-in has none. */
public class c {
	public static String a() {
		return null;
	}
}
