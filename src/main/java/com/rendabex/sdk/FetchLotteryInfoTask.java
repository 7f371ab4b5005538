/*
 * Loader whose load() returns the game hall service's lottery info as fetched, with no wrapping or
 * checks.
 */
package com.rendabex.sdk;

import com.tom.rendabex.apis.Apis;

final class FetchLotteryInfoTask implements Loader {
	
	FetchLotteryInfoTask(PrizesPage owner) {
	}

	@Override
	public Object load() {
		return Apis.getInstance().getGamehallService().fetchLotteryInfo();
	}
	
}
