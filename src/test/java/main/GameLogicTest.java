/*
 * Plays the start, the menus and the duel modes through AppDriver, and checks the round machine's
 * results on GameLogic's statics. fight leads from the logo through the hero choice into a fight.
 * waitRound then lets the round machine run, tapping only through the dialogs of the prewar,
 * general and afterwar round states. knockOut zeroes a fighter so the round machine ends the round
 * on its own.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tom.pkzsg.src.J2meRobolectricRunner;

/** The start, the menus and the duel modes, played through the app as it starts. */
@RunWith(J2meRobolectricRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLogicTest implements GameData {
	private final AppDriver app = AppDriver.launch();

	@After
	public void end() {
		app.finish();
	}

	/** From the menu through the hero choice (赵云, confirmed) into the fight's given round state. */
	private void fight(byte entry, int roundState) {
		// statics outlive an app in the test JVM: a round state left by an earlier test must not pass for this fight's
		GameLogic.roundState = ROUND_PREWAR_SET;
		app.toMenu();
		app.menu(entry);
		assertTrue(app.waitState(GAME_CHOICE_PLAYER, 3000));
		app.tap(30, 340);
		assertTrue(app.waitState(GAME_FIGHT, 10000));
		waitRound(roundState);
	}

	/** Lets the round machine run to the round state (-1: to the fight's end), tapping through its dialogs. */
	private void waitRound(int roundState) {
		// Up to 300 passes. -1 matches no round state, so the loop then runs until gameState
		// leaves GAME_FIGHT.
		for (int i = 0; i < 300 && GameLogic.gameState == GAME_FIGHT && GameLogic.roundState != roundState; i++) {
			// A tap is made only while a dialog is up in one of these three states. Otherwise the
			// loop just idles and leaves the fight alone.
			if (GameCanvas.isDialog && (GameLogic.roundState == ROUND_PREWAR_DIALOG || GameLogic.roundState == ROUND_GEN
					|| GameLogic.roundState == ROUND_AFTERWAR_DIALOG)) {
				app.tap(320, 200);
				app.idle(300);
			} else {
				app.idle(50);
			}
		}
	}

	private static void knockOut(GameRole r) {
		r.nonceSoldierNum = 0;
		r.nonceLife = 0;
	}

	@Test
	public void logoLeadsToTheMenu() {
		app.toMenu();
		assertEquals(GAME_MENU, GameLogic.gameState);
		assertEquals(菜单开始游戏, GameLogic.logic.menuType[GameLogic.logic.currentMenuType][GameLogic.logic.menuIndex]);
	}

	@Test
	public void freeBattleIsWonByTwoKnockOuts() {
		// The hero starts the fight with weapon 4. The static is reset in finally so it does not
		// reach other tests.
		GameLogic.allPlayerWeapon[0] = 4;
		try {
			fight(菜单自由对战, ROUND_FIGHT);
		} finally {
			GameLogic.allPlayerWeapon[0] = 0;
		}
		GameRole enemy = GameLogic.logic.role.enemy;
		assertEquals(15, GameRoleManage.player.grade);
		assertEquals(15, enemy.grade);
		assertEquals(0, enemy.currentWeapon);
		// weapon 4 teaches 必杀5 on key 二, weapon 3 必杀4 on key 一, weapon 2 必杀3 on key 三
		assertArrayEquals(new byte[]{必杀4, 必杀5, 必杀3}, GameLogic.playerKeySkill);
		knockOut(enemy);
		// Through ROUND_DIE into the next round. winTime 1 shows the first round went to the
		// player.
		waitRound(ROUND_DIE);
		waitRound(ROUND_FIGHT);
		assertEquals(1, GameRoleManage.player.winTime);
		knockOut(GameLogic.logic.role.enemy);
		waitRound(-1);
		assertEquals(GAME_WIN_VS, GameLogic.gameState);
		app.tap(320, 200);
		assertTrue(app.waitState(GAME_CHOICE_PLAYER, 3000));
	}

	@Test
	public void lostRoundsGoThroughTheChangeOfFighterToTheLoss() {
		fight(菜单自由对战, ROUND_FIGHT);
		knockOut(GameRoleManage.player);
		// Losing the round with one fighter opens the change of fighter. The left button keeps the
		// one offered.
		assertTrue(app.waitState(GAME_CHANGE_PLAYER, 10000));
		assertEquals(1, GameLogic.logic.role.enemy.winTime);
		app.tap(30, 340);
		assertTrue(app.waitState(GAME_FIGHT, 3000));
		waitRound(ROUND_FIGHT);
		// a time-out goes to the side with more soldiers and life left
		GameLogic.fightTime = 0;
		// Life 1 leaves the player behind, so the time-out gives the enemy his second win.
		GameRoleManage.player.nonceLife = 1;
		waitRound(ROUND_TIMEOUT);
		assertEquals(ROUND_TIMEOUT, GameLogic.roundState);
		waitRound(-1);
		assertEquals(GAME_LOSS_VS, GameLogic.gameState);
		assertEquals(2, GameLogic.logic.role.enemy.winTime);
		app.tap(600, 340);
		assertTrue(app.waitState(GAME_MENU, 3000));
	}

	@Test
	public void practiceDummyStandsStillAndTheClockEndsIt() {
		fight(菜单练习模式, ROUND_FIGHT);
		GameRole enemy = GameLogic.logic.role.enemy;
		assertEquals(1, enemy.grade);
		app.idle(1000);
		// After a second of play the dummy's state is still 0.
		assertEquals(0, enemy.nonceState);
		// a knocked-out dummy does not end the round, the clock does
		knockOut(enemy);
		app.idle(500);
		assertEquals(ROUND_FIGHT, GameLogic.roundState);
		// fightTime 1 leaves the clock one tick from its end.
		GameLogic.fightTime = 1;
		waitRound(-1);
		assertEquals(GAME_WIN_VS, GameLogic.gameState);
	}

	@Test
	public void aSkillLandsAfterItsCutIn() {
		fight(菜单练习模式, ROUND_FIGHT);
		GameRole player = GameRoleManage.player, enemy = GameLogic.logic.role.enemy;
		// Placed 70 units from the enemy with nonceDanderNum 1, so key 7 can set off a skill. Its
		// damage is judged 3 s later.
		player.x = enemy.x - 70;
		player.nonceDanderNum = 1;
		int before = enemy.nonceLife + enemy.nonceSoldierNum;
		app.key(KeyEvent.KEYCODE_7);
		app.idle(3000);
		assertTrue(enemy.nonceLife + enemy.nonceSoldierNum < before - 50);
	}

	@Test
	public void pauseReturnsToTheFight() {
		fight(菜单自由对战, ROUND_FIGHT);
		// The pause button in the lower left corner.
		app.tap(25, 330);
		assertTrue(app.waitState(GAME_PAUSE, 2000));
		app.tap(610, 340);
		assertTrue(app.waitState(GAME_FIGHT, 2000));
		assertEquals(ROUND_FIGHT, GameLogic.roundState);
		// leaving the app pauses the game too
		app.leave();
		assertTrue(app.waitState(GAME_PAUSE, 2000));
		app.comeBack();
		app.tap(610, 340);
		assertTrue(app.waitState(GAME_FIGHT, 2000));
		assertEquals(ROUND_FIGHT, GameLogic.roundState);
	}

	@Test
	public void volumeIsKeptAcrossARestart() {
		app.toMenu();
		app.menu(菜单游戏设置);
		assertTrue(app.waitState(GAME_SET, 2000));
		int volume = GameLogic.sound.volume;
		// One tap on the control at x 160 lowers the volume by one.
		app.tap(160, 190);
		app.idle(300);
		assertEquals(volume - 1, GameLogic.sound.volume);
		app.finish();
		AppDriver again = AppDriver.launch();
		try {
			// The relaunched app must read the lowered volume back by the time it reaches the
			// sound switch.
			assertTrue(again.waitState(GAME_SOUND_SWITCH, 15000));
			assertEquals(volume - 1, GameLogic.sound.volume);
		} finally {
			again.finish();
		}
	}

	@Test
	public void galleryShowsAGeneralAndGoesBack() {
		app.toMenu();
		app.menu(菜单武将图谱);
		assertTrue(app.waitState(GAME_SEE_ALLGENS, 2000));
		// Chosen and then opened: the general at index 2.
		app.tap(320, 165);
		app.tap(320, 165);
		assertTrue(app.waitState(GAME_SEE_ALLGEN, 2000));
		assertEquals(2, GameLogic.logic.seeAllGenIndex);
		// A tap at x 300, y 155 moves on to the next general, index 3.
		app.tap(300, 155);
		app.idle(300);
		assertEquals(3, GameLogic.logic.seeAllGenIndex);
		app.tap(610, 340);
		assertTrue(app.waitState(GAME_SEE_ALLGENS, 2000));
	}
}
