/*
 * Callback that casts the loaded result to HomeData and shows PrizesPage with it through the
 * GameHallPanel.
 */
package com.rendabex.sdk;

final class HomeResultHandler implements ResultCallback {
	
	private GameHallPanel owner;
	
	HomeResultHandler(GameHallPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object result) {
		HomeData homeData = (HomeData)result;
		owner.showPage(PrizesPage.class, true, homeData);
	}
	
}
