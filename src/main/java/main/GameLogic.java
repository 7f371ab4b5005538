package main;

import android.content.Intent;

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
 *  7 allModeStore (6 bytes)   8 allPlayerLeavel (12 bytes)
 *  9..14 the campaign save of mode 0..5, one record each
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
	private String musicPath = MENU_MUSIC;
	/** state that the help, settings and gallery screens return to */
	private byte backState = GAME_MENU;
	private int secondLoop;

	// 主循环
	static byte gameState;
	byte lastGameState;
	int counter;
	static int timer;
	static byte loadIndex;

	// 模式、进度、存档
	static byte mode;
	static byte gameMode;
	static byte currentPhase;
	static byte[][] attackWay = new byte[0][];
	static String[][][] meetingStr = new String[0][][];
	static boolean isPlayerWin;
	int jifen;
	int[] runGameTimes = new int[3];
	byte[] allModeStore = new byte[6];
	byte[] allPlayerLeavel = new byte[12];
	private byte[] playerOpen = {1, 1, 0, 0, 0, 0};

	// 菜单
	byte[][] menuType = {
			{菜单开始游戏, 菜单自由对战, 菜单练习模式, 菜单对战大厅, 菜单武将图谱, 菜单游戏设置, 菜单游戏帮助, 菜单关于, 菜单退出游戏},
			{菜单继续游戏, 菜单开始游戏, 菜单自由对战, 菜单练习模式, 菜单对战大厅, 菜单武将图谱, 菜单游戏设置, 菜单游戏帮助, 菜单关于, 菜单退出游戏}};
	byte currentMenuType;
	byte menuIndex;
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
	static String[] countryName = new String[9];
	static short[] cityEarning = new short[39];
	byte[] 城市太守列表 = new byte[39];
	static byte bigMapShowType;
	static byte bigMapChoiceIndex;
	static byte 战后状态;
	static int currentPlayerMoney;
	byte[] currentCityWeaponInfo = new byte[0];
	byte seeWeaponIndex;

	// 武将
	static int[][] genInfo = new int[2][57];
	static byte[] genType = new byte[57];
	byte[] headType = new byte[57];
	static int[] tempGenExperience = new int[57];
	static short[][][] 武器属性 = new short[6][3][6];
	static byte[] allPlayerWeapon = new byte[6];
	static byte[] allShowGens = new byte[55];
	byte[] newGenShow = new byte[57];
	static byte currentPlayer;
	static byte[] 上场主角 = new byte[2];
	static byte 上场主将;
	static byte[] 主角上场武将 = {-1, -1};
	static byte[] 主角待选武将 = new byte[0];
	static byte[] 可更换的主角 = new byte[0];
	static byte[] 武将查看列表 = new byte[0];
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
	static short[][] soldierInfo = new short[0][];
	static byte currentSoldierType;
	static int currentSoldierNum;
	static int 当前选择兵数;
	static int 玩家上场士兵数;
	static int 玩家士兵上限;
	static int 玩家当前士兵数备份;
	static boolean 是否按下0键;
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
		if (Util.openStore(storeName, STORE_RECORDS) != 2) {
			sound.volume = Util.getByteData(STORE_VOLUME);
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
			for (byte i = 0; i < GameRoleManage.playerContainer.length; i++) {
				if (GameRoleManage.playerContainer[i].name == currentPlayer) {
					tempChangePlayerIndex = i;
				}
			}
			break;
		case GAME_WIN_VS:
		case GAME_LOSS_VS:
			cleanFight();
			playMusic(MENU_MUSIC);
			break;
		case GAME_SEE_ALLGENS:
			canvas.createVsHeadImage();
			canvas.createRoleName();
			break;
		}
	}

	public void controls() {
		Control.GetKey();
		switch (gameState) {
		case GAME_SOUND_SWITCH:
			if (Control.IsKeyDown(KeyOK) || Control.IsKeyDown(KeyCancel)) {
				if (Control.IsKeyDown(KeyCancel)) {
					sound.volume = 0;
				} else if (sound.volume <= 0) {
					sound.volume = 3;
				}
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
		case GAME_CHOICE_COUNTRY:
			if (Control.IsKeyDown(KeyCancel)) {
				changeGameState(GAME_MENU);
			}
			break;
		case GAME_FIGHT:
			fightKey();
			break;
		case GAME_CHANGE_PLAYER:
			if (Control.IsKeyDown(KeyUp) || Control.IsKeyDown(KeyDown)) {
				tempChangePlayerIndex = (byte) ((tempChangePlayerIndex + (Control.IsKeyDown(KeyUp) ? -1 : 1)
						+ 可更换的主角.length) % 可更换的主角.length);
			} else if (Control.IsKeyDown(KeyOK) || Control.IsKeyDown(KeyFire)) {
				currentPlayer = GameRoleManage.playerContainer[tempChangePlayerIndex].name;
				changeGameState(GAME_FIGHT);
			}
			break;
		case GAME_WIN_VS:
			if (Control.IsKeyDown(KeyFire) || Control.IsKeyDown(KeyOK)) {
				changeGameState(GAME_CHOICE_PLAYER);
			}
			break;
		case GAME_LOSS_VS:
			if (Control.IsKeyDown(KeyOK)) {
				startDuel(敌人上场武将[0]);
			} else if (Control.IsKeyDown(KeyCancel)) {
				changeGameState(GAME_MENU);
			}
			break;
		case GAME_HELP:
			if (Control.IsKeyDown(KeyLeft) || Control.IsKeyDown(KeyRight)) {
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
				canvas.isLiuCheng = false;
				gameState = lastGameState;
				sound.createMusic(musicPath);
			}
			break;
		}
		canvas.pointerUpdate();
	}

	private void menuKey() {
		if (menuProgram != 0) {
			if (Control.IsKeyDown(KeyFire) || Control.IsKeyDown(KeyOK)) {
				menuProgram = 0;
			}
		} else if (Control.IsKeyDown(KeyLeft) || Control.IsKeyDown(KeyRight)) {
			menuIndex = (byte) ((menuIndex + (Control.IsKeyDown(KeyLeft) ? -1 : 1)
					+ menuType[currentMenuType].length) % menuType[currentMenuType].length);
		} else if (Control.IsKeyDown(KeyOK) || Control.IsKeyDown(KeyFire)) {
			backState = GAME_MENU;
			switch (menuType[currentMenuType][menuIndex]) {
			case 菜单开始游戏:
			case 菜单继续游戏:
				// the platform decides whether the game may start and then calls onStartGame
				canvas.index = menuType[currentMenuType][menuIndex];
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
		currentEnemyIndex = 0;
		玩家上场士兵数 = 玩家士兵上限 = 敌人上场士兵数 = 敌人士兵上限 = 0;
		life = new int[]{1, 1, 1, 1};
		role.initAllPlayer();
		role.initAllEnemy();
		role.setAllRoleLife();
		GameRoleManage.player.winTime = 0;
		role.enemy.winTime = 0;
		changeGameState(GAME_VS);
	}

	private void fightKey() {
		if (Control.IsKeyDown(KeyOK) || Control.IsKeyDown(KeyCancel)) {
			canvas.gamePause = true;
		} else if (Control.IsKeyDown(KeyFire)) {
			if (roundState == ROUND_PREWAR_DIALOG || roundState == ROUND_GEN || roundState == ROUND_AFTERWAR_DIALOG) {
				GameCanvas.dialogKeyAction();
			} else if (roundState == ROUND_TEACH) {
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
			if (loadIndex == 0) {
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
		}
	}

	public void countUpdate() {
		counter = (counter + 1) % 1200;
	}

	/** GAME_VS_LOAD: the fight's map, fighters and images over 20 steps */
	private void loadFight() {
		switch (++timer) {
		case 4:
			canvas.createMapImage((byte) Util.getARandomInt(6));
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
			for (byte w = k; w <= player.currentWeapon; w += 3) {
				playerKeySkill[k] = (byte) (必杀1 + w);
			}
		}
		for (byte i = 0; i < canvas.buffer.length; i++) {
			canvas.buffer[i][0] = 0;
		}
		canvas.buffer1 = canvas.buffer2 = 0;
		canvas.fightResultImage = null;
		fightTime = gameMode == 流程模式 ? 流程战斗时间 : 对战战斗时间;
		secondLoop = 0;
		fightPause = chargeing = isWinkTime = isFlash = false;
		isFollow = 0;
		role.cameraUpdate(camera);
		roundLoop = 0;
		roundState = player.winTime + role.enemy.winTime == 0 ? ROUND_PREWAR_DIALOG : ROUND_GEN;
		if (roundState == ROUND_PREWAR_DIALOG && !startHeroDialog(0)) {
			roundState = ROUND_GEN;
		}
	}

	/** starts a dialogue of 武将对话 between two heroes (outcome 0 opening, 1 player wins, 2 player loses) */
	private boolean startHeroDialog(int outcome) {
		byte p = GameRoleManage.player.name;
		byte e = role.enemy.name;
		if (p < canvas.player.length && e < canvas.player.length && canvas.dialogTimes[p][e] == 0
				&& canvas.对话ID[p][outcome][e] >= 0) {
			GameCanvas.initMeetingDialog(canvas.武将对话[canvas.对话ID[p][outcome][e]]);
			return true;
		}
		return false;
	}

	private static boolean isDialogOver() {
		return !GameCanvas.isDialog && (GameCanvas.currentMeetingDialog == null
				|| GameCanvas.meetingIndex >= GameCanvas.currentMeetingDialog.length - 1);
	}

	/** the round machine of GAME_FIGHT */
	private void fightUpdate() {
		GameRole player = GameRoleManage.player;
		if (fightPause) {
			if (--fightPauseLoop <= 0) {
				fightPause = false;
				fightPauseLoop = 0;
			}
			return;
		}
		switch (roundState) {
		case ROUND_PREWAR_SET:
		case ROUND_START:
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
			if (++roundLoop > 20) {
				roundState = ROUND_FIGHT;
				roundLoop = 0;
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
			if (player.nonceSoldierNum <= 0) {
				GameGenSkill.战中武将计(player, role.enemy);
			}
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
			}
			break;
		case ROUND_DIE:
		case ROUND_TIMEOUT:
			role.roleUpdate(camera);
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
		if (gameState != GAME_FIGHT) {
			return;
		}
		if (roundState != ROUND_FIGHT && roundState != ROUND_DIE && roundState != ROUND_TIMEOUT) {
			role.roleUpdate(camera);
		}
		canvas.effectUpdate();
		canvas.damageUpdate();
		canvas.bufferUpdate();
	}

	/**
	 * After a round: free battle is won by two rounds (a lost round goes through the change of
	 * fighter first), practice has one round. The story modes' ends belong to the campaign.
	 */
	private void roundResult() {
		GameRole player = GameRoleManage.player;
		if (gameMode == 对战模式 && player.winTime < 2 && role.enemy.winTime < 2) {
			changeGameState(player.isWin ? GAME_FIGHT : GAME_CHANGE_PLAYER);
		} else if (gameMode == 对战模式 || gameMode == 练习模式) {
			if (startHeroDialog(player.isWin ? 1 : 2)) {
				roundState = ROUND_AFTERWAR_DIALOG;
			} else {
				endMatch();
			}
		}
	}

	private void endMatch() {
		byte p = GameRoleManage.player.name;
		byte e = role.enemy.name;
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
		if (!path.equals(sound.musicStr)) {
			sound.createMusic(path);
		}
	}

	/** GAME_SET: the new volume is heard at once and kept in the store */
	private void setVolume(int volume) {
		sound.volume = volume;
		if (volume > 0 && sound.musicStr == null) {
			sound.createMusic(musicPath);
		}
		sound.setVolume();
		if (Util.openStore(storeName, STORE_RECORDS) != 2) {
			Util.writeByteData((byte) volume, STORE_VOLUME);
			Util.closeStore();
		}
	}

	boolean isPlayerOpen(byte hero) {
		return playerOpen[hero] == 1;
	}

	protected static void openTeach(byte id, boolean isShow) {
		currentTeach = id;
		teachPiece = 0;
		isShowTeach = isShow;
	}

	// 以下为战役的数据与规则, filled in by the campaign

	static int getCLife(byte side, int gen, int level) {
		return 1000 + 100 * level;
	}

	static int getCAttack(byte side, int gen, int level) {
		return 50 + 5 * level;
	}

	static int getCDefend(int gen, int level) {
		return 50 + 5 * level;
	}

	static int getCBrains(int gen, int level) {
		return 20 + 3 * level;
	}

	static int getUpgradeExperience(int level) {
		return 100 * level;
	}

	static Country getCityCountry(byte city) {
		return null;
	}

	static byte getCountryType(Country country) {
		return 0;
	}

	static Country getTypeCountry(byte type) {
		return null;
	}

	static void removeCountry(Country country) {
	}

	static int getCountryEarning(Country country) {
		return 0;
	}

	static int getCountrySolderMaxNum(Country country) {
		return 0;
	}

	static int getCitySoldierMaxNum(byte city) {
		return 0;
	}

	static int getCityDefend(byte city, byte side) {
		return 0;
	}

	static int 得到当前山寨的等级(byte city) {
		return 1;
	}

	static int getGenForMoney(byte gen) {
		return 0;
	}

	static void setChoiceGenInfo() {
	}

	void getCurrentCityHaveWeapon(byte city) {
	}
}
