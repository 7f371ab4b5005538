package main;
import com.tom.rendabex.apis.RendaBexListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import tool.TGraphics;
import tool.Util;

//渲染相关
public class GameCanvas extends Canvas implements Runnable, GameData, RendaBexListener {
	Graphics g;
	GameLogic logic;
	private Image[] interfaceImage;
	private Image[] vsHeadImage;
	private Image[] titleImage;
	Image[] n97_Image;
	int fontHeight;
	private Image[] wordImage;
	TGraphics tg = new TGraphics();
	private String[] playerIntro;
	private byte[][] 人物形态;
	private short[][] 人物形态位置;
	Image[] choicePlayer_mode;
	Image[] choicePlayer_player;
	Image[] choicePlayer_surface;
	protected Image infoModeImage;
	int choicePlayerLoop;
	byte[] player;
	byte choicePlayerIndex;
	byte moveStep;
	boolean isMove;
	boolean isMoveUp;

	//阵营选择画面
	private void drawChoiceCountry() {
		drawInterfaceBack();
		g.drawImage(interfaceImage[21], 160, 12, Graphics.TOP|Graphics.LEFT);
		g.drawImage(titleImage[5], 205, 37, Graphics.BOTTOM|Graphics.LEFT);
		g.drawImage(interfaceImage[29], 0, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(interfaceImage[9], 145, 35, Graphics.TOP|Graphics.LEFT);
		g.drawImage(interfaceImage[10], 235, 40, Graphics.TOP|Graphics.LEFT);
		g.drawImage(interfaceImage[13], 145, 305, Graphics.BOTTOM|Graphics.LEFT);
		// The offset logic.counter * 3 % 4 cycles 0, 3, 2, 1, so this arrow and the mirrored one
		// below shift by up to 3 px each frame.
		tg.drawImage(n97_Image[10], 135 + logic.counter * 3 % 4, 125, 4, 24);
		tg.drawImage(n97_Image[10], 502 - logic.counter * 3 % 4, 125, 7, 20);
		final int X = 177;
		final int Y = 85;
		final int H = 110;
		
		if (!isMove) {
			g.drawImage(choicePlayer_mode[choicePlayerIndex], 450, 65, Graphics.TOP | Graphics.RIGHT);
		}

		g.setClip(0, Y, 640, H);
		byte i;
		// 110 / 27 + 1 = 5 tiles of 27 px fill the 110 px strip, and the clip trims the overflow.
		for ( i = 0; i < H / 27 + 1; i++) {
			g.drawImage(choicePlayer_surface[1], X, i * 27 + Y, Graphics.TOP | Graphics.LEFT);
		}
		// Restore the full 640x360 clip; each setClip here replaces the previous one rather than
		// nesting.
		g.setClip(0, 0, 640, 360);
		tg.drawImage(choicePlayer_surface[2], X, Y, 7, 24);

		tg.drawImage(choicePlayer_surface[3], X + 105, Y, 5, 20);

		g.drawImage(choicePlayer_surface[6], X - 8, Y, Graphics.TOP | Graphics.RIGHT);
		g.drawImage(choicePlayer_surface[7], X + 110, Y + H, Graphics.BOTTOM | Graphics.LEFT);

		// A 95 px window at the slot, so head pairs offset by 100 px during a slide stay hidden.
		g.setClip(X+2, 0, 95, 360);

		if (isMove) {
			if (isMoveUp) {
				for ( i = 0; i < 2; i++) {
					// player holds two entries per camp at camp * 2 + i, and (index + 2) % 3 is
					// the previous camp. While sliding up, that camp leaves to the left as the
					// current one enters from +100.
					if (logic.isPlayerOpen(player[((choicePlayerIndex + 2) % 3) * 2 + i])) {
						g.drawImage(vsHeadImage[player[((choicePlayerIndex + 2) % 3) * 2 + i]], X+2 - moveStep, Y + 7 + i * 50, Graphics.TOP | Graphics.LEFT);
					} else {
						// Image 11 replaces the head of any character that isn't open yet.
						g.drawImage(vsHeadImage[11], X+2 - moveStep, Y + 7 + i * 50, Graphics.TOP | Graphics.LEFT);
					}
				}
				for ( i = 0; i < 2; i++) {
					if (logic.isPlayerOpen(player[choicePlayerIndex * 2 + i])) {
						g.drawImage(vsHeadImage[player[choicePlayerIndex * 2 + i]], X+2 + 100 - moveStep, Y + 7 + i * 50, Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(vsHeadImage[11], X+2 + 100 - moveStep, Y + 7 + i * 50, Graphics.TOP | Graphics.LEFT);
					}
				}
			} else {
				for ( i = 0; i < 2; i++) {
					if (logic.isPlayerOpen(player[choicePlayerIndex * 2 + i])) {
						g.drawImage(vsHeadImage[player[choicePlayerIndex * 2 + i]], X+2 - 100 + moveStep, Y + 7 + i * 50, Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(vsHeadImage[11], X+2 - 100 + moveStep, Y + 7 + i * 50, Graphics.TOP | Graphics.LEFT);
					}
				}
				for ( i = 0; i < 2; i++) {
					// (index + 4) % 3 is the next camp; the current pair enters from -100 as this
					// one moves right.
					if (logic.isPlayerOpen(player[((choicePlayerIndex + 4) % 3) * 2 + i])) {
						g.drawImage(vsHeadImage[player[((choicePlayerIndex + 4) % 3) * 2 + i]], X+2 + moveStep, Y + 7 + i * 50, Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(vsHeadImage[11], X+2 + moveStep, Y + 7 + i * 50, Graphics.TOP | Graphics.LEFT);
					}
				}
			}
		} else {
			for ( i = 0; i < 2; i++) {
				if (logic.isPlayerOpen(player[choicePlayerIndex * 2 + i])) {
					g.drawImage(vsHeadImage[player[choicePlayerIndex * 2 + i]], X+2, Y + 7 + i * 50, Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawImage(vsHeadImage[11], X+2, Y + 7 + i * 50, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
		g.setClip(0, 0, 640, 360);
		if (!isMove) {
			g.setColor(0x50717c);
			// A 58x8 ellipse centred on the figure's bottom-centre anchor draws its floor shadow.
			// The row layout is x1, y1, x2, y2.
			g.fillArc(人物形态位置[choicePlayerIndex][0] - 29, 人物形态位置[choicePlayerIndex][1] - 4, 58, 8, 0, 360);
			g.drawImage(choicePlayer_player[人物形态[choicePlayerIndex][0]], 人物形态位置[choicePlayerIndex][0], 人物形态位置[choicePlayerIndex][1], Graphics.BOTTOM | Graphics.HCENTER);

			g.fillArc(人物形态位置[choicePlayerIndex][2] - 29, 人物形态位置[choicePlayerIndex][3] - 4, 58, 8, 0, 360);
			g.drawImage(choicePlayer_player[人物形态[choicePlayerIndex][1]], 人物形态位置[choicePlayerIndex][2], 人物形态位置[choicePlayerIndex][3], Graphics.BOTTOM | Graphics.HCENTER);
		}
		
		drawCueFrame(Y+135, 640, 324 - (Y+135), (byte) 0);
		
		if (!isMove) {
			int x1 = 20;
			int y1 = Y + 139;
			int w = 600;
			// 316 - (85 + 135) = 96, which is also the start offset below.
			int h1 = 316 - (Y + 135);
			g.setClip(x1, y1, w, h1);
			// scrolling intro text of the two selected characters
			int strh = drawMess(new StringBuilder(String.valueOf(playerIntro[player[choicePlayerIndex * 2]])).append("|").append(playerIntro[player[choicePlayerIndex * 2 + 1]]).toString(), x1, y1 + 96 - choicePlayerLoop, w, 2310230, 0, 0);
			if (choicePlayerLoop < fontHeight * strh + 96)
				choicePlayerLoop++;
			else {
				// Restart once the whole text has scrolled past, at fontHeight rather than 0.
				choicePlayerLoop = fontHeight;
			}
			g.setClip(0, 0, 640, 360);
			// Each camp has two store slots, index and index + 3, matching modes 0-2 and 3-5.
			if (logic.choiceCountryType==0&&(logic.allModeStore[choicePlayerIndex] == 1 || logic.allModeStore[choicePlayerIndex + 3] == 1)) {
				g.drawImage(interfaceImage[3], 306, 354 + 5, Graphics.BOTTOM|Graphics.HCENTER);
				g.drawImage(interfaceImage[4], 306 + 30, 354 + 5, Graphics.BOTTOM|Graphics.HCENTER);
				g.drawImage(interfaceImage[37], 306 + 14, 354, Graphics.BOTTOM|Graphics.HCENTER);
			}
		}

		if (logic.choiceCountryType==1) {
			drawCueFrame(155, 640, 50, (byte) 0);
			drawDoubleString("此模式未开启。", 320, 165, Graphics.TOP|Graphics.HCENTER, 2310230);
		} else if (logic.choiceCountryType==2) {
			byte[] tempWord=(new byte[]{17,18,});
			fillCueFrame(327, 135, 85);
			for ( i = 0; i < tempWord.length; i++) {
				// Only the option at choiceModeIndex is drawn highlighted; rows are 35 px apart.
				if (i == logic.choiceModeIndex) {
					drawSmallOption(327, 145 + i * 35, (byte) 1, false);
				} else {
					drawSmallOption(327, 145 + i * 35, (byte) 0, false);
				}
				g.drawImage(wordImage[tempWord[i]], 327, 151 + i * 35, Graphics.TOP | Graphics.HCENTER);
			}
		} else if (logic.choiceCountryType==3) {
			int h = setMessRow("是否清空该模式存档？清空存档将删除等级。三倍经验、武器仍会保存，精英武将也无需再付费。", 10, 140, 620);
			// The frame is 50 px per message row.
			if(h==1) {
				drawCueFrame(140, 640, 50, (byte) 0);
			}else {
				drawCueFrame(140, 640, h*50, (byte) 0);
			}
			drawMess("是否清空该模式存档？清空存档将删除等级。三倍经验、武器仍会保存，精英武将也无需再付费。", 10, 150, 620, 2310230, 0, 0);
		}else if(logic.choiceCountryType==4) {
			int h = setMessRow("重新开启新游戏，将清空之前存档。人物等级、三倍经验、武器仍会保存，精英武将也无需再付费。", 10, 140, 620);
			if(h==1) {
				drawCueFrame(140, 640, 50, (byte) 0);
			}else {
				drawCueFrame(140, 640, h*50, (byte) 0);
			}
			drawMess("重新开启新游戏，将清空之前存档。人物等级、三倍经验、武器仍会保存，精英武将也无需再付费。", 10, 150, 620, 2310230, 0, 0);
		}
		drawBotton((byte) 2);
		drawBotton((byte) 3);
	}

	//选择模式
	protected void createChoicePlayerMode() {
		// Loaded lazily; repeated calls keep the existing images.
		if (choicePlayer_mode == null)
			choicePlayer_mode = Util.createImages("/choicePlayer/mode", 3);
	}
	protected void cleanChoicePlayerMode() {
		if (choicePlayer_mode != null) {
			// Clear every slot before dropping the array so the images can be collected by
			// Util.gameGC.
			for (byte i = 0; i < choicePlayer_mode.length; i++)
				choicePlayer_mode[i] = null;
			choicePlayer_mode = null;
			Util.gameGC();
		}
	}
	//玩家选择
	protected void createChoicePlayer() {
		if (choicePlayer_player == null)
			choicePlayer_player = Util.createImages("/choicePlayer/player", 6);
	}
	protected void cleanChoicePlayer() {
		if (choicePlayer_player != null) {
			for (byte i = 0; i < choicePlayer_player.length; i++)
				choicePlayer_player[i] = null;
			choicePlayer_player = null;
			Util.gameGC();
		}
	}
	//选择界面元素
	protected void createChoicePlayer_surface() {
		if (choicePlayer_surface == null)
			choicePlayer_surface = Util.createImages("/choicePlayer/surface", 8);
	}
	protected void cleanChoicePlayer_surface() {
		if (choicePlayer_surface != null) {
			for (byte i = 0; i < choicePlayer_surface.length; i++)
				choicePlayer_surface[i] = null;
			choicePlayer_surface = null;
			Util.gameGC();
		}
	}
	//图片
	protected void createInfoModeImage() {
		byte tempMode=GameLogic.mode;
		// Modes 3-5 reuse the images of modes 0-2.
		if(tempMode>=3) {
			tempMode-=3;
		}
		infoModeImage=Util.createImage("/choicePlayer/mode/"+tempMode+".png");
	}
	protected void cleanInfoModeImage() {
		infoModeImage=null;
		Util.gameGC();
	}
	//游戏说明
	private void drawInfo() {
		drawInterfaceBack();
		g.drawImage(interfaceImage[21], 160, 12, Graphics.TOP|Graphics.LEFT);
		g.drawImage(titleImage[5], 205, 37, Graphics.BOTTOM|Graphics.LEFT);
		g.drawImage(interfaceImage[29], 0, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(interfaceImage[9], 145, 35, Graphics.TOP|Graphics.LEFT);
		g.drawImage(interfaceImage[10], 235, 40, Graphics.TOP|Graphics.LEFT);
		g.drawImage(interfaceImage[13], 145, 305, Graphics.BOTTOM|Graphics.LEFT);
		g.drawImage(infoModeImage, 320, 180, Graphics.VCENTER|Graphics.HCENTER);
		String [] infoStr=new String[] {"刘备依靠赵云等人的倾力辅佐，打出一片天地后，又请来了隐居中的卧龙先生诸葛亮，面对群雄并起的天下，刘备能否凭借赵云和诸葛亮这两位传奇英雄的力量复兴大汉的光辉岁月，演绎出三国最华彩的故事？"
		,"东汉末年，董卓篡政，天下兵荒马乱，一代枭雄曹操从此登上历史舞台，而作为曹操的左膀右臂——夏侯惇，不仅为曹操征战南北，更为其举荐一可逐虎过涧的猛士，而此人正是曹营第一猛将典韦，曹操的野心勃勃，二人的戎马生涯也就从此开始了。"
		,"孙家在孙坚与孙策死亡后，仅剩年轻的孙权，在这紧急时刻，一代英才周瑜临危受命，他的妹妹孙尚香，也跃跃欲试，准备为东吴冲锋陷阵，孙氏能否建都建业，进而称霸江东，在历史的长河中乘风破浪，一统江山。就要靠周瑜的卓远才华，和孙尚香的胆识气质了。"};
		g.setClip(0, 54, 640, 270);
		// One story per camp, chosen by mode % 3. The returned height is kept in logic.infoH, and
		// the text scrolls up as infoY grows.
		logic.infoH=drawMessLines(infoStr[GameLogic.mode%3], 170, 300 - logic.infoY, 320, 2310230);
		g.setClip(0, 0, 640, 360);
		// Drawn on one frame in six, so the prompt blinks.
		if(logic.infoOver&&logic.counter%6==0) {
			drawDoubleString("点击屏幕继续", 320, 360-2, Graphics.BOTTOM|Graphics.HCENTER, 0xff0000);
		}
	}
}
