/*
 * Data for a user from the server's replies. Apis sets MYSELF from the login reply's first player,
 * and the hall and prize pages read its nickname, game beans and medals.
 */
package com.rendabex.sdk;

import java.util.List;

/**
 * A hall user: the current player (Apis.MYSELF) or another one in the player list.
 */
public class PlayerInfo {
	public String userId;
	public String nickname;
	public String level;
	public String age;
	/** "1" 女, "2" 男, anything else 保密. */
	public String gender;
	public String address;
	public String qq;
	public String phone;
	public String totalScore;
	public int gameBeans;
	/** Gold medals (金牌). */
	public int goldTicket;
	public boolean followed;
	public List<TicketItem> goldTicketList;
	public List<TicketItem> standardTicketList;

	public String getGender() {
		return "1".equals(gender) ? "女" : "2".equals(gender) ? "男" : "保密";
	}
}
