/*
 * Plays the campaign's battles through AppDriver, then checks combat rules directly on GameLogic
 * and GameGenSkill statics. The UI tests chain private helpers in a fixed order: attack opens 战前准备
 * from a city, ok and readTeach get past tutorials, and toFight goes through 战前 into the fight.
 * After that, winRounds ends each round by zeroing a fighter or the clock, and tapTo walks on to
 * the wanted screen. dice reseeds Util's shared Random so the game's next rolls land where a test
 * needs them. The rule tests set by hand every static they read.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tom.pkzsg.src.J2meRobolectricRunner;
import tool.Util;

/** The campaign's battles, played through the app from the big map of a new 蜀 campaign; then their rules. */
@RunWith(J2meRobolectricRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleTest implements GameData {
	/**
	 * JUnit makes a new instance per test method, so each test launches its own app, which end
	 * finishes.
	 */
	private final AppDriver app = AppDriver.launch();

	@After
	public void end() {
		app.finish();
	}

	/** closes a text tutorial shown over the screen, once it has been read */
	private void readTeach() {
		// Waits up to 5 s for returnTime to reach returnTimeMax. It taps only if a tutorial is
		// still shown, since a tap with none would act on the screen below.
		for (int i = 0; i < 50 && GameLogic.gameMode == 教学模式 && GameCanvas.returnTime < GameCanvas.returnTimeMax; i++) {
			app.idle(100);
		}
		if (GameLogic.gameMode == 教学模式 && GameLogic.isShowTeach) {
			app.tap(30, 340);
		}
	}

	/** 确定/出征/是 (the left button), after a tutorial over the screen */
	private void ok() {
		readTeach();
		app.tap(30, 340);
	}

	/** taps a city on the map twice, then the popup's first option (攻击) into 战前准备 */
	private void attack(int x, int y) {
		// Waits up to 100 x 50 ms while the map is moving, so the city sits where its coordinates
		// say when tapped.
		for (int i = 0; i < 100 && GameBigMap.isBigMapMove; i++) {
			app.idle(50);
		}
		app.tap(x, y);
		app.tap(x, y);
		// the popup's rows start higher the more there are
		app.tap(300, new int[]{175, 160, 140}[GameBigMap.bigMapTiShiType.length - 1]);
		assertTrue(app.waitState(GAME_PREPARE_FIRE, 3000));
	}

	/** 兵战 in 战前 when it shows, its end, to the fight */
	private void toFight() {
		// Up to 100 steps. On 战前 the left button takes its first option; on any other screen a
		// middle tap advances the text. The 300 ms afterwards lets the fight start.
		for (int i = 0; i < 100 && GameLogic.gameState != GAME_FIGHT; i++) {
			if (GameLogic.gameState == GAME_PREWAR_FIRE) {
				ok();
			} else {
				app.tap(320, 200);
			}
		}
		assertEquals(GAME_FIGHT, GameLogic.gameState);
		app.idle(300);
	}

	/** lets the fight reach ROUND_FIGHT (tapping through its dialogs and tutorials), then ends the round: 0 knocks out the player, 1 the enemy, 2 runs out the clock */
	private void endRound(int how) {
		assertTrue(app.waitState(GAME_FIGHT, 10000));
		// Taps through dialogs until the round is in ROUND_FIGHT, so the zeroing below happens
		// during play.
		for (int i = 0; i < 100 && GameLogic.roundState != ROUND_FIGHT; i++) {
			app.tap(320, 200);
		}
		GameRole r = how == 1 ? GameLogic.logic.role.enemy : GameRoleManage.player;
		if (how < 2) {
			// Both life and soldiers are zeroed, as GameLogicTest's knockOut does.
			r.nonceLife = r.nonceSoldierNum = 0;
		} else {
			GameLogic.fightTime = 0;
		}
		// Waits up to about 2 s for the round machine to leave ROUND_FIGHT.
		for (int i = 0; i < 100 && GameLogic.roundState == ROUND_FIGHT; i++) {
			app.idle(20);
		}
	}

	/** wins every round of the battle (1 by knock-outs, 2 by the clock), each enemy after his versus screen */
	private void winRounds(int how) {
		// One round per enemy. With three enemies, rounds are ended at next 1 and 2 and once after
		// the loop. Between rounds it waits for currentEnemyIndex to reach next, so the next enemy
		// is in before his round is ended.
		for (int next = 1; next < GameRoleManage.enemyContainer.length; next++) {
			endRound(how);
			for (int i = 0; i < 100 && GameLogic.currentEnemyIndex < next; i++) {
				app.idle(100);
			}
		}
		endRound(how);
	}

	/** after the fight's last round, OK (which would pause a fight) through the screens to the state */
	private void tapTo(int state) {
		// Up to 10 s for the fight screen to end on its own, then up to 60 confirmations.
		for (int i = 0; i < 100 && GameLogic.gameState == GAME_FIGHT; i++) {
			app.idle(100);
		}
		for (int i = 0; i < 60 && GameLogic.gameState != state; i++) {
			ok();
		}
		assertEquals(state, GameLogic.gameState);
	}

	/** the next rolls of the game's dice (Util.getARandomInt(100)) fall below the given percentages */
	private static void dice(int... below) throws Exception {
		Field f = Util.class.getDeclaredField("rand");
		f.setAccessible(true);
		// Tries seeds from 0 upward until the first rolls of one are each under their limit. For
		// example, dice(30, 30, 30) needs three rolls under 30, which about one seed in 37 gives.
		for (long seed = 0; ; seed++) {
			Random r = new Random(seed);
			int i = 0;
			// Clearing the sign bit keeps the remainder in 0..99. This reduction has to match how
			// getARandomInt turns nextInt into a roll, or the chosen seed gives other rolls.
			while (i < below.length && (r.nextInt() & 0x7fffffff) % 100 < below[i]) {
				i++;
			}
			if (i == below.length) {
				((Random) f.get(null)).setSeed(seed);
				return;
			}
		}
	}

	@Test
	public void attackACityAndWinIt() {
		app.toMenu();
		app.toBigMap();
		attack(370, 36);
		int money = GameLogic.currentPlayerMoney, soldiers = GameLogic.玩家上场士兵数;
		// 兵力: fifty more soldiers at half a gold each
		app.tap(300, 170);
		app.tap(300, 170);
		// Each of the five taps at x 420 adds ten soldiers, which the asserts below price at 25
		// gold in all.
		for (int i = 0; i < 5; i++) {
			app.tap(420, 170);
		}
		ok();
		assertEquals(soldiers + 50, GameLogic.玩家上场士兵数);
		assertEquals(money - 25, GameLogic.currentPlayerMoney);
		ok();
		ok();
		toFight();
		// the soldiers left after the soldier battle back the fighters
		assertTrue(GameLogic.玩家上场士兵数 < soldiers + 50);
		assertEquals(GameLogic.玩家上场士兵数, GameRoleManage.player.nonceSoldierNum);
		assertArrayEquals(new byte[]{12, 21}, GameLogic.敌人上场武将);
		winRounds(1);
		tapTo(GAME_MAP);
		// allCountry[0] is the player's country, so 汉中 has changed hands.
		assertEquals(GameLogic.allCountry[0], GameLogic.getCityCountry((byte) 汉中));
		assertTrue(GameLogic.genInfo[1][赵云] > 0);
		// 汉中 was the first phase's goal
		assertEquals(1, GameLogic.currentPhase);
	}

	@Test
	public void confirmTakesTheTappedRow() {
		app.toMenu();
		app.toBigMap();
		attack(370, 36);
		// 兵力 chosen, then 出征
		app.tap(300, 170);
		ok();
		// One tap on the 兵力 row leaves prepareFireIndex at 1.
		assertEquals(1, GameLogic.prepareFireIndex);
		ok();
		assertTrue(app.waitState(GAME_PREWAR_FIRE, 5000));
		// 战前: 单挑 chosen, then confirmed
		ok();
		readTeach();
		app.tap(300, 200);
		ok();
		// 单挑 was chosen at y 200, so confirming must not enter the soldier battle.
		assertTrue(GameLogic.gameState != GAME_SOLDIER_FIRE);
	}

	@Test
	public void loseADuelAndChangeFighter() {
		app.toMenu();
		app.toBigMap();
		attack(370, 36);
		// 副将: 诸葛亮 (the list: none, 魏延, 诸葛亮)
		app.tap(300, 240);
		app.tap(300, 240);
		assertTrue(app.waitState(GAME_CHOICE_GEN, 2000));
		readTeach();
		// The third entry of the list (诸葛亮) is chosen and then confirmed.
		app.tap(300, 140);
		app.tap(300, 140);
		assertTrue(app.waitState(GAME_PREPARE_FIRE, 2000));
		assertEquals(诸葛亮, GameLogic.主角上场武将[0]);
		ok();
		ok();
		toFight();
		endRound(0);
		assertTrue(app.waitState(GAME_CHANGE_PLAYER, 5000));
		// the fallen 赵云 may not fight again
		readTeach();
		// The tap at y 150 must land on 诸葛亮, the one fighter left.
		app.tap(290, 150);
		assertEquals(诸葛亮, GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name);
		ok();
		assertTrue(app.waitState(GAME_FIGHT, 3000));
		app.idle(300);
		assertEquals(诸葛亮, GameRoleManage.player.name);
		endRound(0);
		tapTo(GAME_MAP);
		// The last fighter lost too, so 汉中 stays out of the player's hands.
		assertFalse(GameLogic.allCountry[0] == GameLogic.getCityCountry((byte) 汉中));
	}

	@Test
	public void defendACityInAnEnemyBout() {
		app.toMenu();
		app.toBigMap();
		// 张鲁 attacks 成都, as GameBout's enemy AI would have him: set while the game is paused
		app.leave();
		assertTrue(app.waitState(GAME_PAUSE, 2000));
		byte 张鲁势力 = 1;
		GameBout.战报 = new byte[]{GameBout.EVP, 君主_张鲁, 君主_刘备, 成都};
		GameBout.isPlayerBout = false;
		GameBout.currentActionCountryIndex = 张鲁势力;
		GameBout.currentBoutState = 0;
		GameEvent.addAction(new byte[]{君主_张鲁, 君主_刘备, 成都, -1});
		GameBout.changeCountryState(GameLogic.allCountry[张鲁势力], (byte) 2);
		GameLogic.logic.lastGameState = GAME_BOUT_ENEMY;
		app.comeBack();
		// The right button leaves the pause, as in GameLogicTest's pause test.
		app.tap(610, 340);
		for (int i = 0; i < 50 && GameLogic.gameState != GAME_PREPARE_FIRE; i++) {
			app.tap(320, 200);
		}
		assertEquals(GAME_PREPARE_FIRE, GameLogic.gameState);
		// no way back to the map when defending
		app.tap(610, 340);
		assertEquals(0, GameLogic.prepareFireType);
		ok();
		ok();
		assertEquals(GAME_PREWAR_FIRE, GameLogic.gameState);
		toFight();
		// the defender wins by holding out
		winRounds(2);
		tapTo(GAME_BOUT_END);
		assertEquals(GameLogic.allCountry[0], GameLogic.getCityCountry((byte) 成都));
	}

	@Test
	public void captureAGeneralAndRecruitHim() throws Exception {
		app.toMenu();
		app.toBigMap();
		attack(370, 36);
		ok();
		ok();
		toFight();
		winRounds(1);
		// both beaten generals are captured, 张鲁 joins
		dice(30, 30, 30);
		assertTrue(app.waitState(GAME_HORTATION, 10000));
		// Up to 30 confirmations until hortationType reaches 4, the screen that handles a captured
		// general.
		for (int i = 0; i < 30 && GameLogic.logic.hortationType != 4; i++) {
			ok();
		}
		assertEquals(4, GameLogic.logic.hortationType);
		byte g = GameLogic.logic.战后被俘武将[GameLogic.logic.currentGetGenIndex];
		ok();
		assertEquals(6, GameLogic.logic.currentGetGenType);
		assertTrue(GameEvent.isGenInCountry(GameLogic.allCountry[0], g));
		// newGenShow marks the recruited general with 1.
		assertEquals(1, GameLogic.logic.newGenShow[g]);
		tapTo(GAME_MAP);
	}

	@Test
	public void takeABanditCampAndGetItsRewards() throws Exception {
		app.toMenu();
		app.toBigMap();
		attack(240, 90);
		ok();
		ok();
		// no 战前 for a camp: its two 头目 and its chief, 张任
		assertTrue(app.waitState(GAME_VS, 5000));
		assertArrayEquals(new byte[]{山寨副将1, 山寨副将2, 张任}, GameLogic.敌人上场武将);
		// Taken before the fight, so the later sum holds only the camp's rewards.
		int money = GameLogic.currentPlayerMoney;
		assertTrue(app.waitState(GAME_FIGHT, 10000));
		winRounds(1);
		// One roll under 50 for the rolls made after the camp falls.
		dice(50);
		assertTrue(app.waitState(GAME_HORTATION, 10000));
		int soldiers = GameLogic.currentSoldierNum;
		for (int i = 0; i < 30 && GameLogic.logic.hortationType != 10; i++) {
			ok();
		}
		GameLogic logic = GameLogic.logic;
		assertEquals(20, logic.getHillSoldierNum);
		// Money grows by the fixed 战后得钱 plus the camp's own gold. Soldiers grow by the 20 the camp
		// gives.
		assertEquals(money + GameLogic.战后得钱 + logic.getHillMoney, GameLogic.currentPlayerMoney);
		assertEquals(soldiers + 20, GameLogic.currentSoldierNum);
		assertTrue(GameEvent.isGenInCountry(GameLogic.allCountry[0], 张任));
		// -1 in the camp's first general slot: 张任 has left it for the player.
		assertEquals(-1, GameLogic.山寨势力.gen[0]);
		tapTo(GAME_MAP);
	}

	@Test
	public void aDeputyGivesTheBonusesHisSkillNames() {
		// Room for 57 generals in each of two rows. Only general 22's first row is set.
		GameLogic.genInfo = new int[2][57];
		GameLogic.genInfo[0][22] = 1;
		// An empty list, so no general's skill is already active.
		GameGenSkill.当前发动武将计 = new byte[0];
		GameRole own = new GameRole();
		own.life = own.nonceLife = 1000;
		// 22: defence 1 and life 2100 at level 1
		GameGenSkill.setGenSkill((byte) 22, own, new GameRole());
		assertEquals(0, own.attack);
		assertEquals(1, own.defend);
		// 1000 + 2100 = 3100. The bonus adds to life and leaves attack at 0.
		assertEquals(3100, own.life);
	}

	/** P and E soldiers: one exchange of the soldier battle leaves {player's, enemy's} */
	private static int[] exchange(int p, int e) {
		GameLogic.玩家上场士兵数 = p;
		GameLogic.敌人上场士兵数 = e;
		// Runs exactly one exchange on the two static counts and returns both counts after it.
		GameLogic.soldierBattleTick();
		return new int[]{GameLogic.玩家上场士兵数, GameLogic.敌人上场士兵数};
	}

	@Test
	public void soldierBattleFavoursTheWallsAndTheStronger() {
		GameLogic.genInfo = new int[2][57];
		GameLogic.主角上场武将 = new byte[]{-1, -1};
		GameLogic.currentSoldierType = GameLogic.敌人士兵类型 = 0;
		// attacking 汉中 (城防 5) the enemy loses 300 x 10 / (20 x 15), the player 300 x 10 / (20 x 10)
		GameBout.战报 = new byte[]{GameBout.PVE, 君主_刘备, 君主_张鲁, 汉中};
		// 3000 / 300 = 10 lost by the enemy and 3000 / 200 = 15 by the player, which leaves {285,
		// 290}.
		assertArrayEquals(new int[]{285, 290}, exchange(300, 300));
		// a side without soldiers kills none, the other kills at least one
		assertArrayEquals(new int[]{5, 0}, exchange(5, 0));
		// 铁脊 (48) lowers the walls by 2 at its first tier: 城防 3
		GameLogic.主角上场武将 = new byte[]{48, -1};
		assertEquals(3, GameLogic.getCityDefend((byte) 汉中, (byte) 0));
		// With 城防 3 the enemy loses 3000 / (20 x 13) = 11, rounded down. The player's loss stays
		// 15.
		assertArrayEquals(new int[]{285, 289}, exchange(300, 300));
		// defending, the walls are the player's; 困守 (44) at level 6 raises them by 3; 骠骑 (36) at level 16 makes his soldiers 50% stronger
		GameBout.战报[0] = GameBout.EVP;
		GameLogic.主角上场武将 = new byte[]{44, 36};
		GameLogic.genInfo[0][44] = 6;
		GameLogic.genInfo[0][36] = 16;
		assertEquals(8, GameLogic.getCityDefend((byte) 汉中, (byte) 0));
		// The player loses 3000 / (20 x 18) = 8 behind walls of 8. With 骠骑 his soldiers kill 3000
		// x 1.5 / 200 = 22.
		assertArrayEquals(new int[]{292, 278}, exchange(300, 300));
		// stronger soldiers (type 4: 25 against 10)
		GameLogic.主角上场武将 = new byte[]{-1, -1};
		GameLogic.currentSoldierType = 4;
		// The player's walls are back at 5, so he loses 3000 / (20 x 15) = 10. His type-4 soldiers
		// kill 300 x 25 / (20 x 10) = 37, the enemy's type staying 0.
		assertArrayEquals(new int[]{290, 263}, exchange(300, 300));
	}

	@Test
	public void theEnemyAcceptsADuelWhenOutnumberedOrStronger() {
		GameLogic.genInfo = new int[2][57];
		GameLogic.主角上场武将 = new byte[]{-1, -1};
		GameLogic.currentPlayer = 赵云;
		GameLogic.敌人上场武将 = new byte[]{张鲁};
		int[][] cases = {{200, 200, 50}, {300, 100, 75}, {0, 300, 0}, {100, 300, 25}};
		for (int[] c : cases) {
			GameLogic.玩家上场士兵数 = c[0];
			GameLogic.敌人上场士兵数 = c[1];
			// Each case gives 100 x the player's soldiers / both sides' soldiers. For example, 300
			// against 100 gives 75, and 0 soldiers gives 0.
			assertEquals(c[2], GameLogic.duelAcceptChance());
		}
		// an enemy 10 levels above the player: +50
		GameLogic.genInfo[0][张鲁] = 10;
		// The last case's 25 from 100 against 300 stays as the base: 25 + 50 = 75.
		assertEquals(75, GameLogic.duelAcceptChance());
		// 挑衅 (20) at level 16 makes him accept always
		GameLogic.主角上场武将 = new byte[]{20, -1};
		GameLogic.genInfo[0][20] = 16;
		GameLogic.玩家上场士兵数 = 0;
		// Still 100 with the player fielding no soldiers at all.
		assertEquals(100, GameLogic.duelAcceptChance());
	}

	@Test
	public void recruitsCostAboveTheSoldiersHeldWithinTheCap() {
		Country c = new Country();
		c.city = new byte[]{成都};
		c.gen = new byte[0];
		GameLogic.allCountry = new Country[]{c};
		GameLogic.genInfo = new int[2][57];
		GameLogic.主角上场武将 = new byte[]{-1, -1};
		GameLogic.currentSoldierType = 2;
		GameLogic.currentSoldierNum = 100;
		GameLogic.玩家上场士兵数 = 500;
		// The cap is 350, so the 500 fielded are cut down to it.
		GameLogic.updateSoldierCap();
		// 100 and 成都's 250
		assertEquals(350, GameLogic.玩家士兵上限);
		assertEquals(350, GameLogic.玩家上场士兵数);
		// Up to the 100 soldiers held costs nothing. 150 is 50 more, and at soldier type 2 those
		// 50 cost 75.
		assertEquals(0, GameLogic.recruitCost(100));
		assertEquals(75, GameLogic.recruitCost(150));
		// 老谋 (26) at level 6 takes 20% off the price, 刚直 (45) raises the cap by 10%
		GameLogic.主角上场武将 = new byte[]{26, 45};
		GameLogic.genInfo[0][26] = 6;
		GameLogic.genInfo[0][45] = 1;
		GameLogic.updateSoldierCap();
		assertEquals(385, GameLogic.玩家士兵上限);
		// 350 + 10% = 385. The same 50 soldiers cost 75 - 20% = 60.
		assertEquals(60, GameLogic.recruitCost(150));
	}
}
