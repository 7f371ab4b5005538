/*
 * Drives a fighting character's per-tick state machine: each state indexes a row of per-frame data
 * that supplies the image index and the x and y steps. actorUpDate is the per-tick entry: it
 * advances the combo timer, then actionUpDate, which steps the current row, applies arc physics
 * while airborne, spawns projectiles and effects on chosen frames, and picks the next state when a
 * row ends. setAction and setAttack switch states and reset frame counters. A pool of five
 * offensiveSprite objects holds projectiles that are fired, updated and drawn only while their
 * isDrawSprite flag is set.
 */
package main;

import tool.Camera;
import tool.Sprite;

public class GameRole extends Sprite implements GameData {

	protected byte type;
	protected int attack;
	protected int defend;
	protected int grade;
	protected int brains;
	/* 当前血量,武将蓝量 */
	protected int life, dander;
	/* 暂存血量,蓝量 */
	protected int nonceLife, nonceDander;
	protected int oldFrame;
	protected byte currentRandomAttack;
	protected byte isAirAttack;
	/**
	 * Counter reset to -1 by setAction; it indexes rows 30 and 31 for type 1's extra idle frames,
	 * and scales the descent in type 5's state 31.
	 */
	byte 诸葛亮收缩帧;
	/* 连击,连击时间 */
	protected byte threeHit, threeHitLoop;
	/* 蓝量格数,士兵数,暂存士兵数 */
	protected int nonceDanderNum, soldierNum, nonceSoldierNum;
	protected byte skill;
	/**
	 * Horizontal recoil: moveX is how far the next update moves the character, and moveStep is how
	 * much that amount shrinks each update.
	 */
	int moveX, moveStep;
	/**
	 * Vertical arc: jumpFall is the current vertical speed, jumpYStep is how much it changes each
	 * update, and jumpXStep is the horizontal drift per update.
	 */
	int jumpFall, jumpXStep, jumpYStep;
	protected byte oldState;
	byte nonceState;
	/**
	 * Indexed [state][frame][k], where k 0 is the image index, k 1 the horizontal step (mirrored
	 * by face), and k 2 the vertical step.
	 */
	byte[][][] action;
	boolean up;
	protected boolean threeHiting;
	boolean threeHited;
	boolean isAttacked;
	boolean framePause;
	boolean isFirstDraw = true;
	byte isOverDefend;
	int aiLoop;
	protected int nonceBlockDefend, blockDefend;
	protected byte blockDefendLoop;
	int z;
	int count, countLoop;
	boolean isToAttack;
	boolean noAddMove;
	boolean isAttacking;
	boolean defenseEnd;
	int defenseLoop;
	/**
	 * Set to 3 after a special or after getting up; each actorUpDate counts it down and clears
	 * cAble while it is still above zero.
	 */
	byte wuDiTimes;
	byte danderFullLoop;
	boolean danderFullAble;
	protected byte name;
	// 当前武器，下标见 GameLogic.allPlayerWeapon
	byte currentWeapon;
	int chargeFrame;
	boolean chargeing;
	int chargeX, chargeY;
	boolean isWin;
	byte winTime;
	boolean isAir;
	/**
	 * Stays null until initWave runs, so every wave method checks for null first.
	 */
	offensiveSprite[] wave;
	boolean isNext;

	/**
	 * With 6 and 3, the recoil covers 9 pixels over two updates: 6, then 3, then nothing.
	 */
	protected void setMoveBack() {
		moveX = 6;// 后退值
		moveStep = 3;// 步进
	}

	protected void moveBackUpdate() {
		// The move is opposite to the direction that face adds jumpXStep, and moveX is clamped to
		// 0 once it runs out.
		if (moveX > 0) {
			if (face) {
				x -= moveX;
			} else {
				x += moveX;
			}
			moveX -= moveStep;
		} else {
			moveX = 0;
		}
	}

	/**
	 * Builds the five projectile slots; each shares this sprite's type, image, frames and modules.
	 */
	protected void initWave() {
		wave = new offensiveSprite[5];
		for (byte i = 0; i < wave.length; i++) {
			wave[i] = new offensiveSprite();
			wave[i].initOffensive(type, image, frames, modules);
		}
	}

	protected void setActionData(byte[][][] actions) {
		action = actions;
	}

	/**
	 * Starts a rising arc. For example, setFall(32, 0, 6) lifts y by 32, 26, 20, 14, 8 and 2 (102
	 * in total); jumpFall then drops below zero, is clamped to 0, and the fall begins.
	 */
	protected void setFall(int fall, int fallX, int fallY) {
		up = true;
		jumpFall = fall;
		jumpXStep = fallX;
		jumpYStep = fallY;
	}

	/**
	 * Enters a state at frame 0. Because noteFrame becomes 0, the next actionUpDate shows frame 0
	 * of the new row. It also clears the combo flag, the defense counter and the attack flag.
	 */
	protected void setAction(byte state) {
		threeHiting = false;
		oldState = nonceState;
		oldFrame = noteFrame;
		noteFrame = 0;
		currentFrame = 0;
		nonceState = state;
		诸葛亮收缩帧 = -1;
		framesIndex = action[Math.abs(nonceState)][currentFrame][0];
		defenseLoop = 0;
		isAttacking = false;

		// States 15, 16 and 17 share one arc and differ only in horizontal drift: 0, +8 or -8
		// (type 5 uses 0, +14 or -14, with a higher and faster arc).
		if (nonceState == 15) {
			isAirAttack = 0;
			if (type == 5) {
				setFall(35, 0, 9);
			} else {
				setFall(32, 0, 6);
			}
			GameCanvas.makeEffect((byte) 8, x, y, face);
		} else if (nonceState == 16) {
			isAirAttack = 0;
			if (type == 5) {
				setFall(35, 14, 9);
			} else {
				setFall(32, 8, 6);
			}
			GameCanvas.makeEffect((byte) 8, x, y, face);
		} else if (nonceState == 17) {
			isAirAttack = 0;
			if (type == 5) {
				setFall(35, -14, 9);
			} else {
				setFall(32, -8, 6);
			}
			GameCanvas.makeEffect((byte) 8, x, y, face);
		} else if (nonceState == 6) {
			// States 6 and 5 take their image from row 3, not their own row; actionUpDate keeps
			// that image while rising and only switches at the top of the arc.
			framesIndex = action[3][action[3][currentFrame].length - 1][0];
		} else if (nonceState == 5) {
			framesIndex = action[3][action[3][currentFrame].length - 1][0];
			setFall(12, 0, 4);
		} else if (nonceState == 9) {
			GameCanvas.makeEffect((byte) 8, x, y, face);
		} else if (nonceState == 10) {
			GameCanvas.makeEffect((byte) 8, x, y, !face);
		}
	}

	/**
	 * Only one air attack per airborne spell: isAirAttack stays 1 until threeHitTimeUpdate or a
	 * state change from 15, 16 or 17 resets it.
	 */
	private void setAirAttack(byte state) {
		if (isAirAttack == 0) {
			setAction(state);
			isAirAttack = 1;
			isAttacked = false;
			threeHitLoop = 0;
			threeHiting = false;
			isAttacking = true;
		}
	}

	protected void setNextAction(byte state) {
		setAction(state);
		actionUpDate();
	}

	/**
	 * States 11 to 13 are combo hits, 14 is the air attack, and 24 to 29 need at least one full
	 * gauge segment in nonceDanderNum; without one the request is ignored.
	 */
	protected void setAttack(byte state) {
		switch (state) {
		case 11:
			setAction(state);
			isAttacked = false;
			threeHitLoop = 0;
			threeHiting = true;
			isAttacking = true;
			threeHited = false;
			break;
		case 12:
			setAction(state);
			isAttacked = false;
			threeHitLoop = 0;
			threeHiting = true;
			isAttacking = true;
			threeHited = false;
			break;
		case 13:
			setAction(state);
			isAttacked = false;
			threeHitLoop = 0;
			threeHiting = true;
			isAttacking = true;
			threeHited = false;
			break;
		case 14:
			setAirAttack(state);
			break;
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
			if (nonceDanderNum > 0) {
				setAction(state);
				isAttacked = false;
				threeHiting = false;
				threeHitLoop = 0;
				isAttacking = true;
				if (type == 3 && (nonceState == 24 || nonceState == 25)) {
					isNext = false;
				}
				chargeing = true;
				GameLogic.chargeing = true;
				GameLogic.chargeLoop = 0;

				if (GameLogic.gameMode != 练习模式) {// 模式2下不消耗蓝量
					// Using a segment while all five are full also empties the partial gauge
					// value.
					if (nonceDanderNum == 5) {
						nonceDander = 0;
					}
					nonceDanderNum--;
				}

				wuDiTimes = 3;
			}
			break;
		default:
			break;
		}
		// Reads nonceState after the switch, so a refused request scores threeHit from the
		// unchanged state. Type 9 reverses the last two hit counts: state 12 gives 3 and state 13
		// gives 1.
		switch (nonceState) {
		case 11: {
			threeHit = 1;
		}
			break;
		case 12: {
			if (type == 9) {
				threeHit = 3;
			} else {
				threeHit = 2;
			}
		}
			break;
		case 13: {
			if (type == 9) {
				threeHit = 1;
			} else {
				threeHit = 3;
			}
		}
			break;
		default: {
			threeHit = 0;
		}
			break;
		}
	}

	protected void actionUpDate() {
		// While framePause is true, the whole update is skipped, which freezes position and frame.
		if (!framePause) {
			moveBackUpdate();
			if (nonceState == 15 || nonceState == 16 || nonceState == 17
					|| nonceState == 14 || nonceState == 6 || nonceState == 5) {
				// Arc states advance one frame per update until their row ends. Only state 14
				// returns to oldState when its row runs out; it resets the indices directly,
				// without calling setAction's side effects.
				if (noteFrame < action[nonceState].length) {
					currentFrame = noteFrame;
					noteFrame++;
				} else if (nonceState == 14) {
					nonceState = oldState;
					framesIndex = 0;
					currentFrame = 0;
					noteFrame = 0;
				}
				if (nonceState != 6 && nonceState != 5) {
					framesIndex = action[nonceState][currentFrame][0];
				}

				if (up) {
					y -= jumpFall;
					jumpFall -= jumpYStep;
					if (jumpFall <= 0) {
						jumpFall = 0;
						up = false;
						framesIndex = action[nonceState][currentFrame][0];
					}
				} else {
					framesIndex = action[nonceState][currentFrame][0];
					jumpFall += jumpYStep;
					y += jumpFall;
					// Landing clamps y to Y0. States 5 and 6 go through nextAction into state 18,
					// and the others return to state 0 with two mirrored effects.
					if (y >= Y0) {// 跳到地面
						y = Y0;
						if (nonceState == 6 || nonceState == 5) {
							nextAction();
						} else {
							setNextAction((byte) 0);
							GameCanvas.makeEffect((byte) 7, x, y, face);
							GameCanvas.makeEffect((byte) 7, x, y, !face);
						}
					}
				}
				if (face) {
					x += jumpXStep;
				} else {
					x -= jumpXStep;
				}
				setWaveStart();
			} else {
				if (noteFrame < action[nonceState].length) {
					// When type 1 comes back to state 0 from 1 or 9 (row 30) or from 2 or 10 (row
					// 31), four extra frames play first, as 诸葛亮收缩帧 steps -1 to 3. The early return
					// skips movement during them.
					if (type == 1 && nonceState == 0) {
						if (oldState == 1 || oldState == 9) {
							if (诸葛亮收缩帧 < 3) {
								诸葛亮收缩帧++;
								framesIndex = action[30][诸葛亮收缩帧][0];
								return;
							}
						} else if (oldState == 2 || oldState == 10) {
							if (诸葛亮收缩帧 < 3) {
								诸葛亮收缩帧++;
								framesIndex = action[31][诸葛亮收缩帧][0];
								return;
							}
						}
					}
					currentFrame = noteFrame;
					noteFrame++;
					framesIndex = action[nonceState][currentFrame][0];

					// The horizontal step is skipped only when a combo is in progress and
					// noAddMove is set.
					if (!threeHiting || !noAddMove) {
						if (face) {
							x += action[nonceState][currentFrame][1];
						} else {
							x -= action[nonceState][currentFrame][1];
						}
					}
					y += action[nonceState][currentFrame][2];
					setWaveStart();
					// For type 3, states 24 and 25 are cut off at frame 8 unless isNext was set
					// after setAttack cleared it.
					if (type == 3 && (nonceState == 24 || nonceState == 25)
							&& currentFrame >= 8 && !isNext) {
						setNextAction((byte) 0);
					}
					// On type 4's last frame of state 26 or 27 during wink time, the character
					// freezes via framePause and switches to state 30.
					if (type == 4 && GameLogic.isWinkTime
							&& (nonceState == 26 || nonceState == 27)
							&& currentFrame == action[nonceState].length - 1) {
						framePause = true;
						GameLogic.winkLoop = 0;
						setNextAction((byte) 30);
						isAttacking = true;
					}
					if (nonceState == 21 && currentFrame == 4) {
						noPush = false;
					}
					if (nonceState == 18 && currentFrame == 4) {
						GameCanvas.makeEffect((byte) 7, x, Y0, face);
						GameCanvas.makeEffect((byte) 7, x, Y0, !face);
					} else if (type != 10 && type != 11 && type != 1 && nonceState == 13 && currentFrame == 1) {
						int tempX = x;
						if (face) {
							tempX -= Math.abs(cl - cr);
						} else {
							tempX += Math.abs(cl - cr);
						}
						GameCanvas.makeEffect((byte) 8, tempX, y, face);
					}
				} else {
					// Reached on the update after a row's last frame; the case picks whether to
					// loop, hold or return to state 0.
					switch (nonceState) {
					case 8:
						// Defense holds its last frame until defenseEnd is set, then lasts three
						// more updates before returning to state 0.
						if (defenseEnd) {
							defenseLoop++;
							if (defenseLoop >= 3) {
								defenseEnd = false;
								defenseLoop = 0;
								setNextAction((byte) 0);
							}
						}
						break;
					case 0:
						setNextAction(nonceState);
						break;
					case 1:
						setNextAction(nonceState);
						break;
					case 2:
						setNextAction(nonceState);
						break;
					case 23:
						if (type == 0 || type == 4) {
							setNextAction(nonceState);
						} else {
							setNextAction((byte) 0);
						}
						break;
					case 18:
						// The character stays down on state 18's last frame while nonceLife is 0
						// or below.
						if (nonceLife > 0) {
							setNextAction((byte) 0);
							wuDiTimes = 3;
						}
						break;
					case 22:
						noPush = false;
						// If still above Y0, the character switches straight to state 15, already
						// falling (up false, speed 0, step 6), and runs one update at once, so the
						// fall starts this tick.
						if (Y0 - y > 0) {
							oldState = nonceState;
							oldFrame = noteFrame;
							noteFrame = 0;
							currentFrame = 0;
							nonceState = 15;
							诸葛亮收缩帧 = -1;
							framesIndex = action[Math.abs(nonceState)][currentFrame][0];
							setFall(30, 0, 6);
							up = false;
							jumpFall = 0;
							actionUpDate();
						} else {
							y = Y0;
							setNextAction((byte) 0);
						}
						break;
					case 24:
					case 25:
						// Type 1 holds the last frame while any projectile is still drawn: temp
						// starts at -1 and only drops below 0 when no slot is visible.
						if (type == 1) {
							if (wave != null) {
								byte temp = -1;
								for (byte i = 0; i < wave.length; i++) {
									if (wave[i].isDrawSprite) {
										temp++;
									}
								}
								if (temp < 0) {
									setNextAction((byte) 0);
								}
							} else {
								setNextAction((byte) 0);
							}
						} else {
							setNextAction((byte) 0);
						}
						break;
					case 30:
						if (type == 5) {
							if (oldState == 26 || oldState == 27) {
								setNextAction((byte) 31);
							} else {
								setNextAction((byte) 0);
							}
						} else {
							setNextAction((byte) 0);
						}
						break;
					case 31:
						// Type 5 descends with growing steps: with a last-frame dy of 5, the drops
						// are 10, 15, 20 and so on until y reaches Y0.
						if (type == 5) {
							诸葛亮收缩帧++;
							y += (诸葛亮收缩帧 + 2)
									* action[nonceState][currentFrame][2];
							if (y - Y0 >= 0) {
								y = Y0;
								setNextAction((byte) 0);
								GameCanvas.makeEffect((byte) 7, x, y, face);
								GameCanvas.makeEffect((byte) 7, x, y, !face);
							}
						} else {
							setNextAction((byte) 0);
						}
						break;
					default:
						setNextAction((byte) 0);
						break;
					}
				}
				// Per-type frame triggers for landing and dust effects in special states. They run
				// after the switch, so they see the frame just shown or the new state.
				if (type == 0 && nonceState == 26) {
					if (currentFrame == 1) {
						GameCanvas.makeEffect((byte) 8, x, y, face);
					} else if (currentFrame == action[nonceState].length - 1) {
						GameCanvas.makeEffect((byte) 7, x, Y0, face);
						GameCanvas.makeEffect((byte) 7, x, Y0, !face);
					}
				} else if (type == 0 && nonceState == 27) {
					if (currentFrame == 1
							|| currentFrame == action[nonceState].length - 7) {
						GameCanvas.makeEffect((byte) 8, x, y, face);
					} else if (currentFrame == 5
							|| currentFrame == action[nonceState].length - 1) {
						GameCanvas.makeEffect((byte) 7, x, Y0, face);
						GameCanvas.makeEffect((byte) 7, x, Y0, !face);
					}
				} else if (type == 5 && (nonceState == 26 || nonceState == 27)) {
					if (currentFrame == 2) {
						GameCanvas.makeEffect((byte) 8, x, Y0, face);
					} else if (currentFrame == action[nonceState].length - 1) {
						GameCanvas.makeEffect((byte) 7, x, Y0, face);
						GameCanvas.makeEffect((byte) 7, x, Y0, !face);
					}
				} else if (type == 3 && (nonceState == 26 || nonceState == 27)) {
					if (currentFrame == 1) {
						GameCanvas.makeEffect((byte) 8, x, y, face);
					} else if (currentFrame == action[nonceState].length - 6) {
						GameCanvas.makeEffect((byte) 7, x, Y0, face);
						GameCanvas.makeEffect((byte) 7, x, Y0, !face);
					}
				} else if (type == 4 && (nonceState == 28 || nonceState == 29)) {
					if (currentFrame == 1) {
						GameCanvas.makeEffect((byte) 8, x, y, face);
					} else if (currentFrame == action[nonceState].length - 2) {
						GameCanvas.makeEffect((byte) 7, x, Y0, face);
						GameCanvas.makeEffect((byte) 7, x, Y0, !face);
					}
				}
			}

			// isAir is recomputed from height each update; nextAction reads this value from the
			// previous update.
			z = Y0 - y;
			if (z > 0) {
				isAir = true;
			} else {
				isAir = false;
			}
			// An air attack that lands before its row ends returns to state 0 at once.
			if (!isAir && nonceState == 14) {
				y = Y0;
				setNextAction((byte) 0);
				GameCanvas.makeEffect((byte) 7, x, y, face);
				GameCanvas.makeEffect((byte) 7, x, y, !face);
			}
		}
	}

	/**
	 * Finishes states 5 and 6: if the last update was airborne, one more fall step is applied
	 * (restarting at 30 with step 10 if the speed is negative). Either way, it ends clamped at Y0
	 * in state 18.
	 */
	private void nextAction() {
		if (isAir) {
			jumpFall += jumpYStep;
			if (jumpFall < 0) {
				jumpFall = 30;
				jumpYStep = 10;
			}
			y += jumpFall;
			if (Y0 - y <= 0) {
				y = Y0;
				setNextAction((byte) 18);
				GameCanvas.makeEffect((byte) 7, x, y, face);
				GameCanvas.makeEffect((byte) 7, x, y, !face);
			}
		} else {
			y = Y0;
			setNextAction((byte) 18);
			GameCanvas.makeEffect((byte) 7, x, y, face);
			GameCanvas.makeEffect((byte) 7, x, y, !face);
		}
	}

	/**
	 * Fires projectiles on set frames of a state; requests do nothing while wave is null.
	 */
	private void setWaveStart() {
		if (wave != null) {
			switch (nonceState) {
			case 11:
			case 12:
			case 13:
				if (type == 10) {
					if (currentFrame == action[nonceState].length - 3) {
						setWaveAction((byte) 0, x, y, face);
					}
				} else if (type == 11) {
					if (currentFrame == 1) {
						setWaveAction((byte) 0, x, y, face);
					}
				}
				break;
			case 14:
				if (currentFrame == action[nonceState].length - 1) {
					if (type == 10) {
						setWaveAction((byte) 1, x, y, face);
					} else if (type == 11) {
						setWaveAction((byte) 1, x, y, face);
					}
				}
				break;
			case 24:
				if (type == 10) {
					if (currentFrame % 2 != 0) {
						setWaveAction((byte) 2, x, y, face);
					}
				} else if (type == 11) {
					if (currentFrame <= 5) {
						if (currentFrame % 2 != 0) {
							setWaveAction((byte) 3, x, y, face);
						} else {
							setWaveAction((byte) 2, x, y, face);
						}
					}
				} else if (type == 4) {
					// Type 4 fires at frame 5 and frame 10 of state 24; for example, frame 10
					// gives index 10/5-1 = 1, so the projectile spawns 200 pixels ahead.
					if (currentFrame % 5 == 0 && currentFrame != 0) {
						int x0 = x;
						int[] tempX = new int[] {160,200};
						if (face) {
							x0 += tempX[currentFrame/5-1];
						} else {
							x0 -= tempX[currentFrame/5-1];
						}
						setWaveAction((byte) 0, x0, y, face);
					}
				} else if (type == 1) {
					if (currentFrame == 1) {

						if (face) {
							setWaveAction((byte) 0, x + 50, y, face);
						} else {
							setWaveAction((byte) 0, x - 50, y, face);
						}
					}
				} else if (type == 5) {
					if (currentFrame == 1) {

						if (face) {
							setWaveAction((byte) 0, x + 50, y-45, face);
						} else {
							setWaveAction((byte) 0, x - 50, y-45, face);
						}
					}
				}
				break;
			case 25:
				if (type == 4) {
					if (currentFrame % 5 == 0 && currentFrame != 0) {
						int x0 = x;
						int[] tempX = new int[] {160,200,240,280};
						if (face) {
							x0 += tempX[currentFrame/5-1];
						} else {
							x0 -= tempX[currentFrame/5-1];
						}
						setWaveAction((byte) 0, x0, y, face);
					}
				} else if (type == 1) {
					if (currentFrame == 1) {
						
						if (face) {
							setWaveAction((byte) 1, x + 50, y, face);
						} else {
							setWaveAction((byte) 1, x - 50, y, face);
						}
					}
				} else if (type == 5) {
					if (currentFrame == 1 || currentFrame == 7) {
						
						if (face) {
							setWaveAction((byte) 1, x + 50, y-45, face);
						} else {
							setWaveAction((byte) 1, x - 50, y-45, face);
						}
					}
				}
				break;
			case 26:
				if (type == 0 && currentFrame == 4) {
					setWaveAction((byte) 0, x, y-60, face);
				}
				break;
			case 27:
				if (type == 0 && (currentFrame == 3 || currentFrame == 13)) {
					setWaveAction((byte) 0, x, y-60, face);
				}
				break;
			case 28:
				if (type == 0 && currentFrame == action[nonceState].length - 3) {
					setWaveAction((byte) 0, x, y-60, face);
				}
				break;
			case 29:
				if (type == 0 && (currentFrame == action[nonceState].length - 3 || currentFrame == action[nonceState].length - 12)) {
					setWaveAction((byte) 0, x, y-60, face);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Order matters: the combo timer runs before the action step, and the countdown clears cAble
	 * after setC has run. While GameLogic.chargeing is set, projectiles are frozen and aAble is
	 * cleared.
	 */
	protected void actorUpDate(Camera camera) {
		threeHitTimeUpdate();
		actionUpDate();
		setA();
		setC();
		if (wuDiTimes > 0) {
			wuDiTimes--;
			cAble = false;
		}
		if (!GameLogic.chargeing) {
			waveUpdate(camera);
		} else {
			aAble = false;
		}
	}

	private void threeHitTimeUpdate() {
		// The combo window runs only in states 0, 1, 2, 9 and 10: five updates count threeHitLoop
		// from 0 to 5, and the sixth sets it to 10 and clears both combo flags.
		if (nonceState == 0 || nonceState == 1 || nonceState == 2
				|| nonceState == 9 || nonceState == 10) {
			isAirAttack = 0;
			if (threeHitLoop < 5) {
				threeHitLoop++;
			} else {
				threeHitLoop = 10;
				threeHiting = false;
				threeHited = false;
			}
		}
	}

	protected void drawActor(Camera camera) {
		if (isDrawSprite) {
			draw(camera);
		}
	}

	/**
	 * Uses the first idle slot; if all five are drawn, the shot is dropped.
	 */
	protected void setWaveAction(byte state, int x, int y, boolean face) {
		if (wave != null) {
			for (byte i = 0; i < wave.length; i++) {
				if (!wave[i].isDrawSprite) {
					wave[i].setAction(state, x, y, face);
					break;
				}
			}
		}
	}

	private void waveUpdate(Camera camera) {
		if (wave != null) {
			for (byte j = 0; j < wave.length; j++) {
				if (wave[j].isDrawSprite) {
					wave[j].actorUpDate(camera);
				}
			}
		}
	}

	protected void drawWave(Camera camera) {
		if (wave != null) {
			for (byte i = 0; i < wave.length; i++) {
				if (wave[i].isDrawSprite) {
					wave[i].drawActor(camera);
				}
			}
		}
	}

}
