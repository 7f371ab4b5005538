/*
 * Data that WarInfoResultHandler passes to the war record page.
 */
package com.rendabex.sdk;

import java.util.List;

/**
 * The current player's war record.
 */
public class WarInfo {
	public int wins;
	public int losses;
	public List<BattleInfo> receivedBattles;
	public List<BattleInfo> sentBattles;
}
