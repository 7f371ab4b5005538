/*
 * Loader whose load() requests the game hall ranking for the fixed key "001" and returns it
 * directly.
 */
package com.rendabex.sdk;

import com.tom.rendabex.apis.Apis;

final class FetchRankingTask implements Loader {
	
	FetchRankingTask(GameHallPanel owner) {
	}

	@Override
	public Object load() {
		return Apis.getInstance().getGamehallService().fetchRanking("001");
	}
	
}
