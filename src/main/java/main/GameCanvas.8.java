package main;

import com.tom.rendabex.apis.RendaBexListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable, GameData, RendaBexListener {
	/**
	 * These indexes are static, so every canvas instance shares the dialog position.
	 */
	static protected int dialog_index_before, dialog_index_after;

	protected static String currentDialogStr;

	static final String[] genName;

	int fontHeight;

	Graphics g;

	private Image[] interfaceImage;

	private Image[] numsImage;

	protected int oldMenLoop;

	private Image[] otherInterFaceImage;

	private Image[] vsHeadImage;

	String[][] teachStr;

	GameLogic logic;

	private void drawBoutStart() {
		drawBackBigMap();
		drawCueFrame(160, 640, 65, (byte) 0);
		g.setColor(0x234056);
		drawDoubleString("我军行动", 320, 165, Graphics.HCENTER | Graphics.TOP, 0x234056);
		// Income is shown for allCountry[0] at the start of the "我军行动" turn.
		drawDoubleString("获得收入" + GameLogic.getCountryEarning(GameLogic.allCountry[0]) + "金",
				320, 195, Graphics.HCENTER | Graphics.TOP, 0x234056);
	}

	private void drawEnemyBout() {
		drawBackBigMap();
		drawCueFrame(160, 640, 65, (byte) 0);
		g.setColor(0x234056);
		drawDoubleString("敌军行动", 320, 170, Graphics.HCENTER | Graphics.TOP, 0x234056);
	}

	private void drawBoutEnd() {
		drawBackBigMap();
		drawCueFrame(160, 640, 65, (byte) 0);
		g.setColor(0x234056);
		drawDoubleString("行动结束", 320, 165, Graphics.HCENTER | Graphics.TOP, 0x234056);
		drawDoubleString("游戏进度已保存", 320, 195, Graphics.HCENTER | Graphics.TOP, 0x234056);
	}

	private void drawBackBigMap() {
		// Only post-war state 5 swaps the background image for the flash.
		if (GameLogic.战后状态 != 5) {
			g.drawImage(GameBigMap.backImage, 0, 0, Graphics.LEFT
					| Graphics.TOP);
		} else {
			// flash the whole screen white and red
			if (logic.counter % 4 < 2) {
				g.setColor(0xffffff);
			} else {
				g.setColor(0xff0000);
			}
			g.fillRect(0, 0, 640, 360);
		}

		logic.gameBigMap.paint();
		drawGameTime();
	}

	private void drawGameEvent() {
		drawBackBigMap();

		// drawDialog starts at dialog_index_before. Its return value is kept in dialog_index_after
		// for the caller.
		dialog_index_after = drawDialog(currentDialogStr, dialog_index_before,
				10, 300, 620, 0x2a00ff, 0xff0000,
				0x234056);
	}

	private void drawGameAfterWar() {
		drawBackBigMap();

		if (GameLogic.战后状态 == 3) {
			drawMeetingDialog();
		}
		if (GameLogic.gameMode == 3
				&& GameLogic.isShowTeach) {
			int h = setMessRow(
					teachStr[GameLogic.currentTeach][GameLogic.teachPiece],
					10, 145, 620);
			// The tutorial frame is 50 pixels tall per text row reported by setMessRow.
			if (h == 1) {
				drawCueFrame(135, 640, 50, (byte) 2);
			} else {
				drawCueFrame(135, 640, h * 50, (byte) 2);
			}
			drawMess(teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 145,
					620, 0x234056, 0xff0000, 0xff0000);
		}
	}

	private void drawGameChangePlayer() {// 更换主角
		int tempX = 225;
		int tempY = 75;
		
		drawBasicInterface((byte)23,(byte)23);
		g.drawImage(vsHeadImage[GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name], tempX + 15, tempY + 15, Graphics.LEFT
				| Graphics.TOP);
		// The swap arrows appear only when there is more than one player to choose from.
		if (GameLogic.可更换的主角.length > 1) {
			g.drawImage(interfaceImage[31],
					tempX + 62, tempY + 13 - logic.counter / 2 % 2,
					Graphics.HCENTER|Graphics.BOTTOM);
			g.drawImage(interfaceImage[32],
					tempX + 62, tempY + 62
							+ (logic.counter / 2 % 2), Graphics.HCENTER
							| Graphics.TOP);
		}
		g.setColor(0x234056);
		drawDoubleString(genName[GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name],
				tempX + 125, tempY + 15, Graphics.LEFT
						| Graphics.TOP, 0x234056);
		g.drawImage(otherInterFaceImage[10], tempX + 125, tempY + 40,
				Graphics.LEFT | Graphics.TOP);
		int leavel = GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name];
		drawNums((byte) 0, leavel, tempX + 130 + otherInterFaceImage[10].getWidth()
		, tempY + 43, true);
		g.drawImage(otherInterFaceImage[11], tempX + 15, tempY + 85,
				Graphics.LEFT | Graphics.TOP);
		// Below level 20 this shows current experience over the next threshold. From level 20 on,
		// both numbers are the threshold.
		if (GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name] < 20) {
			leavel = GameLogic.genInfo[1][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name];
			int leavel2 = GameLogic
					.getUpgradeExperience(GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name]);
			drawTwoNums(leavel, leavel2, tempX + 20 + otherInterFaceImage[11].getWidth()
			, tempY + 88);
		} else {
			// at the top level the experience shows as full
			leavel = GameLogic
					.getUpgradeExperience(GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name]);
			int leavel2 = GameLogic
					.getUpgradeExperience(GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name]);
			drawTwoNums(leavel, leavel2, tempX + 20 + otherInterFaceImage[11].getWidth()
			, tempY + 88);
		}
		g.drawImage(otherInterFaceImage[12], tempX + 15, tempY + 110,
				Graphics.LEFT | Graphics.TOP);
		leavel = GameLogic.getCLife((byte)0, GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name,
				GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name]);
		drawNums((byte) 0, leavel, tempX + 20 + otherInterFaceImage[12].getWidth()
		, tempY + 113, true);
		g.drawImage(otherInterFaceImage[15], tempX + 120, tempY + 110,
				Graphics.LEFT | Graphics.TOP);
		leavel = GameLogic
				.getCBrains(GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name,
						GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name]);
		drawNums((byte) 0, leavel, tempX + 125 + otherInterFaceImage[15].getWidth()
		, tempY + 113, true);
		g.drawImage(otherInterFaceImage[13], tempX + 15, tempY + 135,
				Graphics.LEFT | Graphics.TOP);
		int leavel3;
		int leavel2;
		leavel3 = GameLogic
				.getCAttack((byte)0,GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name,
				GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name]);
		// For this entry, index 0 of 武器属性 is added to attack and index 1 to defence. Index 2 is
		// shown alone.
		leavel2 = GameLogic.武器属性[GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name][0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].currentWeapon];
		drawUpNum(leavel3, leavel2, tempX + 20 + otherInterFaceImage[13].getWidth()
		, tempY + 138);
		g.drawImage(otherInterFaceImage[16], tempX + 120, tempY + 135,
				Graphics.LEFT | Graphics.TOP);
		leavel = GameLogic.武器属性[GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name][2][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].currentWeapon];
		drawOneUpNum(leavel, tempX + 125 + otherInterFaceImage[16].getWidth(),
				tempY + 138);
		g.drawImage(otherInterFaceImage[14], tempX + 15, tempY + 160,
				Graphics.LEFT | Graphics.TOP);
		leavel3 = GameLogic
				.getCDefend(GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name,
						GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name]);
		leavel2 = GameLogic.武器属性[GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name][1][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].currentWeapon];
		drawUpNum(leavel3, leavel2, tempX + 20 + otherInterFaceImage[14].getWidth()
		, tempY + 163);
		
		if(GameLogic.gameMode==3 && GameLogic.isShowTeach) {
			int h = setMessRow(teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 137, 620);
			if(h==1) {
				drawCueFrame(127,640,50,(byte)2);
			}else {
				drawCueFrame(127,640,h*50,(byte)2);
			}
			drawMess(teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 137, 620,0x234056,0xff0000,0xff0000);
		}
		drawBotton((byte)2);
		drawMoney();
	}

	private void drawGameMeeting() {
		drawBackBigMap();
		drawMeetingDialog();
	}

	private void drawGameOldMen() {
		drawBasicInterface((byte)21,(byte)18);
		int tempX = 100;
		// count is declared outside the loop so that its final value, 3, places the down arrow at
		// 100 + 2 + 90 = 192.
		byte count = 0;
		for (; count < 3; count++) {
			if (count == GameLogic.oldMenIndex) {
				drawSmallOption(320, tempX + count * 30, (byte) 1, true);
			} else {
				drawSmallOption(320, tempX + count * 30, (byte) 0, false);
			}
			g.drawImage(interfaceImage[27], 360, tempX
					+ count * 30, Graphics.LEFT | Graphics.TOP);
			if (GameLogic.currentOldMen != null
					&& count < GameLogic.currentOldMen.length) {
				drawGenLeavel(GameLogic.genInfo[0][GameLogic
						.currentOldMen[count]], 360, tempX + count * 30);
				drawDoubleString(
						genName[GameLogic.currentOldMen[count]], 320,
						tempX + count * 30, Graphics.HCENTER
								| Graphics.TOP, 0x234056);
			}
		}
		if (GameLogic.currentOldMen != null
				&& GameLogic.currentOldMen.length > 1) {
			// counter / 2 % 2 is 0 or 1 and flips every two ticks, so the arrows bob by one pixel
			// in opposite directions.
			g.drawImage(interfaceImage[31],
					320, tempX - 4
							- logic.counter / 2 % 2, Graphics.HCENTER
							| Graphics.BOTTOM);
			g.drawImage(interfaceImage[32], 320, tempX + 2
					+ count * 30
					+ logic.counter / 2 % 2,
					Graphics.HCENTER | Graphics.TOP);
		}
		drawCueFrame(225, 640, 99, (byte) 0);
		if (GameLogic.currentOldMen != null
				&& GameLogic.currentOldMen.length > 0) {
			// scroll the skill text upward inside the clipped frame
			int clipX = 20, clipY = 229, clipW = 600, clipH = 91;
			g.setClip(clipX, clipY, clipW, clipH);
			int strh = drawMess(GameGenSkill
					.getGenSkillStr(GameLogic.currentOldMen[GameLogic.oldMenIndex])
					+ ("需要" + GameLogic
							.getGenForMoney(GameLogic.currentOldMen[GameLogic.oldMenIndex]) + "金。"),
					clipX, clipY+clipH-oldMenLoop, clipW, 0x234056, 0,
					0);
			// Text of two rows or fewer is pinned: oldMenLoop equal to clipH puts its top at clipY
			// (229). Longer text rises one pixel per frame.
			if(strh<=2) {
				oldMenLoop = clipH;
			}else {
			// It is fully above the clip once oldMenLoop reaches fontHeight * strh + clipH.
			// Resetting to fontHeight restarts it with one row showing at the bottom.
			if (oldMenLoop < fontHeight * strh+clipH) {
				oldMenLoop++;
			} else {
				oldMenLoop = fontHeight;
			}
			}
			// Restores the full 640x360 clip. Without this, the frames, buttons and money drawn
			// next would be cut to the text box.
			g.setClip(0,0, 640, 360);
		}
		if (GameLogic.oldMenType == 2) {
			drawCueFrame(155, 640, 50,(byte)0);
			g.setColor(0x234056);
			// This reads currentOldMen without the null check used above, so oldMenType 2 may only
			// be set while a recruit list is present.
			drawDoubleString("需要"
					+ GameLogic
							.getGenForMoney(GameLogic.currentOldMen[GameLogic.oldMenIndex])
					+ "金,是否招募?", 320, 165, Graphics.HCENTER
					| Graphics.TOP, 0x234056);
		} else if (GameLogic.oldMenType == 1) {
			drawCueFrame(155, 640, 50,(byte)2);
			g.setColor(0x234056);
			drawDoubleString("一回合只能招募一名副将", 320, 165, Graphics.HCENTER
					| Graphics.TOP, 0x234056);
		} else if (GameLogic.oldMenType == 3) {
			drawCueFrame(155, 640, 50,(byte)0);
			g.setColor(0x234056);
			drawDoubleString("您的金钱不足!", 320, 165, Graphics.HCENTER
					| Graphics.TOP, 0x234056);
		}
		// The recruit prompt (type 2) gets buttons 0 and 1. Every other state gets buttons 2 and
		// 3.
		if (GameLogic.oldMenType == 2) {
			drawBotton((byte) 0);
			drawBotton((byte) 1);
		} else {
			drawBotton((byte) 2);
			drawBotton((byte) 3);
		}
		drawMoney();
	}

	private void drawGameSeeGens() {
		drawBasicInterface((byte)21,(byte)9);
		// The first visible row is the selected entry minus its on-screen slot, floored at 0.
		byte startIndex = (byte) (logic.seeGensIndex - logic.seeGensPaintIndex);
		if (startIndex < 0) {
			startIndex = 0;
		}
		byte endIndex = (byte) GameLogic.武将查看列表.length;
		// at most six rows are shown at once
		if (endIndex - startIndex > 6) {
			endIndex = (byte) (startIndex + 6);
		} else if (endIndex == 0) {
			endIndex = 1;
		}
		int tempX = 95;
		g.setColor(0x234056);
		for (byte i = startIndex; i < endIndex; i++) {
			if (i < GameLogic.武将查看列表.length
					&& logic.newGenShow[GameLogic.武将查看列表[i]] != 0) {
				g.drawImage(numsImage[22], 277, tempX
						+ (i - startIndex) * 30 + 3,
						Graphics.TOP | Graphics.RIGHT);
			}
		}
		byte count = 0;
		// All six option slots are drawn even when fewer entries exist. The loop leaves count at
		// 6, which puts the down arrow at 95 + 180 = 275.
		for (; count < 6; count++) {
			if (count == logic.seeGensPaintIndex) {
				drawSmallOption(320, tempX + count * 30, (byte) 1, true);
			} else {
				drawSmallOption(320, tempX + count * 30, (byte) 0, false);
			}
		}
		for (byte i = startIndex; i < endIndex; i++) {
			g.drawImage(interfaceImage[27], 360, tempX
					+ (i - startIndex) * 30, Graphics.LEFT | Graphics.TOP);
			if (i < GameLogic.武将查看列表.length) {
				drawGenLeavel(GameLogic.genInfo[0][GameLogic
						.武将查看列表[i]], 360, tempX + (i - startIndex)
						* 30);
				drawDoubleString(genName[GameLogic
						.武将查看列表[i]], 320, tempX + (i - startIndex) * 30, Graphics.HCENTER
						| Graphics.TOP, 0x234056);
			}
		}
		if (GameLogic.武将查看列表.length > 1) {
			g.drawImage(interfaceImage[31],
					320, tempX - 2
							- logic.counter / 2 % 2, Graphics.HCENTER
							| Graphics.BOTTOM);
			g.drawImage(interfaceImage[32], 320, tempX
					+ count * 30
					+ logic.counter / 2 % 2,
					Graphics.HCENTER | Graphics.TOP);
		}
		drawBotton((byte)2);
		drawBotton((byte)3);
		drawMoney();
	}
}
