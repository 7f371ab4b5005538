/*
 * Callback for the profile update: true shows a success toast and returns to ProfilePage with the
 * saved PlayerInfo; false only toasts, leaving the form open.
 */
package com.rendabex.sdk;

final class UpdateProfileResultHandler implements ResultCallback {
	
	private ProfileSaveListener owner;
	private final PlayerInfo playerInfo;

	UpdateProfileResultHandler(ProfileSaveListener owner, PlayerInfo playerInfo) {
		this.owner = owner;
		this.playerInfo = playerInfo;
	}

	@Override
	public void onResult(Object result) {
		boolean updated = (Boolean)result;
		if(updated) {
			// owner.owner is the ProfilePanel held by the save listener.
			owner.owner.showToast("更新个人信息成功");
			owner.owner.showPage(ProfilePage.class, false, playerInfo);
		} else {
			owner.owner.showToast("更新个人信息失败");
		}
	}
	
}
