package com.tom.rendabex.billing;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the billing service behind the charge service. It answers unpaid for every product
 * ("game": a single game past the free ones, "beans": a bean purchase by SMS), and nothing credits
 * it, the SMS purchase included; only a test's own call to setPaid marks a product paid.
 */
public final class Billing {
	private static final Set<String> paid = ConcurrentHashMap.newKeySet();

	public static boolean isPaid(String product) {
		return paid.contains(product);
	}

	/** For tests only. */
	public static void setPaid(String product, boolean isPaid) {
		if (isPaid) {
			paid.add(product);
		} else {
			paid.remove(product);
		}
	}
}
