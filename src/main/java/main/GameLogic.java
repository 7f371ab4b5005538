/*
 * Drives every screen from one state value, gameState: controls reads the keys of the current
 * screen, upDate advances its timers, and the canvas draws from the fields kept here.
 * changeGameState runs enterState, which loads and frees each screen's images; the states it does
 * not handle go on to enterBattle or enterCampaign, just as keys and updates go on to battleKey,
 * campaignKey and campaignUpdate. A duel builds both sides, passes the versus and loading screens
 * and runs the round machine in fightUpdate; a campaign battle wraps that in preparation, march,
 * soldier battle and rewards. Progress is kept in the record store.
 */
package main;

import android.content.Intent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.CwaActivity;

import tool.Camera;
import tool.Control;
import tool.Sound;
import tool.Util;

/**
 * 游戏逻辑: the screen state machine, the menus, the duel modes and the fight's round machine.
 * The canvas draws every screen from the members here; the campaign parts (big map, bouts,
 * prepare-fire, rewards) hold plain starting values until the campaign fills them.
 *
 * RecordStore GameData.storeName ("ZWSG_N73"), STORE_RECORDS records, ids from 1:
 *  1 settings: sound volume, one byte 0..4
 *  2 opened heroes and modes: 12 bytes, heroes 0..5 then modes 0..5, 1 = open
 *  3 teachPlan (23 bytes)     4 allShowGens (55 bytes)     5 allPlayerWeapon (6 bytes)
 *  6 menuProgram notice still to show (byte)
 *  7 allModeStore (6 bytes), then lastMode   8 allPlayerLeavel (12 bytes)
 *  9..14 the campaign save of mode 0..5, one record each (see loadCampaign)
 */
public class GameLogic implements GameData {
	private static final byte STORE_RECORDS = 14;
	private static final byte STORE_VOLUME = 1;
	private static final String MENU_MUSIC = "/sound/0.mid";
	private static final String FIGHT_MUSIC = "/sound/1.mid";

	static GameLogic logic;
	GameCanvas canvas;
	private Camera camera;
	GameRoleManage role;
	GameBigMap gameBigMap;
	static Sound sound;
	/**
	 * The track restored after a pause or when the volume comes back from 0; playMusic sets it
	 * even when that track is already playing.
	 */
	private String musicPath = MENU_MUSIC;
	/** state that the help, settings and gallery screens return to */
	private byte backState = GAME_MENU;
	/**
	 * Frames counted toward one second of fight time.
	 */
	private int secondLoop;

	// 主循环
	static byte gameState;
	byte lastGameState;
	int counter;
	/**
	 * Frame counter of the current screen, zeroed by most screens on entry.
	 */
	static int timer;
	/**
	 * Read by GAME_LOADING: 0 for the start-up load, 1 for a new campaign, 2 for the loaded save.
	 */
	static byte loadIndex;

	// 模式、进度、存档
	static byte mode;
	static byte gameMode;
	static byte currentPhase;
	/**
	 * Per phase, the goal cities the popup accepts as targets; 争霸 has a single empty phase.
	 */
	static byte[][] attackWay = new byte[0][];
	static String[][][] meetingStr = new String[0][][];
	static boolean isPlayerWin;
	/**
	 * The campaign score: raised by hires, captures, victories, new phases and completion, and
	 * lowered by a lost city.
	 */
	int jifen;
	/**
	 * Hours, minutes and seconds of the loaded save's play time.
	 */
	int[] runGameTimes = new int[3];
	/**
	 * Per mode, 1 when the mode has a campaign save.
	 */
	byte[] allModeStore = new byte[6];
	/**
	 * Stored hero levels at index hero + 6 for 争霸 (modes 3..5), so a camp's story and its 争霸 keep
	 * separate levels.
	 */
	byte[] allPlayerLeavel = new byte[12];
	/** store record 2: heroes 0..5, then modes 0..5, 1 = open */
	private byte[] playerOpen = {1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0};

	// 菜单
	byte[][] menuType = {
			{菜单开始游戏, 菜单自由对战, 菜单练习模式, 菜单对战大厅, 菜单武将图谱, 菜单游戏设置, 菜单游戏帮助, 菜单关于, 菜单退出游戏},
			{菜单继续游戏, 菜单开始游戏, 菜单自由对战, 菜单练习模式, 菜单对战大厅, 菜单武将图谱, 菜单游戏设置, 菜单游戏帮助, 菜单关于, 菜单退出游戏}};
	byte currentMenuType;
	byte menuIndex;
	/**
	 * A non-zero notice stays on the menu until OK or fire clears it, and the cleared value is
	 * saved.
	 */
	byte menuProgram;
	byte choiceCountryType;
	byte choiceModeIndex;
	byte choicePlayerType;
	int infoY;
	int infoH;
	boolean infoOver;

	// 势力、城市
	static Country[] allCountry = new Country[0];
	static Country 山寨势力;
	static String[] countryName = {"董卓", "刘表", "袁绍", "曹操", "刘备", "马腾", "孙权", "张鲁", "山寨"};
	/** income per city and bout x10: 0 camps and battlefields, then the 1300/1700/2500 tiers */
	static short[] cityEarning = {1300, 0, 1300, 0, 2500, 0, 1700, 1300, 0, 2500, 0, 0, 1700, 0, 1700, 1300, 2500, 1700, 1300, 0,
			1700, 2500, 0, 1700, 0, 1700, 1300, 1700, 0, 1300, 1700, 0, 0, 1300, 1300, 1300, 1700, 2500, 1300};
	/**
	 * Governor per city, -1 for none; after syncGovernors only other countries' cities keep one.
	 */
	byte[] 城市太守列表 = new byte[39];
	static byte bigMapShowType;
	static byte bigMapChoiceIndex;
	static byte 战后状态;
	static int currentPlayerMoney;
	byte[] currentCityWeaponInfo = new byte[0];
	byte seeWeaponIndex;

	// 武将
	static int[][] genInfo = new int[2][57];
	/** fighter type: heroes 0..5, then GameData 短武器 6 .. 弩武器 11 */
	static byte[] genType = {0, 1, 2, 3, 4, 5, 7, 7, 7, 10, 7, 7, 8, 8, 8, 10, 6, 7, 10, 6, 7, 9, 9, 8, 8, 6, 8, 6, 7, 9, 9, 6, 8, 7,
			7, 8, 7, 7, 11, 8, 7, 8, 7, 7, 6, 8, 8, 9, 7, 8, 10, 10, 11, 11, 6, 6, 6};
	/** head image (vsHeadImage, headImage): heroes 0..5, 6 the women, 7..10 the generic faces */
	byte[] headType = {0, 1, 2, 3, 4, 5, 8, 8, 8, 8, 8, 8, 9, 9, 9, 8, 7, 8, 8, 7, 8, 10, 10, 9, 9, 7, 9, 7, 8, 10, 10, 7, 9, 8, 8,
			9, 8, 8, 8, 9, 8, 9, 8, 8, 7, 9, 9, 10, 8, 9, 6, 6, 6, 6, 6, 8, 8};
	/**
	 * Experience won in the current battle; levelUp adds it to genInfo[1].
	 */
	static int[] tempGenExperience = new int[57];
	/** [hero][attack, defence, crit %][weapon 0..5] */
	static short[][][] 武器属性 = {
			{{10, 25, 40, 60, 85, 110}, {5, 12, 20, 30, 42, 55}, {5, 8, 11, 14, 17, 20}},
			{{5, 18, 32, 50, 70, 95}, {5, 14, 24, 36, 50, 65}, {8, 11, 14, 17, 21, 25}},
			{{12, 28, 45, 65, 90, 120}, {5, 12, 20, 30, 42, 55}, {4, 7, 10, 13, 16, 19}},
			{{15, 30, 48, 70, 95, 125}, {8, 15, 24, 35, 48, 62}, {3, 5, 8, 11, 14, 17}},
			{{8, 22, 36, 55, 78, 100}, {5, 13, 22, 33, 46, 60}, {7, 10, 13, 16, 20, 24}},
			{{10, 24, 38, 58, 80, 105}, {4, 10, 18, 28, 40, 52}, {8, 12, 15, 18, 22, 26}}};
	/**
	 * The best weapon each hero holds, 0..5; a weapon w in a city counts only when w is above it.
	 */
	static byte[] allPlayerWeapon = new byte[6];
	static byte[] allShowGens = new byte[55];
	byte[] newGenShow = new byte[57];
	static byte currentPlayer;
	/**
	 * The camp's two heroes, 2k and 2k+1 for camp k = mode % 3.
	 */
	static byte[] 上场主角 = new byte[2];
	static byte 上场主将;
	/**
	 * The two deputy slots, -1 when empty.
	 */
	static byte[] 主角上场武将 = {-1, -1};
	static byte[] 主角待选武将 = new byte[0];
	/**
	 * The heroes who may still fight in this battle; a lost round takes the fighter out.
	 */
	static byte[] 可更换的主角 = new byte[0];
	static byte[] 武将查看列表 = new byte[0];
	/**
	 * Skill per skill key, -1 for none, rebuilt from the weapon at the start of each round.
	 */
	static byte[] playerKeySkill = {-1, -1, -1};
	static byte tempChangePlayerIndex;
	static byte currentEnemyIndex;
	static byte[] 敌人上场武将 = new byte[0];

	// 内政、系统
	static byte interionIndex;
	static byte interionPaintIndex;
	static byte interionType;
	static byte systemIndex;
	static byte systemPaintIndex;
	static byte[] currentOldMen;
	static byte oldMenIndex;
	static byte oldMenType;
	static boolean 已经招了武将;
	byte seeGensIndex;
	byte seeGensPaintIndex;
	byte seeGenIndex;
	byte seeAllGensIndex;
	byte seeAllGensPaintIndex;
	byte seeAllGenIndex;
	byte updateSoldierType;

	// 战前准备、士兵
	static byte prepareFireType;
	static byte prepareFireIndex;
	static byte prepareFirePaintIndex;
	static byte prepareChoiceIndex;
	static byte choiceGenIndex;
	static byte choiceGenPaintIndex;
	/** per soldier type: {power in the soldier battle, hero level needed, upgrade cost, price numerator, denominator} */
	static short[][] soldierInfo = {{10, 1, 0, 1, 2}, {13, 4, 600, 1, 1}, {16, 8, 1200, 3, 2}, {20, 12, 2000, 2, 1}, {25, 16, 3000, 3, 1}};
	static byte currentSoldierType;
	static int currentSoldierNum;
	static int 当前选择兵数;
	static int 玩家上场士兵数;
	static int 玩家士兵上限;
	static int 玩家当前士兵数备份;
	static boolean 是否按下0键;
	/**
	 * {numerator, denominator} of the recruit price in percent, set by updateSoldierCap.
	 */
	static int[] adjustSoldierPrice = {1, 1};
	static int 敌人上场士兵数;
	static int 敌人士兵上限;
	static byte 敌人士兵类型;
	byte prewarFireType;
	byte prewarFireIndex;

	// 战斗
	static byte roundState;
	static int roundLoop;
	static int fightTime;
	static boolean fightPause;
	static int fightPauseLoop;
	static boolean chargeing;
	static int chargeLoop;
	static boolean isWinkTime;
	static int winkLoop;
	static boolean isFlash;
	static int flashLoop;
	static byte isFollow;
	static int followLoop;
	static int followX;
	static int followY;
	/** {player numerator, denominator, enemy numerator, denominator} of the starting life */
	static int[] life = {1, 1, 1, 1};

	// 战后奖励
	byte hortationType;
	static int 战后得钱;
	byte[] 升级界面人物列表 = new byte[0];
	byte[] 人物升级前等级列表 = new byte[0];
	byte currentUpgradeIndex;
	byte[] 战后被俘武将 = new byte[0];
	byte currentGetGenIndex;
	byte currentGetGenType;
	byte currentGetGenMark;
	byte[] newWeapon = new byte[0];
	byte newWeaponIndex;
	int getHillSoldierNum;
	int getHillMoney;

	// 教学
	static byte[] teachPlan = new byte[23];
	static byte currentTeach;
	static byte teachPiece;
	static boolean isShowTeach;

	public GameLogic(GameCanvas canvas, Camera camera) {
		// logic must be set first, because the static helpers reach the instance through it.
		logic = this;
		this.canvas = canvas;
		this.camera = camera;
		canvas.createN97Image();
		role = new GameRoleManage(this);
		GameRoleManage.player = new GameRole();
		role.enemy = new GameRole();
		gameBigMap = new GameBigMap(this);
		sound = new Sound();
		GameRoleManage.readAIData("/ai/ai.data");
		// the six heroes fight with their own figure and head
		for (byte i = 0; i < canvas.player.length; i++) {
			genType[i] = i;
			headType[i] = i;
		}
		// Any result other than 2 from openStore reads the stored volume and records and closes
		// the store again; with 2 the defaults above stay.
		if (Util.openStore(storeName, STORE_RECORDS) != 2) {
			sound.volume = Util.getByteData(STORE_VOLUME);
			loadGlobal();
			Util.closeStore();
		}
		gameState = GAME_LOGO1;
		timer = 0;
		canvas.createLogo1Image();
	}

	protected static void changeGameState(byte state) {
		logic.enterState(state);
	}

	/** per-state work on entering a screen */
	private void enterState(byte state) {
		// gameState is set before the per-state work, so helpers such as openTeach already see the
		// new screen.
		gameState = state;
		switch (state) {
		case GAME_LOGO2:
			canvas.cleanLogo1Image();
			canvas.createLogo2Image();
			timer = 0;
			break;
		case GAME_SOUND_SWITCH:
			canvas.cleanLogo2Image();
			break;
		case GAME_LOADING:
			canvas.createLoadImage();
			GameCanvas.setLoadTiShi();
			timer = 0;
			break;
		case GAME_MENU_CARTOON:
			canvas.createMenuImage();
			playMusic(MENU_MUSIC);
			timer = 0;
			break;
		case GAME_MENU_START:
			canvas.cleanAlpha();
			break;
		case GAME_MENU:
			canvas.createMenuImage();
			playMusic(MENU_MUSIC);
			currentMenuType = 0;
			for (byte i = 0; i < allModeStore.length; i++) {
				if (allModeStore[i] == 1) {
					currentMenuType = 1;
				}
			}
			// menuIndex is kept between visits and is reset only when it falls outside the row,
			// which can be the shorter one.
			if (menuIndex >= menuType[currentMenuType].length) {
				menuIndex = 0;
			}
			break;
		case GAME_CHOICE_PLAYER:
		case GAME_CHOICE_COUNTRY:
			canvas.createChoicePlayerMode();
			canvas.createChoicePlayer();
			canvas.createChoicePlayer_surface();
			canvas.createVsHeadImage();
			// choicePlayerLoop restarts from fontHeight, just as it does when a slide ends in
			// upDate.
			canvas.isMove = false;
			canvas.choicePlayerLoop = canvas.fontHeight;
			choicePlayerType = 0;
			playMusic(MENU_MUSIC);
			break;
		case GAME_VS:
			canvas.cleanMenuImage();
			canvas.cleanChoicePlayerMode();
			canvas.cleanChoicePlayer();
			canvas.cleanChoicePlayer_surface();
			GameCanvas.createVsInterfaceImage();
			canvas.createVsHeadImage();
			canvas.createRoleName();
			canvas.vsLoop = 0;
			playMusic(FIGHT_MUSIC);
			timer = 0;
			break;
		case GAME_VS_LOAD:
			timer = 0;
			break;
		case GAME_FIGHT:
			canvas.cleanVsInterfaceImage();
			initRound();
			break;
		case GAME_CHANGE_PLAYER:
			// Finds the fallen fighter's place in playerContainer, so stepFighter starts searching
			// from there.
			for (byte i = 0; i < GameRoleManage.playerContainer.length; i++) {
				if (GameRoleManage.playerContainer[i].name == currentPlayer) {
					tempChangePlayerIndex = i;
				}
			}
			// a fallen fighter may not fight again
			stepFighter(0);
			teach(换人教学);
			break;
		case GAME_PREPARE_FIRE: case GAME_CHOICE_GEN: case GAME_PREWAR_ACTION: case GAME_PREWAR_FIRE: case GAME_SOLDIER_FIRE: case GAME_HORTATION: case GAME_AFTERWAR: enterBattle(state); break;
		case GAME_WIN_VS:
		case GAME_LOSS_VS:
			cleanFight();
			playMusic(MENU_MUSIC);
			break;
		case GAME_SEE_ALLGENS:
			canvas.createVsHeadImage();
			canvas.createRoleName();
			break;
		default: enterCampaign(state); break;
		}
	}

	public void controls() {
		Control.GetKey();
		switch (gameState) {
		case GAME_SOUND_SWITCH:
			if (Control.IsKeyDown(KeyOK) || Control.IsKeyDown(KeyCancel)) {
				// Cancel mutes; OK turns the sound on at 3 only when the stored volume is 0, and
				// otherwise keeps it.
				if (Control.IsKeyDown(KeyCancel)) {
					sound.volume = 0;
				} else if (sound.volume <= 0) {
					sound.volume = 3;
				}
				// loadIndex 0 makes GAME_LOADING build the menu's images instead of a campaign.
				loadIndex = 0;
				changeGameState(GAME_LOADING);
			}
			break;
		case GAME_MENU_START:
			if (Control.IsKeyDown(KeyFire) || Control.IsKeyDown(KeyOK)) {
				changeGameState(GAME_MENU);
			}
			break;
		case GAME_MENU:
			menuKey();
			break;
		case GAME_CHOICE_PLAYER:
			choicePlayerKey();
			break;
		case GAME_CHOICE_COUNTRY: choiceCountryKey(); break;
		case GAME_INFO: infoKey(); break;
		case GAME_MAP: mapKey(); break;
		case GAME_INTERIOR: interiorKey(); break;
		case GAME_OLDMEN: oldMenKey(); break;
		case GAME_UPDATE_SOLDIER: updateSoldierKey(); break;
		case GAME_SEE_GENS: seeGensKey(); break;
		case GAME_SEE_GEN: seeGenKey(); break;
		case GAME_SYSTEM: systemKey(); break;
		case GAME_FIGHT:
			fightKey();
			break;
		case GAME_PREPARE_FIRE: case GAME_CHOICE_GEN: case GAME_PREWAR_FIRE: case GAME_SOLDIER_FIRE: case GAME_HORTATION: case GAME_AFTERWAR: battleKey(); break;
		case GAME_CHANGE_PLAYER:
			// A tutorial shown over this screen takes the keys first.
			if (teachKey()) {
				break;
			} else if (Control.IsKeyDown(KeyUp) || Control.IsKeyDown(KeyDown)) {
				stepFighter(Control.IsKeyDown(KeyUp) ? -1 : 1);
			} else if (Control.IsKeyDown(KeyOK) || Control.IsKeyDown(KeyFire)) {
				// The chosen fighter becomes currentPlayer, and initRound builds the player from
				// it when the fight is entered.
				currentPlayer = GameRoleManage.playerContainer[tempChangePlayerIndex].name;
				changeGameState(GAME_FIGHT);
			}
			break;
		case GAME_WIN_VS:
			if (Control.IsKeyDown(KeyFire) || Control.IsKeyDown(KeyOK)) {
				// After a win the hero choice opens again; the loss screen offers a retry instead.
				changeGameState(GAME_CHOICE_PLAYER);
			}
			break;
		case GAME_LOSS_VS:
			if (Control.IsKeyDown(KeyOK)) {
				// OK retries against the same opponent with currentPlayer as the player again.
				startDuel(敌人上场武将[0]);
			} else if (Control.IsKeyDown(KeyCancel)) {
				changeGameState(GAME_MENU);
			}
			break;
		case GAME_HELP:
			if (Control.IsKeyDown(KeyLeft) || Control.IsKeyDown(KeyRight)) {
				// Adding the length before % keeps the index in range when stepping left from 0: 0
				// - 1 + n gives n - 1.
				canvas.helpIndex = (byte) ((canvas.helpIndex + (Control.IsKeyDown(KeyLeft) ? -1 : 1)
						+ canvas.helpStr.length) % canvas.helpStr.length);
				canvas.helpIndex_mark = 0;
			} else if (Control.IsKeyDown(KeyUp) && canvas.helpIndex_mark > 0) {
				canvas.helpIndex_mark--;
			} else if (Control.IsKeyDown(KeyDown) && canvas.helpIndex_mark < canvas.helpStr[canvas.helpIndex].length - 1) {
				canvas.helpIndex_mark++;
			} else if (Control.IsKeyDown(KeyCancel)) {
				changeGameState(backState);
			}
			break;
		case GAME_ABOUT:
			if (Control.IsKeyDown(KeyCancel)) {
				changeGameState(backState);
			}
			break;
		case GAME_SET:
			// The volume moves one step at a time within 0..4.
			if (Control.IsKeyDown(KeyLeft) && sound.volume > 0 || Control.IsKeyDown(KeyRight) && sound.volume < 4) {
				setVolume(sound.volume + (Control.IsKeyDown(KeyLeft) ? -1 : 1));
			} else if (Control.IsKeyDown(KeyCancel)) {
				changeGameState(backState);
			}
			break;
		case GAME_SEE_ALLGENS:
			if (Control.IsKeyDown(KeyUp) && seeAllGensIndex > 0) {
				seeAllGensIndex--;
				if (seeAllGensPaintIndex > 0) {
					seeAllGensPaintIndex--;
				}
			} else if (Control.IsKeyDown(KeyDown) && seeAllGensIndex < allShowGens.length - 1) {
				seeAllGensIndex++;
				// Six rows are shown; at the last row the highlight stays at 5 while the list
				// scrolls under it.
				if (seeAllGensPaintIndex < 5) {
					seeAllGensPaintIndex++;
				}
			} else if (Control.IsKeyDown(KeyOK) || Control.IsKeyDown(KeyFire)) {
				seeAllGenIndex = seeAllGensIndex;
				changeGameState(GAME_SEE_ALLGEN);
			} else if (Control.IsKeyDown(KeyCancel)) {
				changeGameState(backState);
			}
			break;
		case GAME_SEE_ALLGEN:
			if (Control.IsKeyDown(KeyUp) || Control.IsKeyDown(KeyDown)) {
				seeAllGenIndex = (byte) ((seeAllGenIndex + (Control.IsKeyDown(KeyUp) ? -1 : 1)
						+ allShowGens.length) % allShowGens.length);
			} else if (Control.IsKeyDown(KeyCancel)) {
				changeGameState(GAME_SEE_ALLGENS);
			}
			break;
		case GAME_PAUSE:
			if (Control.IsKeyDown(KeyCancel) || Control.IsKeyDown(KeyFire)) {
				// Resuming returns to the screen that was paused and recreates its music from
				// musicPath.
				canvas.isLiuCheng = false;
				gameState = lastGameState;
				sound.createMusic(musicPath);
			}
			break;
		default: campaignKey(); break;
		}
		canvas.pointerUpdate();
	}

	private void menuKey() {
		// While a notice shows only OK or fire counts, and clearing it is saved so it does not
		// show again.
		if (menuProgram != 0) {
			if (Control.IsKeyDown(KeyFire) || Control.IsKeyDown(KeyOK)) {
				menuProgram = 0;
				saveGlobal();
			}
		} else if (Control.IsKeyDown(KeyLeft) || Control.IsKeyDown(KeyRight)) {
			menuIndex = (byte) ((menuIndex + (Control.IsKeyDown(KeyLeft) ? -1 : 1)
					+ menuType[currentMenuType].length) % menuType[currentMenuType].length);
		} else if (Control.IsKeyDown(KeyOK) || Control.IsKeyDown(KeyFire)) {
			// Help, settings and the gallery return here through backState.
			backState = GAME_MENU;
			switch (menuType[currentMenuType][menuIndex]) {
			case 菜单开始游戏:
			case 菜单继续游戏:
				// the platform decides whether the game may start and then calls onStartGame
				canvas.index = menuType[currentMenuType][menuIndex];
				// canvas.index tells the receiver of message 1 which entry was chosen.
				canvas.mHandler.sendEmptyMessage(1);
				break;
			case 菜单自由对战:
				gameMode = 对战模式;
				changeGameState(GAME_CHOICE_PLAYER);
				break;
			case 菜单练习模式:
				gameMode = 练习模式;
				changeGameState(GAME_CHOICE_PLAYER);
				break;
			case 菜单武将图谱:
				changeGameState(GAME_SEE_ALLGENS);
				break;
			case 菜单游戏设置:
				changeGameState(GAME_SET);
				break;
			case 菜单游戏帮助:
				changeGameState(GAME_HELP);
				break;
			case 菜单关于:
				changeGameState(GAME_ABOUT);
				break;
			case 菜单退出游戏:
				canvas.quitGame();
				break;
			case 菜单对战大厅:
				canvas.index = 2;
				final CwaActivity activity = CwaActivity.getInstance();
				activity.runOnUiThread(new Runnable() {
					public void run() {
						activity.startActivity(new Intent(activity, com.tom.rendabex.RendaBex.class));
					}
				});
				break;
			}
		}
	}

	private void choicePlayerKey() {
		// Keys wait while the heads slide; upDate ends the slide after five steps of 10.
		if (canvas.isMove) {
			return;
		}
		if (choicePlayerType == 1) {
			// any key closes "此人物未开启"
			if (Control.IsKeyDown(-1)) {
				choicePlayerType = 0;
			}
		} else if (Control.IsKeyDown(KeyUp) || Control.IsKeyDown(KeyDown)) {
			// the heads slide towards the newly chosen hero, see drawChoicePlayer
			canvas.isMoveUp = Control.IsKeyDown(KeyDown);
			canvas.choicePlayerIndex = (byte) ((canvas.choicePlayerIndex + (canvas.isMoveUp ? 1 : -1)
					+ canvas.player.length) % canvas.player.length);
			canvas.moveStep = 0;
			canvas.isMove = true;
		} else if (Control.IsKeyDown(KeyOK) || Control.IsKeyDown(KeyFire)) {
			if (isPlayerOpen(canvas.player[canvas.choicePlayerIndex])) {
				currentPlayer = canvas.player[canvas.choicePlayerIndex];
				// the opponent is one of the other heroes
				byte enemy = (byte) Util.getARandomInt(canvas.player.length - 1);
				startDuel(enemy >= currentPlayer ? (byte) (enemy + 1) : enemy);
			} else {
				choicePlayerType = 1;
			}
		} else if (Control.IsKeyDown(KeyCancel)) {
			changeGameState(GAME_MENU);
		}
	}

	/** free battle and practice: currentPlayer against one hero, then the versus screen */
	private void startDuel(byte enemy) {
		上场主将 = currentPlayer;
		可更换的主角 = new byte[]{currentPlayer};
		主角上场武将 = new byte[]{-1, -1};
		敌人上场武将 = new byte[]{enemy};
		// Both armies are zero in a duel.
		玩家上场士兵数 = 玩家士兵上限 = 敌人上场士兵数 = 敌人士兵上限 = 0;
		startFight();
	}

	/** the fighters of both sides from 可更换的主角 and 敌人上场武将 at full life, then the versus screen */
	private void startFight() {
		currentEnemyIndex = 0;
		// Both sides start at full life, stored as fractions 1/1.
		life = new int[]{1, 1, 1, 1};
		role.initAllPlayer();
		role.initAllEnemy();
		role.setAllRoleLife();
		// Round wins are reset, so initRound opens the first round with the prewar dialogue.
		GameRoleManage.player.winTime = 0;
		role.enemy.winTime = 0;
		changeGameState(GAME_VS);
	}

	private void fightKey() {
		if (Control.IsKeyDown(KeyOK) || Control.IsKeyDown(KeyCancel)) {
			// OK and cancel only set the canvas's pause flag; fire moves dialogues and tutorials
			// on.
			canvas.gamePause = true;
		} else if (Control.IsKeyDown(KeyFire)) {
			if (roundState == ROUND_PREWAR_DIALOG || roundState == ROUND_GEN || roundState == ROUND_AFTERWAR_DIALOG) {
				GameCanvas.dialogKeyAction();
			} else if (roundState == ROUND_TEACH) {
				// The last piece of a tutorial marks it done and returns to the fight.
				if (teachPiece < canvas.teachStr[currentTeach].length - 1) {
					teachPiece++;
				} else {
					teachPlan[currentTeach] = 1;
					isShowTeach = false;
					roundState = ROUND_FIGHT;
				}
			}
		}
	}

	public void upDate() {
		// The map eases on every screen that draws it, before that screen's own work.
		if (isMapState(gameState)) {
			GameBigMap.update();
		}
		switch (gameState) {
		case GAME_LOGO1:
			if (++timer >= logo1Time) {
				changeGameState(GAME_LOGO2);
			}
			break;
		case GAME_LOGO2:
			if (++timer >= logo2Time) {
				changeGameState(GAME_SOUND_SWITCH);
			}
			break;
		case GAME_LOADING:
			timer++;
			if (loadIndex != 0) {
				loadCampaignStep();
			} else {
				// The start-up load spreads image creation over frames 5, 10 and 15, then opens
				// the menu at 20.
				if (timer == 5) {
					canvas.createInterface();
				} else if (timer == 10) {
					canvas.createNumsImage();
					canvas.createOtherInterfaceImage();
				} else if (timer == 15) {
					canvas.createMoneyImage();
				} else if (timer >= 20) {
					changeGameState(GAME_MENU_CARTOON);
				}
			}
			break;
		case GAME_MENU_CARTOON:
			// The menu animation lasts 14 frames.
			if (++timer > 13) {
				changeGameState(GAME_MENU_START);
			}
			break;
		case GAME_CHOICE_PLAYER:
			if (canvas.isMove) {
				canvas.moveStep += 10;
				if (canvas.moveStep >= 50) {
					canvas.isMove = false;
					canvas.choicePlayerLoop = canvas.fontHeight;
				}
			}
			break;
		case GAME_VS:
			if (++timer >= 12) {
				changeGameState(GAME_VS_LOAD);
			}
			break;
		case GAME_VS_LOAD:
			loadFight();
			break;
		case GAME_FIGHT:
			fightUpdate();
			break;
		case GAME_PREWAR_ACTION: case GAME_SOLDIER_FIRE: case GAME_AFTERWAR: battleUpdate(); break;
		default: campaignUpdate(); break;
		}
	}

	public void countUpdate() {
		// counter wraps at 1200, a multiple of 4, so the map cursor's counter % 4 blink keeps its
		// rhythm across the wrap.
		counter = (counter + 1) % 1200;
		// Play time runs only in the campaign and teaching modes, and only on the map screens, the
		// battle preparation, the rewards and the screens from GAME_SEE_WEAPON to
		// GAME_UPDATE_SOLDIER.
		if ((gameMode == 流程模式 || gameMode == 教学模式) && (isMapState(gameState)
				|| gameState >= GAME_PREPARE_FIRE && gameState <= GAME_PREWAR_ACTION || gameState == GAME_HORTATION
				|| gameState >= GAME_SEE_WEAPON && gameState <= GAME_UPDATE_SOLDIER)) {
			playMillis += PER_FRAME_TIME;
		}
		// returnTime counts the frames a tutorial's text shows
		GameCanvas.returnTime = (byte) Math.min(GameCanvas.returnTime, GameCanvas.returnTimeMax);
	}

	/** GAME_VS_LOAD: the fight's map, fighters and images over 20 steps */
	private void loadFight() {
		// Each case runs once as timer passes it: 4 the ground, 8 the effects, 12 the fighters'
		// images, 20 the camera and the fight.
		switch (++timer) {
		case 4:
			// a campaign battle is fought on its city's ground
			canvas.createMapImage(gameMode == 流程模式 ? GameCanvas.mapType[GameBout.战报[3]] : (byte) Util.getARandomInt(6));
			break;
		case 8:
			canvas.createHitImage();
			canvas.createChargeImage();
			canvas.createEffectImage();
			break;
		case 12:
			canvas.createGenSkillImage();
			canvas.createFightImage();
			canvas.createHeadImage();
			break;
		case 20:
			// The camera covers the whole world width from its left edge.
			camera.CameraW = WIDTH;
			camera.CameraH = HEIGHT;
			camera.WorldX = 0;
			camera.WorldW = WORLDW;
			changeGameState(GAME_FIGHT);
			break;
		}
	}

	/** sets up one round: both fighters from their containers, the clock and the first sub-state */
	private void initRound() {
		GameRole player = GameRoleManage.player;
		// A fighter who changes is cleaned out before createPlayer and createEnemy build the new
		// ones.
		if (player.name != currentPlayer) {
			role.cleanPlayer();
		}
		if (role.enemy.name != GameRoleManage.enemyContainer[currentEnemyIndex].name) {
			role.cleanEnemy();
		}
		role.createPlayer(currentPlayer);
		role.createEnemy(currentEnemyIndex);
		canvas.createRoleCloud();
		canvas.createSSXeffect();
		// weapon w teaches 必杀1+w on skill key w%3, later weapons replacing earlier ones on a key
		for (byte k = 0; k < playerKeySkill.length; k++) {
			playerKeySkill[k] = -1;
			// Example: weapon 4 gives key 0 必杀1+3, key 1 必杀1+4 and key 2 必杀1+2; weapon 0 fills key
			// 0 only.
			for (byte w = k; w <= player.currentWeapon; w += 3) {
				playerKeySkill[k] = (byte) (必杀1 + w);
			}
		}
		for (byte i = 0; i < canvas.buffer.length; i++) {
			canvas.buffer[i][0] = 0;
		}
		canvas.buffer1 = canvas.buffer2 = 0;
		canvas.fightResultImage = null;
		// Campaign rounds use 流程战斗时间 and duels 对战战斗时间, counted down in seconds by fightUpdate.
		fightTime = gameMode == 流程模式 ? 流程战斗时间 : 对战战斗时间;
		secondLoop = 0;
		fightPause = chargeing = isWinkTime = isFlash = false;
		isFollow = 0;
		role.cameraUpdate(camera);
		roundLoop = 0;
		// Only the first round of a match, with no wins yet, opens with a dialogue, and only if
		// startHeroDialog finds one.
		roundState = player.winTime + role.enemy.winTime == 0 ? ROUND_PREWAR_DIALOG : ROUND_GEN;
		if (roundState == ROUND_PREWAR_DIALOG && !startHeroDialog(0)) {
			roundState = ROUND_GEN;
		}
	}

	/** starts a dialogue of 武将对话 between two heroes (outcome 0 opening, 1 player wins, 2 player loses) */
	private boolean startHeroDialog(int outcome) {
		byte p = GameRoleManage.player.name;
		byte e = role.enemy.name;
		// Only between two heroes and once per pair: dialogTimes counts finished matches, and a
		// negative 对话ID means there is no dialogue for that outcome.
		if (p < canvas.player.length && e < canvas.player.length && canvas.dialogTimes[p][e] == 0
				&& canvas.对话ID[p][outcome][e] >= 0) {
			GameCanvas.initMeetingDialog(canvas.武将对话[canvas.对话ID[p][outcome][e]]);
			return true;
		}
		return false;
	}

	private static boolean isDialogOver() {
		// Over when no dialog box is open and the meeting dialogue is absent or on its last line.
		return !GameCanvas.isDialog && (GameCanvas.currentMeetingDialog == null
				|| GameCanvas.meetingIndex >= GameCanvas.currentMeetingDialog.length - 1);
	}

	/** the round machine of GAME_FIGHT */
	private void fightUpdate() {
		GameRole player = GameRoleManage.player;
		if (fightPause) {
			// A pause freezes the whole machine, effects included, until fightPauseLoop runs out.
			if (--fightPauseLoop <= 0) {
				fightPause = false;
				fightPauseLoop = 0;
			}
			return;
		}
		switch (roundState) {
		case ROUND_PREWAR_SET:
		case ROUND_START:
			// Each of these lasts one frame and steps to the next state number.
			roundState++;
			roundLoop = 0;
			break;
		case ROUND_PREWAR_DIALOG:
			if (isDialogOver()) {
				roundState = ROUND_GEN;
				roundLoop = 0;
			}
			break;
		case ROUND_GEN:
			// The first frame works out the generals' skills and opens their dialogue if there is
			// one; later frames wait for it to close.
			if (roundLoop++ == 0) {
				GameGenSkill.setAllGenSkill(player, role.enemy);
				if (GameGenSkill.currentGenSkillStr != null) {
					GameCanvas.initMeetingDialog(GameGenSkill.currentGenSkillStr);
				} else {
					GameCanvas.currentMeetingDialog = null;
				}
			} else if (isDialogOver()) {
				roundState = ROUND_START;
			}
			break;
		case ROUND_READY:
			// 21 frames of count-in, then the fight starts and its first tutorial may open.
			if (++roundLoop > 20) {
				roundState = ROUND_FIGHT;
				roundLoop = 0;
				roundTeach(true);
			}
			break;
		case ROUND_FIGHT:
			// the fighters hold still while a skill's cut-in runs (GameRole freezes waves and attack boxes then)
			if (chargeing) {
				break;
			}
			role.keyAction();
			role.roleUpdate(camera);
			role.deadUpdate();
			// While the player has no soldiers left, 战中武将计 is tried every frame.
			if (player.nonceSoldierNum <= 0) {
				GameGenSkill.战中武将计(player, role.enemy);
			}
			// roundState is checked again because the updates above may have ended the round this
			// frame; 1000 / PER_FRAME_TIME frames make one second.
			if (roundState == ROUND_FIGHT && ++secondLoop >= 1000 / PER_FRAME_TIME) {
				secondLoop = 0;
				fightTime--;
				// the practice dummy recovers, so a knocked-out dummy lets the clock end the round
				if (gameMode == 练习模式) {
					role.addLife(role.enemy);
				}
				if (GameGenSkill.currentAddDander > 0) {
					GameCanvas.addDander((byte) -1, player, role.enemy);
				}
				roundTeach(false);
			}
			break;
		case ROUND_DIE:
		case ROUND_TIMEOUT:
			role.roleUpdate(camera);
			// The end pose plays until roundLoop reaches 15, then ROUND_OVER waits past 20 before
			// the result.
			if (++roundLoop >= 15) {
				roundState = ROUND_OVER;
				roundLoop = 0;
			}
			break;
		case ROUND_OVER:
			if (++roundLoop > 20) {
				roundState = ROUND_RESULT;
			}
			break;
		case ROUND_RESULT:
			roundResult();
			break;
		case ROUND_AFTERWAR_DIALOG:
			if (isDialogOver()) {
				endMatch();
			}
			break;
		}
		// roundResult and endMatch may leave GAME_FIGHT, and the result screens free the fight's
		// images, so nothing more runs then.
		if (gameState != GAME_FIGHT) {
			return;
		}
		// The fighters are updated here only outside the fighting states, which updated them
		// above.
		if (roundState != ROUND_FIGHT && roundState != ROUND_DIE && roundState != ROUND_TIMEOUT) {
			role.roleUpdate(camera);
		}
		canvas.effectUpdate();
		canvas.damageUpdate();
		canvas.bufferUpdate();
	}

	/**
	 * After a round: free battle is won by two rounds (a lost round goes through the change of
	 * fighter first), practice has one round; a campaign battle goes on through its enemies.
	 */
	private void roundResult() {
		GameRole player = GameRoleManage.player;
		// Free battle: while neither side has two wins, a won round goes on against the same enemy
		// and a lost one goes through the fighter change first. Practice ends after its one round,
		// with a closing dialogue when one exists.
		if (gameMode == 对战模式 && player.winTime < 2 && role.enemy.winTime < 2) {
			changeGameState(player.isWin ? GAME_FIGHT : GAME_CHANGE_PLAYER);
		} else if (gameMode == 对战模式 || gameMode == 练习模式) {
			if (startHeroDialog(player.isWin ? 1 : 2)) {
				roundState = ROUND_AFTERWAR_DIALOG;
			} else {
				endMatch();
			}
		} else {
			battleRoundResult();
		}
	}

	private void endMatch() {
		byte p = GameRoleManage.player.name;
		byte e = role.enemy.name;
		// dialogTimes counts matches per pair of heroes, which keeps their dialogues to the first
		// match.
		if (p < canvas.player.length && e < canvas.player.length) {
			canvas.dialogTimes[p][e]++;
		}
		changeGameState(GameRoleManage.player.isWin ? GAME_WIN_VS : GAME_LOSS_VS);
	}

	private void cleanFight() {
		canvas.cleanMapImage();
		canvas.cleanHitImage();
		canvas.cleanChargeImage();
		canvas.cleanRoleCloud();
		canvas.cleanSSXeffect();
		canvas.cleanGenSkillImage();
		canvas.cleanFightImage();
		canvas.cleanEffectImage();
		canvas.cleanHeadImage();
		GameCanvas.cleanDialogHeadImage();
		role.cleanPlayer();
		role.cleanEnemy();
	}

	private void playMusic(String path) {
		musicPath = path;
		// A track that is already playing is not restarted.
		if (!path.equals(sound.musicStr)) {
			sound.createMusic(path);
		}
	}

	/** GAME_SET: the new volume is heard at once and kept in the store */
	private void setVolume(int volume) {
		sound.volume = volume;
		// With no music made yet, raising the volume above 0 creates musicPath's track.
		if (volume > 0 && sound.musicStr == null) {
			sound.createMusic(musicPath);
		}
		sound.setVolume();
		// The volume is written to record 1 only when the store opens.
		if (Util.openStore(storeName, STORE_RECORDS) != 2) {
			Util.writeByteData((byte) volume, STORE_VOLUME);
			Util.closeStore();
		}
	}

	boolean isPlayerOpen(byte hero) {
		return playerOpen[hero] == 1;
	}



	// ======================== 战役 (campaign) ========================

	/** the player's country type per camp: 刘备, 曹操, 孙权 */
	static final byte[] 玩家类型表 = {君主_刘备, 君主_曹操, 君主_孙权};
	/** one Country per type 0..8, built at campaign start (absent types stay empty and out of allCountry) */
	static Country[] 势力表 = new Country[9];
	/**
	 * Countries at the start, [mode 0..2, 3 = 争霸][row], the player's row first:
	 * {type, n, city, governor (-1 none) ×n, general, level, ...}; in 争霸 the player's row is his camp's country.
	 */
	static final byte[][][] 势力数据 = {
			{{4, 2, 4, -1, 7, -1, 0, 1, 1, 1, 8, 2}, {7, 1, 6, 12, 12, 2, 21, 2},
					{3, 14, 5, 41, 9, 15, 10, 29, 17, 16, 12, 27, 18, 26, 13, 33, 14, 24, 16, 2, 21, 13, 25, 30, 30, 37, 3, 38, 2, 20,
							41, 3, 15, 4, 29, 4, 16, 5, 27, 5, 26, 6, 24, 6, 33, 7, 53, 7, 32, 8, 13, 9, 37, 9, 2, 10, 30, 10, 3, 11, 38, 11, 20, 12},
					{6, 6, 20, 31, 19, 4, 27, 22, 26, 23, 31, 28, 37, 5, 50, 11, 51, 11, 31, 12, 22, 12, 48, 12, 18, 13, 19, 13, 23, 13, 4, 14, 28, 14, 5, 15, 25, 15}},
			{{3, 1, 25, -1, 2, 1, 3, 1, 15, 2, 16, 2}, {0, 4, 16, 6, 10, 47, 9, 17, 5, 32, 6, 2, 49, 3, 47, 3, 17, 4, 32, 5},
					{2, 4, 23, 46, 24, 11, 34, 45, 33, 7, 42, 5, 10, 6, 11, 6, 45, 6, 46, 7, 37, 7, 7, 8},
					{4, 2, 30, 8, 36, 0, 34, 8, 8, 8, 40, 9, 0, 10},
					{1, 7, 12, 39, 14, 44, 18, 43, 17, 35, 13, -1, 20, 19, 19, -1, 44, 7, 39, 8, 43, 8, 35, 9, 19, 10},
					{6, 3, 37, 23, 26, 18, 31, 48, 48, 11, 22, 11, 18, 11, 31, 12, 23, 12, 5, 12, 28, 13, 4, 13, 25, 14},
					{7, 1, 6, 12, 12, 14, 21, 15}},
			{{6, 1, 38, -1, 4, 1, 5, 1, 22, 2, 48, 2},
					{1, 8, 26, 43, 27, 44, 20, 19, 19, -1, 15, 17, 14, 35, 13, -1, 12, 39, 43, 2, 44, 3, 17, 4, 19, 4, 39, 5, 35, 6},
					{4, 1, 18, 8, 34, 7, 40, 7, 8, 8, 0, 9},
					{3, 5, 36, 27, 30, 29, 17, 16, 21, 2, 9, 15, 27, 8, 29, 8, 15, 10, 16, 10, 13, 10, 24, 10, 26, 11, 38, 11, 33, 11, 30, 11,
							2, 12, 3, 12, 37, 12},
					{7, 3, 7, 21, 4, 9, 6, 12, 9, 12, 21, 13, 12, 13}, {5, 2, 5, 36, 2, 20, 47, 13, 36, 14, 20, 15}},
			{{4, 2, 18, 8, 36, 52, 8, 7, 52, 7, 0, 9, 1, 9}, {0, 3, 9, 17, 10, 49, 16, 6, 49, 5, 54, 5, 6, 6, 17, 7, 32, 8},
					{1, 6, 12, 39, 14, 43, 13, -1, 15, 44, 20, 19, 19, -1, 44, 4, 39, 5, 43, 5, 19, 7, 35, 7},
					{2, 6, 23, 46, 24, 11, 29, 42, 33, 7, 34, 45, 35, 10, 42, 7, 45, 7, 7, 7, 46, 8, 10, 8, 11, 8, 37, 9},
					{3, 4, 21, 13, 25, 16, 17, 15, 30, 27, 27, 8, 15, 9, 16, 9, 24, 9, 26, 9, 38, 9, 53, 9, 13, 10, 33, 10, 41, 11, 2, 11, 3, 11},
					{5, 3, 0, 36, 2, 20, 3, -1, 36, 7, 20, 8, 21, 8},
					{6, 5, 37, 23, 26, 18, 27, 22, 31, -1, 38, 48, 50, 7, 51, 7, 48, 8, 22, 8, 18, 9, 23, 9, 25, 10, 28, 10, 4, 11, 5, 11},
					{7, 4, 6, 12, 4, 9, 7, -1, 5, -1, 12, 5, 9, 6}}};
	/** bandit camps per mode (3 = 争霸): {camp city, chief, level, ...} */
	static final byte[][] 山寨数据 = {{1, 9, 2, 8, 34, 3, 11, 40, 5, 22, 6, 8, 28, 43, 10},
			{8, 36, 9, 11, 9, 8, 22, 30, 3, 28, 33, 10, 32, 29, 6}, {28, 31, 2, 11, 18, 5, 8, 6, 9, 1, 49, 11},
			{1, 47, 4, 8, 34, 6, 11, 40, 7, 22, 30, 8, 28, 31, 8, 32, 29, 9}};
	/** generals the mode's events hand out, {general, level, ...}: free, but never offered for hire */
	static final byte[][] 事件武将 = {{52, 6}, {54, 4, 50, 10, 51, 10, 41, 6, 53, 6, 1, 12, 52, 10}, {1, 10, 41, 12}, {}};
	/** [mode][w-1]: the city that hides weapon w (1..5) of both heroes of the camp */
	static final byte[][] 武器城市 = {{6, 9, 14, 21, 37}, {16, 23, 36, 14, 6}, {26, 14, 12, 21, 9}, {16, 9, 21, 37, 23},
			{16, 9, 37, 23, 4}, {16, 9, 21, 23, 4}};
	static final byte[] 山寨城市 = {山寨1, 山寨2, 山寨3, 山寨4, 山寨5, 山寨6};
	/** the 军议 goal cities of each phase, modes 0..2 */
	static final byte[][][] 军议目标表 = {
			{{6}, {5}, {9, 10, 17, 12}, {18, 13, 14, 15}, {16, 21, 25, 30}, {3, 2}, {20, 19, 27, 26}, {31, 37}},
			{{21, 29, 16, 10, 9, 5}, {24, 23, 34, 33, 35}, {30, 36, 17, 18, 12}, {13, 14, 19, 20, 31, 37, 26}, {6}},
			{{37, 31, 26, 27}, {20, 19, 15, 14}, {13, 12, 18, 36, 30}, {17, 21, 7, 4}, {6, 5, 9, 2}}};
	/** the meeting of each phase, rows {speaker code (hero 0..5, 60 + lord type), text} */
	static final String[][][][] 会议表 = {
			{{{"64", "刘备：张鲁据守汉中，阻我北上之路。"}, {"1", "诸葛亮：汉中乃益州咽喉，先取&汉中#，方可图谋中原。"}, {"0", "赵云：末将愿为先锋！"}},
					{{"64", "刘备：汉中已定，司马懿屯兵五丈原。"}, {"1", "诸葛亮：司马懿善于用兵，此战亮当亲往&五丈原#。"}},
					{{"64", "刘备：关中空虚，正是进兵之时。"}, {"1", "诸葛亮：可依次攻取&长安、潼关、宛、襄阳#。沿途山寨亦可剿灭，以壮我军。"}},
					{{"64", "刘备：曹操南下荆州，孙权亦虎视眈眈。"}, {"1", "诸葛亮：当取&新野、长坂坡、江陵、长沙#。敌军亦将来犯，需小心防守。"}},
					{{"64", "刘备：荆州已定，当挥师中原。"}, {"0", "赵云：攻取&洛阳、许昌、陈留、小沛#，直捣曹操根本！"}},
					{{"1", "诸葛亮：陇右尚有曹军，出&祁山#，取&天水#，以安后方。"}},
					{{"64", "刘备：东吴孙权尚据江东。"}, {"1", "诸葛亮：可取&江夏、赤壁#，顺江而下，攻&柴桑、庐江#。"}},
					{{"64", "刘备：建业乃东吴根本，破之则天下一统！"}, {"0", "赵云：末将愿直取&建业#！"}}},
			{{{"63", "曹操：董卓祸乱朝纲，天下共讨之！"}, {"2", "夏侯惇：先取&许昌、濮阳#，再攻&洛阳、潼关、长安、五丈原#！"}, {"3", "典韦：有典韦在，谁敢近前！"}},
					{{"63", "曹操：袁绍据河北，兵多将广。"}, {"2", "夏侯惇：当于&官渡#破之，再取&邺、平原、北平、北海#。"}},
					{{"63", "曹操：刘备占据徐州，刘表坐拥荆州。"}, {"3", "典韦：先打&小沛、下邳#，再下&宛、新野、襄阳#！"}},
					{{"63", "曹操：荆州既定，当顺江东下，一统江南。"}, {"2", "夏侯惇：&长坂坡、江陵、赤壁、江夏、濡须口、建业、庐江#，逐一攻取！"}},
					{{"63", "曹操：只剩&汉中#张鲁，平定汉中，天下归一！"}}},
			{{{"66", "孙权：孙家基业在江东，当先建都建业。"}, {"4", "周瑜：可先占&建业、濡须口#，再取&庐江、柴桑#。"}, {"5", "孙尚香：尚香也要上阵杀敌！"}},
					{{"66", "孙权：刘表据荆州，江夏乃我心腹之患。"}, {"4", "周瑜：取&江夏、赤壁#，再下&长沙、江陵#。"}},
					{{"66", "孙权：北方曹操势大。"}, {"4", "周瑜：先取&长坂坡、襄阳、新野#，再攻&下邳、小沛#。"}},
					{{"66", "孙权：中原与西川尚未归附。"}, {"5", "孙尚香：攻&宛、许昌#，再沿江西进，取&江州、成都#！"}},
					{{"66", "孙权：一统天下在此一举！"}, {"4", "周瑜：末将愿领兵西征，取&汉中、五丈原、长安、天水#！"}}}};

	/** the player's country type */
	static byte playerType() {
		// The camp is mode % 3, so a camp's story and its 争霸 share the lord: modes 0 and 3 both
		// give the first entry.
		return 玩家类型表[mode % 3];
	}

	/**
	 * A new campaign of the mode: the countries with their cities, governors and generals, the camps,
	 * the levels (free generals 4, elite 6; the camp's heroes keep their stored levels), the player's start.
	 */
	void newCampaign(byte m) {
		mode = m;
		gameMode = 流程模式;
		currentPhase = 0;
		GameBout.currentBout = 0;
		GameBout.initGameTime(m);
		// Modes 3..5 all read row 3 of the tables, the 争霸 data.
		byte row = (byte) Math.min(m, 3);
		genInfo = new int[2][57];
		// Every general from 6 to 54 starts at level 4, or 6 if elite; the tables below overwrite
		// those who belong to someone.
		for (byte g = 6; g < 55; g++) {
			genInfo[0][g] = GameGenSkill.判断是否是精英武将(g) ? 6 : 4;
		}
		// The camp deputies' real levels are set for each battle by initBattle.
		genInfo[0][山寨副将1] = genInfo[0][山寨副将2] = 1;
		allCountry = new Country[0];
		for (byte t = 0; t < 势力表.length; t++) {
			势力表[t] = new Country();
			势力表[t].city = new byte[0];
			势力表[t].gen = new byte[0];
		}
		for (byte i = 0; i < 城市太守列表.length; i++) {
			城市太守列表[i] = -1;
		}
		// the player's row first, so that he is allCountry[0]
		for (byte pass = 0; pass < 2; pass++) {
			for (byte r = 0; r < 势力数据[row].length; r++) {
				byte[] d = 势力数据[row][r];
				// Pass 0 takes only the row of playerType(), pass 1 all the others, in table
				// order.
				if ((d[0] == playerType()) == (pass == 0)) {
					Country c = 势力表[d[0]];
					// Row layout: d[1] (city, governor) pairs from index 2, then (general, level)
					// pairs to the end. {7, 1, 6, 12, 12, 2, 21, 2} is type 7 with city 6 governed
					// by 12, and generals 12 and 21 at level 2.
					for (byte i = 0; i < d[1]; i++) {
						c.city = Util.addByteToArray(d[2 + 2 * i], c.city);
						// The player's cities get no governor; 城市太守列表 stays -1 for them.
						if (pass == 1) {
							城市太守列表[d[2 + 2 * i]] = d[3 + 2 * i];
						}
					}
					for (int i = 2 + 2 * d[1]; i < d.length; i += 2) {
						c.gen = Util.addByteToArray(d[i], c.gen);
						genInfo[0][d[i]] = d[i + 1];
					}
					// allCountry grows by one per row, so the player comes first and the rest
					// follow in table order.
					allCountry = java.util.Arrays.copyOf(allCountry, allCountry.length + 1);
					allCountry[allCountry.length - 1] = c;
				}
			}
		}
		山寨势力 = 势力表[君主_山寨];
		// Camp rows are triples {city, chief, level}, and all camps belong to the single 山寨势力,
		// with cities and chiefs in parallel lists.
		for (byte i = 0; i < 山寨数据[row].length; i += 3) {
			山寨势力.city = Util.addByteToArray(山寨数据[row][i], 山寨势力.city);
			山寨势力.gen = Util.addByteToArray(山寨数据[row][i + 1], 山寨势力.gen);
			genInfo[0][山寨数据[row][i + 1]] = 山寨数据[row][i + 2];
		}
		// Event generals get their levels here but join no country.
		for (byte i = 0; i < 事件武将[row].length; i += 2) {
			genInfo[0][事件武将[row][i]] = 事件武将[row][i + 1];
		}
		// Camp k's heroes are 2k and 2k+1; each takes the level stored for this camp's story or
		// 争霸, at least 1.
		上场主角 = new byte[]{(byte) (m % 3 * 2), (byte) (m % 3 * 2 + 1)};
		for (byte i = 0; i < 2; i++) {
			genInfo[0][上场主角[i]] = Math.max(1, allPlayerLeavel[上场主角[i] + 6 * (m / 3)]);
		}
		currentPlayer = 上场主将 = 上场主角[0];
		主角上场武将 = new byte[]{-1, -1};
		// 争霸 gets one empty phase; openCityPopup treats modes 3 and up as all goals anyway.
		attackWay = m < 3 ? 军议目标表[m] : new byte[][]{{}};
		meetingStr = m < 3 ? 会议表[m] : new String[0][][];
		currentPlayerMoney = 1000;
		currentSoldierType = 0;
		// The campaign starts with half the player's cap, which is 100 plus a tenth of each city's
		// earning. Example, mode 0 with cities 4 and 7: 100 + 250 + 130 = 480, so 240 soldiers.
		currentSoldierNum = getCountrySoldierMaxNum(allCountry[0]) / 2;
		newGenShow = new byte[57];
		tempGenExperience = new int[57];
		已经招了武将 = false;
		currentOldMen = new byte[0];
		jifen = 0;
		// initMap needs allCountry, because it centres the view on the player's first city.
		GameBigMap.initMap(m);
		GameEvent.initEvent(m, currentPhase);
	}

	// ---- 战役: the screens ----

	/** the mode whose save 继续游戏 loads (kept after allModeStore in store record 7) */
	byte lastMode;
	/** play time of the campaign, counted on its screens */
	int playMillis;
	/** the score of the loaded save; onStartGame zeroes jifen after 39 is entered */
	private int savedJifen;
	/** where 46 returns to: 19 or 7 */
	private byte upgradeBack;
	/** 40's "此模式未开启" came from the 故事/争霸 choice */
	private boolean lockedFromModes;
	private static final byte STORE_OPEN = 2, STORE_TEACH = 3, STORE_SHOW_GENS = 4, STORE_WEAPON = 5, STORE_PROGRAM = 6,
			STORE_MODES = 7, STORE_LEVELS = 8, STORE_CAMPAIGN = 9;

	/** the screens that draw the big map under them; the map moves on each of them */
	private static boolean isMapState(byte state) {
		return state == GAME_BOUT_START || state == GAME_EVENT || state == GAME_MEETING || state == GAME_MAP
				|| state == GAME_BOUT_END || state == GAME_PREWAR_ACTION || state == GAME_AFTERWAR || state == GAME_BOUT_ENEMY;
	}

	/** entry work of the campaign's screens */
	private void enterCampaign(byte state) {
		switch (state) {
		case GAME_INFO:
			canvas.createInfoModeImage();
			infoY = infoH = 0;
			infoOver = false;
			break;
		case GAME_BOUT_START:
			GameBout.initNewBout();
			// Each bout pays the player a tenth of his cities' earnings and cuts his soldiers to
			// the cap, which drops when cities are lost.
			currentPlayerMoney += getCountryEarning(allCountry[0]);
			currentSoldierNum = Math.min(currentSoldierNum, getCountrySoldierMaxNum(allCountry[0]));
			refreshOldMen();
			GameBigMap.setBigMapToMeetingCity(true);
			timer = 0;
			break;
		case GAME_BOUT_END:
			GameBout.gameTimeUpdate();
			syncGovernors();
			// Every bout end saves after the governors are synced, so the save holds the state at
			// the end of the bout.
			saveCampaign();
			timer = 0;
			break;
		case GAME_SEE_CITY:
			syncGovernors();
			break;
		case GAME_OLDMEN:
			oldMenIndex = oldMenType = 0;
			break;
		case GAME_UPDATE_SOLDIER:
			updateSoldierType = 0;
			break;
		case GAME_KEEP:
			// 继续游戏 loads lastMode's save here and shows it; OK then goes to the loading screen.
			mode = lastMode;
			gameMode = 流程模式;
			loadCampaign(mode);
			canvas.createVsHeadImage();
			break;
		case GAME_OVER:
			canvas.gameOverLoop = 0;
			campaignComplete();
			break;
		}
	}

	/** GAME_LOADING of a campaign: 1 a new one, 2 the loaded save; the map's and the screens' images */
	private void loadCampaignStep() {
		// With loadIndex 2, newCampaign is skipped because GAME_KEEP has already loaded the save.
		switch (timer) {
		case 1:
			canvas.cleanMenuImage();
			canvas.cleanChoicePlayerMode();
			canvas.cleanChoicePlayer();
			canvas.cleanChoicePlayer_surface();
			if (loadIndex == 1) {
				newCampaign(mode);
			}
			break;
		case 5:
			GameBigMap.createImage();
			canvas.createCityNameImage();
			canvas.createSoldierNameImage();
			break;
		case 10:
			canvas.createVsHeadImage();
			canvas.createHeadImage();
			canvas.createRoleName();
			break;
		case 15:
			canvas.createPlayerWeaponImage();
			break;
		case 20:
			changeGameState(GAME_BOUT_START);
			break;
		}
	}

	/** back to the main menu from the campaign; the campaign's images go */
	private void leaveCampaign() {
		canvas.mHandler.sendEmptyMessage(0);
		GameBigMap.cleanImage();
		canvas.cleanCityNameImage();
		canvas.cleanSoldierNameImage();
		canvas.cleanPlayerWeaponImage();
		canvas.cleanInfoModeImage();
		gameMode = 流程模式;
		changeGameState(GAME_MENU);
	}

	/** 40: the camp (left/right), the 故事/争霸 choice, clearing a camp's saves, overwriting a save */
	private void choiceCountryKey() {
		if (canvas.isMove) {
			return;
		}
		byte camp = canvas.choicePlayerIndex;
		switch (choiceCountryType) {
		case 0:
			if (Control.IsKeyDown(KeyLeft) || Control.IsKeyDown(KeyRight)) {
				canvas.isMoveUp = Control.IsKeyDown(KeyRight);
				// Adding 2 steps left through the three camps: from camp 0, (0 + 2) % 3 gives camp
				// 2.
				canvas.choicePlayerIndex = (byte) ((camp + (canvas.isMoveUp ? 1 : 2)) % 3);
				canvas.moveStep = 0;
				canvas.isMove = true;
			} else if (Control.IsKeyDown(1) && (allModeStore[camp] == 1 || allModeStore[camp + 3] == 1)) {
				choiceCountryType = 3;
			} else if (Control.IsKeyDown(KeyOK)) {
				lockedFromModes = false;
				// A camp is open when its first hero is; a locked camp shows notice 1.
				choiceCountryType = isPlayerOpen((byte) (camp * 2)) ? (byte) 2 : 1;
				choiceModeIndex = 0;
			} else if (Control.IsKeyDown(KeyCancel)) {
				leaveCampaign();
			}
			break;
		case 1:
			if (Control.IsKeyDown(-1)) {
				// The notice returns to where it came from: the mode choice or the camp choice.
				choiceCountryType = lockedFromModes ? (byte) 2 : 0;
			}
			break;
		case 2:
			if (Control.IsKeyDown(KeyLeft | KeyRight | KeyUp | KeyDown)) {
				choiceModeIndex = (byte) (1 - choiceModeIndex);
			} else if (Control.IsKeyDown(KeyOK)) {
				// The mode is camp + 3 for 争霸: camp 1 with 争霸 gives mode 4.
				mode = (byte) (camp + 3 * choiceModeIndex);
				lockedFromModes = playerOpen[6 + mode] == 0;
				// A locked mode shows the notice, a mode with a save asks to overwrite it (4), and
				// otherwise -1 starts at once.
				choiceCountryType = lockedFromModes ? 1 : allModeStore[mode] == 1 ? (byte) 4 : -1;
			} else if (Control.IsKeyDown(KeyCancel)) {
				choiceCountryType = 0;
			}
			break;
		case 3:
			if (Control.IsKeyDown(KeyOK)) {
				// Clearing removes both save flags and both stored levels of the camp's heroes,
				// story and 争霸.
				allModeStore[camp] = allModeStore[camp + 3] = 0;
				for (byte i = 0; i < 2; i++) {
					allPlayerLeavel[camp * 2 + i] = allPlayerLeavel[camp * 2 + i + 6] = 0;
				}
				saveGlobal();
				choiceCountryType = 0;
			} else if (Control.IsKeyDown(KeyCancel)) {
				choiceCountryType = 0;
			}
			break;
		case 4:
			if (Control.IsKeyDown(KeyOK)) {
				choiceCountryType = -1;
			} else if (Control.IsKeyDown(KeyCancel)) {
				choiceCountryType = 2;
			}
			break;
		}
		// -1 means a mode was accepted: the choice resets and the story text in GAME_INFO comes
		// next.
		if (choiceCountryType == -1) {
			choiceCountryType = 0;
			lastMode = mode;
			gameMode = 流程模式;
			changeGameState(GAME_INFO);
		}
	}

	/** 35: a tap shows the whole story, the next one loads the campaign */
	private void infoKey() {
		if (Control.IsKeyDown(KeyFire) || Control.IsKeyDown(KeyOK)) {
			if (infoOver) {
				loadIndex = 1;
				changeGameState(GAME_LOADING);
			} else {
				// The first tap jumps the scroll to the same end at which campaignUpdate's
				// auto-scroll stops.
				infoY = Math.max(infoY, infoH * canvas.fontHeight - 24);
				infoOver = true;
			}
		}
	}

	/** the per-frame work of the campaign's screens */
	private void campaignUpdate() {
		switch (gameState) {
		case GAME_CHOICE_COUNTRY:
			// Country slides take 5 steps of 20.
			if (canvas.isMove && (canvas.moveStep += 20) >= 100) {
				canvas.isMove = false;
				canvas.moveStep = 0;
				canvas.choicePlayerLoop = canvas.fontHeight;
			}
			break;
		case GAME_INFO:
			// Scrolls 2 pixels a frame until infoH is known and the bottom is reached.
			if (infoH > 0 && infoY >= infoH * canvas.fontHeight - 24) {
				infoOver = true;
			} else {
				infoY += 2;
			}
			break;
		case GAME_BOUT_START:
		case GAME_BOUT_END:
			// Bout start lasts 15 frames and bout end 20; fire skips either by setting timer to
			// 100.
			if (++timer >= (gameState == GAME_BOUT_START ? 15 : 20)) {
				changeGameState(gameState == GAME_BOUT_START ? GAME_EVENT : GAME_BOUT_START);
			}
			break;
		case GAME_EVENT:
		case GAME_BOUT_ENEMY:
			GameBout.upDate();
			// The enemies' bouts run in GAME_BOUT_ENEMY, and a dialog during them brings
			// GAME_EVENT back to show it.
			if (gameState == GAME_EVENT && !GameBout.isPlayerBout && !GameCanvas.isDialog) {
				changeGameState(GAME_BOUT_ENEMY);
			} else if (gameState == GAME_BOUT_ENEMY && GameCanvas.isDialog) {
				changeGameState(GAME_EVENT);
			}
			break;
		case GAME_MEETING:
			if (isDialogOver()) {
				bigMapShowType = 0;
				changeGameState(GAME_MAP);
			}
			break;
		case GAME_MAP:
			// tutorial 0 shows once the view has reached 汉中
			if (gameMode == 教学模式 && currentTeach == 0 && !GameBigMap.isBigMapMove) {
				isShowTeach = true;
			}
			break;
		}
	}

	/** the keys of the campaign's screens */
	private void campaignKey() {
		switch (gameState) {
		case GAME_BOUT_START:
		case GAME_BOUT_END:
			if (Control.IsKeyDown(KeyFire)) {
				timer = 100;
			}
			break;
		case GAME_EVENT:
		case GAME_MEETING:
			if (Control.IsKeyDown(KeyFire) || Control.IsKeyDown(KeyOK)) {
				GameCanvas.dialogKeyAction();
			}
			break;
		case GAME_SEE_MEETING:
		case GAME_SEE_COUNTRY:
			if (Control.IsKeyDown(KeyCancel)) {
				changeGameState(GAME_INTERIOR);
			}
			break;
		case GAME_SEE_CITY:
			if (Control.IsKeyDown(KeyCancel) || Control.IsKeyDown(KeyFire)) {
				changeGameState(GAME_MAP);
			}
			break;
		case GAME_SEE_WEAPON:
			if (Control.IsKeyDown(KeyUp) || Control.IsKeyDown(KeyDown)) {
				// Weapons come in {hero, weapon} pairs, so n counts weapons; this screen is
				// offered only when there is at least one.
				int n = currentCityWeaponInfo.length / 2;
				// Adding n - 1 steps up without the index going negative.
				seeWeaponIndex = (byte) ((seeWeaponIndex + (Control.IsKeyDown(KeyUp) ? n - 1 : 1)) % n);
			} else if (Control.IsKeyDown(KeyCancel)) {
				changeGameState(GAME_MAP);
			}
			break;
		case GAME_KEEP:
			if (Control.IsKeyDown(KeyOK)) {
				// The save's score is restored only when the save is accepted.
				jifen = savedJifen;
				loadIndex = 2;
				changeGameState(GAME_LOADING);
			} else if (Control.IsKeyDown(KeyCancel)) {
				leaveCampaign();
			}
			break;
		case GAME_OVER:
			if (Control.IsKeyDown(KeyOK) || Control.IsKeyDown(KeyFire)) {
				leaveCampaign();
			}
			break;
		}
	}

	/** 7: scroll, choose a city, its popup, the soldier-upgrade prompt, 系统 and 内政, the map's tutorials */
	private void mapKey() {
		switch (bigMapShowType) {
		case 0:
			// In the teaching mode the system and interior menus cannot be opened; only scrolling
			// and the popup work.
			if (gameMode == 教学模式) {
				// text tutorials close on a key once read; tutorial 0 waits for the attack on 汉中
				if (isShowTeach && currentTeach != 0 && GameCanvas.returnTime >= GameCanvas.returnTimeMax
						&& (Control.IsKeyDown(KeyOK) || Control.IsKeyDown(KeyFire))) {
					closeTeach();
					return;
				}
			} else if (Control.IsKeyDown(KeyOK)) {
				systemIndex = systemPaintIndex = 0;
				changeGameState(GAME_SYSTEM);
				return;
			} else if (Control.IsKeyDown(KeyCancel)) {
				interionType = interionIndex = interionPaintIndex = 0;
				changeGameState(GAME_INTERIOR);
				return;
			}
			if (Control.IsKeyHold(KeyUp | KeyDown | KeyLeft | KeyRight)) {
				// Held keys scroll 16 pixels a frame; left wins over right and up over down when
				// both are held.
				GameBigMap.scroll(Control.IsKeyHold(KeyLeft) ? -16 : Control.IsKeyHold(KeyRight) ? 16 : 0,
						Control.IsKeyHold(KeyUp) ? -16 : Control.IsKeyHold(KeyDown) ? 16 : 0);
			} else if (Control.IsKeyDown(KeyFire)) {
				openCityPopup(GameBigMap.currentTempMapIndex);
			}
			break;
		case 1:
			if (Control.IsKeyDown(KeyUp) || Control.IsKeyDown(KeyDown)) {
				int n = GameBigMap.bigMapTiShiType.length;
				bigMapChoiceIndex = (byte) ((bigMapChoiceIndex + (Control.IsKeyDown(KeyUp) ? n - 1 : 1)) % n);
			} else if (Control.IsKeyDown(KeyFire) || Control.IsKeyDown(KeyOK)) {
				// bigMapTiShiType was built by openCityPopup for this same cursor city.
				cityAction(GameBigMap.bigMapTiShiType[bigMapChoiceIndex], GameBigMap.currentTempMapIndex);
			} else if (Control.IsKeyDown(KeyCancel)) {
				bigMapShowType = 0;
			}
			break;
		case 2:
			// State 2 asks about the soldier upgrade; declining shows notice 3.
			if (Control.IsKeyDown(KeyOK)) {
				bigMapShowType = 0;
				upgradeBack = GAME_MAP;
				changeGameState(GAME_UPDATE_SOLDIER);
			} else if (Control.IsKeyDown(KeyCancel)) {
				bigMapShowType = 3;
			}
			break;
		case 3:
			if (Control.IsKeyDown(KeyCancel)) {
				bigMapShowType = 0;
			}
			break;
		}
	}

	/**
	 * The popup of a city: a camp next to the player's cities may be attacked; a city of another
	 * country, or an empty one, next to the player's and among the goals so far (any in 争霸) may be
	 * attacked or occupied; every city may be viewed, and its hidden weapons looked at.
	 */
	void openCityPopup(byte city) {
		Country owner = getCityCountry(city);
		boolean borders = false, goal = mode >= 3;
		for (byte s = 0; s < GameBigMap.nextCityID.length; s++) {
			byte n = GameBigMap.nextCityID[s][city];
			// borders becomes true when any neighbour belongs to the player; -1 slots are skipped.
			borders |= n >= 0 && getCityCountry(n) == allCountry[0];
		}
		// Goals add up over the phases so far: in phase 2 of mode 0 they are 6, 5 and 9, 10, 17,
		// 12.
		for (byte p = 0; p <= currentPhase && p < attackWay.length; p++) {
			goal |= GameBigMap.contains(attackWay[p], city);
		}
		// Fills currentCityWeaponInfo for the weapon option and for an occupation by cityAction.
		getCurrentCityHaveWeapon(city);
		byte[] types = new byte[0];
		// A camp needs only a shared border; another country's city or an empty one must also be a
		// goal.
		if (owner != allCountry[0] && borders && (owner == 山寨势力 || goal)) {
			types = Util.addByteToArray(owner == 山寨势力 ? 攻击山寨 : owner == null ? 提示占领 : 攻击城市, types);
		}
		types = Util.addByteToArray(提示查看, types);
		if (owner != 山寨势力 && owner != allCountry[0] && currentCityWeaponInfo.length > 0) {
			types = Util.addByteToArray(提示宝物, types);
		}
		GameBigMap.bigMapTiShiType = types;
		bigMapChoiceIndex = 0;
		bigMapShowType = 1;
		// Tutorial 0 moves to its next piece when a popup opens; tutorial 9 closes when 五丈原 is
		// chosen.
		if (gameMode == 教学模式 && currentTeach == 0) {
			teachPiece = 1;
		} else if (gameMode == 教学模式 && currentTeach == 9 && city == 五丈原) {
			closeTeach();
		}
	}

	/** a popup option: attack a city or camp (into 战前准备, as GameBout does for defence), occupy, view, weapons */
	private void cityAction(byte type, byte city) {
		bigMapShowType = 0;
		switch (type) {
		case 攻击城市:
		case 攻击山寨:
			// 战报 is {kind, attacker type, defender type, city}; a camp's defender is 君主_山寨.
			GameBout.战报 = new byte[]{type == 攻击城市 ? GameBout.PVE : GameBout.PV山寨, playerType(),
					type == 攻击城市 ? getCountryType(getCityCountry(city)) : 君主_山寨, city};
			if (gameMode == 教学模式 && currentTeach == 0) {
				teachPiece = 2;
				GameCanvas.initMeetingDialog(new String[][]{{"1", canvas.teachStr[0][2]}});
			}
			setChoiceGenInfo();
			changeGameState(GAME_PREPARE_FIRE);
			break;
		case 提示占领:
			GameBout.战报 = new byte[]{GameBout.PV空, playerType(), -1, city};
			// Occupying skips the fight: rewards come first when weapons are hidden there,
			// otherwise the after-war screen.
			changeGameState(currentCityWeaponInfo.length > 0 ? GAME_HORTATION : GAME_AFTERWAR);
			break;
		case 提示查看:
			changeGameState(GAME_SEE_CITY);
			break;
		case 提示宝物:
			seeWeaponIndex = 0;
			changeGameState(GAME_SEE_WEAPON);
			break;
		}
	}

	/** Up/Down in a list of n entries shown rows at a time: {index, its row on the screen} */
	private static byte[] listKey(byte index, byte row, int n, int rows) {
		if (Control.IsKeyDown(KeyUp) && index > 0) {
			index--;
			// The row moves with the index but stops at the first and last visible rows, so the
			// list scrolls under it: with 6 rows and the row at 5, Down moves the index and the
			// row stays at 5.
			row = (byte) Math.max(0, row - 1);
		} else if (Control.IsKeyDown(KeyDown) && index < n - 1) {
			index++;
			row = (byte) Math.min(rows - 1, row + 1);
		}
		return new byte[]{index, row};
	}

	/** 19 内政: 招募武将, 兵力升级, 军议目标, 武将查看, 势力查看, 回合结束 */
	private void interiorKey() {
		// interionType 1 asks whether to end the bout, 2 is a notice that any key closes.
		if (interionType == 1) {
			if (Control.IsKeyDown(KeyOK)) {
				interionType = 0;
				// Ending the bout returns to GAME_EVENT, whose update passes to GAME_BOUT_ENEMY
				// once it is no longer the player's bout.
				changeGameState(GAME_EVENT);
			} else if (Control.IsKeyDown(KeyCancel)) {
				interionType = 0;
			}
			return;
		} else if (interionType == 2) {
			if (Control.IsKeyDown(-1)) {
				interionType = 0;
			}
			return;
		}
		byte[] l = listKey(interionIndex, interionPaintIndex, canvas.interionTitle.length, canvas.绘制个数);
		interionIndex = l[0];
		interionPaintIndex = l[1];
		if (Control.IsKeyDown(KeyOK)) {
			switch (canvas.interionTitle[interionIndex]) {
			case 招募武将:
				// In 蜀传, hiring waits for its tutorial; until that is done the notice shows
				// instead.
				if (mode == 蜀传 && teachPlan[招募武将教学] == 0) {
					interionType = 2;
				} else {
					changeGameState(GAME_OLDMEN);
				}
				break;
			case 兵力升级:
				upgradeBack = GAME_INTERIOR;
				changeGameState(GAME_UPDATE_SOLDIER);
				break;
			case 军议目标:
				changeGameState(GAME_SEE_MEETING);
				break;
			case 3: // 武将查看
				武将查看列表 = allCountry[0].gen;
				seeGensIndex = seeGensPaintIndex = 0;
				changeGameState(GAME_SEE_GENS);
				break;
			case 4: // 势力查看
				changeGameState(GAME_SEE_COUNTRY);
				break;
			case 回合结束:
				interionType = 1;
				break;
			}
		} else if (Control.IsKeyDown(KeyCancel)) {
			// Cancel closes the interior menu and returns to the map with no popup.
			bigMapShowType = 0;
			changeGameState(GAME_MAP);
		}
	}

	/** 14: the generals for hire this bout */
	private void oldMenKey() {
		if (oldMenType == 2) {
			// oldMenType 2 is the hire question; 1 and 3 are notices from hireCheck.
			if (Control.IsKeyDown(KeyOK)) {
				hire(currentOldMen[oldMenIndex]);
				oldMenType = 0;
			} else if (Control.IsKeyDown(KeyCancel)) {
				oldMenType = 0;
			}
		} else if (oldMenType != 0) {
			if (Control.IsKeyDown(-1)) {
				oldMenType = 0;
			}
		} else if (Control.IsKeyDown(KeyUp) && oldMenIndex > 0) {
			oldMenIndex--;
		} else if (Control.IsKeyDown(KeyDown) && oldMenIndex < currentOldMen.length - 1) {
			oldMenIndex++;
		} else if (Control.IsKeyDown(KeyOK) && oldMenIndex < currentOldMen.length) {
			oldMenType = hireCheck(currentOldMen[oldMenIndex]);
		} else if (Control.IsKeyDown(KeyCancel)) {
			changeGameState(GAME_INTERIOR);
		}
	}

	/** one hire a bout, and the price in gold: 1 already hired this bout, 3 too little gold, 2 ask */
	static byte hireCheck(byte gen) {
		// Example: a level 4 elite costs 100 x 4 + 100 = 500 gold.
		return 已经招了武将 ? (byte) 1 : currentPlayerMoney < getGenForMoney(gen) ? (byte) 3 : 2;
	}

	/** pays and takes the general into the player's country (GameEvent.addGen takes him off the list) */
	void hire(byte gen) {
		currentPlayerMoney -= getGenForMoney(gen);
		GameEvent.addGen(allCountry[0], gen);
		已经招了武将 = true;
		newGenShow[gen] = 1;
		jifen += 20;
		// The index is clamped into the shorter list; with none left it stays 0.
		oldMenIndex = (byte) Math.max(0, Math.min(oldMenIndex, currentOldMen.length - 1));
	}

	/** the free generals on offer this bout: up to three, not held by anyone, not the heroes or the events' */
	private void refreshOldMen() {
		byte[] free = new byte[0];
		for (byte g = 6; g < 55; g++) {
			// A general counts as held when his level is 0 or below, or when a country, the camps
			// or this mode's events have him.
			boolean held = genInfo[0][g] <= 0 || GameBigMap.contains(山寨势力.gen, g);
			for (byte i = 0; i < allCountry.length; i++) {
				held |= GameBigMap.contains(allCountry[i].gen, g);
			}
			for (byte i = 0; i < 事件武将[Math.min(mode, 3)].length; i += 2) {
				held |= 事件武将[Math.min(mode, 3)][i] == g;
			}
			if (!held) {
				free = Util.addByteToArray(g, free);
			}
		}
		currentOldMen = new byte[0];
		// Up to three are drawn without repeats; with fewer free generals the list is shorter.
		while (currentOldMen.length < 3 && free.length > 0) {
			byte g = free[Util.getARandomInt(free.length)];
			free = Util.removeByteFromArray(g, free);
			currentOldMen = Util.addByteToArray(g, currentOldMen);
		}
	}

	/** 46: the next soldier type for its gold, once a hero has its level */
	private void updateSoldierKey() {
		if (updateSoldierType != 0) {
			if (Control.IsKeyDown(-1)) {
				updateSoldierType = 0;
			}
		} else if (Control.IsKeyDown(KeyOK) && currentSoldierType < soldierInfo.length - 1) {
			updateSoldierType = upgradeSoldier();
		} else if (Control.IsKeyDown(KeyCancel)) {
			changeGameState(upgradeBack);
		}
	}

	/** 1 no hero has the level, 2 too little gold, 3 upgraded (paid) */
	static byte upgradeSoldier() {
		short[] next = soldierInfo[currentSoldierType + 1];
		// Example: going from type 0 to 1 needs a hero at level 4 and 600 gold.
		if (Math.max(genInfo[0][上场主角[0]], genInfo[0][上场主角[1]]) < next[1]) {
			return 1;
		} else if (currentPlayerMoney < next[2]) {
			return 2;
		}
		currentPlayerMoney -= next[2];
		currentSoldierType++;
		return 3;
	}

	/** 15: the player's generals */
	private void seeGensKey() {
		byte[] l = listKey(seeGensIndex, seeGensPaintIndex, 武将查看列表.length, 6);
		seeGensIndex = l[0];
		seeGensPaintIndex = l[1];
		if (Control.IsKeyDown(KeyOK) && 武将查看列表.length > 0) {
			seeGenIndex = seeGensIndex;
			canvas.zhuJiangIndex = 0;
			// Viewing a general clears his new mark.
			newGenShow[武将查看列表[seeGenIndex]] = 0;
			changeGameState(GAME_SEE_GEN);
		} else if (Control.IsKeyDown(KeyCancel)) {
			changeGameState(GAME_INTERIOR);
		}
	}

	/** 16: one general; up/down to the others, left/right the heroes' two pages */
	private void seeGenKey() {
		int n = 武将查看列表.length;
		if (Control.IsKeyDown(KeyUp) || Control.IsKeyDown(KeyDown)) {
			// Entered only with a non-empty list, so n is at least 1 here.
			seeGenIndex = (byte) ((seeGenIndex + (Control.IsKeyDown(KeyUp) ? n - 1 : 1)) % n);
			newGenShow[武将查看列表[seeGenIndex]] = 0;
			canvas.zhuJiangIndex = 0;
		} else if (Control.IsKeyDown(KeyLeft) || Control.IsKeyDown(KeyRight)) {
			canvas.zhuJiangIndex = 1 - canvas.zhuJiangIndex;
		} else if (Control.IsKeyDown(KeyCancel)) {
			changeGameState(GAME_SEE_GENS);
		}
	}

	/** 18 系统: 继续游戏, 武将图谱, 游戏帮助, 游戏设置, 回主菜单 (the save is the last bout end's) */
	private void systemKey() {
		byte[] l = listKey(systemIndex, systemPaintIndex, canvas.systemTitle.length, canvas.系统绘制个数);
		systemIndex = l[0];
		systemPaintIndex = l[1];
		if (Control.IsKeyDown(KeyOK)) {
			// Screens opened from here return to the system menu.
			backState = GAME_SYSTEM;
			switch (canvas.systemTitle[systemIndex]) {
			case 继续游戏:
				changeGameState(GAME_MAP);
				break;
			case 武将图谱:
				changeGameState(GAME_SEE_ALLGENS);
				break;
			case 游戏帮助:
				changeGameState(GAME_HELP);
				break;
			case 游戏设置:
				changeGameState(GAME_SET);
				break;
			case 回主菜单:
				leaveCampaign();
				break;
			}
		} else if (Control.IsKeyDown(KeyCancel)) {
			changeGameState(GAME_MAP);
		}
	}

	/** 29: the first end of a story opens the next heroes and modes; the heroes' levels stay; the score goes */
	private void campaignComplete() {
		// Only a story's first completion opens things: its flag is the matching 争霸 mode's, at 6 +
		// mode + 3. When the mode is 蜀传, heroes 2..5 and the 魏传 and 吴传 stories open as well.
		if (mode < 3 && playerOpen[9 + mode] == 0) {
			playerOpen[9 + mode] = 1;
			if (mode == 蜀传) {
				// 魏传 and 吴传 with their heroes
				for (byte i = 2; i < 6; i++) {
					playerOpen[i] = 1;
				}
				playerOpen[6 + 魏传] = playerOpen[6 + 吴传] = 1;
			}
			// The menu notice tells what opened: 1 after 蜀传, 2 after the others.
			menuProgram = mode == 蜀传 ? (byte) 1 : 2;
		}
		jifen += 1000;
		keepHeroLevels();
		// The mode's save flag drops, so the finished campaign no longer counts as saved.
		allModeStore[mode] = 0;
		saveGlobal();
	}

	private void keepHeroLevels() {
		for (byte i = 0; i < 2; i++) {
			allPlayerLeavel[上场主角[i] + 6 * (mode / 3)] = (byte) genInfo[0][上场主角[i]];
		}
	}

	/** a governor who left his country is replaced by one of its generals who governs nothing; the player's cities have none */
	void syncGovernors() {
		for (byte c = 0; c < 城市太守列表.length; c++) {
			Country o = getCityCountry(c);
			if (o == null || o == 山寨势力 || o == allCountry[0]) {
				城市太守列表[c] = -1;
			} else if (城市太守列表[c] >= 0 && !GameEvent.isGenInCountry(o, 城市太守列表[c])) {
				城市太守列表[c] = -1;
				// The first of the country's generals who governs no city takes over; with none
				// free, the city stays without a governor.
				for (byte i = 0; i < o.gen.length && 城市太守列表[c] < 0; i++) {
					if (!GameBigMap.contains(城市太守列表, o.gen[i])) {
						城市太守列表[c] = o.gen[i];
					}
				}
			}
		}
	}

	/** a tutorial: an overlay on the screens outside the fight (gameMode 教学模式 while it shows), the round state in it */
	protected static void openTeach(byte id, boolean isShow) {
		currentTeach = id;
		teachPiece = 0;
		isShowTeach = isShow;
		GameCanvas.returnTime = 0;
		// In a fight the tutorial is a round state; elsewhere it switches gameMode, which
		// closeTeach switches back.
		if (gameState == GAME_FIGHT) {
			roundState = ROUND_TEACH;
			roundLoop = 0;
		} else {
			gameMode = 教学模式;
		}
	}

	/** the tutorial is done for good */
	static void closeTeach() {
		teachPlan[currentTeach] = 1;
		isShowTeach = false;
		if (gameMode == 教学模式) {
			gameMode = 流程模式;
		}
		// Each closed tutorial is saved at once.
		logic.saveGlobal();
	}

	// ---- 存档: store records 2..8 (global) and 9 + mode (the campaign) ----

	/** the global records, read at the start */
	private void loadGlobal() {
		copyRecord(STORE_OPEN, playerOpen);
		copyRecord(STORE_TEACH, teachPlan);
		copyRecord(STORE_SHOW_GENS, allShowGens);
		copyRecord(STORE_WEAPON, allPlayerWeapon);
		menuProgram = Util.getByteData(STORE_PROGRAM);
		// Record 7 holds the six save flags plus lastMode as a seventh byte.
		byte[] modes = new byte[allModeStore.length + 1];
		copyRecord(STORE_MODES, modes);
		System.arraycopy(modes, 0, allModeStore, 0, allModeStore.length);
		lastMode = modes[allModeStore.length];
		copyRecord(STORE_LEVELS, allPlayerLeavel);
	}

	/** a record written before, of the array's length (a new store has one zero byte in each) */
	private static void copyRecord(int id, byte[] to) {
		byte[] d = Util.getBytesData(id);
		// A missing record, or one of another length, leaves the array's defaults.
		if (d != null && d.length == to.length) {
			System.arraycopy(d, 0, to, 0, to.length);
		}
	}

	void saveGlobal() {
		// All global records are rewritten together, and only when the store opens.
		if (Util.openStore(storeName, STORE_RECORDS) != 2) {
			Util.writeBytesData(playerOpen, STORE_OPEN);
			Util.writeBytesData(teachPlan, STORE_TEACH);
			Util.writeBytesData(allShowGens, STORE_SHOW_GENS);
			Util.writeBytesData(allPlayerWeapon, STORE_WEAPON);
			Util.writeByteData(menuProgram, STORE_PROGRAM);
			byte[] modes = new byte[allModeStore.length + 1];
			System.arraycopy(allModeStore, 0, modes, 0, allModeStore.length);
			modes[allModeStore.length] = lastMode;
			Util.writeBytesData(modes, STORE_MODES);
			Util.writeBytesData(allPlayerLeavel, STORE_LEVELS);
			Util.closeStore();
		}
	}

	/**
	 * At each bout end: record 9 + mode holds the campaign (see loadCampaign for the layout); the mode
	 * gets a save, the heroes' levels are kept, and the global records are written.
	 */
	void saveCampaign() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			// The ten ints must stay in the order loadCampaign reads them; play time is stored in
			// whole seconds.
			int[] values = {currentPhase, GameBout.currentBout, GameBout.currentGameTime[0], GameBout.currentGameTime[1],
					currentPlayerMoney, currentSoldierType, currentSoldierNum, playMillis / 1000, jifen, 已经招了武将 ? 1 : 0};
			for (int i = 0; i < values.length; i++) {
				out.writeInt(values[i]);
			}
			// 57 entries of byte, int, byte: the level fits a byte, the experience needs an int.
			for (byte g = 0; g < 57; g++) {
				out.writeByte(genInfo[0][g]);
				out.writeInt(genInfo[1][g]);
				out.writeByte(newGenShow[g]);
			}
			// Each country is written as its type, so loading maps it back to the same 势力表 entry.
			out.writeByte(allCountry.length);
			for (byte i = 0; i < allCountry.length; i++) {
				out.writeByte(getCountryType(allCountry[i]));
				writeBytes(out, allCountry[i].city);
				writeBytes(out, allCountry[i].gen);
			}
			writeBytes(out, 山寨势力.city);
			writeBytes(out, 山寨势力.gen);
			writeBytes(out, 城市太守列表);
			writeBytes(out, currentOldMen);
			// With no phase events an empty array is written, which loading then leaves aside.
			writeBytes(out, GameEvent.currentPhaseEvent == null ? new byte[0] : GameEvent.currentPhaseEventState);
		} catch (IOException e) {
			// A write failure returns before any flag or record changes.
			return;
		}
		// The flags and hero levels are written before the campaign record itself.
		allModeStore[mode] = 1;
		lastMode = mode;
		keepHeroLevels();
		saveGlobal();
		if (Util.openStore(storeName, STORE_RECORDS) != 2) {
			Util.writeBytesData(bytes.toByteArray(), STORE_CAMPAIGN + mode);
			Util.closeStore();
		}
	}

	private static void writeBytes(DataOutputStream out, byte[] a) throws IOException {
		// The length is one byte and readBytes reads it signed, so an array must have at most 127
		// entries.
		out.writeByte(a.length);
		out.write(a);
	}

	private static byte[] readBytes(DataInputStream in) throws IOException {
		byte[] a = new byte[in.readByte()];
		in.readFully(a);
		return a;
	}

	/**
	 * The saved campaign of the mode: ints {phase, bout, year, month, gold, soldier type, soldiers, play
	 * seconds, score, hired this bout}, per general {level byte, experience int, new-mark byte}, the
	 * countries {type, cities, generals}, the camps' cities and chiefs, the governors, the generals for
	 * hire, the phase's event flags (byte arrays with a length byte first).
	 */
	void loadCampaign(byte m) {
		// newCampaign builds every table first, so anything the save does not hold keeps its
		// new-campaign value, and a store that fails to open leaves a fresh campaign.
		newCampaign(m);
		if (Util.openStore(storeName, STORE_RECORDS) == 2) {
			return;
		}
		// The store is closed before parsing, since the bytes are already in memory.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(Util.getBytesData(STORE_CAMPAIGN + m)));
		Util.closeStore();
		try {
			currentPhase = (byte) in.readInt();
			GameBout.currentBout = in.readInt();
			GameBout.currentGameTime = new int[]{in.readInt(), in.readInt()};
			currentPlayerMoney = in.readInt();
			currentSoldierType = (byte) in.readInt();
			currentSoldierNum = in.readInt();
			playMillis = in.readInt() * 1000;
			savedJifen = jifen = in.readInt();
			已经招了武将 = in.readInt() == 1;
			for (byte g = 0; g < 57; g++) {
				genInfo[0][g] = in.readByte();
				genInfo[1][g] = in.readInt();
				newGenShow[g] = in.readByte();
			}
			Country[] countries = new Country[in.readByte()];
			for (byte i = 0; i < countries.length; i++) {
				// The saved type picks the 势力表 entry and its lists are replaced; types missing
				// from the save drop out of allCountry.
				countries[i] = 势力表[in.readByte()];
				countries[i].city = readBytes(in);
				countries[i].gen = readBytes(in);
			}
			allCountry = countries;
			山寨势力.city = readBytes(in);
			山寨势力.gen = readBytes(in);
			System.arraycopy(readBytes(in), 0, 城市太守列表, 0, 城市太守列表.length);
			currentOldMen = readBytes(in);
			// initEvent runs as if at bout 0 to set up the phase's events, then the saved bout is
			// put back.
			int bout = GameBout.currentBout;
			GameBout.currentBout = 0;
			GameEvent.initEvent(m, currentPhase);
			GameBout.currentBout = bout;
			byte[] events = readBytes(in);
			// The saved event flags are taken only when they fit the rebuilt phase; otherwise the
			// fresh ones stay.
			if (GameEvent.currentPhaseEvent != null && events.length == GameEvent.currentPhaseEvent.length) {
				GameEvent.currentPhaseEventState = events;
			}
		} catch (IOException e) {
			return;
		}
		// Example: 3725 seconds give 1 h, 2 min, 5 s.
		int s = playMillis / 1000;
		runGameTimes = new int[]{s / 3600, s / 60 % 60, s % 60};
		GameBigMap.setBigMapToMeetingCity(false);
	}

	// 属性公式 (level 1..20; side 0 player, 1 enemy: enemies get 3/4 life, the player meets several with one bar)

	static int getCLife(byte side, int gen, int level) {
		// Example at level 4: 5000 life, 6000 for a hero, and as an enemy 3/4 of that, 4500 for
		// the hero.
		int v = 4000 + 250 * level;
		if (gen <= 5) {
			v = v * 6 / 5;
		}
		return side == 0 ? v : v * 3 / 4;
	}

	static int getCAttack(byte side, int gen, int level) {
		int v = 60 + 10 * level;
		// Heroes 0..5 get 10% more: level 10 gives 160, or 176 for a hero.
		return gen <= 5 ? v * 11 / 10 : v;
	}

	static int getCDefend(int gen, int level) {
		return 50 + 8 * level;
	}

	static int getCBrains(int gen, int level) {
		return 20 + 5 * level;
	}

	static int getUpgradeExperience(int level) {
		// Level 3 needs 400 experience to reach level 4.
		return 100 * level + 100;
	}

	/** the owner of a city: a country of allCountry, 山寨势力, or null */
	static Country getCityCountry(byte city) {
		for (byte i = 0; i < allCountry.length; i++) {
			if (GameBigMap.contains(allCountry[i].city, city)) {
				return allCountry[i];
			}
		}
		// Countries are searched before the camps; a city that belongs to none is empty and gives
		// null.
		return 山寨势力 != null && GameBigMap.contains(山寨势力.city, city) ? 山寨势力 : null;
	}

	static byte getCountryType(Country country) {
		for (byte i = 0; i < 势力表.length; i++) {
			if (势力表[i] == country) {
				return i;
			}
		}
		return -1;
	}

	static Country getTypeCountry(byte type) {
		return 势力表[type];
	}

	static void removeCountry(Country country) {
		Country[] left = new Country[allCountry.length];
		int n = 0;
		for (byte i = 0; i < allCountry.length; i++) {
			if (allCountry[i] != country) {
				left[n++] = allCountry[i];
			}
		}
		// The rest keep their order, so allCountry[0] stays first unless it is the one removed.
		allCountry = java.util.Arrays.copyOf(left, n);
	}

	static int getCountryEarning(Country country) {
		int sum = 0;
		for (byte i = 0; i < country.city.length; i++) {
			// Earnings are stored x10: a 1300 city pays 130 a bout.
			sum += cityEarning[country.city[i]] / 10;
		}
		return sum;
	}

	static int getCountrySoldierMaxNum(Country country) {
		int sum = 100;
		for (byte i = 0; i < country.city.length; i++) {
			sum += getCitySoldierMaxNum(country.city[i]);
		}
		return sum;
	}

	static int getCitySoldierMaxNum(byte city) {
		return cityEarning[city] / 10;
	}

	/** 城防 by the city's size: 0 camps and battlefields, 3, 5, 8 for the 1300/1700/2500 tiers */
	static int getCityDefend(byte city, byte side) {
		int e = cityEarning[city];
		int d = e == 0 ? 0 : e <= 1300 ? 3 : e <= 1700 ? 5 : 8;
		// Side 0 applies the battle's deputy skills through battleCityDefend; other sides get the
		// plain value.
		return side == 0 ? battleCityDefend(d) : d;
	}

	/** a camp follows the heroes' level, a little higher for the later camps */
	static int 得到当前山寨的等级(byte city) {
		int k = 0;
		// k is the camp's place in 山寨城市, 5 for a city not among the first five: the fourth camp (k
		// = 3) adds 1 to the higher hero level, capped at 20.
		while (k < 5 && 山寨城市[k] != city) {
			k++;
		}
		return Math.min(20, Math.max(genInfo[0][上场主角[0]], genInfo[0][上场主角[1]]) + k / 2);
	}

	static int getGenForMoney(byte gen) {
		return 100 * genInfo[0][gen] + (GameGenSkill.判断是否是精英武将(gen) ? 100 : 0);
	}

	static void setChoiceGenInfo() {
		logic.initBattle();
	}

	/** the weapons hidden in a city that the camp's heroes do not hold yet, as {hero, weapon} pairs */
	void getCurrentCityHaveWeapon(byte city) {
		currentCityWeaponInfo = new byte[0];
		for (byte h = 0; h < 2; h++) {
			// Weapons above the one a hero holds are listed as pairs in hero order: {hero, w,
			// hero, w, ...}.
			byte hero = (byte) (mode % 3 * 2 + h);
			for (byte w = 1; w <= 5; w++) {
				if (武器城市[mode][w - 1] == city && w > allPlayerWeapon[hero]) {
					currentCityWeaponInfo = Util.addByteToArray(hero, currentCityWeaponInfo);
					currentCityWeaponInfo = Util.addByteToArray(w, currentCityWeaponInfo);
				}
			}
		}
	}

	// ======================== 战斗: the campaign's battles (9, 10, 21, 43, 44, the duel, 42, 24, 28) ========================

	/** the enemy generals beaten in this battle */
	static byte[] 已败敌将 = new byte[0];
	/** 24's pages, each hortationType * 16 + its index, and the one shown */
	private int[] hortationPages = new int[0];
	private int hortationPage;
	/** the tutorials that wait for an action (兵力, left/right, a 副将 row, 主将 and its choice) instead of OK */
	private static final byte[] 动作教学 = {战前提示教学, 征兵教学, 副将教学1, 点将教学1, 点将教学2};

	/** the value of a deputy's skill at his tier while he goes along to the battle, else 0 */
	private static int deputyBonus(int gen, int... tiers) {
		// tiers holds one value per level tier, picked by getLevelTier; deputyBonus(26, 10, 20,
		// 30, 40) gives 20 at tier 1.
		return GameGenSkill.是上场武将((byte) gen) ? tiers[GameGenSkill.getLevelTier(genInfo[0][gen])] : 0;
	}

	/** a copy of the generals, highest level first */
	private static byte[] byLevel(byte[] gens) {
		byte[] s = gens.clone();
		for (int i = 1; i < s.length; i++) {
			// Insertion sort, stable: generals of equal level keep their order.
			for (int j = i; j > 0 && genInfo[0][s[j]] > genInfo[0][s[j - 1]]; j--) {
				byte t = s[j];
				s[j] = s[j - 1];
				s[j - 1] = t;
			}
		}
		return s;
	}

	/** the leader and the deputies of the battle */
	private static byte[] team() {
		byte[] t = {上场主将};
		// The leader first, then the deputies in slot order, with empty slots skipped.
		for (byte d : 主角上场武将) {
			if (d >= 0) {
				t = Util.addByteToArray(d, t);
			}
		}
		return t;
	}

	/**
	 * setChoiceGenInfo: 9's starting values for the battle in GameBout.战报. The player: his leader, the
	 * deputies still with him, his soldiers. The enemy: a camp sends its two 头目 and its chief; a city its
	 * governor and the generals not above him, 3/4/5 by the city's size (no governor: the lowest ones); an
	 * attacker up to 3 generals at most 5 levels above the heroes. Each brings 50 + 30 x level soldiers, up
	 * to twice the owner's cap (the attacker's own cap); they are of the best type the first one's level allows.
	 */
	private void initBattle() {
		byte kind = GameBout.战报[0], city = GameBout.战报[3];
		上场主将 = currentPlayer;
		// The leader choice starts on the side of the current leader.
		prepareChoiceIndex = (byte) (currentPlayer == 上场主角[0] ? 0 : 1);
		prepareFireType = prepareFireIndex = prepareFirePaintIndex = 0;
		for (byte i = 0; i < 主角上场武将.length; i++) {
			// A deputy who is now the leader, or who has left the player's country, is taken out
			// of his slot.
			if (主角上场武将[i] == currentPlayer || !GameEvent.isGenInCountry(allCountry[0], 主角上场武将[i])) {
				主角上场武将[i] = -1;
			}
		}
		是否按下0键 = false;
		玩家上场士兵数 = 当前选择兵数 = currentSoldierNum;
		updateSoldierCap();
		已败敌将 = new byte[0];
		// The enemy is the attacker (战报[1]) when the player defends, otherwise the defender
		// (战报[2]).
		Country enemy = getTypeCountry(GameBout.战报[kind == GameBout.EVP ? 1 : 2]);
		int cap = getCountrySoldierMaxNum(enemy) * 2;
		if (kind == GameBout.PV山寨) {
			// Both camp deputies take the camp's level; the chief joins only while the camp city
			// still has him, since 山寨势力 keeps cities and chiefs in parallel.
			genInfo[0][山寨副将1] = genInfo[0][山寨副将2] = 得到当前山寨的等级(city);
			敌人上场武将 = new byte[]{山寨副将1, 山寨副将2};
			for (byte i = 0; i < enemy.city.length; i++) {
				if (enemy.city[i] == city && enemy.gen[i] >= 0) {
					敌人上场武将 = Util.addByteToArray(enemy.gen[i], 敌人上场武将);
				}
			}
		} else {
			byte[] gens = byLevel(enemy.gen);
			// With no governor, top is the level of the max-th lowest general. Generals at 9, 7,
			// 5, 4 with max 3 give gens[1], level 7, so 7, 5 and 4 go.
			byte first = kind == GameBout.EVP || !GameEvent.isGenInCountry(enemy, 城市太守列表[city]) ? -1 : 城市太守列表[city];
			int max = kind == GameBout.EVP || cityEarning[city] <= 1300 ? 3 : cityEarning[city] <= 1700 ? 4 : 5;
			int top = kind == GameBout.EVP ? Math.max(genInfo[0][上场主角[0]], genInfo[0][上场主角[1]]) + 5
					: first >= 0 ? genInfo[0][first] : genInfo[0][gens[Math.max(0, gens.length - max)]];
			if (kind == GameBout.EVP) {
				// An attacker's cap is its own cap, undoing the doubling.
				cap /= 2;
			}
			敌人上场武将 = first >= 0 ? new byte[]{first} : new byte[0];
			for (byte g : gens) {
				if (敌人上场武将.length < max && g != first && genInfo[0][g] <= top) {
					敌人上场武将 = Util.addByteToArray(g, 敌人上场武将);
				}
			}
		}
		int n = 0;
		for (byte g : 敌人上场武将) {
			// Example: generals at levels 5 and 7 bring 200 + 260 = 460 soldiers, then cut to the
			// cap.
			n += 50 + 30 * genInfo[0][g];
		}
		敌人士兵上限 = 敌人上场士兵数 = Math.min(n, cap);
		敌人士兵类型 = 0;
		// The type follows the first enemy's level: level 8 reaches type 2 (needs 8) but not type
		// 3 (needs 12).
		while (敌人士兵类型 < soldierInfo.length - 1 && soldierInfo[敌人士兵类型 + 1][1] <= genInfo[0][敌人上场武将[0]]) {
			敌人士兵类型++;
		}
	}

	/** the deputies' 老谋 (26) lowers the recruit price and 刚直 (45) raises the soldier cap; the soldiers stay within it */
	static void updateSoldierCap() {
		adjustSoldierPrice = new int[]{100 - deputyBonus(26, 10, 20, 30, 40), 100};
		// Example: a 480 cap with 刚直 at tier 1 (20) gives 576.
		玩家士兵上限 = getCountrySoldierMaxNum(allCountry[0]) * (100 + deputyBonus(45, 10, 20, 30, 40)) / 100;
		玩家上场士兵数 = 当前选择兵数 = Math.min(玩家上场士兵数, 玩家士兵上限);
	}

	/** what raising the soldiers to sel costs: those above the ones the player has, at his type's price (as 9 shows it) */
	static int recruitCost(int sel) {
		short[] t = soldierInfo[currentSoldierType];
		// Example: type 2 costs 3/2 per soldier, so raising 240 to 300 costs 60 x 3 x 100 / (2 x
		// 100) = 90.
		return sel <= currentSoldierNum ? 0 : (sel - currentSoldierNum) * t[3] * adjustSoldierPrice[0] / (t[4] * adjustSoldierPrice[1]);
	}

	/** the battle's 城防: 困守 (44) raises the player's walls when he defends, 铁脊 (48) lowers the enemy's when he attacks */
	private static int battleCityDefend(int d) {
		byte kind = GameBout.战报 == null ? 0 : GameBout.战报[0];
		// Never below 0; outside a battle (no 战报) the walls stay as they are.
		return Math.max(0, d + (kind == GameBout.EVP ? deputyBonus(44, 2, 3, 4, 5) : kind == GameBout.PVE ? -deputyBonus(48, 2, 4, 6, 8) : 0));
	}

	/**
	 * The chance in % that the enemy accepts 单挑: even at equal armies and levels, higher the more he is
	 * outnumbered and the stronger his leader is than the player's; 挑衅 (20) adds its bonus.
	 */
	static int duelAcceptChance() {
		// Example: 300 against 100 soldiers at equal levels gives 50 + 50 x 200 / 400 = 75; max(1,
		// ...) makes two empty armies give 50 instead of dividing by zero.
		int p = 50 + 50 * (玩家上场士兵数 - 敌人上场士兵数) / Math.max(1, 玩家上场士兵数 + 敌人上场士兵数)
				+ 5 * (genInfo[0][敌人上场武将[0]] - genInfo[0][currentPlayer]) + deputyBonus(20, 40, 60, 80, 100);
		return Math.max(0, Math.min(100, p));
	}

	/**
	 * One exchange of the soldier battle (44): each side kills soldiers x power / (20 x (10 + its foe's 城防)), at
	 * least one; the walls are the defender's, 骠骑 (36) strengthens the player's soldiers.
	 */
	static void soldierBattleTick() {
		// Both losses come from the counts before the exchange, so the two sides strike at the
		// same time.
		int p = 玩家上场士兵数, e = 敌人上场士兵数, d = getCityDefend(GameBout.战报[3], (byte) 0);
		int power = soldierInfo[currentSoldierType][0] * (100 + deputyBonus(36, 20, 30, 40, 50)) / 100;
		int walls = GameBout.战报[0] == GameBout.PVE ? d : 0, ours = GameBout.战报[0] == GameBout.EVP ? d : 0;
		// Example: 200 type-0 soldiers (power 10) against walls of 5 kill 200 x 10 / 300 = 6.
		敌人上场士兵数 = Math.max(0, e - (p > 0 ? Math.max(1, p * power / ((10 + walls) * 20)) : 0));
		玩家上场士兵数 = Math.max(0, p - (e > 0 ? Math.max(1, e * soldierInfo[敌人士兵类型][0] / ((10 + ours) * 20)) : 0));
	}

	/** the chance in % that a captured general joins: the leader's level against his, 倾城 (50) adds its bonus */
	static int recruitChance(byte g) {
		// Example: a leader two levels above the captive gives 50%.
		return Math.max(0, Math.min(100, 40 + 5 * (genInfo[0][上场主将] - genInfo[0][g]) + deputyBonus(50, 20, 40, 60, 80)));
	}

	/** opens a story tutorial not shown yet (campaign of 蜀 only); true if it opened */
	private static boolean teach(byte id) {
		// A tutorial opens only once: closing it marks it done in teachPlan.
		if (mode != 蜀传 || gameMode != 流程模式 || teachPlan[id] != 0) {
			return false;
		}
		openTeach(id, true);
		return true;
	}

	/** closes the tutorial if it is the one shown */
	private static boolean doneTeach(byte id) {
		if (gameMode == 教学模式 && isShowTeach && currentTeach == id) {
			closeTeach();
			return true;
		}
		return false;
	}

	/** a text tutorial over a battle screen keeps the keys until it has been read and OK closes it */
	private static boolean teachKey() {
		// Action tutorials close through doneTeach when their action is taken, so they leave the
		// keys alone.
		if (gameMode != 教学模式 || !isShowTeach || GameBigMap.contains(动作教学, currentTeach)) {
			return false;
		}
		if (GameCanvas.returnTime >= GameCanvas.returnTimeMax && Control.IsKeyDown(KeyOK | KeyFire)) {
			closeTeach();
		}
		// Returning true while the text is still being read keeps the screen's own keys blocked
		// until it closes.
		return true;
	}

	/** entering the battle's screens */
	private void enterBattle(byte state) {
		byte city = GameBout.战报[3];
		switch (state) {
		case GAME_PREPARE_FIRE:
			timer = 0;
			// On 五丈原 without 诸葛亮 the leader tutorial comes first; only when it does not open does
			// the deputy tutorial get a chance, after phase 0.
			if (!(city == 五丈原 && currentPlayer != 诸葛亮 && teach(点将教学1)) && currentPhase > 0) {
				teach(副将教学1);
			}
			break;
		case GAME_CHOICE_GEN:
			// Rows 3 and 4 of the preparation are deputy slots 0 and 1.
			byte slot = (byte) (prepareFireIndex - 3);
			// The choices start with -1 for an empty slot, then the player's generals by level,
			// without the leader and the other slot's deputy.
			主角待选武将 = new byte[]{-1};
			for (byte g : byLevel(allCountry[0].gen)) {
				if (g != currentPlayer && g != 主角上场武将[1 - slot]) {
					主角待选武将 = Util.addByteToArray(g, 主角待选武将);
				}
			}
			choiceGenIndex = 0;
			for (byte i = 0; i < 主角待选武将.length; i++) {
				if (主角待选武将[i] == 主角上场武将[slot]) {
					choiceGenIndex = i;
				}
			}
			// The highlight starts on the slot's current deputy, with its row at most 4 of the
			// five shown.
			choiceGenPaintIndex = (byte) Math.min(choiceGenIndex, 4);
			teach(副将教学2);
			break;
		case GAME_PREWAR_ACTION:
			// The march moves the view smoothly to the city and restarts the frame count that
			// battleUpdate waits for.
			GameBigMap.setBigMapPosition(city, true);
			GameBigMap.actionTime = 0;
			break;
		case GAME_PREWAR_FIRE:
			prewarFireType = prewarFireIndex = 0;
			canvas.createHeadImage();
			break;
		case GAME_SOLDIER_FIRE:
			timer = 0;
			break;
		case GAME_HORTATION:
			startHortation();
			break;
		case GAME_AFTERWAR:
			战后状态 = 0;
			timer = 0;
			// Occupying an empty city counts as a win.
			isPlayerWin |= GameBout.战报[0] == GameBout.PV空;
			GameBigMap.setBigMapPosition(city, true);
			break;
		}
	}

	/** the keys of the battle's screens */
	private void battleKey() {
		boolean ok = Control.IsKeyDown(KeyOK | KeyFire);
		if (gameState == GAME_PREPARE_FIRE && gameMode == 教学模式 && currentTeach == 汉中教学) {
			// the advice before the first battle is a dialog
			if (ok) {
				GameCanvas.dialogKeyAction();
				if (isDialogOver()) {
					closeTeach();
					teach(战前提示教学);
				}
			}
			return;
		} else if (teachKey()) {
			// A tutorial closed on the after-war screen goes straight on to what comes after it.
			if (!isShowTeach && gameState == GAME_AFTERWAR) {
				afterWarNext();
			}
			return;
		}
		switch (gameState) {
		case GAME_PREPARE_FIRE:
			prepareKey();
			break;
		case GAME_CHOICE_GEN:
			byte[] l = listKey(choiceGenIndex, choiceGenPaintIndex, 主角待选武将.length, 5);
			choiceGenIndex = l[0];
			choiceGenPaintIndex = l[1];
			if (ok) {
				// The chosen general takes slot prepareFireIndex - 3, -1 empties it, and the cap
				// is worked out again because deputies change it.
				byte deputy = 主角上场武将[prepareFireIndex - 3] = 主角待选武将[choiceGenIndex];
				updateSoldierCap();
				changeGameState(GAME_PREPARE_FIRE);
				if (deputy >= 0) {
					teach(副将教学3);
				}
			} else if (Control.IsKeyDown(KeyCancel)) {
				changeGameState(GAME_PREPARE_FIRE);
			}
			break;
		case GAME_PREWAR_FIRE:
			prewarKey(ok);
			break;
		case GAME_HORTATION:
			hortationKey(ok);
			break;
		default:
			// 44's and 28's dialogs
			if (ok && (gameState == GAME_SOLDIER_FIRE || 战后状态 == 3)) {
				GameCanvas.dialogKeyAction();
				if (gameState == GAME_AFTERWAR && isDialogOver()) {
					afterWarNext();
				}
			}
			break;
		}
	}

	/** 9: the five rows (主将, 兵力, 武器, two 副将) and their screens, 出征 and 返回, each asking first */
	private void prepareKey() {
		boolean ok = Control.IsKeyDown(KeyOK), fire = Control.IsKeyDown(KeyFire), cancel = Control.IsKeyDown(KeyCancel);
		switch (prepareFireType) {
		case 0:
			if (Control.IsKeyDown(KeyUp | KeyDown)) {
				// Up and Down stop at the ends of the five rows, and the highlighted row equals
				// the index.
				prepareFireIndex = prepareFirePaintIndex = (byte) Math.max(0, Math.min(4, prepareFireIndex + (Control.IsKeyDown(KeyUp) ? -1 : 1)));
			} else if (fire && prepareFireIndex == 0) {
				prepareChoiceIndex = (byte) (currentPlayer == 上场主角[0] ? 0 : 1);
				prepareFireType = 1;
				if (doneTeach(点将教学1)) {
					teach(点将教学2);
				}
			} else if (fire && prepareFireIndex == 1) {
				prepareFireType = 2;
				if (doneTeach(战前提示教学)) {
					teach(征兵教学);
				}
			} else if (fire && prepareFireIndex == 2) {
				prepareFireType = 4;
			} else if (fire) {
				doneTeach(副将教学1);
				changeGameState(GAME_CHOICE_GEN);
			} else if (ok) {
				// OK on the rows asks whether to depart (6); cancel asks whether to go back (5).
				prepareFireType = 6;
			} else if (cancel && GameBout.战报[0] != GameBout.EVP) {
				// the first battle may not be left
				prepareFireType = (byte) (mode == 蜀传 && currentPhase == 0 && GameBout.战报[3] == 汉中 ? 7 : 5);
			}
			break;
		case 1:
			if (Control.IsKeyDown(KeyUp | KeyDown | KeyLeft | KeyRight)) {
				// XOR switches between the camp's two heroes.
				prepareChoiceIndex ^= 1;
			} else if (ok || fire) {
				currentPlayer = 上场主将 = 上场主角[prepareChoiceIndex];
				// The new leader leaves any deputy slot he held.
				for (byte i = 0; i < 主角上场武将.length; i++) {
					if (主角上场武将[i] == currentPlayer) {
						主角上场武将[i] = -1;
					}
				}
				updateSoldierCap();
				doneTeach(点将教学2);
				prepareFireType = 0;
			} else if (cancel) {
				prepareFireType = 0;
			}
			break;
		case 2:
			// left/right: 10 soldiers a press, and every frame once held for a while
			boolean press = Control.IsKeyDown(KeyLeft | KeyRight);
			if (press) {
				timer = 0;
				doneTeach(征兵教学);
			}
			// Holding counts frames from the last press; after 5 the amount changes every frame.
			if (press || Control.IsKeyHold(KeyLeft | KeyRight) && ++timer > 5) {
				// Holding left takes away 10, otherwise 10 are added; the choice stays between 0
				// and the cap.
				当前选择兵数 = Math.max(0, Math.min(玩家士兵上限, 当前选择兵数 + (Control.IsKeyHold(KeyLeft) ? -10 : 10)));
			} else if (ok || fire) {
				// Only soldiers above those already owned cost gold; too little gold shows notice
				// 3, which returns here.
				int cost = recruitCost(当前选择兵数);
				if (cost > currentPlayerMoney) {
					prepareFireType = 3;
				} else {
					currentPlayerMoney -= cost;
					// Choosing fewer than owned keeps the rest in the army; only the chosen ones
					// march.
					currentSoldierNum = Math.max(currentSoldierNum, 当前选择兵数);
					玩家上场士兵数 = 当前选择兵数;
					prepareFireType = 0;
				}
			} else if (cancel) {
				当前选择兵数 = 玩家上场士兵数;
				prepareFireType = 0;
			}
			break;
		case 3:
		case 7:
			// a notice: any key
			if (Control.IsKeyDown(-1)) {
				// Notice 3 returns to the soldier choice, 7 to the rows.
				prepareFireType = (byte) (prepareFireType == 3 ? 2 : 0);
			}
			break;
		case 5:
			if (ok) {
				GameBout.战报 = null;
				bigMapShowType = 0;
				changeGameState(GAME_MAP);
			}
			// fall through: 否 goes back to the rows
		case 4:
		case 6:
			// Case 5's OK has already left for the map, so here OK departs only from 6; cancel, or
			// a key on the weapon screen (4), goes back to the rows.
			if (ok && prepareFireType == 6) {
				depart();
			} else if (cancel || prepareFireType == 4 && (ok || fire)) {
				prepareFireType = 0;
			}
			break;
		}
	}

	/** 出征: the tutorials that hold the player back, 火烧连营 (25) thins the enemy, the heroes who may fight, then the march or, defending, 战前 */
	private void depart() {
		prepareFireType = 0;
		// A tutorial that opens stops the departure, and 出征 must be chosen again after it.
		if (玩家上场士兵数 == 0 && teach(未征兵教学) || GameBout.战报[3] == 五丈原 && currentPlayer != 诸葛亮 && teach(点将教学3)) {
			return;
		}
		// 火烧连营 takes its share off the full enemy army: at 30, an army of 460 is left with 322.
		敌人上场士兵数 = 敌人士兵上限 * (100 - deputyBonus(25, 20, 30, 40, 50)) / 100;
		byte other = 上场主角[上场主角[0] == currentPlayer ? 1 : 0];
		// The other hero fights in this battle only when 是上场武将 says he is going along.
		可更换的主角 = GameGenSkill.是上场武将(other) ? new byte[]{currentPlayer, other} : new byte[]{currentPlayer};
		// When defending the march is skipped and 战前 follows at once.
		changeGameState(GameBout.战报[0] == GameBout.EVP ? GAME_PREWAR_FIRE : GAME_PREWAR_ACTION);
	}

	/** 43: 兵战 or 单挑; the enemy accepts 单挑 by duelAcceptChance, else says so and the armies fight */
	private void prewarKey(boolean ok) {
		if (prewarFireType == 0) {
			if (ok) {
				prewarFireType = 1;
				teach(单挑教学);
			} else if (Control.IsKeyDown(KeyCancel)) {
				changeGameState(GAME_PREPARE_FIRE);
			}
		} else if (prewarFireType == 1) {
			if (Control.IsKeyDown(KeyUp | KeyDown)) {
				prewarFireIndex ^= 1;
			} else if (ok && prewarFireIndex == 0) {
				changeGameState(GAME_SOLDIER_FIRE);
			} else if (ok && Util.getARandomInt(100) < duelAcceptChance()) {
				// An accepted duel puts only the enemy's leader against the player's leader.
				敌人上场武将 = new byte[]{敌人上场武将[0]};
				可更换的主角 = new byte[]{currentPlayer};
				startFight();
			} else if (ok) {
				prewarFireType = 2;
				// A refusal is spoken in a dialog, and the soldier battle starts after it.
				GameCanvas.initDialog(GameCanvas.genName[敌人上场武将[0]] + "：多说无益，全军出击！");
			} else if (Control.IsKeyDown(KeyCancel)) {
				prewarFireType = 0;
			}
		} else if (ok) {
			GameCanvas.dialogKeyAction();
			if (!GameCanvas.isDialog) {
				changeGameState(GAME_SOLDIER_FIRE);
			}
		}
	}

	/** the per-frame work of the march (21), the soldier battle (44) and after the war (28) */
	private void battleUpdate() {
		if (gameState == GAME_PREWAR_ACTION) {
			// The march waits until the view reaches the city and actionTime has counted 10
			// frames.
			if (!GameBigMap.isBigMapMove && GameBigMap.actionTime >= 10) {
				// 战前 shows cities only: a camp goes straight to its fight
				if (GameBout.战报[0] == GameBout.PV山寨) {
					startFight();
				} else {
					changeGameState(GAME_PREWAR_FIRE);
				}
			}
		} else if (gameState == GAME_SOLDIER_FIRE) {
			// an exchange every other frame, ten at most; the soldiers left go into the duel
			if (timer < 100 && ++timer % 2 == 0) {
				soldierBattleTick();
				// timer 20 means ten exchanges; 100 marks the end, and the duel waits for the
				// summary dialog to close.
				if (timer >= 20 || 玩家上场士兵数 == 0 || 敌人上场士兵数 == 0) {
					timer = 100;
					GameCanvas.initDialog("兵战结束，我军剩余兵力" + 玩家上场士兵数 + "，敌军剩余兵力" + 敌人上场士兵数 + "。");
				}
			} else if (timer == 100 && !GameCanvas.isDialog) {
				startFight();
			}
		} else if (战后状态 == 0 && !GameBigMap.isBigMapMove) {
			warResult();
		} else if (战后状态 == 5 && ++timer >= 30) {
			战后状态 = 3;
			GameCanvas.initMeetingDialog(new String[][]{{String.valueOf(君主增值 + playerType()), "天下大势已去……"}});
		}
	}

	/** a fighter's life (as a share of his maximum), soldiers and rage carry over to his next round */
	private static void keepFighter(GameRole r, GameRole[] container) {
		for (GameRole c : container) {
			if (c.name == r.name) {
				// Life carries over as a share: 2500 of 5000 becomes half of the container
				// fighter's maximum.
				c.nonceLife = c.life * Math.max(0, r.nonceLife) / r.life;
				c.nonceSoldierNum = Math.max(0, r.nonceSoldierNum);
				c.nonceDander = r.nonceDander;
				c.nonceDanderNum = r.nonceDanderNum;
			}
		}
	}

	/** after a round of a campaign battle: the next enemy, a fighter not fallen yet (42), or the battle's end */
	private void battleRoundResult() {
		GameRole player = GameRoleManage.player;
		keepFighter(player, GameRoleManage.playerContainer);
		keepFighter(role.enemy, GameRoleManage.enemyContainer);
		if (player.isWin) {
			已败敌将 = Util.addByteToArray(role.enemy.name, 已败敌将);
			// A won round goes on to the next enemy through the versus screen; a lost one goes to
			// GAME_CHANGE_PLAYER while a fighter is left.
			if (++currentEnemyIndex < GameRoleManage.enemyContainer.length) {
				changeGameState(GAME_VS);
				return;
			}
		} else {
			可更换的主角 = Util.removeByteFromArray(currentPlayer, 可更换的主角);
			if (可更换的主角.length > 0) {
				changeGameState(GAME_CHANGE_PLAYER);
				return;
			}
		}
		// the soldiers lost in the soldier battle and the duel are gone from the player's army
		currentSoldierNum = Math.max(0, currentSoldierNum - 当前选择兵数 + Math.max(0, Math.min(player.nonceSoldierNum, 当前选择兵数)));
		isPlayerWin = player.isWin;
		cleanFight();
		playMusic(MENU_MUSIC);
		// A won battle shows its rewards first; a lost one goes straight to the after-war screen.
		changeGameState(isPlayerWin ? GAME_HORTATION : GAME_AFTERWAR);
	}

	/** 42: the fighter dir steps away in playerContainer (0: this one) among those not fallen */
	private void stepFighter(int dir) {
		int n = GameRoleManage.playerContainer.length;
		tempChangePlayerIndex = (byte) ((tempChangePlayerIndex + dir + n) % n);
		// Fallen fighters are skipped, so at least one name in 可更换的主角 must be in the container.
		while (!GameBigMap.contains(可更换的主角, GameRoleManage.playerContainer[tempChangePlayerIndex].name)) {
			// Steps on one place at a time in the same direction; n - 1 is one step back.
			tempChangePlayerIndex = (byte) ((tempChangePlayerIndex + (dir < 0 ? n - 1 : 1)) % n);
		}
	}

	/** the fight's story tutorials: the controls in the first fight, else the rules of the battle's kind; later the dash */
	private void roundTeach(boolean start) {
		// The dash tutorial waits until fightTime is 50 or below; the start tutorials are tried at
		// each round start.
		if (gameMode != 流程模式 || !start && fightTime > 50) {
			return;
		}
		teach(!start ? 操作教学3 : teachPlan[操作教学1] == 0 ? 操作教学1 : GameBout.战报[0] == GameBout.EVP ? 守城战教学
				: cityEarning[GameBout.战报[3]] > 0 ? 攻城战教学 : 战场战教学);
	}

	/**
	 * 24 on entering: a won battle pays the leader 30 experience for each level of the beaten generals, each
	 * deputy half, and 20 gold a level (then 战后特殊技能); beaten generals may be captured (30%, a camp's chief
	 * 50%, 魅惑 54 adds its bonus); a camp gives 20 soldiers and 40 gold for each of its levels, a taken or
	 * occupied city its hidden weapons. The pages: the summary, the leader's and the deputies' level-ups, each
	 * weapon with its new skill, the camp's soldiers and gold, each capture (a camp: its chief).
	 */
	private void startHortation() {
		byte kind = GameBout.战报[0], city = GameBout.战报[3];
		hortationPages = new int[0];
		战后被俘武将 = 升级界面人物列表 = 人物升级前等级列表 = newWeapon = new byte[0];
		if (kind != GameBout.PV空) {
			int levels = 0;
			for (byte g : 已败敌将) {
				levels += genInfo[0][g];
			}
			byte[] team = team();
			tempGenExperience = new int[57];
			for (byte i = 0; i < team.length; i++) {
				// Example: beaten generals at levels 5 and 7 make 12 levels: 360 experience for
				// the leader, 180 for each deputy, and 240 gold before 战后特殊技能.
				tempGenExperience[team[i]] = (i == 0 ? 30 : 15) * levels;
			}
			战后得钱 = 20 * levels;
			GameGenSkill.战后特殊技能();
			currentPlayerMoney += 战后得钱;
			addPage(0, 0);
			for (byte i = 0; i < team.length; i++) {
				// Only those whose experience now reaches the next level get a page: type 7 for
				// the leader, type 3 for a deputy, with his old level kept.
				if (!levelUp(team[i], false)) {
					continue;
				}
				if (i == 0) {
					addPage(7, 0);
				} else {
					addPage(3, 升级界面人物列表.length);
					升级界面人物列表 = Util.addByteToArray(team[i], 升级界面人物列表);
					人物升级前等级列表 = Util.addByteToArray((byte) genInfo[0][team[i]], 人物升级前等级列表);
				}
			}
		}
		if (kind == GameBout.PVE || kind == GameBout.PV空) {
			getCurrentCityHaveWeapon(city);
			newWeapon = currentCityWeaponInfo;
			for (byte i = 0; i < newWeapon.length / 2; i++) {
				addPage(5, i);
			}
		} else if (kind == GameBout.PV山寨) {
			getHillSoldierNum = 20 * 得到当前山寨的等级(city);
			// A camp of level 6 gives 120 soldiers and 240 gold.
			getHillMoney = 2 * getHillSoldierNum;
			addPage(8, 0);
			addPage(9, 0);
		}
		for (byte g : 已败敌将) {
			// Only generals from 6 up to below 山寨副将1 can be captured, so no hero ever is.
			if (kind != GameBout.PV空 && g >= 6 && g < 山寨副将1
					&& Util.getARandomInt(100) < (kind == GameBout.PV山寨 ? 50 : 30) + deputyBonus(54, 20, 30, 40, 50)) {
				addPage(kind == GameBout.PV山寨 ? 10 : 4, 战后被俘武将.length);
				战后被俘武将 = Util.addByteToArray(g, 战后被俘武将);
			}
		}
		// -1, so the first nextHortation opens page 0 without writing any experience.
		hortationPage = -1;
		nextHortation();
	}

	private void addPage(int type, int index) {
		hortationPages = java.util.Arrays.copyOf(hortationPages, hortationPages.length + 1);
		// Packs type and index together: 5 x 16 + 1 = 81 is the second weapon page; the index must
		// stay below 16.
		hortationPages[hortationPages.length - 1] = type * 16 + index;
	}

	/** whether this battle's experience takes the general up a level (one at most); apply: write it */
	private static boolean levelUp(byte g, boolean apply) {
		int level = genInfo[0][g], exp = genInfo[1][g] + tempGenExperience[g];
		// Example at level 3 with 350 + 100 experience: 450 reaches 400, so applying gives level 4
		// with 50 left.
		boolean up = level < 20 && exp >= getUpgradeExperience(level);
		if (apply) {
			if (up) {
				exp -= getUpgradeExperience(level++);
			}
			genInfo[0][g] = level;
			// Experience beyond the next level is cut to one short of it, so a battle gives one
			// level at most; at level 20 the experience is 0.
			genInfo[1][g] = level >= 20 ? 0 : Math.min(exp, getUpgradeExperience(level) - 1);
		}
		return up;
	}

	/** a general joins the player */
	private void recruit(byte g) {
		GameEvent.addGen(allCountry[0], g);
		newGenShow[g] = 1;
		jifen += 20;
	}

	/** 24: the next page, doing what it shows (the summary's experience is written on leaving it); after the last, 28 */
	private void nextHortation() {
		// Leaving page 0, the summary, writes the team's experience and levels.
		if (hortationPage == 0 && hortationType == 0) {
			for (byte g : team()) {
				levelUp(g, true);
			}
		}
		currentGetGenType = 0;
		canvas.hortationLoop = 0;
		if (++hortationPage >= hortationPages.length) {
			changeGameState(GAME_AFTERWAR);
			return;
		}
		// The high bits are the page type, the low four bits its index.
		hortationType = (byte) (hortationPages[hortationPage] >> 4);
		byte i = currentUpgradeIndex = currentGetGenIndex = newWeaponIndex = (byte) (hortationPages[hortationPage] & 15);
		if (hortationType == 4) {
			currentGetGenType = 1;
			currentGetGenMark = 0;
		} else if (hortationType == 5) {
			byte hero = newWeapon[2 * i];
			// The weapon is given as soon as its page opens.
			allPlayerWeapon[hero] = newWeapon[2 * i + 1];
			GameCanvas.initMeetingDialog(new String[][]{{String.valueOf(hero), GameCanvas.genName[hero] + "：此城中果然藏有绝世武器！"}});
		} else if (hortationType == 8) {
			// Camp soldiers fill up to the cap but never take away soldiers already above it.
			currentSoldierNum = Math.max(currentSoldierNum, Math.min(玩家士兵上限, currentSoldierNum + getHillSoldierNum));
		} else if (hortationType == 9) {
			currentPlayerMoney += getHillMoney;
		} else if (hortationType == 10) {
			// A camp's capture joins at once, with no choice offered.
			recruit(战后被俘武将[0]);
		}
	}

	/** 24: OK or a tap turns the page; a captured general is offered 招降, 释放 and 斩首, after a failed 招降 the last two */
	private void hortationKey(boolean ok) {
		if (GameCanvas.isDialog) {
			if (ok) {
				GameCanvas.dialogKeyAction();
				if (hortationType == 5 && isDialogOver()) {
					hortationType = 6;
				}
			}
		} else if (currentGetGenType == 1 || currentGetGenType == 4) {
			// A first offer has three choices; after a failed 招降 there are two, shifted so that
			// choice 1 is 释放 and 2 is 斩首.
			int n = currentGetGenType == 1 ? 3 : 2;
			byte g = 战后被俘武将[currentGetGenIndex];
			int choice = currentGetGenMark + 3 - n;
			if (Control.IsKeyDown(KeyUp | KeyDown)) {
				currentGetGenMark = (byte) ((currentGetGenMark + (Control.IsKeyDown(KeyUp) ? n - 1 : 1)) % n);
			} else if (ok && choice == 0 && Util.getARandomInt(100) < recruitChance(g)) {
				recruit(g);
				currentGetGenType = 6;
			} else if (ok && choice == 0) {
				GameCanvas.initMeetingDialog(new String[][]{{String.valueOf(上场主将), GameCanvas.genName[上场主将] + "：" + canvas.againDialogStr[0]},
						{"99", GameCanvas.genName[g] + "：" + canvas.againDialogStr[1]}});
				currentGetGenType = 4;
				currentGetGenMark = 0;
			} else if (ok) {
				// 释放 leaves him with his lord, 斩首 ends him
				if (choice == 2) {
					GameEvent.removeGen(g);
					// 斩首 takes the general out of every country and sets his level to 0, which
					// also keeps him off the hire lists.
					genInfo[0][g] = 0;
				}
				nextHortation();
			}
		} else if (ok) {
			nextHortation();
		}
	}

	/** 28 when the view is on the city: the city changes hands, and the lord says how the battle went */
	private void warResult() {
		byte kind = GameBout.战报[0], city = GameBout.战报[3];
		String name = GameCanvas.cityName[city], text;
		if (kind == GameBout.EVP && isPlayerWin) {
			text = "我军守住了&" + name + "#！";
		} else if (kind == GameBout.EVP) {
			GameEvent.addCity(getTypeCountry(GameBout.战报[1]), city);
			jifen = Math.max(0, jifen - 50);
			text = "&" + name + "#失守！";
		} else if (!isPlayerWin) {
			text = "攻城失败，我军撤回。";
		} else if (kind == GameBout.PV山寨) {
			jifen += 30;
			text = "山寨已被剿灭！";
		} else {
			// A taken or occupied city loses its governor and gives 100 score.
			GameEvent.addCity(allCountry[0], city);
			城市太守列表[city] = -1;
			jifen += 100;
			text = (kind == GameBout.PVE ? "我军攻占了&" : "我军占领了&") + name + "#！";
		}
		// The speaker is the player's lord, coded as 君主增值 plus his type.
		GameCanvas.initMeetingDialog(new String[][]{{String.valueOf(君主增值 + playerType()), text}});
		canvas.setCityMessage(city);
		战后状态 = 3;
	}

	/**
	 * 28 after its dialog: a campaign without country ends (the screen flashes, then a last word); else the
	 * first city's tutorial, a full map (29), a completed phase with the next one's meeting; else back to
	 * the map, or to the enemy's bout that attacked.
	 */
	private void afterWarNext() {
		byte kind = GameBout.战报[0];
		// The first pass starts the 30-frame flash (战后状态 5); after the last word timer has reached
		// 30 and the campaign ends.
		if (!GameEvent.isHaveCountry(势力表[playerType()])) {
			if (timer < 30) {
				战后状态 = 5;
				timer = 0;
			} else {
				leaveCampaign();
			}
		} else if (isPlayerWin && (kind == GameBout.PVE || kind == GameBout.PV空) && teach(占领教学)) {
			// its end comes back here
		} else if (allCountry[0].city.length >= canvas.maxCity[mode]) {
			changeGameState(GAME_OVER);
		} else if (mode < 3 && currentPhase < attackWay.length - 1 && GameBout.isPhaseComplete(currentPhase)) {
			currentPhase++;
			jifen += 200;
			// the new phase's events start fresh, and its meeting is held here rather than at the next bout
			GameBout.currentBout = 0;
			GameEvent.initEvent(mode, currentPhase);
			GameBout.currentBout = 1;
			GameCanvas.initMeetingDialog(meetingStr[currentPhase]);
		} else {
			战后状态 = 0;
			syncGovernors();
			if (kind != GameBout.EVP) {
				bigMapShowType = 0;
				changeGameState(GAME_MAP);
				return;
			}
			// a country may have gone with its last general
			if (GameBout.currentActionCountryIndex >= allCountry.length) {
				GameBout.currentActionCountryIndex = GameBout.getNextCountryIndex();
			}
			// Index 0 is the player: when the next acting country is his, the bout ends; otherwise
			// the enemies' bouts go on.
			changeGameState(GameBout.currentActionCountryIndex == 0 ? GAME_BOUT_END : GAME_BOUT_ENEMY);
		}
	}
}
