/*
 * Data for the hall summary; GameHallPanel.displayWarWinDialog reads winnerName and goldPrizeText.
 */
package com.rendabex.sdk;

/**
 * The hall's counts and the weekly gold prize, with its winner once there is one.
 */
public class WarSummaryData {
	public int bookCount;
	public int playerCount;
	public String goldPrizeText;
	public boolean hasWinner;
	public String winnerName;
}
