/*
 * Loader whose load() requests game hall tickets with the fixed argument 1 and returns the result
 * directly.
 */
package com.rendabex.sdk;

import com.tom.rendabex.apis.Apis;

final class FetchTicketsTask implements Loader {

	FetchTicketsTask(GameHallPanel owner) {
	}

	@Override
	public Object load() {
		return Apis.getInstance().getGamehallService().fetchTickets(1);
	}
	
}
