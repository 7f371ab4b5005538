/*
 * Loader whose load() fetches the user's info; UserProfileResultHandler treats a null result as
 * failure.
 */
package com.rendabex.sdk;

import com.tom.rendabex.apis.Apis;

final class FetchUserProfileTask implements Loader {
	
	FetchUserProfileTask(GameHallPanel owner) {
	}

	@Override
	public Object load() {
		return Apis.getInstance().getUserService().fetchUserInfo();
	}
	
}
