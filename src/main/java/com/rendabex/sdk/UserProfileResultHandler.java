/*
 * Callback for the profile fetch: null yields a retry toast, otherwise ProfilePage is shown with
 * the loaded PlayerInfo.
 */
package com.rendabex.sdk;

final class UserProfileResultHandler implements ResultCallback {
	
	private GameHallPanel owner;
	
	UserProfileResultHandler(GameHallPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object result) {
		PlayerInfo playerInfo = (PlayerInfo)result;
		if(playerInfo == null) {
			owner.showToast("获取个人资料失败, 请重试!");
		} else {
			owner.showPage(ProfilePage.class, true, playerInfo);
		}
	}
	
}
