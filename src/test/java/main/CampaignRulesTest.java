/*
 * Checks GameLogic's rules for hiring generals and upgrading soldiers by setting its statics and
 * reading the codes hireCheck and upgradeSoldier return, without driving the app.
 */
package main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

import tom.pkzsg.src.J2meRobolectricRunner;

/** The campaign's rules that the hiring and upgrading screens rest on. */
@RunWith(J2meRobolectricRunner.class)
public class CampaignRulesTest implements GameData {
	@Test
	public void oneGeneralIsHiredABoutForHisPrice() {
		// 华雄 is elite: 100 a level and 100 more
		GameLogic.genInfo[0][华雄] = 4;
		GameLogic.已经招了武将 = false;
		GameLogic.currentPlayerMoney = 499;
		// At level 4 the price is 4 x 100 + 100 = 500. 499 gold returns 3 and 500 returns 2.
		assertEquals(3, GameLogic.hireCheck(华雄));
		GameLogic.currentPlayerMoney = 500;
		assertEquals(2, GameLogic.hireCheck(华雄));
		GameLogic.已经招了武将 = true;
		// 1 once a general was hired this bout. initNewBout clears that, so 2 comes back.
		assertEquals(1, GameLogic.hireCheck(华雄));
		GameBout.initNewBout();
		assertEquals(2, GameLogic.hireCheck(华雄));
	}

	@Test
	public void soldiersUpgradeOnceAHeroHasTheLevelAndForTheGold() {
		GameLogic.上场主角 = new byte[]{赵云, 诸葛亮};
		GameLogic.genInfo[0][赵云] = 3;
		GameLogic.genInfo[0][诸葛亮] = 1;
		GameLogic.currentSoldierType = 0;
		GameLogic.currentPlayerMoney = 600;
		// 1 while no hero in 上场主角 is high enough, which a hero at level 4 meets.
		assertEquals(1, GameLogic.upgradeSoldier());
		GameLogic.genInfo[0][诸葛亮] = 4;
		GameLogic.currentPlayerMoney = 599;
		// 2 with too little gold, and the type is left as it was.
		assertEquals(2, GameLogic.upgradeSoldier());
		assertEquals(0, GameLogic.currentSoldierType);
		GameLogic.currentPlayerMoney = 600;
		assertEquals(3, GameLogic.upgradeSoldier());
		assertEquals(1, GameLogic.currentSoldierType);
		// 3 on success: all 600 gold are spent and the soldier type goes up by one.
		assertEquals(0, GameLogic.currentPlayerMoney);
	}
}
