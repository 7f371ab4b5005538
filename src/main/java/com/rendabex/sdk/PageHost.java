package com.rendabex.sdk;

/**
 * Holds the page that a panel or helper draws into.
 */
final class PageHost {
	final MainPanel page;

	PageHost(MainPanel page) {
		this.page = page;
	}
}
