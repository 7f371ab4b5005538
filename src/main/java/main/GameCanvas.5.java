package main;

import com.tom.rendabex.apis.RendaBexListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import tool.TGraphics;
import tool.Util;

public class GameCanvas extends Canvas implements Runnable, GameData, RendaBexListener {

	static final String[] genName;
	Image[] choicePlayer_mode;
	Image[] choicePlayer_player;
	Image[] choicePlayer_surface;
	byte[] player;
	byte maxCity[];

	private String[] menuProgramStr;
	short[][] menuModules;
	TGraphics tg = new TGraphics();
	// 图片池
	Image[] menuImage;
	private Image[] vsHeadImage;
	private Image[] titleImage;
	private Image[] interfaceImage;
	private Image[] otherInterFaceImage;
	// 图片池
	Image[] n97_Image;

	private String[] playerIntro;

	int fontHeight;

	// 选人界面节目
	byte choicePlayerIndex;
	int choicePlayerLoop;
	boolean isMove;
	boolean isMoveUp;
	byte moveStep;

	int[] argb;
	
	byte[] playerModeID;

	Graphics g;

	GameLogic logic;

	private void drawGameMenuCartoon() {
		g.setColor(0xcad7de);
		g.fillRect(0, 0, 640, 360);
		int y = 0;
		// Timers 6, 7, 8 and 12 shift the background 2 px down. Timers 9 and 10 replace it with
		// white.
		if (logic.timer == 6 || logic.timer == 7 || logic.timer == 8 || logic.timer == 12)
			y += 2;
		if (logic.timer != 9 && logic.timer != 10)
			g.drawImage(menuImage[0], 0, y, 20);
		if (logic.timer == 9 || logic.timer == 10) {
			g.setColor(0xffffff);
			g.fillRect(0, 0, 640, 360);
		}
		if (logic.timer >= 6) {
			int x = 5;
			int yy = 10;
			if (logic.timer == 6) {
				x = 610;
			} else if (logic.timer == 7) {
				x = 60;
			} else if (logic.timer == 9) {
				x += 2;
			} else if (logic.timer == 11) {
				yy -= 2;
			} else if (logic.timer == 13) {
				yy -= 2;
			}
			if (logic.timer != 10)
				g.drawImage(menuImage[1], x, yy, 20);
		}
		// 白色遮罩逐帧淡出
		short[] alpha = { 255, 200, 150, 100, 50, 0 };
		// Timers 0 to 5 fade the veil from opaque to clear. From timer 6 on it stays at alpha 0
		// but is still drawn each frame until cleanAlpha clears argb.
		if (logic.timer < alpha.length)
			setArgb(alpha[logic.timer]);
		if (argb != null)
			g.drawRGB(argb, 0, 640, 0, 0, 640, 360, true);
	}

	private void drawGameMenuStart() {
		g.setColor(0xcad7de);
		g.fillRect(0, 0, 640, 360);
		g.drawImage(menuImage[0], 0, 0, 20);
		g.drawImage(menuImage[1], 5, 10, 20);
		// The prompt shows for two ticks out of every four.
		if (logic.counter % 4 < 2)
			drawDoubleString("点击屏幕开始", 320, 335, 33, 0xffffff);
	}

	private void drawMenu() {
		g.setColor(0xcad7de);
		g.fillRect(0, 0, 640, 360);
		g.drawImage(menuImage[0], 0, 0, 20);
		g.drawImage(menuImage[1], 5, 10, 20);
		// Entry 9 has its own image. Every other entry is cut from menuImage[2] using its x, y, w,
		// h row in menuModules.
		if (logic.menuType[logic.currentMenuType][logic.menuIndex] == 9) {
			g.drawImage(menuImage[3], 247, 300, 20);
		} else {
			g.drawRegion(menuImage[2], menuModules[(logic.menuType[logic.currentMenuType][logic.menuIndex])][0],
					menuModules[(logic.menuType[logic.currentMenuType][logic.menuIndex])][1],
					menuModules[(logic.menuType[logic.currentMenuType][logic.menuIndex])][2],
					menuModules[(logic.menuType[logic.currentMenuType][logic.menuIndex])][3], 0, 247, 300, 20);
		}
		// counter / 2 % 2 flips every two ticks, nudging both arrows 1 px outward.
		tg.drawImage(n97_Image[9], 209 - logic.counter / 2 % 2, 320, 5, 10);
		tg.drawImage(n97_Image[9], 431 + logic.counter / 2 % 2, 320, 6, 6);
		g.setClip(0, 0, 640, 360);
		if (logic.menuProgram != 0) {
			if (logic.menuProgram == 1) {
				drawCueFrame(130, 640, 90, (byte) 1);
			} else if (logic.menuProgram == 2) {
				drawCueFrame(130, 640, 120, (byte) 1);
			}
			drawMess(menuProgramStr[logic.menuProgram - 1], 10, 140, 620, 0x234056, 0xff0000, 0xff0000);
		}
	}

	private void setArgb(int alpha) {
		if (argb == null) {
			// Allocated once, at 640*360 = 230400 ints, and kept until cleanAlpha drops it.
			argb = new int[640 * 360];
			for (int i = 0; i < argb.length; i++) {
				argb[i] = 0xffffffff;
			}
		}
		for (int i = 0; i < argb.length; i++) {
			// Only the alpha byte is rewritten. The white RGB set at first allocation is kept, so
			// the buffer stays one full-screen white veil whose opacity changes.
			argb[i] = alpha << 24 | (argb[i] & 0x00ffffff);
		}
	}

	protected void cleanAlpha() {
		argb = null;
		Util.gameGC();
	}

	private void drawKeepGame() {
		drawBasicInterface((byte) 21, (byte) 6);
		int tempX = 225;
		int tempY = 75;
		int h = 50;
		for (byte i = 0; i < 2; i++) {
			// mode % 3 picks a pair in player, so mode 4 gives indices 2 and 3. mode / 3 selects
			// which player.length-sized block of allPlayerLeavel holds the levels.
			g.drawImage(vsHeadImage[player[GameLogic.mode % 3 * 2 + i]], tempX + 15, tempY + 15 + i * h, 20);
			drawDoubleString(genName[player[GameLogic.mode % 3 * 2 + i]], tempX + 125, tempY + 15 + i * h, 20,
					0x234056);
			g.drawImage(otherInterFaceImage[10], tempX + 125, tempY + 40 + i * h, 20);
			byte leavel = logic.allPlayerLeavel[player[GameLogic.mode % 3 * 2 + i] + player.length * (GameLogic.mode / 3)];
			drawNums((byte) 0, leavel, tempX + 130 + otherInterFaceImage[10].getWidth(), tempY + 43 + i * h, true);
		}
		drawDoubleString("时间：", tempX + 60, tempY + 90 + h, 24, 0x234056);
		drawDoubleString(
				logic.runGameTimes[0] + "小时" + logic.runGameTimes[1] + "分" + logic.runGameTimes[2] + "秒",
				tempX + 65, tempY + 90 + h, 20, 0x234056);
		drawDoubleString("完成度：", tempX + 80, tempY + 120 + h, 24, 0x234056);
		drawDoubleString(GameLogic.allCountry[0].city.length + "/" + maxCity[GameLogic.mode], tempX + 85,
				tempY + 120 + h, 20, 0x234056);
		drawBotton((byte) 2);
		drawBotton((byte) 3);
	}

	private void drawChoicePlayer() {
		drawInterfaceBack();
		// 题头
		g.drawImage(interfaceImage[21], 160, 12, 20);
		g.drawImage(titleImage[5], 205, 37, 36);
		g.drawImage(interfaceImage[29], 0, 0, 20);
		g.drawImage(interfaceImage[9], 145, 35, 20);
		g.drawImage(interfaceImage[10], 235, 40, 20);
		g.drawImage(interfaceImage[13], 145, 305, 36);

		// counter * 3 % 4 cycles 0, 3, 2, 1, so the top and bottom arrows bob in opposite
		// directions.
		tg.drawImage(n97_Image[10], 300, logic.counter * 3 % 4 - 0, 0, 0);

		tg.drawImage(n97_Image[10], 300, 326 - logic.counter * 3 % 4, 1, 0);

		/* 背景 */
		final int x = 175;
		final int y = 65;
		final int h = 145;

		g.drawImage(interfaceImage[11], 640, y + h + 20, 40);

		if (!isMove)
			g.drawImage(choicePlayer_mode[playerModeID[choicePlayerIndex]], 490, y, 24);
		g.drawImage(choicePlayer_surface[3], x, y, 36);
		g.drawImage(choicePlayer_surface[4], x + 110, y - 4, 40);
		g.setClip(0, y, 640, h);
		// 145 / 27 + 1 = 6 tiles (162 px) cover the 145 px strip, and the clip trims the overflow.
		for (byte i = 0; i < h / 27 + 1; i++) {
			g.drawImage(choicePlayer_surface[1], x, i * 27 + y, 20);
		}
		g.setClip(0, 0, 640, 360);
		g.drawImage(choicePlayer_surface[2], x, y + h, 20);
		g.drawImage(choicePlayer_surface[5], x + 110, y + h + 6, 24);

		/* 头像 */
		g.setClip(0, y, 640, 145);
		if (isMove) {
			if (isMoveUp) {
				for (int i = 0; i < 4; i++) {
					// Moving up draws four heads, starting two above the selection. Adding
					// player.length keeps the index non-negative: with 12 players and index 0, i =
					// 0 gives 10.
					if (!logic.isPlayerOpen(
							player[(choicePlayerIndex + i - 2 + player.length) % player.length]))
						g.drawImage(vsHeadImage[11], x + 10, i * 50 + y - moveStep, 20);
					else
						g.drawImage(vsHeadImage[player[
								(choicePlayerIndex + i - 2 + player.length) % player.length]], x + 10, i * 50 + y - moveStep, 20);
				}
			} else {
				// Moving down starts one row above the box (i - 1), so a head slides in from the
				// top as moveStep grows.
				for (int i = 0; i < 4; i++) {
					if (!logic.isPlayerOpen(
							player[(choicePlayerIndex + i - 1 + player.length) % player.length]))
						g.drawImage(vsHeadImage[11], x + 10, (i - 1) * 50 + y + moveStep, 20);
					else
						g.drawImage(vsHeadImage[player[
								(choicePlayerIndex + i - 1 + player.length) % player.length]], x + 10, (i - 1) * 50 + y + moveStep, 20);
				}
			}
		} else {
			for (int i = 0; i < 3; i++) {
				// The middle row is the selected player. It is drawn 5 px further left than its
				// neighbours.
				if (i == 1) {
					if (!logic.isPlayerOpen(
							player[(choicePlayerIndex + i - 1 + player.length) % player.length]))
						g.drawImage(vsHeadImage[11], x + 5, i * 50 + y, 20);
					else
						g.drawImage(vsHeadImage[player[
								(choicePlayerIndex + i - 1 + player.length) % player.length]], x + 5, i * 50 + y, 20);
				} else {
					if (!logic.isPlayerOpen(
							player[(choicePlayerIndex + i - 1 + player.length) % player.length]))
						g.drawImage(vsHeadImage[11], x + 10, i * 50 + y, 20);
					else
						g.drawImage(vsHeadImage[player[
								(choicePlayerIndex + i - 1 + player.length) % player.length]], x + 10, i * 50 + y, 20);
				}
			}
		}
		g.setClip(0, 0, 640, 360);
		if (isMove) {
			g.setClip(0, y, 640, 145);
			for (byte i = 0; i < 4; i++) {
				g.drawImage(choicePlayer_surface[0], x + 10, i * 45 + y, 20);
			}
			g.setClip(0, 0, 640, 360);
		} else {
			g.drawImage(choicePlayer_surface[0], x + 10, y, 20);
			g.drawImage(choicePlayer_surface[0], x + 10, y + 100, 20);
		}
		if (!isMove)
			g.drawImage(choicePlayer_player[player[choicePlayerIndex]], 440, y + 125, 33);
		drawCueFrame(y + h + 20, 640, 324 - (y + h + 20), (byte) 0);
		if (!isMove) {
			final int textX = 20;
			final int textY = y + h + 24;
			final int textW = 600;
			final int textH = 316 - (y + h + 20);

			// 人物介绍向上滚动
			g.setClip(textX, textY, textW, textH);
			final int textHeight = drawMess(playerIntro[player[choicePlayerIndex]], textX, textY + textH - choicePlayerLoop, textW, 0x234056, 0, 0);

			// The intro starts just below the box and rises 1 px per frame. Once every line and
			// the box height have passed, it restarts at fontHeight, not 0.
			if (choicePlayerLoop < fontHeight * textHeight + textH)
				choicePlayerLoop++;
			else
				choicePlayerLoop = fontHeight;
			g.setClip(0, 0, 640, 360);
		}
		if (logic.choicePlayerType == 1) {
			drawCueFrame(155, 640, 50, (byte) 0);
			drawDoubleString("此人物未开启。", 320, 165, 17, 0x234056);
		}
		drawBotton((byte) 2);
		drawBotton((byte) 3);
	}

}
