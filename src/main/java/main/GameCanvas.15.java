package main;
import com.tom.rendabex.apis.RendaBexListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import tool.Control;
import tool.Util;

public class GameCanvas extends Canvas implements Runnable, GameData, RendaBexListener {

	Graphics g;
	GameLogic logic;
	boolean gamePause;
	private Image[] wordImage;
	private Image[] interfaceImage;
	private Image[] titleImage;
	private Image[] bottonImage;
	private Image[] loadImage;
	private Image[] numsImage;
	protected static boolean isDialog;
	protected static int dialog_index_before;
	protected static int dialog_index_after;
	protected static byte dialogState;
	protected static int[] messageSpeed;
	protected static String[][] currentMeetingDialog;
	protected static byte meetingIndex;
	protected static String currentDialogStr;
	protected static Image currentDialogHead;
	protected static Image currentDialogBack;
	protected static Image currentDialogName;
	byte delaytime;
	int tx, ty;
	int pointerState;
	boolean pressFlag;

	/**
	 * Counts the rows drawMess would use, with fixed cells of fontWidth. Markers '#', '&' and '*'
	 * take no cell. Empty text gives 1, and so does ch 0, because the division error is caught.
	 */
	private int setMessRow(String mess, int x, int y, int w) {
		// 每行的长度为width
		int ch = w / fontWidth;
		int i = w % fontWidth / 2;
		// 解析出的字符串
		StringBuffer sb = new StringBuffer(mess);
		int strH = 0;
		try {
			int ti = 0;
			for (int i1 = 0; i1 < sb.length(); i1++) {
				char tempS = sb.charAt(i1);
				if (tempS == '#') {
					ti--;
				} else if (tempS == '&') {
					ti--;
				} else if (tempS == '*') {
					ti--;
				} else if (tempS == '|') {
					
					// '|' pads the cell count to the next row start. With ch 5 and position 7, ti
					// grows by 2, so the next character lands at cell 10. At a row start it takes
					// no cell.
					if ((i1 + ti) % ch != 0) {
						
						ti += ch - (i1 + ti) % ch - 1;
					} else {
						ti--;
					}
				} else {
					strH = (ti + i1) / ch;
				}
			}
		} catch (Exception e) {
		}
		return strH + 1;
	}

	private int drawMess(String mess, int x, int y, int w, int color,
			int color1, int color2) {

		int h = 2;
		// 每行的长度为width
		int ch = w / fontWidth;
		// Centres the leftover width: w 100 and fontWidth 12 give 8 cells and an offset of 2.
		int x0 = w % fontWidth / 2;
		// 解析出的字符串
		StringBuffer sb = new StringBuffer(mess);
		int strH = 0;
		try {
			int ti = 0;
			g.setColor(color);
			for (int i = 0; i < sb.length(); i++) {
				char tempS = sb.charAt(i);
				if (tempS == '#') {
					g.setColor(color);
					ti--;
				} else if (tempS == '&') {
					g.setColor(color1);
					ti--;
				} else if (tempS == '*') {
					g.setColor(color2);
					ti--;
				} else if (tempS == '|') {
					if ((i + ti) % ch != 0) {
						ti += ch - (i + ti) % ch - 1;
					} else {
						ti--;
					}
				} else {
					int oldColor = g.getColor();
					strH = (ti + i) / ch;
					g.setColor(0x7598ab);
					g.drawChar(tempS, x + x0 + (ti + i) % ch * fontWidth, (fontHeight + h)
							* ((ti + i) / ch) + y + 1, 20);
					g.setColor(oldColor);
					g.drawChar(tempS, x + x0 + (ti + i) % ch * fontWidth, (fontHeight + h)
							* ((ti + i) / ch) + y, 20);
				}
			}
		} catch (Exception e) {
		}
		return strH + 1;
	}

	protected void drawDoubleString(String str, int x, int y, int anchor,
			int color) {
		g.setColor(0x7598ab);
		g.drawString(str, x, y + 1, anchor);
		g.setColor(color);
		g.drawString(str, x, y, anchor);
	}

	int rollLoop;

	public void rollString(String str, int spaceTime, int speed, int x, int y,
			int w, int anchor, int color) {
		// Scrolls left by speed per call, starting at x+w. Every spaceTime calls one frame is
		// skipped and the scroll restarts.
		if (rollLoop < spaceTime) {
			drawDoubleString(str, x + w - rollLoop * speed, y, anchor, color);
			rollLoop++;
		} else {
			rollLoop = 0;
		}
	}
	
	/**
	 * Proportional face, so drawDialog measures each character while drawMess and setMessRow
	 * assume fixed fontWidth cells.
	 */
	Font font = Font.getFont(32, 0, 8);
	int fontWidth;
	int fontHeight;

	/**
	 * State 0 jumps the reveal to fully shown. State 1 turns the page. State 2 closes the dialog.
	 */
	protected static void dialogKeyAction() {
		if (isDialog) {
			if (dialogState == 0) {
				messageSpeed[0] = 2;
			} else if (dialogState == 1) {
				dialog_index_before = dialog_index_after;
				messageSpeed[0] = 0;
				messageSpeed[1] = 0;
				dialogState = 0;
			} else if (dialogState == 2) {
				isDialog = false;
				dialog_index_before = dialog_index_after = 0;
				messageSpeed[0] = 0;
				messageSpeed[1] = 0;
			}
		}
	}

	/**
	 * Codes below 6 get a head image. Codes 63, 64 and 66 get only back and name, and any other
	 * code leaves all three null.
	 */
	private static void createDialogHeadImage(byte gen) {
		cleanDialogHeadImage();
		if (gen < 6) {
			currentDialogHead = Util.createImage("/playerDialogHead/" + gen
					+ ".png");
			currentDialogBack = Util.createImage("/dialogName/9.png");
			currentDialogName = Util.createImage("/dialogName/" + gen + ".png");
		}
		if (gen >= 60) {
			if (gen == 64) {
				currentDialogBack = Util.createImage("/dialogName/9.png");
				currentDialogName = Util.createImage("/dialogName/6.png");
			} else if (gen == 66) {
				currentDialogBack = Util.createImage("/dialogName/9.png");
				currentDialogName = Util.createImage("/dialogName/8.png");
			} else if (gen == 63) {
				currentDialogBack = Util.createImage("/dialogName/9.png");
				currentDialogName = Util.createImage("/dialogName/7.png");
			}
		}
	}

	protected static void cleanDialogHeadImage() {
		currentDialogHead = null;
		currentDialogBack = null;
		currentDialogName = null;
		Util.gameGC();
	}

	protected static void initMeetingDialog(String[][] dialog) {
		meetingIndex = 0;
		currentMeetingDialog = dialog;
		initDialog(currentMeetingDialog[meetingIndex][1]);
		createDialogHeadImage(Byte.parseByte(currentMeetingDialog[meetingIndex][0]));
	}

	protected void drawMeetingDialog() {
		if (currentMeetingDialog == null) {
			isDialog = false;
			return;
		}
		// Once a line is dismissed the next row starts. After the last row isDialog stays false
		// and drawDialog draws nothing.
		if (!isDialog) {
			if (meetingIndex < currentMeetingDialog.length - 1) {
				meetingIndex++;
				initDialog(currentMeetingDialog[meetingIndex][1]);
				createDialogHeadImage(Byte
						.parseByte(currentMeetingDialog[meetingIndex][0]));
			}
		}
		// Speakers below 6 start text at x 75, clear of the head image.
		if (Byte.parseByte(currentMeetingDialog[meetingIndex][0]) < 6) {
			dialog_index_after = drawDialog(currentDialogStr,
					dialog_index_before, 75, 300, 560, 0x2A00FF, 0xFF0000, 0x234056);
			g.drawImage(currentDialogBack, 0, 263, 20);
			g.drawImage(currentDialogName, 9, 266, 20);
			if (isDialog) {
				g.drawImage(currentDialogHead, 0, 300, 20);
			}
		} else if (Byte.parseByte(currentMeetingDialog[meetingIndex][0]) == 64
				|| Byte.parseByte(currentMeetingDialog[meetingIndex][0]) == 66
				|| Byte.parseByte(currentMeetingDialog[meetingIndex][0]) == 63) {
			dialog_index_after = drawDialog(currentDialogStr,
					dialog_index_before, 10, 300, 620, 0x2A00FF, 0xFF0000, 0x234056);
			g.drawImage(currentDialogBack, 0, 263, 20);
			g.drawImage(currentDialogName, 9, 266, 20);
		} else {
			dialog_index_after = drawDialog(currentDialogStr,
					dialog_index_before, 10, 300, 620, 0x2A00FF, 0xFF0000, 0x234056);
		}

	}

	protected static void initDialog(String str) {
		currentDialogStr = str;
		messageSpeed[0] = 0;
		messageSpeed[1] = 0;
		dialog_index_before = dialog_index_after = 0;
		dialogState = 0;
		isDialog = true;
	}

	/**
	 * Draws up to two lines of str from index. Returns the start of the next page, or 0 when the
	 * text ends on this page.
	 */
	private int drawDialog(String str, int index, int x, int y, int width,
			int color1, int color2, int color) {
		if (isDialog) {
			drawCueFrame(y - 10, 640, 360 - y + 10, (byte) 1);
			// 解析出的字符串
			StringBuffer sb = new StringBuffer(str);
			// 文字的宽
			int w0 = 0;
			// 文字的高
			int h0 = 0;
			// 开始解析的初始位置
			int i1 = index;
			int endIndex = 0;
			// 首先判断初始位置前面遇到的标示符，然后给画笔相应的颜色标示。
			g.setColor(color);
			// Scans back to the nearest colour marker so a page that starts mid-text keeps the
			// colour in force. Index 0 is never checked.
			if (i1 != 0) {
				for (int j = i1; j > 0; j--) {
					char tempS1 = sb.charAt(j);
					if (tempS1 == '#') {
						g.setColor(color);
						break;
					} else if (tempS1 == '&') {
						g.setColor(color1);
						break;
					} else if (tempS1 == '*') {
						g.setColor(color2);
						break;
					}
				}
			}
			for (int i = index; i < sb.length(); i++) {
				// 遍历每个字符
				char tempS = sb.charAt(i);

				if (tempS == '#') {
					// 变换画笔颜色
					g.setColor(color);
				} else if (tempS == '&') {
					g.setColor(color1);
				} else if (tempS == '*') {
					g.setColor(color2);
				} else if (tempS == '|') {
					// 如果是|符号的话，表示要换行
					w0 = 0;
					h0++;
					if (h0 >= 2) {
						// A page holds two lines. The returned index points just past the break
						// and becomes the next page's start.
						endIndex = i + 1;
						break;
					}
				} else {
					int oldColor = g.getColor();
					// In mode 0 only the first line's band, clipped to the revealed width, shows
					// anything. In mode 1 the first line is drawn whole and the second is clipped.
					// Any higher mode draws everything.
					if (messageSpeed[0] == 0) {
						g.setClip(x, y, messageSpeed[1], fontHeight + 4);
						g.setColor(0x7598ab);
						g.drawChar(tempS, x + w0, (fontHeight + 4) * h0 + y + 1, 20);
						g.setColor(oldColor);
						g.drawChar(tempS, x + w0, (fontHeight + 4) * h0 + y, 20);
					} else if (messageSpeed[0] == 1) {
						g.setColor(0x7598ab);
						g.setClip(x, y + 1, width, fontHeight + 4);
						g.drawChar(tempS, x + w0, (fontHeight + 4) * h0 + y + 1, 20);
						g.setClip(x, (fontHeight + 4) * h0 + y + 1, messageSpeed[1],
								fontHeight + 4);
						g.drawChar(tempS, x + w0, (fontHeight + 4) * h0 + y + 1, 20);
						g.setColor(oldColor);
						g.setClip(x, y, width, fontHeight + 4);
						g.drawChar(tempS, x + w0, (fontHeight + 4) * h0 + y, 20);
						g.setClip(x, (fontHeight + 4) * h0 + y, messageSpeed[1],
								fontHeight + 4);
						g.drawChar(tempS, x + w0, (fontHeight + 4) * h0 + y, 20);
					} else {
						g.setColor(0x7598ab);
						g.drawChar(tempS, x + w0, (fontHeight + 4) * h0 + y + 1, 20);
						g.setColor(oldColor);
						g.drawChar(tempS, x + w0, (fontHeight + 4) * h0 + y, 20);
					}

					if (i < sb.length() - 1) {
						w0 += font.charWidth(tempS);
						// 如果不是最后一个字符，判断是否要换行
						char tempS2 = sb.charAt(i + 1);
						int tempWidth = 0;

						// 首先判断下一个字符是否是控制标识符，下面如果要断行就要做出调整。
						if (tempS2 == '*' || tempS2 == '&' || tempS2 == '#') {
							if (i + 2 >= sb.length()) {
								tempWidth = font.charWidth(sb.charAt(i + 1));
							} else {
								tempWidth = font.charWidth(sb.charAt(i + 2));
							}
						} else if (tempS2 != '|') {
							tempWidth = font.charWidth(tempS2);
						}

						if (w0 + tempWidth > width) {
							w0 = 0;
							h0++;
							if (h0 >= 2) {
								endIndex = i + 1;
								break;
							}
						}
					}
				}
			}
			byte tempHang;
			if (h0 >= 1) {
				tempHang = 2;
			} else {
				tempHang = 1;
			}
			// Reveal step: messageSpeed[0] is the line being revealed and messageSpeed[1] its
			// revealed width in pixels. Each frame adds fontWidth; once it reaches width, the next
			// line starts from 0. With width 560 and fontWidth 20, a line takes 28 frames plus one
			// frame to switch.
			for (byte i = 0; i < tempHang; i++) {
				if (i == messageSpeed[0]) {
					if (messageSpeed[1] >= width) {
						messageSpeed[0]++;
						messageSpeed[1] = 0;
					} else {
						messageSpeed[1] += fontWidth;
					}
				}
			}
			// dialogState 1 means the page is full, fully shown and more text follows. 2 means the
			// text ended and is fully shown. While a final page is still revealing, the state is
			// left as it was.
			if (endIndex != 0) {
				if (messageSpeed[0] == 2) {
					dialogState = 1;
				} else if (tempHang == messageSpeed[0]) {
					dialogState = 1;
				} else {
					dialogState = 0;
				}
			} else {
				if (messageSpeed[0] == 2) {
					dialogState = 2;
				} else if (tempHang == messageSpeed[0]) {
					dialogState = 2;
				}
			}
			// Restores the full 640x360 clip the reveal narrowed.
			g.setClip(0, 0, 640, 360);
			return endIndex;
		}
		return 0;
	}

	@Override
	public void hideNotify() {
		Control.ClearKey();
		// States 34 and 2 do not pause when hidden.
		if (GameLogic.gameState != 34 && GameLogic.gameState != 2) {
			gamePause = true;
		}
	}

	public boolean getGamePause() {
		return gamePause;
	}

	/**
	 * Picks the row of Control.keyCode whose regions are live for the current state. Pause and
	 * unknown states use row 3.
	 */
	public void pointerProcess() {
		if (gamePause) {
			pointerState = 3;
		} else {
			switch (GameLogic.gameState) {

			case 7:
				if (GameLogic.bigMapShowType == 1) {
					switch (GameBigMap.bigMapTiShiType.length) {
					case 1:
						pointerState = 13;
						break;
					case 2:
						pointerState = 14;
						break;
					case 3:
						pointerState = 15;
						break;
					default:
						pointerState = 3;
						break;
					}
				} else {
					pointerState = 16;
				}

				break;
			case 9:
				if (GameLogic.prepareFireType == 1) {
					pointerState = 10;
				} else if (GameLogic.prepareFireType == 2) {
					pointerState = 9;
				} else {
					pointerState = 6;
				}

				break;
			case 11:
				pointerState = 1;

				break;
			case 15:

				pointerState = 7;

				break;
			case 48:

				pointerState = 7;

				break;
			case 18:
				pointerState = 4;

				break;
			case 41:
				pointerState = 19;

				break;
			case 14:
				pointerState = 18;

				break;
			case 49:
				pointerState = 4;

				break;
			case 19:
				pointerState = 5;

				break;
			case 27:
				if(logic.menuProgram != 0){
					pointerState = 3;
				}else{
					pointerState = 11;
				}


				break;
			case 47:
				pointerState = 10;

				break;
			case 42:
				pointerState = 10;

				break;
			case 16:
				pointerState = 10;

				break;
			case 43:
				if(logic.prewarFireType == 1){
				pointerState = 14;
				}
				else{
				pointerState = 3;
				}

				break;
			case 8:

				pointerState = 20;

				break;
			case 10:

				pointerState = 8;

				break;
			case 30:

				pointerState = 17;

				break;
			case 24:
				if(logic.currentGetGenType == 1){
				pointerState = 22;
				}else if(logic.currentGetGenType == 4){
				pointerState = 23;
				}else{
					pointerState = 3;
				}

				break;
			case 32:

				pointerState = 21;

				break;
			case 40:
				pointerState = 2;

				break;
			default:
				pointerState = 3;

				break;

			}
		}
	}

	boolean isKeyDown;

	public void pointerPressed(int x, int y) {
		if (GameLogic.gameState == 7 && GameLogic.bigMapShowType == 0){
			bigMapKey(x, y);
		}
		for (int i = 0; i < Control.keyCode[pointerState].length; i++) {
			if (isInArea(Control.keyCode[pointerState][i], x, y)) {
				n97Control(i);
				// Marks a button hit so the release clears keys instead of sending a tap.
				isKeyDown = true;
			} else if (isInArea(Control.keyCode[0][0], x, y) && !isKeyDown) {
				tx = x;
				ty = y;
				switch (GameLogic.gameState) {
				case 7:
				case 8:
				case 10:
				case 14:
				case 15:
				case 18:
				case 19:
				case 40:
				case 48:
				case 49:
					// 'continue' skips the tap setting below, while 'break' falls through to it.
					// So case 24 and default always end with pressFlag true.
					pressFlag = false;
					continue;
				case 9:
					if(GameLogic.currentTeach == 0 && GameLogic.teachPiece == 2){
						pressFlag = true;
						continue;
					}
					pressFlag = false;
					continue;
				case 24:
					if(logic.currentGetGenType == 1){
						pressFlag = false;
						break;
					}else if(logic.currentGetGenType == 4){
						pressFlag = false;
						break;
					}else{
					pressFlag = true;
					break;
					}
				case 27:
					if(logic.menuProgram != 0){
						pressFlag = true;
						continue;
					}
					pressFlag = false;
					continue;
				default:
					break;
				}
				pressFlag = true;
			}
		}

	}

	public void pointerDragged(int x, int y) {
		switch (GameLogic.gameState) {
		default:

			if (tx != 0 || ty != 0) {
				int disx = x - tx;
				int disy = y - ty;
				int absDisx = Math.abs(x - tx);
				int absDisy = Math.abs(y - ty);
				// Each 10-pixel move along the dominant axis sets one direction code and clears
				// the one set by moving the other way. The origin is re-anchored so further
				// movement fires again, and delaytime then skips 3 updates.
				if (absDisx > 10 || absDisy > 10) {

					pressFlag = false;
					tx = x;
					ty = y;
					if (delaytime <= 0) {
						if (absDisx > absDisy) {
							if (disx > 0) {
								Control.clearKeyCode(16400);
								Control.setKeyCode(32832);

							} else {
								Control.clearKeyCode(32832);
								Control.setKeyCode(16400);

							}
						} else if (absDisx < absDisy) {
							if (disy > 0) {
								Control.clearKeyCode(4100);
								Control.setKeyCode(8448);

							} else {
								Control.clearKeyCode(8448);
								Control.setKeyCode(4100);

							}
						}
						if (GameLogic.gameState != 11) {
							delaytime = 3;
						} else {
							delaytime = 0;
						}
					}
				}
			}
			break;

		// This state uses a 30-pixel step. An upward move over 20 pixels picks one of three codes
		// depending on horizontal movement. No delay applies.
		case 11:

			if (tx != 0 || ty != 0) {
				int disx = x - tx;
				int disy = y - ty;
				int absDisx = Math.abs(x - tx);
				int absDisy = Math.abs(y - ty);
				if (absDisx > 30 || absDisy > 30) {

					pressFlag = false;
					tx = x;
					ty = y;
					if (delaytime <= 0) {
						if (disx > 0) {
							Control.clearKeyCode(16400);
							Control.setKeyCode(32832);

						} else if (disx < 0) {
							Control.clearKeyCode(32832);
							Control.setKeyCode(16400);

						}
						if(disy < -20){
							if (disx > 0 && absDisx > 20) {
								Control.clearKeyCode(8448);
								Control.setKeyCode(8);

							} else if (disx < 0 && absDisx > 20) {
								Control.clearKeyCode(8448);
								Control.setKeyCode(2);

							} else {
								Control.clearKeyCode(8448);
								Control.setKeyCode(4100);

							}
						}
					}
					delaytime = 0;
				}
			}
			break;
		}
	}

	public void pointerReleased(int x, int y) {
		// A tap is sent only if the press hit no button and was not turned into a drag.
		if (pressFlag && !isKeyDown) {
			Control.setKeyCode(262176);
			pressFlag = false;
		} else {
			Control.clearKeyCode(Control.KeyState);
			isKeyDown = false;
		}
		tx = 0;
		ty = 0;
	}

	/**
	 * area is {x, y, w, h} with inclusive edges, so a width of w spans w+1 pixels.
	 */
	private boolean isInArea(int[] area, int x, int y) {
		byte x1 = 0;
		byte y1 = 1;
		byte w = 2;
		byte h = 3;
		return x >= area[x1] && x <= area[x1] + area[w]
				&& y >= area[y1] && y <= area[y1] + area[h];
	}

	void pointerUpdate() {
		if (delaytime > 0) {
			delaytime--;
		}

		// The tap code set on release lasts until the next update.
		if (Control.KeyState == 262176) {
			Control.clearKeyCode(262176);
		}
	}

	protected void keyPressed(int keyCode) {
		Control.keyPressed(keyCode);
	}

	protected void keyReleased(int keyCode) {

		Control.keyReleased(keyCode);
	}

	
	protected void createLoadImage() {
		if (loadImage == null) {
			loadImage = Util.createImages("/interface/load", 2);
		}
	}

	protected void createInterface() {
		if (interfaceImage == null) {
			interfaceImage = Util.createImages("/interface/lay", 38);
		}
		if (titleImage == null) {
			titleImage = Util.createImages("/interface/title", 24);
		}
		if (bottonImage == null) {
			bottonImage = Util.createImages("/interface/botton", 8);
		}
		if (wordImage == null) {
			wordImage = Util.createImages("/interface/word", 22);
		}
	}

	protected void createNumsImage() {
		if (numsImage == null) {
			numsImage = Util.createImages("/nums", 23);
		}
	}

	protected void cleanNumsImage() {
		if (numsImage != null) {
			for (byte i = 0; i < numsImage.length; i++) {
				numsImage[i] = null;
			}
			numsImage = null;
			Util.gameGC();
		}
	}

	/**
	 * Ten digit images per colour: colour 1 uses images 10 to 19. num must not be negative, since
	 * only digit characters map to images. Right-aligned mode works back from the last digit with
	 * anchor 24.
	 */
	private void drawNums(byte color, int num, int x, int y, boolean isLeftTop) {
		String nums = num + "";
		if (isLeftTop) {
			for (byte i = 0; i < nums.length(); i++) {
				g.drawImage(
						numsImage[Integer.valueOf("" + nums.charAt(i)).intValue() + 10
								* color], 6 * i + x, y, 20);
			}
		} else {
			for (byte i = (byte) (nums.length() - 1); i >= 0; i--) {
				g.drawImage(
						numsImage[Integer
								.valueOf("" + nums.charAt(i)).intValue() + 10 * color], x
								- 6 * (nums.length() - 1 - i), y, 24);
			}
		}
	}

	/**
	 * num1 12 at x 100 puts digits at 100 and 106, image 20 at 114, and num2 from 120.
	 */
	private void drawTwoNums(int num1, int num2, int x, int y) {
		String nums = num1 + "";
		drawNums((byte)0, num1, x, y, true);
		g.drawImage(numsImage[20], 6 * nums.length() + x + 2, y, 20);
		drawNums((byte)0, num2, 6 * nums.length() + x + 8, y, true);
	}

}
