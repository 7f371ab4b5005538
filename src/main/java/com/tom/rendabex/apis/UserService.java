/*
 * Wraps the profile requests. fetchUserInfo reads the profile and keeps it in Apis.MYSELF; the
 * other methods send changes and return the server's ok flag.
 */
package com.tom.rendabex.apis;

import com.rendabex.sdk.PlayerInfo;

/**
 * The current player's profile and the players he follows.
 */
public class UserService {
	final Apis apis;

	UserService(Apis apis) {
		this.apis = apis;
	}

	public PlayerInfo fetchUserInfo() {
		// The assignment both caches the reply's first player as the current player and returns
		// it, so the reply must hold a player.
		return Apis.MYSELF = apis.request("user").players.get(0);
	}

	/** Saves the editable fields; the server's answer says whether it took them. */
	public boolean updateUserInfo(PlayerInfo player) {
		return apis.exchange("update", "nickname", player.nickname, "age", player.age, "gender", player.gender,
				"address", player.address, "qq", player.qq).ok;
	}

	public boolean follow(String userId) {
		return apis.exchange("follow", "target", userId).ok;
	}

	public boolean unfollow(String userId) {
		return apis.exchange("unfollow", "target", userId).ok;
	}
}
