/*
 * Plays the 蜀 campaign from a fresh start through AppDriver: the camp choice, city popups, and
 * 内政's hiring, upgrading and bout end. It then follows the enemy bout and the save to the record
 * store, continues after a relaunch, and opens the 系统 menu. Every test but the first reaches the
 * big map through toMap. tapCity turns a city's map position into a screen tap, and endBout
 * confirms 回合结束.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tom.pkzsg.src.J2meRobolectricRunner;

/** The story campaign played through the app as it starts: camps, the big map, 内政, bouts, saving, 系统. */
@RunWith(J2meRobolectricRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CampaignTest implements GameData {
	/**
	 * Not final: the restart test replaces it with a second launch, and end then finishes that
	 * one.
	 */
	private AppDriver app = AppDriver.launch();

	@After
	public void end() {
		app.finish();
	}

	private void toMap() {
		app.toMenu();
		app.toBigMap();
		assertEquals(GAME_MAP, GameLogic.gameState);
	}

	private void tapCity(byte city) {
		// Subtracting the map's scroll offset mapX and mapY turns the city's map coordinates into
		// screen ones.
		app.tap(GameBigMap.bigMapData[0][city] - GameBigMap.mapX, GameBigMap.bigMapData[1][city] - GameBigMap.mapY);
	}

	/** 内政's 回合结束, 是 */
	private void endBout() {
		app.interior(5);
		// interionType must be 1 when the left button confirms 是.
		assertEquals(1, GameLogic.interionType);
		app.tap(30, 340);
	}

	@Test
	public void aStoryIsChosenAndStartsOnTheBigMap() {
		app.toMenu();
		app.menu(菜单开始游戏);
		assertTrue(app.waitState(GAME_CHOICE_COUNTRY, 5000));
		// 魏 is locked on a new device; 蜀's 争霸 too
		app.tap(540, 140);
		app.idle(500);
		app.tap(30, 340);
		assertEquals(1, GameLogic.logic.choiceCountryType);
		app.tap(30, 340);
		app.tap(90, 140);
		app.idle(500);
		app.tap(30, 340);
		assertEquals(2, GameLogic.logic.choiceCountryType);
		app.tap(540, 140);
		app.tap(30, 340);
		assertEquals(1, GameLogic.logic.choiceCountryType);
		app.tap(30, 340);
		app.tap(540, 140);
		app.tap(30, 340);
		assertTrue(app.waitState(GAME_INFO, 3000));
		assertTrue(app.tapUntil(GAME_MEETING, 15000));
		assertTrue(app.tapUntil(GAME_MAP, 15000));
		assertEquals(蜀传, GameLogic.mode);
		assertEquals(君主_刘备, GameLogic.getCountryType(GameLogic.allCountry[0]));
		assertArrayEquals(new byte[]{成都, 江州}, GameLogic.allCountry[0].city);
		assertEquals(1, GameBout.currentBout);
		// 江州 is drawn in the player's colour
		app.idle(200);
		// The alpha byte is masked off so only the RGB at 江州's screen spot is compared.
		assertEquals(0x1e9e3e, app.screen().getPixel(GameBigMap.bigMapData[0][江州] - GameBigMap.mapX,
				GameBigMap.bigMapData[1][江州] - GameBigMap.mapY) & 0xffffff);
	}

	@Test
	public void aCityIsViewedFromItsPopup() {
		toMap();
		tapCity(汉中);
		tapCity(汉中);
		assertEquals(1, GameLogic.bigMapShowType);
		// 汉中 hides 赵云's and 诸葛亮's second weapons
		assertArrayEquals(new byte[]{攻击城市, 提示查看, 提示宝物}, GameBigMap.bigMapTiShiType);
		// The middle row of the three, 提示查看, is chosen and then opened.
		app.tap(320, 183);
		app.tap(320, 183);
		assertTrue(app.waitState(GAME_SEE_CITY, 2000));
		assertEquals(汉中, GameBigMap.currentTempMapIndex);
		assertEquals(张鲁, GameLogic.logic.城市太守列表[汉中]);
		app.tap(610, 340);
		assertTrue(app.waitState(GAME_MAP, 2000));
	}

	@Test
	public void aGeneralIsHiredForGold() {
		toMap();
		// 招募武将 opens with the tutorial of phase 3
		GameLogic.teachPlan[招募武将教学] = 1;
		try {
			app.interior(0);
			assertTrue(app.waitState(GAME_OLDMEN, 2000));
			byte gen = GameLogic.currentOldMen[0];
			int gold = GameLogic.currentPlayerMoney;
			app.tap(320, 112);
			assertEquals(2, GameLogic.oldMenType);
			app.tap(30, 340);
			assertTrue(GameEvent.isGenInCountry(GameLogic.allCountry[0], gen));
			assertEquals(gold - GameLogic.getGenForMoney(gen), GameLogic.currentPlayerMoney);
			// The hired general is dropped from currentOldMen, leaving 2.
			assertEquals(2, GameLogic.currentOldMen.length);
		} finally {
			GameLogic.teachPlan[招募武将教学] = 0;
		}
	}

	@Test
	public void soldiersAreUpgraded() {
		toMap();
		// Level 4 on 诸葛亮 meets the upgrade's hero condition, so the first left tap spends 600.
		GameLogic.genInfo[0][诸葛亮] = 4;
		int gold = GameLogic.currentPlayerMoney;
		app.interior(1);
		assertTrue(app.waitState(GAME_UPDATE_SOLDIER, 2000));
		app.tap(30, 340);
		assertEquals(3, GameLogic.logic.updateSoldierType);
		assertEquals(1, GameLogic.currentSoldierType);
		assertEquals(gold - 600, GameLogic.currentPlayerMoney);
		app.tap(30, 340);
		app.tap(610, 340);
		assertTrue(app.waitState(GAME_INTERIOR, 2000));
	}

	@Test
	public void aBoutEndsThroughTheEnemyBoutAndIsSaved() throws Exception {
		toMap();
		// Gold expected at the next bout: the current gold plus the country's earning, read before
		// the bout ends.
		int gold = GameLogic.currentPlayerMoney + GameLogic.getCountryEarning(GameLogic.allCountry[0]);
		endBout();
		assertTrue(app.waitState(GAME_BOUT_ENEMY, 3000));
		assertTrue(app.waitState(GAME_BOUT_END, 20000));
		app.idle(200);
		assertEquals(1, GameLogic.logic.allModeStore[蜀传]);
		assertArrayEquals(new int[]{207, 10}, GameBout.currentGameTime);
		RecordStore store = RecordStore.openRecordStore(storeName, false);
		// Record 9 must hold over 100 bytes once the bout end has saved the campaign.
		assertTrue(store.getRecord(9).length > 100);
		store.closeRecordStore();
		assertTrue(app.waitState(GAME_BOUT_START, 5000));
		assertEquals(2, GameBout.currentBout);
		assertEquals(gold, GameLogic.currentPlayerMoney);
	}

	@Test
	public void aBoutWithNoEnemyCountryLeftEnds() {
		toMap();
		// Only the player's country is left, so the bout must still reach its end within 3 s.
		GameLogic.allCountry = new Country[]{GameLogic.allCountry[0]};
		endBout();
		assertTrue(app.waitState(GAME_BOUT_END, 3000));
	}

	@Test
	public void aSavedCampaignContinuesAfterARestart() {
		toMap();
		endBout();
		assertTrue(app.waitState(GAME_BOUT_START, 20000));
		int gold = GameLogic.currentPlayerMoney;
		app.finish();
		app = AppDriver.launch();
		app.toMenu();
		// With a save on the device the menu is type 1, the one 继续游戏 is looked for in.
		assertEquals(1, GameLogic.logic.currentMenuType);
		app.menu(菜单继续游戏);
		assertTrue(app.waitState(GAME_KEEP, 5000));
		assertEquals(1, GameLogic.logic.allPlayerLeavel[赵云]);
		app.tap(30, 340);
		assertTrue(app.waitState(GAME_MAP, 15000));
		assertEquals(2, GameBout.currentBout);
		assertEquals(gold, GameLogic.currentPlayerMoney);
		assertArrayEquals(new byte[]{成都, 江州}, GameLogic.allCountry[0].city);
	}

	@Test
	public void theSystemMenuOpensItsEntries() {
		toMap();
		// Row 0 of 系统 goes straight back to the map. Each other row opens its screen, which the
		// right button leaves twice, through 系统 back to the map.
		byte[] screens = {GAME_MAP, GAME_SEE_ALLGENS, GAME_HELP, GAME_SET};
		for (int row = 0; row < screens.length; row++) {
			app.tap(30, 340);
			assertTrue(app.waitState(GAME_SYSTEM, 2000));
			if (row > 0) {
				app.tap(320, 112 + 35 * row);
			}
			app.tap(320, 112 + 35 * row);
			assertTrue(app.waitState(screens[row], 2000));
			if (row > 0) {
				app.tap(610, 340);
				assertTrue(app.waitState(GAME_SYSTEM, 2000));
				app.tap(610, 340);
				assertTrue(app.waitState(GAME_MAP, 2000));
			}
		}
		// 回主菜单 ends the game and submits its score
		app.tap(30, 340);
		// Row 4 at y 252, tapped to choose and again to confirm.
		app.tap(320, 252);
		app.tap(320, 252);
		assertTrue(app.waitState(GAME_MENU, 3000));
		// cpinvoke is null once the game is back at the menu.
		assertNull(GameCanvas.cpinvoke);
	}
}
