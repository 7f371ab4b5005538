/*
 * Plain data for one battle letter, filled from a reply and passed to the battle list, detail and
 * result pages.
 */
package com.rendabex.sdk;

import java.util.List;

/**
 * A battle letter (战书): who sent it, its players, reward and results.
 */
public class BattleInfo {
	public String id;
	public String senderId;
	public String senderName;
	public String winnerId;
	public String winnerName;
	public String message;
	public int playerCount;
	/** Gold medals for the winner. */
	public int medalCount;
	public boolean finished;
	public List<ParticipantResult> results;
}
