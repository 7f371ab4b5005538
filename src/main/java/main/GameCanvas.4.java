package main;
import com.tom.rendabex.apis.RendaBexListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tool.Camera;
import tool.Control;
import tool.TGraphics;
import tool.Util;

public class GameCanvas extends Canvas implements Runnable, GameData,
		RendaBexListener {
	GameMIDlet instance;
	Camera c = new Camera();
	private boolean isQuit;
	GameLogic logic;
	GameLayer map;
	TGraphics tg = new TGraphics();
	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	Graphics g;
	long runTime;
	int gameOverLoop;
	private short currentSleepTime;
	int fontWidth, fontHeight;
	private Image titleImage[], loadImage[], headImage[],
			interfaceImage[], logoImage, vsHeadImage[], cwaImage;
	Image roleNameImage[], n97_Image[], menuImage[];

	byte helpIndex, helpIndex_mark;
	boolean gamePause;
	int keyTime;
	int vsX1, vsX2, vsLoop;

	static String currentTishiStr;

	private static Image[] vsInterfaceImage;

	boolean isLiuCheng;
	byte 必杀一, 必杀二, 必杀三, 必杀一按下, 必杀二按下, 必杀三按下, 必杀一提示, 必杀二提示, 必杀三提示;

	public void run() {
		try {
			while (!isQuit) {
				runTime = System.currentTimeMillis();

				if (GameLogic.gameState != 34) {
					GameLogic.sound.musicPlay();
					GameLogic.sound.playMusic();
				}
				logic.controls();
				if (!gamePause) {
					logic.upDate();
					logic.countUpdate();
				}
				// Pausing is deferred while the vs screens or the loading screen are shown
				if (gamePause
						&& (GameLogic.gameState != 22
								&& GameLogic.gameState != 23 && GameLogic.gameState != 3)
						&& GameLogic.gameState != 34) {
					gamePause = false;
					// The state in force before pausing is saved so the pause screen (state 34)
					// can hand control back to it.
					logic.lastGameState = GameLogic.gameState;
					// This flag is set only when pausing during a fight in game mode 0.
					if (GameLogic.gameState == 11 && GameLogic.gameMode == 0) {
						isLiuCheng = true;
					}

					GameLogic.changeGameState((byte) 34);
					GameLogic.sound.closeMusic();
				}

				pointerProcess();
				this.repaint();
				serviceRepaints();
				runTime = System.currentTimeMillis() - runTime;
				// Fight state 11 in round state 6 runs at a 200 ms budget for the first five round
				// loops, and at the usual 80 ms otherwise.
				if (GameLogic.gameState == 11 && GameLogic.roundState == 6
						&& GameLogic.roundLoop < 5) {
					currentSleepTime = 200;
				} else {
					currentSleepTime = 80;
				}
				if (runTime < currentSleepTime) {
					// Each frame gets a fixed time budget, and only the unused part is slept. With
					// an 80 ms budget and a 30 ms frame the thread sleeps 50 ms. If the frame
					// overruns, the thread only yields, so the game slows down instead of skipping
					// frames.
					Thread.sleep(currentSleepTime - runTime);
				} else {
					Thread.yield();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is reached both when isQuit is set and when the loop throws, so the music is always
		// closed and the MIDlet destroyed.
		GameLogic.sound.closeMusic();
		instance.destroyApp(true);

	}

	/**
	 * This only sets the flag, so the current frame finishes before the loop exits.
	 */
	public void gameStop() {
		isQuit = true;
	}

	public void quitGame() {
		isQuit = true;
	}

	public void paint(Graphics g1) {
		g = g1;
		// A zero width means the font has not been measured yet. Measuring needs a paint pass, so
		// it is done once here: one CJK glyph plus 1 px wide, and line height plus 2 px.
		if (fontWidth == 0) {
			fontWidth = font.stringWidth("我") + 1;
			fontHeight = font.getHeight() + 2;
		}
		g.setFont(font);
		tg.setGraphics(g);
		c.setGraphcis(tg);
		tg.setCamera(c);
		this.clearScreen();
		render();

		// This is drawn after render() so the skill-key overlay sits on top of the fight screen.
		drawN97();
	}

	public void drawN97() {
		// The skill keys show only in fight state 11 with round state 5. A key shows as pressed
		// only when KeyState equals its value exactly (128, 256 or 512). Otherwise its hint frame
		// flashes on every fifth keyTime value while nonceDanderNum is non-zero.
		if (GameLogic.gameState == 11 && GameLogic.roundState == 5) {
			if (Control.KeyState == 128) {
				drawKey(必杀一按下);
			} else if (GameRoleManage.player.nonceDanderNum != 0
					&& keyTime % 5 == 0) {
				drawKey(必杀一提示);
			} else {
				drawKey(必杀一);
			}

			if (Control.KeyState == 256) {
				drawKey(必杀二按下);
			} else if (GameRoleManage.player.nonceDanderNum != 0
					&& keyTime % 5 == 0) {
				drawKey(必杀二提示);
			} else {
				drawKey(必杀二);
			}

			if (Control.KeyState == 512) {
				drawKey(必杀三按下);
			} else if (GameRoleManage.player.nonceDanderNum != 0
					&& keyTime % 5 == 0) {
				drawKey(必杀三提示);
			} else {
				drawKey(必杀三);
			}
		}
	}

	private void drawPause() {
		if (gamePause) {
			drawInterfaceBack();
			g.setColor(0);
			g.drawString("暂停", 320, 156, Graphics.TOP
					| Graphics.HCENTER);
			drawBotton((byte) 3);
		}
	}

	private void cueFrame(int y, int h1, int h2) {
		// If interface images are not loaded, the frame is built from plain coloured bands: outer
		// band h1, inner band h2, then outer band h1 again.
		if (interfaceImage == null) {
			g.setColor(0xffff81);

			g.fillRect(0, y, 640, h1);
			g.fillRect(0, y + h1 + h2, 640, h1);

			g.setColor(0xeae2c7);
			g.fillRect(0, y + h1, 640, h2);

			g.setColor(0x726154);
			g.fillRect(0, y + h1, 640, 1);
			g.fillRect(0, y + 1 + h2, 640, 1);

		} else {
			drawCueFrame(y, 640, h1 + h2, (byte) 0);
		}

	}

	private void render() {
		// States without a case, such as 12 and 45, show only the cleared screen.
		switch (GameLogic.gameState) {
		case 0:
			drawLogo1();
			break;
		case 1:
			drawLogo2();
			break;
		case 2:
			drawDoubleString("是否开启声音？", 320, 180, Graphics.BASELINE
					| Graphics.HCENTER, 0xffffff);
			drawDoubleString("是", 10, 360 - 5, Graphics.BOTTOM | Graphics.LEFT,
					0xffffff);
			drawDoubleString("否", 640 - 10, 360 - 5, Graphics.BOTTOM
					| Graphics.RIGHT, 0xffffff);
			break;
		case 3:
			drawGameLoading();
			break;
		case 4:
			drawBoutStart();
			break;
		case 5:
			drawGameEvent();
			break;
		case 6:
			drawGameMeeting();
			break;
		case 7:
			drawGameBigMap();
			break;
		case 8:
			drawChoicePlayer();
			break;
		case 9:
			drawPrepareFire();
			break;
		case 10:
			drawChoiceGen();
			break;
		case 11:
			drawGameFight();
			break;
		case 13:
			drawBoutEnd();
			break;
		case 14:
			drawGameOldMen();
			break;
		case 15:
			drawGameSeeGens();
			break;
		case 16:
			drawGameSeeGen();
			break;
		case 17:
			drawGameSeeMeeting();
			break;
		case 18:
			drawGameSystem();
			break;
		case 19:
			drawGameInterion();
			break;
		case 20:
			drawGameSeeCity();
			break;
		case 21:
			drawGamePrewarAction();
			break;
		case 22:
			draw_vs();
			break;
		case 23:
			draw_vs_load();
			break;
		case 24:
			drawGameHortation();
			break;
		case 25:
			drawGameMenuCartoon();
			break;
		case 26:
			drawGameMenuStart();
			break;
		case 27:
			drawMenu();
			break;
		case 28:
			drawGameAfterWar();
			break;
		case 29:
			drawGameOver();
			break;
		case 30:
			drawGameHelp();
			break;
		case 31:
			drawGameAbout();
			break;
		case 32:
			drawGameSet();
			break;
		case 33:
			drawGameSeeCountry();
			break;
		case 34:
			drawGamePause();
			break;
		case 35:
			drawInfo();
			break;
		case 36:
			drawEnemyBout();
			break;
		case 37:
			drawGameVsWin();
			break;
		case 38:
			drawGameVsLoss();
			break;
		case 39:
			drawKeepGame();
			break;
		case 40:
			drawChoiceCountry();
			break;
		case 41:
			drawGameSeeWeapon();
			break;
		case 42:
			drawGameChangePlayer();
			break;
		case 43:
			drawPrewarFire();
			break;
		case 44:
			drawSoldierFire();
			break;

		case 46:
			drawGameUpdateSoldier();
			break;
		case 47:
			drawGameSeeAllGen();
			break;
		case 48:
			drawGameSeeAllGens();
			break;
		}
	}

	protected void createMapImage(byte type) {
		// The previous map is released first, so only one map's data is held at a time.
		cleanMapImage();
		map = new GameLayer();
		map.createMapData(type, logic);

	}

	protected void cleanMapImage() {
		if (map != null) {
			map.cleanMapData();
			map = null;
			Util.gameGC();
		}
	}

	private void draw_vs() {
		g.setColor(0x234056);
		g.fillRect(0, 0, 640, 360);
		int midX = 55;
		int vsOffsetX = 95;
		// Heads slide in from the screen edges over the first frames
		if (vsLoop == 0) {
			// The player's head starts at x = -63, then -31, then 66. The enemy's head starts at
			// 703, then 671, then 574. From frame 2 both stay put.
			vsX1 = -vsOffsetX * 2 / 3;
			vsX2 = vsOffsetX * 2 / 3 + 640;
		} else if (vsLoop == 1) {
			vsX1 = -vsOffsetX / 3;
			vsX2 = vsOffsetX / 3 + 640;
		} else if (vsLoop == 2) {
			vsX1 = 66;
			vsX2 = 574;
		}

		for (byte i = 0; i < 8; i++) {
			g.drawImage(vsInterfaceImage[0], i * 80, midX,
					Graphics.TOP | Graphics.LEFT);
		}

		g.drawImage(vsInterfaceImage[1], 0, midX,
				Graphics.TOP | Graphics.LEFT);
		tg.drawImage(vsInterfaceImage[1], 640, midX + 145, 3,
				Graphics.BOTTOM | Graphics.RIGHT);

		// The VS emblem appears at frame 3. The second emblem and both names appear from frame 4.
		if (vsLoop >= 3) {
			g.drawImage(vsInterfaceImage[2], 307,
					midX + 75, 3);
		}
		if (vsLoop >= 4) {
			g.drawImage(vsInterfaceImage[3], 307,
					midX + 57, 3);
		}

		g.drawImage(vsHeadImage[logic.headType[GameLogic.currentPlayer]],
				vsX1, midX + 140, Graphics.BOTTOM | Graphics.LEFT);

		int enemyHead = 0;
		// Enemy names 55 and 56 have no own entry in headType, so their head is chosen by enemy
		// type.
		if (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name != 55
				&& GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name != 56) {
			enemyHead = logic.headType[GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name];
		} else {
			switch (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].type) {
			case 6:
				enemyHead = 7;
				break;
			case 8:
				enemyHead = 9;
				break;
			case 9:
				enemyHead = 10;
				break;
			default:
				enemyHead = 8;
				break;
			}
		}

		tg.drawImage(vsHeadImage[enemyHead], vsX2, midX + 5, 2,
				Graphics.TOP | Graphics.RIGHT);
		if (vsLoop >= 4) {
			g.drawImage(roleNameImage[GameLogic.currentPlayer],
					vsX1 + 47, midX + 93, Graphics.BOTTOM | Graphics.HCENTER);
			// Name 56 reuses the name image of 55.
			if (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name == 56) {
				g.drawImage(roleNameImage[55], vsX2 - 47, midX + 52,
						Graphics.TOP | Graphics.HCENTER);
			} else {
				g.drawImage(
						roleNameImage[GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name],
						vsX2 - 47, midX + 52, Graphics.TOP
								| Graphics.HCENTER);
			}
		}

		// The intro does not advance while paused.
		if (!gamePause) {
			vsLoop++;
		}
	}

	private void draw_vs_load() {

		g.setColor(0x234056);
		g.fillRect(0, 0, 640, 360);
		int midX = 55;
		for (byte i = 0; i < 8; i++) {
			g.drawImage(vsInterfaceImage[0], i * 80, midX,
					Graphics.TOP | Graphics.LEFT);
		}

		g.drawImage(vsInterfaceImage[1], 0, midX,
				Graphics.TOP | Graphics.LEFT);
		tg.drawImage(vsInterfaceImage[1], 640, midX + 145, 3,
				Graphics.BOTTOM | Graphics.RIGHT);

		g.drawImage(vsInterfaceImage[2], 307,
				midX + 75, 3);
		g.drawImage(vsInterfaceImage[3], 307,
				midX + 57, 3);

		// This reuses the vsX1 and vsX2 positions left by draw_vs, so the heads stay where the
		// intro placed them.
		g.drawImage(vsHeadImage[logic.headType[GameLogic.currentPlayer]],
				vsX1, midX + 140, Graphics.BOTTOM | Graphics.LEFT);
		int enemyHead = 0;
		if (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name != 55
				&& GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name != 56) {
			enemyHead = logic.headType[GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name];
		} else {
			switch (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].type) {
			case 6:
				enemyHead = 7;
				break;
			case 8:
				enemyHead = 9;
				break;
			case 9:
				enemyHead = 10;
				break;
			default:
				enemyHead = 8;
				break;
			}
		}
		tg.drawImage(vsHeadImage[enemyHead], vsX2, midX + 5, 2,
				Graphics.TOP | Graphics.RIGHT);

		g.drawImage(roleNameImage[GameLogic.currentPlayer],
				vsX1 + 47, midX + 93, Graphics.BOTTOM | Graphics.HCENTER);
		if (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name == 56) {
			g.drawImage(roleNameImage[55], vsX2 - 47, midX + 52,
					Graphics.TOP | Graphics.HCENTER);
		} else {
			g.drawImage(
					roleNameImage[GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name],
					vsX2 - 47, midX + 52, Graphics.TOP | Graphics.HCENTER);
		}

		drawGameLoad(320);
	}

	protected void createVsHeadImage() {
		// Loading happens only when the array is null, so repeated calls do not reload the images.
		if (vsHeadImage == null) {
			vsHeadImage = Util.createImages("/vsHeadImage", 13);
		}
	}

	protected void cleanVsHeadImage() {
		// Each slot is cleared before dropping the array, so the images can be collected by the GC
		// call that follows.
		if (vsHeadImage != null) {
			for (byte i = 0; i < vsHeadImage.length; i++) {
				vsHeadImage[i] = null;
			}
			vsHeadImage = null;
			Util.gameGC();
		}
	}

	protected void createHeadImage() {
		if (headImage == null) {
			headImage = Util.createImages("/headImage", 11);
		}
	}

	protected void cleanHeadImage() {
		if (headImage != null) {
			for (byte i = 0; i < headImage.length; i++) {
				headImage[i] = null;
			}
			headImage = null;
			Util.gameGC();
		}
	}

	/**
	 * This is static because vsInterfaceImage is shared by all instances.
	 */
	protected static void createVsInterfaceImage() {
		if (vsInterfaceImage == null) {
			vsInterfaceImage = Util.createImages("/vsImage", 4);
		}
	}

	protected void cleanVsInterfaceImage() {
		if (vsInterfaceImage != null) {
			for (byte i = 0; i < vsInterfaceImage.length; i++) {
				vsInterfaceImage[i] = null;
			}
			vsInterfaceImage = null;
			Util.gameGC();
		}
	}

	protected void createLogo1Image() {
		// The old image is dropped before loading, so it can be collected if memory runs short
		// during the load.
		logoImage = null;
		logoImage = Util.createImage("/logo/0.png");
	}

	protected void cleanLogo1Image() {
		logoImage = null;
		Util.gameGC();
	}

	protected void createLogo2Image() {
		cwaImage = null;
		cwaImage = Util.createImage("/logo/3.png");
	}

	protected void cleanLogo2Image() {
		cwaImage = null;
		Util.gameGC();
	}

	private void drawLogo1() {
		tg.g.setColor(0x263a);
		tg.g.fillRect(0, 0, 640, 360);
		tg.drawImage(logoImage, 320, 180, 0, Graphics.HCENTER
				| Graphics.VCENTER);
	}

	private void drawLogo2() {
		g.setColor(0x000000);
		g.fillRect(0, 0, 640, 360);
		int logoW = cwaImage.getWidth();
		int logoH = cwaImage.getHeight();
		int logoX = (640 - logoW) >> 1;
		int logoY = (360 - logoH) >> 1;
		// The logo is revealed from left to right as the timer runs
		g.setClip(logoX, logoY, GameLogic.timer * 2 * logoW / 20, logoH);
		tg.drawImage(cwaImage, logoX, logoY, 0, 20);

	}

	private void drawGameHelp() {
		drawBasicInterface((byte) 22, (byte) 16);
		drawMess(helpStr[helpIndex][helpIndex_mark], 215, 80, 230, 0, 255,
				0xff0000);

		// The up and down arrows show only when the help topic has more than one page. All arrows
		// bob 1 px every two counter ticks.
		if (helpStr[helpIndex].length > 1) {
			g.drawImage(interfaceImage[31], 328,
					74 - logic.counter / 2 % 2,
					Graphics.BOTTOM | Graphics.HCENTER);
			g.drawImage(interfaceImage[32], 328,
					logic.counter / 2 % 2 + 310,
					Graphics.TOP | Graphics.HCENTER);
		}

		tg.drawImage(interfaceImage[31],
				logic.counter / 2 % 2 + 443, 180, 7,
				Graphics.BOTTOM | Graphics.LEFT);
		tg.drawImage(interfaceImage[31], 207
				- logic.counter / 2 % 2, 180, 4,
				Graphics.BOTTOM | Graphics.RIGHT);

		drawDoubleString("按上、下、左、右按钮翻页", 320, 358,
				Graphics.BOTTOM | Graphics.HCENTER, 0xff0000);
		this.drawBotton((byte) 3);
	}

	private void drawGameAbout() {
		drawBasicInterface((byte) 26, (byte) 15);
		String aboutWord[] = { "PUBLISHER.EXAMPLE", "示例发行公司", "明日在线 今日再现",
				"北京客服：010-55501234", "support@", "publisher.example", "内容提供：示例制作组" };

		g.setColor(0x000000);
		for (int i = 0; i < aboutWord.length; i++) {
			g.drawString(aboutWord[i], 320, i * 25 + 70,
					Graphics.TOP | Graphics.HCENTER);
		}

		drawBotton((byte) 3);
	}

	private void drawGameSet() {
		int perRect_w = 20;
		int beginX = 250;
		int beginY = 210;

		drawBasicInterface((byte) 24, (byte) 13);
		g.drawImage(titleImage[14], beginX, beginY,
				Graphics.BOTTOM | Graphics.LEFT);
		g.setColor(0xff0000);
		// Volume bars: filled up to the current volume, outlined above it
		for (byte i = 0; i < 4; i++) {
			if (GameLogic.sound.volume > i) {
				this.g.fillRect(beginX + i * perRect_w + 60, beginY
						- (i + 1) * perRect_w, perRect_w, (i + 1) * perRect_w);
			} else {
				this.g.drawRect(beginX + i * perRect_w + 60, beginY
						- (i + 1) * perRect_w, perRect_w, (i + 1) * perRect_w);
			}
		}

		tg.drawImage(n97_Image[10], logic.counter * 3 % 4 + 455, 180, 7,
				Graphics.TOP | Graphics.LEFT);
		tg.drawImage(n97_Image[10], 190
				- logic.counter * 3 % 4, 180, 4, Graphics.TOP
				| Graphics.RIGHT);

		drawBotton((byte) 3);
	}

	private void drawGameOver() {
		drawBasicInterface((byte) 21, (byte) 5);
		int textX = 235;
		int ground_y = 90;
		int scrollH = 126;
		int minLineNum = 6;

		// The clip confines the scrolling text to the band under the title.
		g.setClip(0, ground_y, 640, scrollH + 42);
		int strNum = drawMess(missionOverStr[GameLogic.mode % 3], textX,
				ground_y + scrollH - gameOverLoop, 186, 0x2a00ff, 0xff0000,
				0x234056);

		// The full-screen clip is restored before the buttons are drawn.
		g.setClip(0, 0, 640, 360);

		// Short texts stand still; longer ones scroll up until fully shown
		if (strNum <= minLineNum) {
			gameOverLoop = scrollH;
		} else if (gameOverLoop < fontHeight * strNum) {
			gameOverLoop += 1;
		} else {
			gameOverLoop = fontHeight * strNum;
		}

		this.drawBotton((byte) 2);
	}

	protected static void setLoadTiShi() {

		// A load tip is picked at random only when loadIndex is non-zero in game mode 0.
		if (GameLogic.loadIndex == 0) {
			currentTishiStr = null;
		} else if (GameLogic.gameMode == 0) {
			currentTishiStr = tiShi_load[Util.getARandomInt(tiShi_load.length)];
		} else {
			currentTishiStr = null;
		}
	}

	private void drawGameLoading() {
		this.g.setColor(0x234056);
		this.g.fillRect(0, 0, 640, 360);
		if (currentTishiStr != null)
			drawMess(currentTishiStr, 80, 40, 480, 0xffffff,
					0xffffff, 0xffffff);
		drawGameLoad(300);
	}

	private void drawGameLoad(int y) {
		int loadX = 243;
		g.drawImage(loadImage[0], loadX, y,
				Graphics.TOP | Graphics.LEFT);
		// The fill is 138 px wide at timer 20, which the label reads as 100%. At timer 10 it is 69
		// px wide and reads 50%.
		g.setClip(loadX + 9, y + 4,
				GameLogic.timer * 138 / 20, 5);
		g.drawImage(loadImage[1], loadX + 9, y + 4,
				Graphics.TOP | Graphics.LEFT);
		// The full-screen clip is reset so later drawing is not cut to the bar.
		g.setClip(0, 0, 640, 360);
		drawDoubleString(GameLogic.timer * 5 + "%", 320, y - 2,
				Graphics.BOTTOM | Graphics.HCENTER, 0xffffff);
	}

	protected void createMenuImage() {
		if (menuImage == null) {
			menuImage = Util.createImages("/menu", 4);
		}
	}

	protected void cleanMenuImage() {
		if (menuImage != null) {
			for (byte i = 0; i < menuImage.length; i++) {
				menuImage[i] = null;
			}
			menuImage = null;
			Util.gameGC();
		}
	}

}
