/*
 * Data for one entry of BattleInfo.results.
 */
package com.rendabex.sdk;

/**
 * One player's result in a battle.
 */
public class ParticipantResult {
	public String playerName;
	public boolean hasResult;
	public String result;
}
