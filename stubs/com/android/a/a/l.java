/*
 * Stand-in for an outside in-app billing helper, called under obfuscated names; billing is not
 * rebuilt here. It answers unpaid: setup succeeds, the inventory owns nothing and every purchase
 * fails.
 */
package com.android.a.a;

/** The result of a billing call: a response code, 0 for success, and a message. */
public class l {
	private final int response;
	private final String message;

	public l(int response, String message) {
		this.response = response;
		this.message = message;
	}

	/** True for a failed result. */
	public boolean c() {
		return response != 0;
	}

	@Override
	public String toString() {
		return message + " (response " + response + ")";
	}
}
