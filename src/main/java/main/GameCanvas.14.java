package main;
import com.tom.rendabex.apis.RendaBexListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tool.Camera;
import tool.TGraphics;
import tool.Util;

public class GameCanvas extends Canvas implements Runnable, GameData, RendaBexListener {

	Camera c = new Camera();
	TGraphics tg = new TGraphics();
	Graphics g;
	boolean gamePause;
	
	int fontWidth, fontHeight;

	short[][] followModules;
	short[][][] followFrames;
	byte[] followActions;
	int bloodMoveX1,bloodMoveX2;

	private Image[] interfaceImage;

	void drawFollow() {
		if (GameLogic.isFollow == 2) {
				// Draws the frame at followLoop through followModules, offset by followX and
				// followY.
				for(int i=0;i<followFrames[followActions[GameLogic.followLoop]].length;i++){
					drawModule(this.c, followFrames[followActions[GameLogic.followLoop]][i][0]
							,followFrames[followActions[GameLogic.followLoop]][i][1], GameLogic.followX,
							followFrames[followActions[GameLogic.followLoop]][i][2], followFrames[followActions[GameLogic.followLoop]][i][3]
							+ GameLogic.followY, true, followImage, followModules);
				}
		}
		// The step below runs even when isFollow is not 2. Reaching the last action resets the
		// loop and clears isFollow.
		if(!gamePause && !GameLogic.fightPause){
			if (GameLogic.followLoop < followActions.length - 1)	GameLogic.followLoop++;
			else {
				GameLogic.followLoop = 0;
				GameLogic.isFollow = 0;
			}
		}
	}

	GameLogic logic;

	private Image[] headImage;

	Image[] followImage;

	protected void createSSXeffect() {
		// followImage is loaded only when the player or the current enemy is type 5, and only
		// once.
		if (GameRoleManage.player.type == 5
				|| GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].type == 5) {
			if (followImage == null) {
				followImage = new Image[1];
				followImage[0] = Util.createImage("/actors/5/follow.png");
			}
		}
	}

	protected void cleanSSXeffect() {
		if (followImage != null) {
			for (byte i = 0; i < followImage.length; i++)	followImage[i] = null;
			followImage = null;
			Util.gameGC();
		}
	}


	Image[] bufferImage_actionBack, bufferImage[];
	int[][] buffer;

	/**
	 * @param id :the distance type id
	 * @param posX :the x of the distance type id
	 * @param posY :the y of the distance type id
	 */
	protected void makeBuffer(byte id, int posX, int posY) {
		// Takes the first free slot, one whose show flag is 0. If every slot is in use the request
		// is dropped. The per-tick step is a fifth of the distance from the start point,
		// truncated: posX 100 with a start x of 40 gives a step of 12.
		for (byte c = 0; c < buffer.length; c++) {
			if (buffer[c][0] != 0) continue;
			buffer[c][0] = 1;//is show
			buffer[c][1] = id;//the distance type id
			buffer[c][2] = posX;//the destination of x
			buffer[c][3] = posY;//the destination of y
			buffer[c][4] = 0;// the distance time
			findBuffer(id, c);//find buffer array id from position 
			buffer[c][6] = Math.abs((posX - GameGenSkill.bufferPosition[0][buffer[c][5]]) / 5);//the distance move x one time
			buffer[c][7] = Math.abs((posY - GameGenSkill.bufferPosition[1][buffer[c][5]]) / 5);//the distance move y one time
			buffer[c][8] = buffer[c][1] < 0 ? 1 : 0;//1 when the type id is negative
			break;
		}
	}

	byte buffer1, buffer2;

	/**
	 * @param k:the distance type id
	 * @param l:the position in the array
	 */
	protected void findBuffer(byte k, byte l) {
		// Entries with the same id share one position index. Otherwise positive ids take the next
		// buffer1 value and zero or negative ids take the next buffer2 value. Neither counter is
		// reset here.
		for (byte i = 0; i < buffer.length; i++) {
			if (l == i || buffer[i][0] != 1)	continue;
			if (buffer[i][1] == k) {
				buffer[l][5] = buffer[i][5];
				return;
			}
		}
		if (k > 0) {
			buffer[l][5] = buffer1;
			buffer1 += 1;
		} else {
			buffer[l][5] = buffer2;
			buffer2 += 1;
		}
	}

	/**
	 *the distances update
	 */
	protected void bufferUpdate() {
		for (byte i = 0; i < buffer.length; i++) {
			if (buffer[i][0] == 0)	continue;
			// Frames 0 to 5 only count up. Movement starts once the counter passes 5.
			if (buffer[i][4] > 5) {
				// A negative id moves right and up toward the point at index slot + 4. Others move
				// left and up toward the point at index slot. Once either coordinate passes its
				// target, both are snapped to it.
				if (buffer[i][8] > 0) {
					buffer[i][2] += buffer[i][6];
					buffer[i][3] -= buffer[i][7];
					if (buffer[i][2] >= GameGenSkill.bufferPosition[0][buffer[i][5] + 4]
							|| buffer[i][3] <= GameGenSkill.bufferPosition[1][buffer[i][5] + 4]) {
						buffer[i][2] = GameGenSkill.bufferPosition[0][buffer[i][5] + 4];
						buffer[i][3] = GameGenSkill.bufferPosition[1][buffer[i][5] + 4];
					}
				} else {
					buffer[i][2] -= buffer[i][6];
					buffer[i][3] -= buffer[i][7];
					if (buffer[i][2] <= GameGenSkill.bufferPosition[0][buffer[i][5]]
							|| buffer[i][3] <= GameGenSkill.bufferPosition[1][buffer[i][5]]) {
						buffer[i][2] = GameGenSkill.bufferPosition[0][buffer[i][5]];
						buffer[i][3] = GameGenSkill.bufferPosition[1][buffer[i][5]];
					}
				}
			} else {
				buffer[i][4] += 1;
			}
		}
	}

	/**
	 * draw the the buffers
	 */
	protected void drawBuffer() {
		for (byte i = 0; i < buffer.length; i++) {
			if (buffer[i][0] == 0)	continue;
			// bufferImage is looked up by |id| - 1 and has 7 groups, so the id must be nonzero and
			// at most 7 in size.
			if (buffer[i][4] <= 4)	g.drawImage(bufferImage_actionBack[buffer[i][4]], buffer[i][2],buffer[i][3], Graphics.HCENTER | Graphics.VCENTER);
			if (buffer[i][4] > 0) {
				// Frames 1 to 3 show images 0, 1 and 2. From frame 4 on, image 0 stays shown.
				if (buffer[i][4] == 1)	g.drawImage(bufferImage[Math.abs(buffer[i][1]) - 1][0], buffer[i][2],buffer[i][3], Graphics.HCENTER | Graphics.VCENTER);
				else if (buffer[i][4] == 2)	g.drawImage(bufferImage[Math.abs(buffer[i][1]) - 1][1], buffer[i][2],buffer[i][3], Graphics.HCENTER | Graphics.VCENTER);
				else if (buffer[i][4] == 3)	g.drawImage(bufferImage[Math.abs(buffer[i][1]) - 1][2], buffer[i][2],buffer[i][3], Graphics.HCENTER | Graphics.VCENTER);
				else if (buffer[i][4] == 4)	g.drawImage(bufferImage[Math.abs(buffer[i][1]) - 1][0], buffer[i][2],buffer[i][3], Graphics.HCENTER | Graphics.VCENTER);
				else {
					g.drawImage(bufferImage[Math.abs(buffer[i][1]) - 1][0], buffer[i][2],buffer[i][3], Graphics.HCENTER | Graphics.VCENTER);
					// The extra image sits 16 px right of the entry. For positive ids it is drawn
					// through tg with transform 3.
					if (buffer[i][1] < 0)	g.drawImage(bufferImage_actionBack[5], buffer[i][2] + 16,buffer[i][3],Graphics.HCENTER | Graphics.VCENTER);
					else	tg.drawImage(bufferImage_actionBack[5],buffer[i][2] + 16, buffer[i][3],3, Graphics.HCENTER | Graphics.VCENTER);
				}
			}
		}
	}

	protected void createGenSkillImage() {
		if (bufferImage == null) {
			bufferImage = new Image[7][];
			for (byte i = 0; i < bufferImage.length; i++)	bufferImage[i] = Util.createImages("/buffer/" + i, 3);
		}
		if (bufferImage_actionBack == null)	bufferImage_actionBack = Util.createImages("/buffer/action", 6);
	}

	protected void cleanGenSkillImage() {
		if (bufferImage != null) {
			for (byte i = 0; i < bufferImage.length; i++) {
				for (byte j = 0; j < bufferImage[i].length; j++)	bufferImage[i][j] = null;
				bufferImage[i] = null;
			}
			bufferImage = null;
			Util.gameGC();
		}
		if (bufferImage_actionBack != null) {
			for (byte i = 0; i < bufferImage_actionBack.length; i++)	bufferImage_actionBack[i] = null;
			bufferImage_actionBack = null;
		}
		Util.gameGC();
	}

	Image[] fightImage, danderActionImage, danderNumImage, fightLeavelImage, fightTimeImage;

	private void drawSurface() {
		tg.drawImage(fightImage[0], 640, 0, 2, 24);
		g.drawImage(fightImage[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(headImage[logic.headType[GameRoleManage.player
				.name]], 3, 31, Graphics.TOP | Graphics.LEFT);
		byte enemyHeadType;
		// Names 55 and 56 pick their head from the enemy type instead of headType.
		if (logic.role.enemy.name == 55|| logic.role.enemy.name == 56) {
			switch (logic.role.enemy.type) {
			case 6:
				enemyHeadType = 7;
				break;
			case 8:
				enemyHeadType = 9;
				break;
			case 9:
				enemyHeadType = 10;
				break;
			default:
				enemyHeadType = 8;
				break;
			}
		} else
			enemyHeadType = logic.headType[logic.role.enemy.name];
		tg.drawImage(headImage[enemyHeadType], 637, 31, 2, 24);
		drawFightTime(GameLogic.fightTime, 4);
		g.drawImage(fightImage[7], 320, 37, Graphics.HCENTER | Graphics.TOP);

		// Bar width is nonceLife * 290 / life, e.g. 50 of 200 gives 72. The red trail shrinks 1 px
		// per frame toward it and jumps up at once when life rises. life must be nonzero.
		if (bloodMoveX1 > GameRoleManage.player.nonceLife * 290/ GameRoleManage.player.life)	bloodMoveX1--;
		else bloodMoveX1 = GameRoleManage.player.nonceLife * 290/ GameRoleManage.player.life;
		g.setColor(0xCF0000);
		if (GameRoleManage.player.nonceLife > 0
				)
			g.fillRect(
					0,
					2,
					bloodMoveX1,
					15);
		
		// The bar image is clipped to the current life, so it covers the red trail except for the
		// part still shrinking.
		g.setClip(
				0,
				2,
				GameRoleManage.player.nonceLife * 290
						/ GameRoleManage.player.life, 15);
		g.drawImage(fightImage[5], 0, 2, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, 640, 360);

		if (bloodMoveX2 > logic.role.enemy.nonceLife * 290/ logic.role.enemy.life)
			bloodMoveX2--;
		else bloodMoveX2 = logic.role.enemy.nonceLife * 290/ logic.role.enemy.life;
		g.setColor(0xCF0000);
		if (logic.role.enemy.nonceLife > 0)
			g.fillRect(640 - bloodMoveX2, 2, bloodMoveX2, 15);
		
		// The enemy bar is anchored at the right edge, so its clip starts at 640 minus its width.
		g.setClip(
				640
						- logic.role.enemy.nonceLife
						* 290
						/ logic.role.enemy.life,
				2,
				logic.role.enemy.nonceLife
						* 290
						/ logic.role.enemy.life,
				15);
		g.drawImage(fightImage[5], 640, 2, Graphics.TOP | 24);
		g.setClip(0, 0, 640, 360);

		g.setClip(
				1,
				22,
				299 * GameRoleManage.player.nonceSoldierNum
						/ GameRoleManage.player.soldierNum, 20);
		g.drawImage(fightImage[6], 1, 22, Graphics.TOP
				| Graphics.LEFT);
		g.setClip(0, 0, 640, 360);

		g.setClip(639- 299* logic.role.enemy.nonceSoldierNum/ logic.role.enemy.soldierNum, 22,
				299* logic.role.enemy.nonceSoldierNum/ logic.role.enemy.soldierNum,20);
		tg.drawImage(fightImage[6],639, 22, 2, Graphics.TOP | 24);
		g.setClip(0, 0, 640, 360);

		if (GameLogic.gameMode == 1|| GameLogic.gameMode == 2) {
			// Names 55 and 56 share name image 55.
			if (GameRoleManage.player.name == 56)	g.drawImage(roleNameImage[55],29, 65, Graphics.HCENTER | Graphics.TOP);
			else g.drawImage(roleNameImage[GameRoleManage.player.name], 29, 65, Graphics.HCENTER | Graphics.TOP);
		} else {
			if (GameRoleManage.player.name == 56)	g.drawImage(roleNameImage[55],3, 65, Graphics.TOP | Graphics.LEFT);
			else g.drawImage(roleNameImage[GameRoleManage.player.name], 3, 65, Graphics.TOP | Graphics.LEFT);
			drawFightLeavel(57, 67, GameRoleManage.player.grade, false);
		}

		if (GameLogic.gameMode == 1|| GameLogic.gameMode == 2) {
			if (logic.role.enemy.name == 56)	g.drawImage(roleNameImage[55],
					611, 65, Graphics.HCENTER | Graphics.TOP);
			else g.drawImage(roleNameImage[logic.role.enemy.name],611, 65, Graphics.HCENTER | Graphics.TOP);
		} else {
			if (logic.role.enemy.name == 56)	g.drawImage(roleNameImage[55],637, 65, Graphics.TOP | 24);
			else g.drawImage(roleNameImage[logic.role.enemy.name],637, 65, Graphics.TOP | 24);
			drawFightLeavel(583, 67, logic.role.enemy.grade, true);
		}
		
		if (GameLogic.gameMode == 1) {
			if (GameRoleManage.player.winTime > 0)	g.drawImage(fightImage[8], 36, 82,Graphics.TOP | Graphics.LEFT);
			if (GameRoleManage.player.winTime > 1)	g.drawImage(fightImage[8], 12, 82,Graphics.TOP | Graphics.LEFT);
			if (logic.role.enemy.winTime > 0)	g.drawImage(fightImage[8], 604, 82,Graphics.TOP | 24);
			if (logic.role.enemy.winTime > 1)	g.drawImage(fightImage[8], 628, 82,Graphics.TOP | 24);
		}

		tg.drawImage(fightImage[1], 0, 360, 2, 36);
		g.drawImage(fightImage[9], 4, 354, 36);
		if (GameRoleManage.player.nonceDanderNum > 0) {
			// Switches between the two images every two counter ticks.
			if (logic.counter % 4 < 2)
				g.drawImage(fightImage[2], 25,
						332, Graphics.TOP | Graphics.LEFT);
			else
				g.drawImage(fightImage[3], 25,
						332, Graphics.TOP | Graphics.LEFT);
			// Only 5 digit images exist, so nonceDanderNum must be 1 to 5.
			g.drawImage(
					danderNumImage[GameRoleManage.player.nonceDanderNum - 1],
					36, 343, Graphics.HCENTER | Graphics.VCENTER);
		}
		// The player's dander bar fills leftward from x 95. nonceDander 30 of 60 gives width 21,
		// so the clip starts at 74.
		g
				.setClip(
						95 - GameRoleManage.player.nonceDander * 43
								/ GameRoleManage.player.dander,
						348, GameRoleManage.player.nonceDander * 43
								/ GameRoleManage.player.dander, 4);
		g.drawImage(fightImage[4], 52, 348, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, 640, 360);
		if (GameRoleManage.player.nonceDanderNum > 0)	drawDanderAction( GameRoleManage.player, 35, 316, true);
		g.drawImage(fightImage[1], 640, 360, 40);
		g.drawImage(fightImage[10], 636, 354, 40);

		if (logic.role.enemy.nonceDanderNum > 0) {
			if (logic.counter % 4 < 2)	tg.drawImage(fightImage[2], 615, 332, 2, Graphics.TOP | 24);
			else tg.drawImage(fightImage[3], 615, 332, 2, Graphics.TOP | 24);
			g.drawImage(danderNumImage[logic.role.enemy.nonceDanderNum - 1], 604, 343, Graphics.HCENTER | Graphics.VCENTER);
		}
		// The enemy bar mirrors the player's by starting at 545 and growing right.
		g.setClip(545, 348, logic.role.enemy.nonceDander * 43/ logic.role.enemy.dander,4);
		tg.drawImage(fightImage[4], 588, 348, 2, Graphics.TOP | 24);
		g.setClip(0, 0, 640, 360);
		if (logic.role.enemy.nonceDanderNum > 0)	drawDanderAction(logic.role.enemy, 605, 316, false);
	}

	private void drawFightLeavel(int x, int y, int num, boolean isRight) {
		// The tens digit is drawn first, then the units: 37 draws 3 and then 7. num must stay
		// below 100 because there are only 10 digit images.
		byte temp = (byte) (num / 10);
		if (temp > 0) {
			if (isRight) {
				g.drawImage(fightLeavelImage[temp], x + 1, y, Graphics.TOP | Graphics.LEFT);
				g.drawImage(fightLeavelImage[num - temp * 10], x + 8,y, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(fightLeavelImage[temp], x - 8, y, Graphics.TOP | 24);
				g.drawImage(fightLeavelImage[num - temp * 10], x - 1,y, Graphics.TOP | 24);
			}
		} else {
			if (isRight)	g.drawImage(fightLeavelImage[num], x + 6, y,Graphics.TOP | Graphics.LEFT);
			else g.drawImage(fightLeavelImage[num], x - 6, y, Graphics.TOP | 24);
		}
	}

	private void drawFightTime(int num, int y) {
		// Values above 99 show as 99. A single digit gets a leading 0, so 7 shows as 07.
		if (num > 99)	num = 99;
		byte temp = (byte) (num / 10);
		if (temp > 0) {
			g.drawImage(fightTimeImage[temp], 313, y, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(fightTimeImage[num - temp * 10], 327, y,Graphics.TOP | Graphics.HCENTER);
		} else {
			g.drawImage(fightTimeImage[0], 313, y, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(fightTimeImage[num], 327, y, Graphics.TOP | Graphics.HCENTER);
		}
	}

	Image[] roleNameImage;

	protected void createRoleName() {
		if (roleNameImage == null)
			roleNameImage = Util.createImages("/name", 57);
	}

	protected void cleanRoleName() {
		if (roleNameImage != null) {
			for (byte i = 0; i < roleNameImage.length; i++)
				roleNameImage[i] = null;
			roleNameImage = null;
			Util.gameGC();
		}
	}

	protected void createFightImage() {
		if (fightImage == null)
			fightImage = Util.createImages("/fightInterface/other", 11);
		
		if(danderActionImage == null)
			danderActionImage = Util.createImages("/fightInterface/danderAction", 1);
		
		if (danderNumImage == null)
			danderNumImage = Util.createImages("/fightInterface/dander", 5);
		
		if (fightLeavelImage == null)
			fightLeavelImage = Util.createImages("/fightInterface/leavel", 10);
		
		if (fightTimeImage == null)
			fightTimeImage = Util.createImages("/fightInterface/time", 10);
	}

	protected void cleanFightImage() {
		if (fightImage != null) {
			for (byte i = 0; i < fightImage.length; i++)
				fightImage[i] = null;
			fightImage = null;
		}
		if (danderActionImage != null) {
			for (short i = 0; i < danderActionImage.length; i++)
				danderActionImage[i] = null;
			danderActionImage = null;
		}
		if (danderNumImage != null) {
			for (byte i = 0; i < danderNumImage.length; i++)	danderNumImage[i] = null;
			danderNumImage = null;
		}
		if (fightLeavelImage != null) {
			for (byte i = 0; i < fightLeavelImage.length; i++)	fightLeavelImage[i] = null;
			fightLeavelImage = null;
		}
		if (fightTimeImage != null) {
			for (byte i = 0; i < fightTimeImage.length; i++)
				fightTimeImage[i] = null;
			fightTimeImage = null;
		}
		Util.gameGC();
	}

	short danderModules[][];
	short[][][] danderFrames;
	byte danderActions[];

	private void drawDanderAction(GameRole role, int x, int y, boolean face) {
		// Draws nothing unless dander is full and the frame index is in range.
		if (!role.danderFullAble
				|| role.danderFullLoop >= danderActions.length)	return;

		for (int i = 0; i < danderFrames[danderActions[role.danderFullLoop]].length; i++) {
			// The facing flag mirrors the frame: offsets are subtracted with transform 0, or added
			// with transform 2.
			if (face)
				tg.drawRegion(danderActionImage[0],danderModules[danderFrames[danderActions[role.danderFullLoop]][i][0]][1],
						danderModules[danderFrames[danderActions[role.danderFullLoop]][i][0]][2],
						danderModules[danderFrames[danderActions[role.danderFullLoop]][i][0]][3],
						danderModules[danderFrames[danderActions[role.danderFullLoop]][i][0]][4],
						0,
						x
								- danderFrames[danderActions[role.danderFullLoop]][i][2],
						y
								+ danderFrames[danderActions[role.danderFullLoop]][i][3]);
			else 
				tg.drawRegion(danderActionImage[0],danderModules[danderFrames[danderActions[role.danderFullLoop]][i][0]][1],
						danderModules[danderFrames[danderActions[role.danderFullLoop]][i][0]][2],
						danderModules[danderFrames[danderActions[role.danderFullLoop]][i][0]][3],
						danderModules[danderFrames[danderActions[role.danderFullLoop]][i][0]][4],
						2,
						x
								+ danderFrames[danderActions[role.danderFullLoop]][i][2],
						y
								+ danderFrames[danderActions[role.danderFullLoop]][i][3]);
		}
		// Each call advances one frame and wraps to 0 after the last.
		role.danderFullLoop++;
		if (role.danderFullLoop >= danderActions.length)
			role.danderFullLoop = 0;
	}
	Image[] moneyImage;

	private void drawMoney()	{
		drawMoneyNum( GameLogic.currentPlayerMoney,358);
	}

	private void drawMoneyNum(int num, int y) {
		String nums = String.valueOf(num);
		// Centers the icon and digits. For 1234 this gives (620 - 36) >> 1 = 292, so the icon is
		// at 292 and digits start at 312, 9 px apart.
		int tempX = (620 - nums.length() * 9 >> 1);
		g.drawImage(moneyImage[10],tempX, y - 1, Graphics.BOTTOM | Graphics.LEFT);
		// Every character must be a digit, so num must not be negative.
		for (byte i = 0; i < nums.length(); i++)
			g.drawImage(moneyImage[Integer.valueOf(
							String.valueOf(nums.charAt(i))).intValue()],
					tempX + 20 + i * 9, y, Graphics.BOTTOM | Graphics.LEFT);
	}
	private void drawGenLeavel(int num, int x, int y) {
		byte[] nums = new byte[0];
		// Only 0 to 99 are handled. A larger value leaves nums empty and draws nothing.
		if (num / 10 < 1)	nums = new byte[] { (byte) num };
		else if (num / 100 < 1) {
			nums = new byte[2];
			nums[0] = (byte) (num / 10);
			nums[1] = (byte) (num - nums[0] * 10);
		}
		// One digit is shifted 2 px further right than two, keeping the number centred.
		int i = nums.length > 1 ? x + 2 : x + 4;
		for (byte digit = 0; digit < nums.length; digit++)
			drawOneNumLeavel(nums[digit], digit * 4 + i, y + 1);
	}

	private void drawOneNumLeavel(byte num, int x, int y) {
		g.setClip(x, y, 3, 5);
		// interfaceImage[30] is a strip of digits 4 px apart. The 3x5 clip shows one digit, and
		// shifting by num * 4 selects it: 7 shifts by 28.
		tg.drawImage(interfaceImage[30], x
				- num * 4, y, 0, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, 640, 360);
	}

	protected void clearScreen() {
		g.setClip(0, 0, 640, 360);
		g.setColor(0);
		g.fillRect(0, 0, 640, 360);
	}

	private int drawMessLines(String s, int x, int y, int w, int color) {
		g.setColor(color);
		int h = 2;
		// w must be at least fontWidth, or ch is 0 and the divisions below fail.
		int ch = w / fontWidth;
		int strH = s.length() / ch;
		// Full lines of ch characters come first, then the remainder. With 25 characters and ch 10
		// the lines hold 10, 10 and 5.
		for (int i = 0; i <= strH; i++) {
			int lineLen;
			if (i == strH)
				lineLen = s.length() % ch;
			else
				lineLen = ch;
			// An empty final line is skipped but still counted in the return value. With 20
			// characters and ch 10 it returns 3.
			if (lineLen == 0)
				continue;
			int oldColor = g.getColor();
			g.setColor(0x7598AB);
			// A shadow in 0x7598AB is drawn 1 px lower, then the text goes on top in the caller's
			// color. Unused width is split evenly on both sides.
			g.drawSubstring(s, i * ch, lineLen, x + w % fontWidth / 2, fontHeight
							* i + y + h + 1, Graphics.LEFT | Graphics.TOP);
			g.setColor(oldColor);
			g.drawSubstring(s, i * ch, lineLen, x + w % fontWidth
							/ 2, fontHeight * i + y + h, Graphics.LEFT | Graphics.TOP);
		}
		return strH + 1;
	}
}
