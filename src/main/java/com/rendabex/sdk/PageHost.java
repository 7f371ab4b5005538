/*
 * Gives LotteryPanel its PrizesPage, whose game and runAsync it uses.
 */
package com.rendabex.sdk;

/**
 * Holds the page that a panel or helper draws into.
 */
final class PageHost {
	final PrizesPage page;

	PageHost(PrizesPage page) {
		this.page = page;
	}
}
