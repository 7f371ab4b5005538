/*
 * Data that BasePage.showPage passes on to the battle list page.
 */
package com.rendabex.sdk;

import java.util.List;

/**
 * The battle letters that the current player received.
 */
public class BattleListResult {
	public List<BattleInfo> battles;
}
