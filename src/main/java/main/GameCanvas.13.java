package main;
import com.tom.rendabex.apis.RendaBexListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import tool.Camera;
import tool.TGraphics;
import tool.Util;

public class GameCanvas extends Canvas implements Runnable, GameData, RendaBexListener {

	protected static byte meetingIndex;
	static boolean showNoSkill;
	static byte showNoSkillIndex;

	static byte winkTimeMax;

	protected Image[] hitImage;

	protected Image[] hitImage1;

	protected Image[] damageImage;

	protected static int[][] damage;

	Image[] playerCloudImage;

	Image[] enemyCloudImage;

	Image[] cloudImage;

	Graphics g;

	Image fightResultImage;

	boolean gamePause;

	int keyTime;

	GameLayer map;

	byte oldIndex;

	Image[] readyImage;

	Camera c = new Camera();

	TGraphics tg = new TGraphics();

	short[][] cloudModules;

	int[][][] cloudFrames;

	byte[] cloudAction;

	String[][] teachStr;

	GameLogic logic;

	/**
	 * Draws one fight frame. The first matching branch picks the background, and later calls paint
	 * over it, so the ones drawn last end up on top.
	 */
	private void drawGameFight() {
		keyTime++;
		if (GameLogic.chargeing) {
			drawCharge();
		} else if (GameLogic.roundState == 6) {
			// flash the screen once one side has fallen
			if (GameRoleManage.player.nonceLife <= 0 || logic.role.enemy.nonceLife <= 0) {
				// The colour switches every two frames: counter values 0 and 1 give white, 2 and 3
				// give red.
				if (logic.counter % 4 < 2) {
					g.setColor(0xffffff);
				} else {
					g.setColor(0xff0000);
				}
				g.fillRect(0, 0, 640, 360);
			}
		} else if (GameLogic.isFlash) {
			if (logic.counter % 2 == 0) {
				g.setColor(0x000000);
			} else {
				g.setColor(0xff0000);
			}
			g.fillRect(0, 0, 640, 360);
			// The flash only counts down while nothing is paused, so a pause holds the flash on
			// screen instead of cutting it short.
			if (!gamePause&&!GameLogic.fightPause) {
				GameLogic.flashLoop--;
				if (GameLogic.flashLoop <= 0) {
					GameLogic.isFlash = false;
					GameLogic.flashLoop = 0;
				}
			}
		} else if (GameLogic.isFollow != 0) {
			g.setColor(0x000000);
			g.fillRect(0, 0, 640, 360);
		} else if (GameRoleManage.player.nonceBlockDefend > 0
				&& logic.role.enemy.nonceBlockDefend > 0) {
			// parallax: the back layer scrolls at half speed
			int tempX = c.CameraX;
			c.CameraX -= (c.CameraX >> 1);
			map.drawLayer((byte) 0, true);
			// The camera is restored before layer 1 so that only the back layer gets the halved
			// offset. For example, CameraX 200 draws layer 0 at 100.
			c.CameraX = tempX;
			map.drawLayer((byte) 1, false);
		} else {
			if (GameLogic.fightPauseLoop > 1) {
				g.setColor(0xff0000);
			} else {
				g.setColor(0xffffff);
			}
			g.fillRect(0, 0, 640, 360);
		}
		if (GameLogic.isFollow != 0) {
			drawFollow();
		}
		logic.role.drawRole(c);
		// The foreground layer is skipped during a charge, so the cloud animation is not covered.
		if (!GameLogic.chargeing) {
			map.drawLayer((byte) 2, false);
		}
		drawBuffer();
		drawEffect();
		drawDamage();
		drawHit();
		// The charge portrait is drawn after the effects and before the HUD, so it covers the
		// fighters but not the surface.
		if (GameLogic.chargeing) {
			drawRoleCharge();
		}
		drawSurface();
		drawWinkTime();
		drawRound();
		drawNoSkillKey();
	}

	protected static void setShowNoSkill() {
		showNoSkill = true;
		showNoSkillIndex = 0;
	}

	/**
	 * The message stays up for 11 frames (index 0 through 10) after setShowNoSkill, then hides
	 * itself.
	 */
	private void drawNoSkillKey() {
		if (showNoSkill) {
			drawDoubleString("该必杀未开启", 320, 120, Graphics.TOP
					| Graphics.HCENTER, 0xf6ff00);
			if (showNoSkillIndex >= 10) {
				showNoSkill = false;
				showNoSkillIndex = 0;
			} else {
				showNoSkillIndex++;
			}
		}
	}

	private void drawRound() {
		switch (GameLogic.roundState) {
		case 1:
		case 10:
			drawMeetingDialog();
			break;
		case 2:
			oldIndex = meetingIndex;
			drawMeetingDialog();
			// New buffer icons appear only on the frame when drawMeetingDialog moves meetingIndex
			// forward. At most the first two buffers of the skill are shown: one is centred at
			// 320, two are placed at 290 and 350.
			if (meetingIndex > oldIndex) {
				byte temp = (byte) GameGenSkill.genSkillBuffer[GameGenSkill.当前发动武将计[meetingIndex]].length;
				if (temp > 0) {
					if (temp == 1) {
						makeBuffer(
								GameGenSkill.genSkillBuffer[GameGenSkill.当前发动武将计[meetingIndex]][0],
								320, 250);
					} else {
						makeBuffer(
								GameGenSkill.genSkillBuffer[GameGenSkill.当前发动武将计[meetingIndex]][0],
								290, 250);
						makeBuffer(
								GameGenSkill.genSkillBuffer[GameGenSkill.当前发动武将计[meetingIndex]][1],
								350, 250);
					}
				}
			}
			break;
		case 4:
			// count-down images, each loaded only while shown
			if (GameLogic.roundLoop < 5) {
				if (readyImage[0] == null) {
					readyImage[0] = Util.createImage("/ready/0.png");
				}
				g.drawImage(readyImage[0], 320, GameLogic.roundLoop
						* 2 + 180, Graphics.BOTTOM
						| Graphics.HCENTER);
			} else if (GameLogic.roundLoop < 10) {
				readyImage[0] = null;
				Util.gameGC();
				if (readyImage[1] == null) {
					readyImage[1] = Util.createImage("/ready/1.png");
				}
				g.drawImage(readyImage[1], 320, (GameLogic.roundLoop - 5)
						* 2 + 180, Graphics.BOTTOM
						| Graphics.HCENTER);
			} else if (GameLogic.roundLoop < 15) {
				readyImage[1] = null;
				Util.gameGC();
				if (readyImage[2] == null) {
					readyImage[2] = Util.createImage("/ready/2.png");
				}
				g.drawImage(readyImage[2], 320, (GameLogic.roundLoop - 10)
						* 2 + 180, Graphics.BOTTOM
						| Graphics.HCENTER);
			} else if (GameLogic.roundLoop < 20) {
				readyImage[2] = null;
				Util.gameGC();
				if (readyImage[3] == null) {
					readyImage[3] = Util.createImage("/ready/3.png");
				}
				g.drawImage(readyImage[3], 320, 210, Graphics.BOTTOM
						| Graphics.HCENTER);
			} else {
				readyImage[3] = null;
				Util.gameGC();
				// A single pale full-screen frame is drawn at exactly roundLoop 20. Later frames
				// draw nothing.
				if (GameLogic.roundLoop == 20) {
					g.setColor(0xedf7ff);
					g.fillRect(0, 0, 640, 360);
				}
			}
			break;
		case 7:
			if (GameRoleManage.player.isWin) {
				// The result image is picked once and cached. It only resets when fightResultImage
				// is set to null somewhere else.
				if (fightResultImage == null) {
					for (byte i = 0; i < GameRoleManage.playerContainer.length; i++) {
						if (GameRoleManage.playerContainer[i].name == GameRoleManage.player.name) {
							// Image 1 is used when the player's life and soldier count are both at
							// least those of the container entry with the same name. Otherwise
							// image 0 is used.
							if (GameRoleManage.player.nonceLife >= GameRoleManage.playerContainer[i].nonceLife
									&& GameRoleManage.player.nonceSoldierNum >= GameRoleManage.playerContainer[i].nonceSoldierNum) {
								fightResultImage = Util
										.createImage("/fightResult/1.png");
							} else {
								fightResultImage = Util
										.createImage("/fightResult/0.png");
							}
							break;
						}
					}
				}
			} else {
				if (fightResultImage == null) {
					for (byte i = 0; i < GameRoleManage.enemyContainer.length; i++) {
						if (logic.role.enemy.name == GameRoleManage.enemyContainer[i].name) {
							// For the enemy, the same comparison chooses between images 3 and 2.
							if (logic.role.enemy.nonceLife >= GameRoleManage.enemyContainer[i].nonceLife
									&& logic.role.enemy.nonceSoldierNum >= GameRoleManage.enemyContainer[i].nonceSoldierNum) {
								fightResultImage = Util
										.createImage("/fightResult/3.png");
							} else {
								fightResultImage = Util
										.createImage("/fightResult/2.png");
							}
							break;
						}
					}
				}
			}
			g.drawImage(fightResultImage, 320, 210, Graphics.BOTTOM
					| Graphics.HCENTER);
			break;
		case 11: {
			int h = setMessRow(
					teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10,
					140, 620);
			if (h == 1) {
				drawCueFrame(130, 640, 50, (byte) 2);
			} else {
				// The cue frame is 50 px tall for each message row.
				drawCueFrame(130, 640, h * 50, (byte) 2);
			}
			drawMess(teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10,
					140, 620, 0x234056, 0xff0000, 0xff0000);
			break;
		}
		}
	}

	protected void createHitImage() {
		if (hitImage == null) {
			hitImage = Util.createImages("/hitImage", 13);
		}
		if (hitImage1 == null) {
			hitImage1 = Util.createImages("/hitImage1", 12);
		}
		if (damageImage == null) {
			damageImage = Util.createImages("/damageImage", 20);
		}
		// Only the first field of each damage slot is reset. The other fields keep their old
		// values.
		for (int i = 0; i < damage.length; i++) {
			damage[i][0] = 0;
		}
		// The array is allocated here, but its images load lazily in drawRound.
		if (readyImage == null) {
			readyImage = new Image[4];
		}
	}

	/**
	 * Elements are set to null before their arrays, and a GC runs after each group is dropped, so
	 * the images can be freed.
	 */
	protected void cleanHitImage() {
		if (hitImage != null) {
			for (byte i = 0; i < hitImage.length; i++) {
				hitImage[i] = null;
			}
			hitImage = null;
			Util.gameGC();
		}
		if (hitImage1 != null) {
			for (byte i = 0; i < hitImage1.length; i++) {
				hitImage1[i] = null;
			}
			hitImage1 = null;
			Util.gameGC();
		}
		if (damageImage != null) {
			for (byte i = 0; i < damageImage.length; i++) {
				damageImage[i] = null;
			}
			damageImage = null;
			Util.gameGC();
		}
		if (readyImage != null) {
			for (byte i = 0; i < readyImage.length; i++) {
				readyImage[i] = null;
			}
			readyImage = null;
			Util.gameGC();
		}
	}

	/**
	 * Draws the hit counter as digit images. Indices 0–9 are digits, 10 is the suffix, 11 replaces
	 * the number when the opponent's isOverDefend is 2, and 12 is the backdrop. For example, 247
	 * gives 2, 4 and 7.
	 */
	private void drawHit() {
		int x;
		int y;
		byte temp;
		Image[] tempHitImage;
		if (logic.role.enemy.count > 0) {
			x = 20;
			y = 120;
			// The backdrop always comes from hitImage. hitImage1 holds only 12 images, so it has
			// no index 12.
			g.drawImage(hitImage[12], 0, y - 20, Graphics.LEFT
					| Graphics.TOP);
			temp = (byte) (logic.role.enemy.count / 100);
			// For the first two countLoop frames the alternate digit set is used.
			if (logic.role.enemy.countLoop < 2) {
				tempHitImage = hitImage1;
			} else {
				tempHitImage = hitImage;
			}
			if (GameRoleManage.player.isOverDefend == 2) {
				g.drawImage(tempHitImage[11], 55, y, Graphics.VCENTER | Graphics.HCENTER);
			} else if (temp > 0) {
				g.drawImage(tempHitImage[temp], x, y, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(tempHitImage[(logic.role.enemy.count % 100) / 10], x + 37, y,
						Graphics.VCENTER | Graphics.HCENTER);
				g
						.drawImage(tempHitImage[(logic.role.enemy.count % 100) % 10],
								x + 74, y, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(tempHitImage[10], x + 120, y, Graphics.VCENTER
						| Graphics.HCENTER);
			} else {
				temp = (byte) (logic.role.enemy.count / 10);
				if (temp > 0) {
					g.drawImage(tempHitImage[temp], x, y, Graphics.VCENTER | Graphics.HCENTER);
					g.drawImage(tempHitImage[logic.role.enemy.count % 10], x + 37, y,
							Graphics.VCENTER | Graphics.HCENTER);
					g.drawImage(tempHitImage[10], x + 82, y, Graphics.VCENTER
							| Graphics.HCENTER);
				} else {
					g.drawImage(tempHitImage[logic.role.enemy.count], x, y, Graphics.VCENTER
							| Graphics.HCENTER);
					g.drawImage(tempHitImage[10], x + 45, y, Graphics.VCENTER
							| Graphics.HCENTER);
				}
			}
		}
		if (GameRoleManage.player.count > 0) {
			x = 615;
			y = 120;
			// The player's counter mirrors the enemy's. It is anchored at the right edge, and the
			// digits are placed leftwards from the suffix at x 615.
			tg.drawImage(hitImage[12], 640, y - 20, Sprite.TRANS_MIRROR, Graphics.TOP
					| Graphics.RIGHT);
			temp = (byte) (GameRoleManage.player.count / 100);
			if (GameRoleManage.player.countLoop < 2) {
				tempHitImage = hitImage1;
			} else {
				tempHitImage = hitImage;
			}
			if (logic.role.enemy.isOverDefend == 2) {
				g.drawImage(tempHitImage[11], 585, y, Graphics.VCENTER
						| Graphics.HCENTER);
			} else if (temp > 0) {
				g.drawImage(tempHitImage[temp], x - 120, y, Graphics.VCENTER
						| Graphics.HCENTER);
				g.drawImage(tempHitImage[(GameRoleManage.player.count % 100) / 10], x - 82, y,
						Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(tempHitImage[(GameRoleManage.player.count % 100) % 10],
						x - 45, y, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(tempHitImage[10], x, y, Graphics.VCENTER | Graphics.HCENTER);
			} else {
				temp = (byte) (GameRoleManage.player.count / 10);
				if (temp > 0) {
					g.drawImage(tempHitImage[temp], x - 82, y, Graphics.VCENTER
							| Graphics.HCENTER);
					g.drawImage(tempHitImage[GameRoleManage.player.count % 10], x - 45,
							y, Graphics.VCENTER | Graphics.HCENTER);
					g.drawImage(tempHitImage[10], x, y, Graphics.VCENTER | Graphics.HCENTER);
				} else {
					g.drawImage(tempHitImage[GameRoleManage.player.count], x - 45, y,
							Graphics.VCENTER | Graphics.HCENTER);
					g.drawImage(tempHitImage[10], x, y, Graphics.VCENTER | Graphics.HCENTER);
				}
			}
		}
	}

	/**
	 * Timeline of winkLoop: frames 0–4 show nothing. Frames 5–10 show a black screen with the six
	 * wink frames. The next winkTimeMax frames apply the instant-kill damage once per frame. After
	 * that, both fighters are unpaused and the defender is set to action 5. winkLoop advances on
	 * every call while the flag is set.
	 */
	private void drawWinkTime() {
		if (GameLogic.isWinkTime) {
			if (GameLogic.winkLoop >= 5) {
				if (GameLogic.winkLoop < 11) {
					g.setColor(0x000000);
					g.fillRect(0, 0, 640, 360);
					drawWink();
				} else if (GameLogic.winkLoop < winkTimeMax + 11) {
					// In round state 9 the sequence ends right away: both fighters are unpaused
					// and reset to action 0, and no damage is applied.
					if (GameLogic.roundState == 9) {
						GameLogic.isWinkTime = false;
						GameRoleManage.player.framePause = false;
						logic.role.enemy.framePause = false;
						logic.role.enemy.setAction((byte) 0);
						GameRoleManage.player.setAction((byte) 0);
					} else {
						if (GameRoleManage.player.isAttacking) {
							logic.role.enemy.isToAttack = true;
							周瑜瞬杀伤害(GameRoleManage.player.oldState, GameRoleManage.player, logic.role.enemy);
						} else {
							GameRoleManage.player.isToAttack = true;
							周瑜瞬杀伤害(logic.role.enemy.oldState, logic.role.enemy, GameRoleManage.player);
						}
					}
				} else {
					GameRoleManage.player.framePause = false;
					logic.role.enemy.framePause = false;
					if (GameRoleManage.player.isAttacking) {
						logic.role.enemy.setAction((byte) 5);
					} else {
						GameRoleManage.player.setAction((byte) 5);
					}
					GameLogic.isWinkTime = false;
				}
			}
			GameLogic.winkLoop++;
		}
	}

	private void drawWink() {
		byte[] winkActions = { 38, 39, 40, 60, 61, 62 };
		// loop runs from 0 to 5 and must stay within the six entries of winkActions.
		int loop = GameLogic.winkLoop - 5;
		// the attacker's frames are drawn at the defender's position
		if (GameRoleManage.player.isAttacking) {
			// Drawing starts at index 2, because the first two entries of a frame are not module
			// records.
			for (int i = 2; i < GameRoleManage.player.frames[winkActions[loop]].length; i++) {
				drawModule(c, GameRoleManage.player.frames[winkActions[loop]][i][0],
						GameRoleManage.player.frames[winkActions[loop]][i][1], logic.role.enemy.x,
						GameRoleManage.player.frames[winkActions[loop]][i][2],
						logic.role.enemy.y - 40 + GameRoleManage.player.frames[winkActions[loop]][i][3],
						GameRoleManage.player.face, GameRoleManage.player.image,
						GameRoleManage.player.modules);
			}
		} else {
			for (int i = 2; i < logic.role.enemy.frames[winkActions[loop]].length; i++) {
				drawModule(c, logic.role.enemy.frames[winkActions[loop]][i][0],
						logic.role.enemy.frames[winkActions[loop]][i][1], GameRoleManage.player.x,
						logic.role.enemy.frames[winkActions[loop]][i][2],
						GameRoleManage.player.y - 40 + logic.role.enemy.frames[winkActions[loop]][i][3],
						true, logic.role.enemy.image, logic.role.enemy.modules);
			}
		}
	}

	protected void createChargeImage() {
		if (cloudImage == null) {
			cloudImage = Util.createImages("/cloud", 1);
		}
	}

	protected void cleanChargeImage() {
		if (cloudImage != null) {
			for (byte i = 0; i < cloudImage.length; i++) {
				cloudImage[i] = null;
			}
			cloudImage = null;
			Util.gameGC();
		}
	}

	protected void createRoleCloud() {
		// Names above 5 have no cloud. Names 0/1, 2/3 and 4/5 share backgrounds 6, 7 and 8. The
		// second image is the role's own picture, looked up by name.
		if (GameRoleManage.player.name > 5) {
			playerCloudImage = null;
		} else {
			playerCloudImage = new Image[2];
			if (GameRoleManage.player.name == 0 || GameRoleManage.player.name == 1) {
				playerCloudImage[0] = Util.createImage("/roleCloud/6.png");
			} else if (GameRoleManage.player.name == 2 || GameRoleManage.player.name == 3) {
				playerCloudImage[0] = Util.createImage("/roleCloud/7.png");
			} else {
				playerCloudImage[0] = Util.createImage("/roleCloud/8.png");
			}
			playerCloudImage[1] = Util.createImage("/roleCloud/" + GameRoleManage.player.name + ".png");
		}
		if (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name > 5) {
			enemyCloudImage = null;
		} else {
			enemyCloudImage = new Image[2];
			// the cloud background is shared with the player when both use the same one
			if (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name == 0
					|| GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name == 1) {
				if (playerCloudImage != null &&(GameRoleManage.player.name == 0 || GameRoleManage.player.name == 1)) {
					enemyCloudImage[0] = playerCloudImage[0];
				} else {
					enemyCloudImage[0] = Util.createImage("/roleCloud/6.png");
				}
			} else if (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name == 2
					|| GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name == 3) {
				if (playerCloudImage != null &&(GameRoleManage.player.name == 2 || GameRoleManage.player.name == 3)) {
					enemyCloudImage[0] = playerCloudImage[0];
				} else {
					enemyCloudImage[0] = Util.createImage("/roleCloud/7.png");
				}
			} else {
				if (playerCloudImage != null &&(GameRoleManage.player.name == 4 || GameRoleManage.player.name == 5)) {
					enemyCloudImage[0] = playerCloudImage[0];
				} else {
					enemyCloudImage[0] = Util.createImage("/roleCloud/8.png");
				}
			}
			enemyCloudImage[1] = Util.createImage("/roleCloud/"
					+ GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name + ".png");
		}
	}

	/**
	 * The enemy's background may be the same Image object as the player's. Clearing both
	 * references is needed before it can be collected.
	 */
	protected void cleanRoleCloud() {
		if (playerCloudImage != null) {
			playerCloudImage[0] = null;
			playerCloudImage[1] = null;
			playerCloudImage = null;
		}
		if (enemyCloudImage != null) {
			enemyCloudImage[0] = null;
			enemyCloudImage[1] = null;
			enemyCloudImage = null;
		}
		Util.gameGC();
	}

	void drawRoleCharge() {
		// The portrait appears from chargeLoop 2 on, the same frame where the background changes
		// to the dark fill.
		if (GameLogic.chargeLoop >= 2) {
			int y = 90;
			if (GameRoleManage.player.chargeing) {
				if (playerCloudImage != null) {
					// When face is true, the background and portrait are mirrored and the portrait
					// is aligned left at x 165. Otherwise it is aligned right at x 475.
					if (GameRoleManage.player.face) {
						tg.drawImage(playerCloudImage[0], 320, y,
								Sprite.TRANS_MIRROR, Graphics.TOP | Graphics.HCENTER);
						tg.drawImage(playerCloudImage[1], 165, y + 13,
								Sprite.TRANS_MIRROR, Graphics.LEFT | Graphics.TOP);
					} else {
						g.drawImage(playerCloudImage[0], 320, y, Graphics.TOP
								| Graphics.HCENTER);
						g.drawImage(playerCloudImage[1], 475, y
								+ 13, Graphics.TOP | Graphics.RIGHT);
					}
				}
			} else if (logic.role.enemy.chargeing) {
				if (enemyCloudImage != null) {
					if (logic.role.enemy.face) {
						tg.drawImage(enemyCloudImage[0], 320, y,
								Sprite.TRANS_MIRROR, Graphics.TOP | Graphics.HCENTER);
						tg.drawImage(enemyCloudImage[1], 165, y + 13,
								Sprite.TRANS_MIRROR, Graphics.LEFT | Graphics.TOP);
					} else {
						g.drawImage(enemyCloudImage[0], 320, y, Graphics.TOP
								| Graphics.HCENTER);
						g.drawImage(enemyCloudImage[1], 475, y
								+ 13, Graphics.TOP | Graphics.RIGHT);
					}
				}
			}
		}
	}

	/**
	 * Background by chargeLoop: 0 is white, 1 is a dark blue, and 2 onward is colour value 9.
	 */
	void drawCharge() {
		if (GameLogic.chargeLoop == 0) {
			g.setColor(0xffffff);
			g.fillRect(0, 0, 640, 360);
		} else if (GameLogic.chargeLoop == 1) {
			g.setColor(0x234056);
			g.fillRect(0, 0, 640, 360);
		} else {
			g.setColor(9);
			g.fillRect(0, 0, 640, 360);
		}
		int x = 0;
		int y = 0;
		if (GameRoleManage.player.chargeing) {
			x = GameRoleManage.player.x;
			// The cloud is raised by the fighter's height, taken as the absolute difference
			// between cb and ct.
			y = GameRoleManage.player.y - (Math.abs(GameRoleManage.player.cb
					- GameRoleManage.player.ct));
		} else if (logic.role.enemy.chargeing) {
			x = logic.role.enemy.x;
			y = logic.role.enemy.y - (Math.abs(logic.role.enemy.cb - logic.role.enemy.ct));
		}
		// chargeLoop indexes cloudAction, so it must stay below cloudAction.length.
		for (int i = 0; i < cloudFrames[cloudAction[GameLogic.chargeLoop]].length; i++) {
			drawModule(c, cloudFrames[cloudAction[GameLogic.chargeLoop]][i][0],
					cloudFrames[cloudAction[GameLogic.chargeLoop]][i][1], x,
					cloudFrames[cloudAction[GameLogic.chargeLoop]][i][2], y
							+ cloudFrames[cloudAction[GameLogic.chargeLoop]][i][3], true, cloudImage,
					cloudModules);
		}
		// Advances only while unpaused. After the last cloud action the charge ends, and only the
		// side that was charging has its flag cleared.
		if (!gamePause&&!GameLogic.fightPause) {
			if (GameLogic.chargeLoop < cloudAction.length - 1) {
				GameLogic.chargeLoop++;
			} else {
				GameLogic.chargeLoop = 0;
				GameLogic.chargeing = false;
				if (GameRoleManage.player.chargeing) {
					GameRoleManage.player.chargeing = false;
				} else if (logic.role.enemy.chargeing) {
					logic.role.enemy.chargeing = false;
				}
			}
		}
	}

}
