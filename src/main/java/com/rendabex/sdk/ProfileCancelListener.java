/*
 * Cancel button of the profile form: returns to ProfilePage with the PlayerInfo the form was built
 * from, passing false.
 */
package com.rendabex.sdk;

import android.view.View;

final class ProfileCancelListener implements View.OnClickListener {
	
	private ProfilePanel owner;
	private final PlayerInfo playerInfo;
	
	ProfileCancelListener(ProfilePanel owner, PlayerInfo playerInfo) {
		this.owner = owner;
		this.playerInfo = playerInfo;
	}

	@Override
	public void onClick(View v) {
		owner.showPage(ProfilePage.class, false, playerInfo);
	}
	
}
