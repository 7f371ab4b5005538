/*
 * Loader whose load() returns the game hall service's prize list as fetched, with no wrapping or
 * checks.
 */
package com.rendabex.sdk;

import com.tom.rendabex.apis.Apis;

final class FetchPrizeListTask implements Loader {
	
	FetchPrizeListTask(PrizesPage owner) {
	}

	@Override
	public Object load() {
		return Apis.getInstance().getGamehallService().fetchPrizeList();
	}
	
}
