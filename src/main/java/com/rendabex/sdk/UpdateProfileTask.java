/*
 * Loader that sends the edited PlayerInfo to the user service and returns the result, which
 * UpdateProfileResultHandler reads as a Boolean.
 */
package com.rendabex.sdk;

import com.tom.rendabex.apis.Apis;

final class UpdateProfileTask implements Loader {
	
	private final PlayerInfo playerInfo;
	
	UpdateProfileTask(ProfileSaveListener owner, PlayerInfo playerInfo) {
		this.playerInfo = playerInfo;
	}

	@Override
	public Object load() {
		return Apis.getInstance().getUserService().updateUserInfo(playerInfo);
	}
	
}
