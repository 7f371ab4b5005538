package main;
import com.tom.rendabex.apis.RendaBexListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's main canvas. drawGameHortation paints each post-battle reward screen through the
 * Graphics held in g.
 */
public class GameCanvas extends Canvas implements Runnable, GameData, RendaBexListener {

    /**
     * This flag is static, so it is shared by every canvas instance.
     */
    protected static boolean isDialog = false;// 是否显示的是对话
    static final String[] genName;
          
	int fontHeight;

	Graphics g;
	
	int hortationLoop;

	private Image[] numsImage;
	private Image[] otherInterFaceImage;
	
	Image[] roleNameImage;
	
	protected Image[] soldierNameImage;
	private Image[] vsHeadImage;
	private Image[] wordImage;
	
	private String[][] weaponName;
	
	private String[][] weaponSkillName;
	
	GameLogic logic;
	
    /**
     * 绘制战后奖励界面
     */
    private void drawGameHortation() {
        this.drawBasicInterface((byte) 19, (byte) 12);
        // hortationType picks the screen. Values below 3 give the battle summary list and 3 gives
        // a per-general level-up. 4 is a captured general, 5 a new weapon and 6 a new move. 7 is
        // the leading general's level-up, 8 and 9 are bandit camp soldiers and money, and 10 is a
        // surrendering camp chief.
        if (this.logic.hortationType < 3) {
            int x = 237;
            int y = 105;
            int deltaY = 50;
            byte offSet = 0;
            // Slot 0 is the leading general and slots 1.. come from 主角上场武将. A negative index marks
            // an empty slot and is skipped. offSet grows only for drawn slots, so the rows stay
            // packed without gaps.
            for (byte i = 0; i < GameLogic.主角上场武将.length + 1; i++) {
                byte genIndex;
                if (i == 0) {
                    genIndex = GameLogic.上场主将;
                } else {
                    genIndex = GameLogic.主角上场武将[i - 1];
                }
                if (genIndex >= 0) {
                    this.g.drawImage(this.vsHeadImage[this.logic.headType[genIndex]], x,
                            y + offSet, Graphics.TOP
                                    | Graphics.LEFT);
                    this.g
                            .drawImage(this.roleNameImage[genIndex], x + 99 + this.otherInterFaceImage[11].getWidth(),
                                    y + offSet, Graphics.TOP
                                            | Graphics.LEFT);
                    this.g.drawImage(this.otherInterFaceImage[11], x + 97,
                            y + offSet + 15, Graphics.TOP
                                    | Graphics.LEFT);
                    // At level 20 or more, the bar shows the level's upgrade experience with no
                    // gain. Below that, it shows the current experience plus this battle's gain
                    // from tempGenExperience.
                    if (GameLogic.genInfo[0][genIndex] >= 20) {
                        int expNum = GameLogic.getUpgradeExperience(GameLogic.genInfo[0][genIndex]);
                        this.drawUpNum(expNum, 0, x + 99 + this.otherInterFaceImage[11].getWidth(), y + offSet + 18);
                    } else {
                        int expNum = GameLogic.genInfo[1][genIndex];
                        int upExpNum = GameLogic.tempGenExperience[genIndex];
                        this.drawUpNum(expNum, upExpNum, x + 99 + this.otherInterFaceImage[11].getWidth(), y + offSet + 18);
                    }
                    this.g.drawImage(this.numsImage[20], x + 99 + this.otherInterFaceImage[11].getWidth(), y + offSet + 32, Graphics.TOP
                            | Graphics.LEFT);
                    // The upgrade experience for the current level is drawn after the
                    // numsImage[20] separator, next to the experience value above it.
                    int value = GameLogic.getUpgradeExperience(GameLogic.genInfo[0][genIndex]);
                    this.drawNums((byte) 0, value, x + 107 + this.otherInterFaceImage[11].getWidth(), y + offSet + 32, true);
                    offSet += deltaY;
                }
            }
            this.drawDoubleString("获得金钱:" + GameLogic.战后得钱 + "金", 320, 310, Graphics.HCENTER | Graphics.BOTTOM,
                    2310230);
            this.drawBotton((byte) 2);
            this.drawMoney();
        } else if (this.logic.hortationType == 3) {
            int x = 240;
            int y = 95;
            int margin = 25;
            // 升级界面人物列表 and 人物升级前等级列表 are parallel lists, both indexed by currentUpgradeIndex.
            this.g.drawImage(this.vsHeadImage[this.logic.headType[this.logic.升级界面人物列表[this.logic.currentUpgradeIndex]]], x,
                    y, Graphics.TOP | Graphics.LEFT);
            // 头像右侧等级提升文字的颜色闪烁
            int[] cols = new int[3];
            cols[0] = 0xff5d37;
            cols[1] = 0xffad87;
            cols[2] = 0xffffff;
            this.drawDoubleString(genName[this.logic.升级界面人物列表[this.logic.currentUpgradeIndex]], x + 105, y + 3, Graphics.TOP
                    | Graphics.LEFT, cols[ (this.logic.counter / 2) % cols.length]);
            this.drawDoubleString("等级提升", x + 105, y + margin, Graphics.TOP
                    | Graphics.LEFT, cols[ (this.logic.counter / 2) % cols.length]);

            this.g.setColor(2310230);
            //绘制基本属性
            if (this.logic.升级界面人物列表[this.logic.currentUpgradeIndex] == GameLogic.上场主将) {
                // The leading general's column is shifted 30 px right of the layout used for other
                // generals.
                this.g.drawImage(this.otherInterFaceImage[10], x + 30, y + 55, Graphics.TOP | Graphics.LEFT);
                byte preLevel = this.logic.人物升级前等级列表[this.logic.currentUpgradeIndex];
                int nowLevel = GameLogic.genInfo[0][this.logic.升级界面人物列表[this.logic.currentUpgradeIndex]];
                this.drawUpNum(preLevel, nowLevel, x + 35 + this.otherInterFaceImage[10].getWidth(), y + 58);
                this.g.drawImage(this.otherInterFaceImage[12], x + 30, y + 55 + margin, Graphics.TOP | Graphics.LEFT);
                int preCLife = GameLogic.getCLife((byte) 0, GameLogic.上场主将,
                        this.logic.人物升级前等级列表[this.logic.currentUpgradeIndex]);
                int nowCLife = GameLogic.getCLife((byte) 0, GameLogic.上场主将,
                        GameLogic.genInfo[0][GameLogic.上场主将]);

                this.drawUpNum(preCLife, nowCLife, x + 35 + this.otherInterFaceImage[12].getWidth(), y + 58 + margin);
                this.g.drawImage(this.otherInterFaceImage[13], x + 30, y + 55 + margin * 2, Graphics.TOP
                        | Graphics.LEFT);
                int preCAttack = GameLogic.getCAttack((byte) 0, GameLogic.上场主将,
                        this.logic.人物升级前等级列表[this.logic.currentUpgradeIndex]);
                int nowCAttack = GameLogic.getCAttack((byte) 0, GameLogic.上场主将,
                        GameLogic.genInfo[0][GameLogic.上场主将]);
                this.drawUpNum(preCAttack, nowCAttack, x + 35 + this.otherInterFaceImage[13].getWidth(), y + 58 + margin * 2);
                this.g.drawImage(this.otherInterFaceImage[14], x + 30, y + 55 + margin * 3, Graphics.TOP
                        | Graphics.LEFT);
                int preCDefend = GameLogic.getCDefend(GameLogic.上场主将,
                        this.logic.人物升级前等级列表[this.logic.currentUpgradeIndex]);
                int nowCDefend = GameLogic.getCDefend(GameLogic.上场主将,
                        GameLogic.genInfo[0][GameLogic.上场主将]);
                this.drawUpNum(preCDefend, nowCDefend, x + 35 + this.otherInterFaceImage[14].getWidth(), y + 58 + margin * 3);
                this.g.drawImage(this.otherInterFaceImage[15], x + 30, y + 55 + margin * 4, Graphics.TOP
                        | Graphics.LEFT);
                int preCBrains = GameLogic.getCBrains(GameLogic.上场主将,
                        this.logic.人物升级前等级列表[this.logic.currentUpgradeIndex]);
                int nowCBrains = GameLogic.getCBrains(GameLogic.上场主将,
                        GameLogic.genInfo[0][GameLogic.上场主将]);
                this.drawUpNum(preCBrains, nowCBrains, x + 35 + this.otherInterFaceImage[15].getWidth(), y + 58 + margin * 4);
            } else {
                this.g.drawImage(this.otherInterFaceImage[10], x, y + 55, Graphics.TOP | Graphics.LEFT);
                byte preLevel = this.logic.人物升级前等级列表[this.logic.currentUpgradeIndex];
                int nowLevel = GameLogic.genInfo[0][this.logic.升级界面人物列表[this.logic.currentUpgradeIndex]];
                this.drawUpNum(preLevel, nowLevel, x + 5 + this.otherInterFaceImage[10].getWidth(), y + 58);
                this.g.drawImage(this.otherInterFaceImage[17], x, y + 55 + margin, Graphics.TOP | Graphics.LEFT);
                this.drawDoubleString(GameGenSkill.skillName[this.logic.升级界面人物列表[this.logic.currentUpgradeIndex]], x + 10
                        + this.otherInterFaceImage[17].getWidth(), y
                        + 55 + margin, Graphics.TOP | Graphics.LEFT, 2310230);
                boolean haveSkill = GameGenSkill.isHaveExceptiveSkill(this.logic.升级界面人物列表[this.logic.currentUpgradeIndex]);
                if (haveSkill) {
                    // A general with an exceptive skill shows "效果提升!" only when level - 1 is a
                    // multiple of 5. That is levels 1, 6, 11 and 16, so level 6 shows it and level
                    // 7 does not. Generals without one always show it.
                    if ( (GameLogic.genInfo[0][this.logic.升级界面人物列表[this.logic.currentUpgradeIndex]] - 1) % 5 == 0) {
                        this.drawDoubleString("效果提升!", x - 5, y + 50 + margin * 2, Graphics.TOP
                                | Graphics.LEFT,
                                2310230);
                    }
                } else {
                    this.drawDoubleString("效果提升!", x - 5, y + 50 + margin * 2, Graphics.TOP | Graphics.LEFT,
                            2310230);
                }
                // 技能说明在两行高的裁剪区内循环滚动
                int move = 42 - this.hortationLoop;
                // The clip is exactly two text lines high. Anything drawMess writes outside it is
                // hidden, which is what makes the scroll window.
                this.g.setClip(0, y + 50 + margin * 3, 640, (this.fontHeight + 2) * 2);
                String senderName = GameGenSkill.getGenSkillStr(this.logic.升级界面人物列表[this.logic.currentUpgradeIndex]);
                int lineNum = this.drawMess(senderName, x - 5, y + 50 + margin * 3 + move, 186, 2310230, 0, 0);
                // The full 640x360 clip must be restored before the buttons and money are drawn,
                // or they would be cut to the two-line strip.
                this.g.setClip(0, 0, 640, 360);
                // Text of two lines or fewer fits the clip, so the counter is held at 42. That
                // makes move 0, and the text stays still at the clip top.
                if (lineNum <= 2) {
                    this.hortationLoop = 42;
                } else if (this.hortationLoop < fontHeight * lineNum + 42) {
                    this.hortationLoop++;
                } else {
                    this.hortationLoop = 0;
                }

            }
            this.drawBotton((byte) 2);
            this.drawMoney();
        } else if (this.logic.hortationType == 4) {
            int x = 225;
            int y = 85;
            int width = 206;

            this.g.setColor(2310230);
            // currentGetGenIndex selects which captured general in 战后被俘武将 is being shown.
            this.drawDoubleString("我军俘虏敌将" + genName[this.logic.战后被俘武将[this.logic.currentGetGenIndex]], x
                    + (width >> 1), y, Graphics.TOP | Graphics.HCENTER, 2310230);
            this.g.drawImage(this.vsHeadImage[this.logic.headType[this.logic.战后被俘武将[this.logic.currentGetGenIndex]]],
                    x + 15, y + 30 + 10, Graphics.TOP | Graphics.LEFT);
            //判断是否是精英武将
            if (GameGenSkill.判断是否是精英武将(this.logic.战后被俘武将[this.logic.currentGetGenIndex])) {
                // The elite marker is drawn after the head so that it lies on top of it.
                this.g.drawImage(this.vsHeadImage[12], x + 10, y + 10 + 10, Graphics.TOP | Graphics.LEFT);
            }
            this.drawDoubleString(genName[this.logic.战后被俘武将[this.logic.currentGetGenIndex]], x + 140, y + 30
                    + 10, Graphics.TOP | Graphics.LEFT, 2310230);
            this.g.drawImage(this.otherInterFaceImage[10], x + 140, y + 55 + 10, Graphics.TOP | Graphics.LEFT);
            this.drawNums((byte) 0, GameLogic.genInfo[0][this.logic.战后被俘武将[this.logic.currentGetGenIndex]], x + 150
                    + this.otherInterFaceImage[10].getWidth(), y + 58 + 10,
                    true);
            this.g.drawImage(this.otherInterFaceImage[17], x + 25, y + 85 + 10, Graphics.TOP | Graphics.LEFT);
            this.drawDoubleString(GameGenSkill.skillName[this.logic.战后被俘武将[this.logic.currentGetGenIndex]], x + 10 + 25
                    + this.otherInterFaceImage[17].getWidth(),
                    y + 85 + 10,
                    Graphics.TOP | Graphics.LEFT, 2310230);
            // 技能说明在两行高的裁剪区内循环滚动
            int move = 42 - this.hortationLoop;
            this.g.setClip(0, y + 120, 640, (this.fontHeight + 2) * 2);
            String senderName = GameGenSkill.getGenSkillStr(this.logic.战后被俘武将[this.logic.currentGetGenIndex]);
            int lineNum = this.drawMess(senderName, x + 10, y + 120 + move, width - 20, 2310230, 0,
                    0);
            if (lineNum <= 2) {
                this.hortationLoop = 42;
            } else if (this.hortationLoop < fontHeight * lineNum + 42) {
                this.hortationLoop++;
            } else {
                this.hortationLoop = 0;
            }
            this.g.setClip(0, 0, 640, 360);
            // currentGetGenType 1 offers three choices and 4 offers two. currentGetGenMark is the
            // highlighted one, drawn with state 1. Rows are 35 px apart. Type 6 only shows a
            // message, and any other type shows no choice box.
            if (this.logic.currentGetGenType == 1) {
                byte[] words = new byte[] {19, 20, 21};
                this.fillCueFrame(320, 137, 115);
                for (byte i = 0; i < words.length; i++) {
                    if (i == this.logic.currentGetGenMark) {
                        this.drawSmallOption(320, 147 + 35 * i, (byte) 1, true);
                    } else {
                        this.drawSmallOption(320, 147 + 35 * i, (byte) 0, false);
                    }
                    this
                            .g.drawImage(this.wordImage[words[i]], 320, 153 + 35 * i,
                                    Graphics.TOP | Graphics.HCENTER);
                }
            } else if (this.logic.currentGetGenType == 4) {
                byte[] words = new byte[] {20, 21};
                this.fillCueFrame(320, 145, 80);
                for (byte i = 0; i < words.length; i++) {
                    if (i == this.logic.currentGetGenMark) {
                        this.drawSmallOption(320, 155 + 35 * i, (byte) 1, true);
                    } else {
                        this.drawSmallOption(320, 155 + 35 * i, (byte) 0, false);
                    }
                    this.g
                            .drawImage(this.wordImage[words[i]], 320, 161 + 35 * i,
                                    Graphics.TOP | Graphics.HCENTER);
                }
            } else if (this.logic.currentGetGenType == 6) {
                this.drawCueFrame(155, 640, 50, (byte) 2);
                this.drawDoubleString("此武将已归顺我军。", 320, 165, Graphics.TOP | Graphics.HCENTER, 2310230);
            }
            // While the static isDialog flag is set, the meeting dialog takes the place of the
            // buttons and the money display.
            if (isDialog) {
                this.drawMeetingDialog();
            } else {
                this.drawBotton((byte) 2);
                this.drawMoney();
            }
        } else if (this.logic.hortationType == 5) {
            int x = 250;
            int y = 120;
            int deltaY = 30;
            this.g.setColor(2310230);
            this.drawDoubleString("获得新武器", 320 + 8, y - 45, Graphics.HCENTER | Graphics.TOP,
                    2310230);
            // newWeapon holds pairs. Element newWeaponIndex * 2 picks the row of weaponName, 武器属性
            // and genName. The next element picks the weapon within that row. For example,
            // newWeaponIndex 1 reads newWeapon[2] and newWeapon[3].
            this.drawDoubleString(this.weaponName[this.logic.newWeapon[this.logic.newWeaponIndex * 2]][this.logic.newWeapon[this.logic.newWeaponIndex * 2 + 1]],
                    x, y, Graphics.TOP | Graphics.LEFT, 2310230);
            this.g.drawImage(this.otherInterFaceImage[13], x, y + deltaY, Graphics.TOP
                    | Graphics.LEFT);
            // 武器属性 holds three values per weapon in its middle index 0..2. They are drawn against
            // icons 13, 14 and 16.
            this.drawOneUpNum(
                    GameLogic.武器属性[this.logic.newWeapon[this.logic.newWeaponIndex * 2]][0][this.logic.newWeapon[this.logic.newWeaponIndex * 2 + 1]], x + 5 + this.otherInterFaceImage[13].getWidth(), y + deltaY + 3);
            this.g.drawImage(this.otherInterFaceImage[14], x, y + 60, Graphics.TOP
                    | Graphics.LEFT);
            this.drawOneUpNum(
                    GameLogic.武器属性[this.logic.newWeapon[this.logic.newWeaponIndex * 2]][1][this.logic.newWeapon[this.logic.newWeaponIndex * 2 + 1]], x + 5 + this.otherInterFaceImage[14].getWidth(), y + 60 + 3);
            this.g.drawImage(this.otherInterFaceImage[16], x, y + 90, Graphics.TOP
                    | Graphics.LEFT);
            this.drawOneUpNum(
                    GameLogic.武器属性[this.logic.newWeapon[this.logic.newWeaponIndex * 2]][2][this.logic.newWeapon[this.logic.newWeaponIndex * 2 + 1]], x + 5 + this.otherInterFaceImage[16].getWidth(), y + 90 + 3);
            this.drawWeaponTeXiaoAction(this.logic.newWeapon[this.logic.newWeaponIndex * 2], this.logic.newWeapon[this.logic.newWeaponIndex * 2 + 1], 385, 270);

            // The new-weapon screen always draws the meeting dialog and never the buttons or
            // money.
            this.drawMeetingDialog();
        } else if (this.logic.hortationType == 6) {
            int x = 225;
            int y = 115;
            String weKey="必杀";
            // The second pair element chooses which key name to show. 0 or 3 gives 必杀, 1 or 4
            // gives 必杀二, and 2 or 5 gives 必杀三. Any other value keeps the default 必杀.
            if (this.logic.newWeapon[this.logic.newWeaponIndex * 2 + 1]==0||this.logic.newWeapon[this.logic.newWeaponIndex * 2 + 1]==3){
				weKey="必杀";
			}
			else if (this.logic.newWeapon[this.logic.newWeaponIndex * 2 + 1]==1||this.logic.newWeapon[this.logic.newWeaponIndex * 2 + 1]==4){
            	weKey="必杀二";
			}
			else if (this.logic.newWeapon[this.logic.newWeaponIndex * 2 + 1]==2||this.logic.newWeapon[this.logic.newWeaponIndex * 2 + 1]==5){
            	weKey="必杀三";
			}

            this.drawMess(
                    genName[this.logic.newWeapon[this.logic.newWeaponIndex * 2]] + "习得新招式" +
                            this.weaponSkillName[this.logic.newWeapon[this.logic.newWeaponIndex * 2]][this.logic.newWeapon[this.logic.newWeaponIndex * 2 + 1]]+
                                    ",战斗中按"+
											weKey+
											"键发动",
                    x + 10,
                    y, 190, 2310230,
                    2310230, 2310230);
            this.drawBotton((byte) 2);
            this.drawMoney();
        } else if (this.logic.hortationType == 7) {
            int x = 240;
            int y = 95;
            int margin = 25;
            this.g.drawImage(this.vsHeadImage[this.logic.headType[GameLogic.上场主将]], x, y, Graphics.TOP
                    | Graphics.LEFT);
            // 头像右侧等级提升文字的颜色闪烁
            int[] cols = new int[3];
            cols[0] = 0xff5d37;
            cols[1] = 0xffad87;
            cols[2] = 0xffffff;
            this.drawDoubleString(genName[GameLogic.上场主将], x + 105, y + 3, Graphics.TOP
                    | Graphics.LEFT, cols[ (this.logic.counter / 2) % cols.length]);
            this.drawDoubleString("等级提升", x + 105, y + margin, Graphics.TOP
                    | Graphics.LEFT, cols[ (this.logic.counter / 2) % cols.length]);
            this.g.drawImage(this.otherInterFaceImage[10], x + 30, y + 55, Graphics.TOP | Graphics.LEFT);
            // This screen assumes the level rose by exactly one, so every "before" value is
            // computed at the current level minus 1.
            int preLevel = GameLogic.genInfo[0][GameLogic.上场主将] - 1;
            int nowLevel = GameLogic.genInfo[0][GameLogic.上场主将];
            this.drawUpNum(preLevel, nowLevel, x + 35 + this.otherInterFaceImage[10].getWidth(), y + 58);
            //生命
            this.g.drawImage(this.otherInterFaceImage[12], x + 30, y + 55 + margin, Graphics.TOP
                    | Graphics.LEFT);
            int preCLife = GameLogic.getCLife((byte) 0, GameLogic.上场主将, GameLogic.genInfo[0][GameLogic.上场主将] - 1);
            int nowCLife = GameLogic.getCLife((byte) 0, GameLogic.上场主将, GameLogic.genInfo[0][GameLogic.上场主将]);
            this.drawUpNum(preCLife, nowCLife, x + 35 + this.otherInterFaceImage[12].getWidth(), y + 58 + margin);
            //攻击力
            this.g.drawImage(this.otherInterFaceImage[13], x + 30, y + 55 + margin * 2, Graphics.TOP
                    | Graphics.LEFT);
            int preCAttack = GameLogic.getCAttack((byte) 0, GameLogic.上场主将, GameLogic.genInfo[0][GameLogic.上场主将] - 1);
            int nowCAttack = GameLogic.getCAttack((byte) 0, GameLogic.上场主将, GameLogic.genInfo[0][GameLogic.上场主将]);
            this.drawUpNum(preCAttack, nowCAttack, x + 35 + this.otherInterFaceImage[13].getWidth(), y + 58 + margin * 2);
            //防御力
            this.g.drawImage(this.otherInterFaceImage[14], x + 30, y + 55 + margin * 3, Graphics.TOP
                    | Graphics.LEFT);
            int preCDefend = GameLogic.getCDefend(GameLogic.上场主将, GameLogic.genInfo[0][GameLogic.上场主将] - 1);
            int nowCDefend = GameLogic.getCDefend(GameLogic.上场主将, GameLogic.genInfo[0][GameLogic.上场主将]);
            this.drawUpNum(preCDefend, nowCDefend, x + 35 + this.otherInterFaceImage[14].getWidth(), y + 58 + margin * 3);
            //智力
            this.g.drawImage(this.otherInterFaceImage[15], x + 30, y + 55 + margin * 4, Graphics.TOP
                    | Graphics.LEFT);
            int preCBrains = GameLogic.getCBrains(GameLogic.上场主将, GameLogic.genInfo[0][GameLogic.上场主将] - 1);
            int nowCBrains = GameLogic.getCBrains(GameLogic.上场主将, GameLogic.genInfo[0][GameLogic.上场主将]);
            this.drawUpNum(preCBrains, nowCBrains, x + 35 + this.otherInterFaceImage[15].getWidth(), y + 58 + margin * 4);
            this.drawBotton((byte) 2);
            this.drawMoney();
        } else if (this.logic.hortationType == 8) {
            int x = 225;
            int y = 130;
            int width = 206;
            this.drawDoubleString("剿灭山寨俘获" + this.logic.getHillSoldierNum + "人", x + (width >> 1), y - 35,
                    Graphics.TOP | Graphics.HCENTER, 2310230);
                this.g.drawImage(this.soldierNameImage[GameLogic.currentSoldierType + 5], 320 + 8, y,
                        Graphics.TOP
                                | Graphics.HCENTER);
                this.g.drawImage(this.soldierNameImage[10], 320 + 8, y + 25, Graphics.TOP
                        | Graphics.HCENTER);
                // The parenthesised expression is (60 - height) >> 1, because subtraction binds
                // tighter than shift. This centres the image in a 60 px band under the frame. For
                // example, a 40 px image is drawn 10 px lower.
                this.g
                        .drawImage(this.soldierNameImage[GameLogic.currentSoldierType], 320 + 8, y + 25 + (60 - this.soldierNameImage[GameLogic.currentSoldierType].getHeight() >> 1),
                                Graphics.TOP | Graphics.HCENTER);
                this.drawBotton((byte) 2);
                this.drawMoney();

        } else if (this.logic.hortationType == 9) {
            int x = 225;
            int y = 95;
            int width = 206;
            this.drawDoubleString("剿灭山寨获得金钱", x + (width >> 1), y, Graphics.TOP | Graphics.HCENTER, 2310230);
            this.drawMoneyNum(this.logic.getHillMoney, y + 60);
            this.drawBotton((byte) 2);
            this.drawMoney();
        } else if (this.logic.hortationType == 10) {
            int x = 225;
            int y = 85;
            int width = 206;
            this.g.setColor(2310230);
            // The camp-chief screen always uses the first entry of 战后被俘武将.
            this.drawDoubleString("招降寨主" + genName[this.logic.战后被俘武将[0]], x
                    + (width >> 1), y, Graphics.TOP | Graphics.HCENTER, 2310230);
            this.g.drawImage(this.vsHeadImage[this.logic.headType[this.logic.战后被俘武将[0]]],
                    x + 15, y + 30, Graphics.TOP | Graphics.LEFT);
            this.drawDoubleString(genName[this.logic.战后被俘武将[0]], x + 120, y + 30, Graphics.TOP
                    | Graphics.LEFT, 2310230);
            this.g.drawImage(this.otherInterFaceImage[10], x + 120, y + 55, Graphics.TOP | Graphics.LEFT);
            this.drawNums((byte) 0, GameLogic.genInfo[0][this.logic.战后被俘武将[0]], x + 130 + this.otherInterFaceImage[10].getWidth(), y + 58, true);
            this.g.drawImage(this.otherInterFaceImage[17], x + 25, y + 85, Graphics.TOP | Graphics.LEFT);
            this.drawDoubleString(GameGenSkill.skillName[this.logic.战后被俘武将[0]], x + 10 + 25 + this.otherInterFaceImage[17].getWidth(), y + 85,
                    Graphics.TOP | Graphics.LEFT, 2310230);
            // 技能说明在两行高的裁剪区内循环滚动
            int move = 42 - this.hortationLoop;
            this.g.setClip(0, y + 120, 640, (this.fontHeight + 2) * 2);
            String senderName = GameGenSkill.getGenSkillStr(this.logic.战后被俘武将[0]);
            int lineNum = this.drawMess(senderName, x + 10, y + 120 + move, width - 20, 2310230, 0,
                    0);
            if (lineNum <= 2) {
                this.hortationLoop = 42;
            } else if (this.hortationLoop < fontHeight * lineNum + 42) {
                this.hortationLoop++;
            } else {
                this.hortationLoop = 0;
            }
            this.g.setClip(0, 0, 640, 360);
            this.drawBotton((byte) 2);
            this.drawMoney();
        }
    }

}
