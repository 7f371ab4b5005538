/*
 * Loader that fetches the war summary and wraps it in a WarSummaryHolder for
 * WarSummaryResultHandler.
 */
package com.rendabex.sdk;

import com.tom.rendabex.apis.Apis;

final class FetchWarSummaryTask implements Loader {
	
	private GameHallPanel owner;

	FetchWarSummaryTask(GameHallPanel owner) {
		this.owner = owner;
	}

	@Override
	public Object load() {
		// The holder is returned even when the summary is null, so the handler still refreshes and
		// requests the inbox count.
		WarSummaryHolder holder = new WarSummaryHolder(owner);
		holder.summary = Apis.getInstance().getGamehallService().fetchWarSummary();
		
		return holder;
	}
	
}
