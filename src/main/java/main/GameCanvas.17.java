package main;
import com.tom.rendabex.apis.CpInvokeOnGameEnd;
import com.tom.rendabex.apis.RendaBexListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tool.Camera;
import tool.Control;
import tool.TGraphics;
import tool.Util;

public class GameCanvas extends Canvas implements Runnable, GameData, RendaBexListener {
    GameLogic logic;

    byte choicePlayerIndex;
    int choicePlayerLoop;
    boolean isMove;
    public static CpInvokeOnGameEnd cpinvoke;

    /**
     * Skill modifiers: rows 0 to 5 by role type with column skill-24, row 6 by role type minus 6.
     */
    static byte[][] 特技修正;
    //伤害 value=数字
    protected static int[][] damage;
    protected Image[] damageImage;

    Graphics g;
    public int index;
    Image[] keyImg;
    TGraphics tg = new TGraphics();
    int[][] modules;
    int[][][] frames;

    //格挡值耗尽时返回1
    private static byte setDamage(byte type, GameRole de1, GameRole de2) {
        int random = Util.getARandomInt(100);
        boolean isRandomAttack = false;
        // Base scales attack against defence, e.g. attack 50 against defend 100 gives 120; it is
        // raised to at least 1 below.
        int 基数 = de1.attack * 240 / de2.defend;
        if (基数 <= 0) {
            基数 = 1;
        }
        int 伤害;
        // Skills from 24 up read 特技修正 row de1.type and column type-24; role types from 6 up share
        // row 6 and use column de1.type-6 instead.
        if (type >= 24) {
            if (de1.type < 6) {
                // With modifier 15, base 120 and brains 20 this gives 15*120/10 + 10 = 190.
                伤害 = 特技修正[de1.type][type - 24] * 基数 / 10 + de1.brains / 2;
            } else {
                伤害 = 特技修正[6][de1.type - 6] * 基数 / 10 + de1.brains / 2;
            }
        } else {
            伤害 = 基数;
        }
        // A critical hit adds 30% rounded down, e.g. 190 becomes 247, and switches the popup to
        // the large digits.
        if (de1.currentRandomAttack > random) {
            伤害 += 伤害 * 3 / 10;
            isRandomAttack = true;
        }
        // A blocking target takes a twentieth of the damage and loses block value instead; role
        // type 3 with skills 24/25 and type 5 with skills 26/27 drain only 10.
        if (de2.nonceState == 8) {
            伤害 /= 20;
            if (type >= 24) {
                if (de1.type < 6) {
                    if (de1.type == 3 && (type == 24 || type == 25)
                            || de1.type == 5 && (type == 26 || type == 27)) {
                        de2.nonceBlockDefend -= 10;
                    } else {
                        de2.nonceBlockDefend -= 特技修正[de1.type][type - 24];
                    }
                } else {
                    de2.nonceBlockDefend -= 特技修正[6][de1.type - 6];
                }
            } else if (type == 14) {
                de2.nonceBlockDefend -= 50;
            } else {
                de2.nonceBlockDefend -= 10;
            }
            if (de2.nonceBlockDefend <= 0) {
                return 1;
            }
        }
        // The minimum of 1 is applied after the block division, so a blocked hit that did not
        // break the block still does 1.
        if (伤害 <= 0) {
            伤害 = 1;
        }
        // While soldiers remain they take half the damage and life is untouched; a hit of 247
        // removes 123 soldiers.
        if (de2.nonceSoldierNum > 0) {
            de2.nonceSoldierNum -= 伤害 / 2;
        } else {
            de2.nonceLife -= 伤害;
        }
        if (isRandomAttack) {
            // The popup shows the full damage even when soldiers only lose half, and it is placed
            // above the target by its box height.
            makeDamage((byte) 2, 伤害, de2.x, de2.y - Math.abs(de2.cb - de2.ct));
        } else {
            makeDamage((byte) 1, 伤害, de2.x, de2.y - Math.abs(de2.cb - de2.ct));
        }
        // Clamping comes after the popup, so the shown number is not capped by remaining life or
        // soldiers.
        if (de2.nonceLife < 0) {
            de2.nonceLife = 0;
        }
        if (de2.nonceSoldierNum < 0) {
            de2.nonceSoldierNum = 0;
        }
        return 0;
    }

    /**
     * Takes the first row whose column 0 is 0; when every row is in use the popup is dropped.
     */
    protected static void makeDamage(byte type, int i, int x, int y) {
        //type=1 普通伤害 2 暴击伤害
        for (int j = 0; j < damage.length; j++) {
            if (damage[j][0] == 0) {
                damage[j][0] = type;
                damage[j][1] = i;
                damage[j][2] = x;
                damage[j][3] = y;
                damage[j][4] = 0;
                break;
            }
        }
    }

    protected void damageUpdate() {
        for (int i = 0; i < damage.length; i++) {
            if (damage[i][0] != 0) {
                // Each update lifts the popup 4 pixels; it is freed on the sixth update, when the
                // offset reaches 24.
                damage[i][4] += 4;
                if (damage[i][4] > 20) {
                    damage[i][0] = 0;
                }
            }
        }
    }

    private void drawDamage() {
        for (int i = 0; i < damage.length; i++) {
            if (damage[i][0] != 0) {
                drawDamageNum((byte) damage[i][0], damage[i][1], damage[i][2], damage[i][3], damage[i][4]);
            }
        }
    }

    /**
     * Only digit characters are valid here, which setDamage guarantees by passing at least 1;
     * digits 0 to 9 use images 0 to 9 for normal hits and 10 to 19 for critical ones.
     */
    private void drawDamageNum(byte type, int num, int x, int y, int add) {
        String s = String.valueOf(num);
        int tempX;
        if (type == 1) {
            // Normal digits step 17 pixels and start len*9 left of x; critical digits step 21 and
            // start len*11 left. Anchor 36 is Graphics.BOTTOM | LEFT.
            tempX = x - s.length() * 9;
            for (byte i = 0; i < s.length(); i++) {
                g.drawImage(damageImage[Integer.valueOf(String.valueOf(
                                s.charAt(i))).intValue()], i * 17 + c
                                .getX(tempX),
                        c.getY(y - add), 36);
            }
        } else {
            tempX = x - s.length() * 11;
            for (byte i = 0; i < s.length(); i++) {
                g.drawImage(damageImage[Integer.valueOf(String.valueOf(
                                s.charAt(i))).intValue() + 10], i * 21 + c
                                .getX(tempX),
                        c.getY(y - add), 36);
            }
        }
    }

    protected static void addDander(byte type, GameRole de1, GameRole de2) {
        int num1, num2;
        // Type -1 gives the attacker the skill's currentAddDander in gameMode 0 when it is
        // positive, otherwise 1; the defender always gets 1.
        if (type == -1) {
            if (GameLogic.gameMode == 0) {
                if (GameGenSkill.currentAddDander > 0) {
                    num1 = GameGenSkill.currentAddDander;
                } else {
                    num1 = 1;
                }
            } else {
                num1 = 1;
            }
            num2 = 1;
        } else if (de2.nonceState == 8) {
            num1 = 3;
            num2 = 3;
        } else if (type >= 24) {
            if (de1.type < 6) {
                // Special skills give the attacker the full modifier and the defender half, e.g.
                // 15 gives 15 and 7.
                num1 = 特技修正[de1.type][type - 24] * 10 / 10;
                num2 = 特技修正[de1.type][type - 24] * 5 / 10;
            } else {
                num1 = 特技修正[6][de1.type - 6] * 10 / 10;
                num2 = 特技修正[6][de1.type - 6] * 5 / 10;
            }

        } else {
            num1 = 10;
            num2 = 5;
        }
        de1.nonceDander += num1;
        de2.nonceDander += num2;
        // Filling the bar adds one charge and empties it; at the fifth charge the count stays 5
        // and the bar is held full.
        if (de1.nonceDander >= de1.dander) {
            de1.nonceDanderNum++;
            if (de1.nonceDanderNum < 5) {
                de1.nonceDander = 0;
            } else {
                de1.nonceDanderNum = 5;
                de1.nonceDander = de1.dander;
            }
            // The full-bar loop restarts only when the role was not already marked full.
            if (!de1.danderFullAble) {
                de1.danderFullLoop = 0;
            }
            de1.danderFullAble = true;
            if (GameLogic.mode == 0) {
                //玩家满士气第一次开启教学
                if (GameLogic.teachPlan[6] == 0) {
                    if (GameBout.战报 != null) {
                        // The tutorial step opens only the first time, in mode 0, when 战报[0] is 1
                        // and 战报[3] is 6; it also moves the round to state 11.
                        if (GameBout.战报[0] == 1) {
                            if (GameBout.战报[3] == 6) {
                                GameLogic.openTeach((byte) 6, true);
                                GameLogic.roundState = 11;
                                GameLogic.roundLoop = 0;
                            }
                        }
                    }

                }
            }
        }
        if (de2.nonceDander >= de2.dander) {
            de2.nonceDanderNum++;
            if (de2.nonceDanderNum < 5) {
                de2.nonceDander = 0;
            } else {
                de2.nonceDanderNum = 5;
                de2.nonceDander = de2.dander;
            }
            if (!de2.danderFullAble) {
                de2.danderFullLoop = 0;
            }
            de2.danderFullAble = true;
        }
    }

    private void drawArraryFrame(Image[] img, short[][] data, short[][][] frame, int ex, int ey, int num, boolean fx) {
        for (int i = 0; i < frame[num].length; i++) {
            drawModule(c, frame[num][i][0], frame[num][i][1], ex, frame[num][i][2], ey + frame[num][i][3], fx, img, data);
        }
    }

    GameMIDlet instance;

    public String getJad(String str) {
        return instance.getAppProperty(str);
    }

    int pointerState;

    Image[] n97_Image;

    public void createN97Image() {
        n97_Image = new Image[11];
        for (int i = 0; i < n97_Image.length; i++) {
            n97_Image[i] = Util.createImage("/N97/" + i + ".png");
        }
    }

    public void n97Control(int index) {
        switch (GameLogic.gameState) {
            case 7:
                if (Control.keyCode[pointerState][index][4] == 65536
                        | Control.keyCode[pointerState][index][4] == 131072) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                    break;
                } else {
                    if (GameLogic.bigMapShowType == 1) {
                        // Tapping the entry that is already chosen sends 262176; the first tap
                        // only moves the choice.
                        if (GameLogic.bigMapChoiceIndex == Control.keyCode[pointerState][index][4]) {
                            Control.setKeyCode(262176);
                        }
                        GameLogic.bigMapChoiceIndex = (byte) Control.keyCode[pointerState][index][4];
                    } else if (GameLogic.bigMapShowType == 0) {
                        Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                    }
                }
                break;
            case 9:
                //道具
                if (GameLogic.prepareFireType == 2) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                } else {
                    if (GameLogic.prepareFireType == 1) {
                        Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                    } else {
                        if (Control.keyCode[pointerState][index][4] == 65536
                                | Control.keyCode[pointerState][index][4] == 131072) {
                            Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                        }
                        if (GameLogic.prepareFireIndex == Control.keyCode[pointerState][index][4]) {
                            Control.setKeyCode(262176);
                        }
                        GameLogic.prepareFireIndex = (byte) Control.keyCode[pointerState][index][4];
                        GameLogic.prepareFirePaintIndex = (byte) Control.keyCode[pointerState][index][4];
                    }
                }
                break;
            case 10:
                if (Control.keyCode[pointerState][index][4] == 4100
                        | Control.keyCode[pointerState][index][4] == 8448
                        | Control.keyCode[pointerState][index][4] == 131072
                        | Control.keyCode[pointerState][index][4] == 65536) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                }else{
                    // The tapped value is the on-screen row; adding the current index-minus-row
                    // offset keeps the scroll, e.g. index 7 drawn at row 2 with row 4 tapped gives
                    // index 9. Tapping the selected row again sends 65536.
                    if (GameLogic.choiceGenIndex == Control.keyCode[pointerState][index][4] + GameLogic.choiceGenIndex
                            - GameLogic.choiceGenPaintIndex) {
                        Control.setKeyCode(65536);
                    }
                    byte a = GameLogic.choiceGenIndex;
                    byte b = GameLogic.choiceGenPaintIndex;
                    GameLogic.choiceGenIndex = (byte) (Control.keyCode[pointerState][index][4] + GameLogic.choiceGenIndex
                            - GameLogic.choiceGenPaintIndex);
                    GameLogic.choiceGenPaintIndex = (byte) Control.keyCode[pointerState][index][4];
                    // A tap below the last entry of 主角待选武将 restores both previous values, so the
                    // selection never leaves the list.
                    if (GameLogic.choiceGenPaintIndex > (byte) (GameLogic.主角待选武将.length - 1)) {
                        GameLogic.choiceGenIndex = a;
                        GameLogic.choiceGenPaintIndex = b;
                    }
                }
                break;
            case 14:
                if (Control.keyCode[pointerState][index][4] == 4100
                        | Control.keyCode[pointerState][index][4] == 8448
                        | Control.keyCode[pointerState][index][4] == 65536
                        | Control.keyCode[pointerState][index][4] == 131072) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                }else{
                    if (GameLogic.oldMenIndex == Control.keyCode[pointerState][index][4]) {
                        Control.setKeyCode(65536);
                    }
                    GameLogic.oldMenIndex = (byte) Control.keyCode[pointerState][index][4];
                }
                break;
            case 15:
                if (Control.keyCode[pointerState][index][4] == 4100
                        | Control.keyCode[pointerState][index][4] == 8448
                        | Control.keyCode[pointerState][index][4] == 65536
                        | Control.keyCode[pointerState][index][4] == 131072) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                } else {
                    if (logic.seeGensIndex == Control.keyCode[pointerState][index][4] + logic.seeGensIndex
                            - logic.seeGensPaintIndex) {
                        Control.setKeyCode(65536);
                    }
                    byte a = logic.seeGensIndex;
                    byte b = logic.seeGensPaintIndex;
                    logic.seeGensIndex = (byte) (Control.keyCode[pointerState][index][4] + logic.seeGensIndex
                            - logic.seeGensPaintIndex);
                    logic.seeGensPaintIndex = (byte) Control.keyCode[pointerState][index][4];
                    // Same restore as the general list, bounded by 武将查看列表.
                    if (logic.seeGensPaintIndex > (byte) (GameLogic.武将查看列表.length - 1)) {
                        logic.seeGensIndex = a;
                        logic.seeGensPaintIndex = b;
                    }
                }
                break;
            case 18:
                if (Control.keyCode[pointerState][index][4] == 65536
                        | Control.keyCode[pointerState][index][4] == 131072) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                } else {
                    if (Control.keyCode[pointerState][index][4] > 4) {
                        switch (Control.keyCode[pointerState][index][4]) {
                            case 5:
                                break;
                            case 6:
                                break;
                        }
                    } else {
                        if (GameLogic.systemIndex == Control.keyCode[pointerState][index][4]) {
                            Control.setKeyCode(65536);
                        }
                        GameLogic.systemIndex = (byte) Control.keyCode[pointerState][index][4];
                        GameLogic.systemPaintIndex = (byte) Control.keyCode[pointerState][index][4];
                    }
                }
                break;
            case 19:
                if (Control.keyCode[pointerState][index][4] == 4100
                        | Control.keyCode[pointerState][index][4] == 8448
                        | Control.keyCode[pointerState][index][4] == 65536
                        | Control.keyCode[pointerState][index][4] == 131072) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                } else {
                    if (GameLogic.interionIndex == Control.keyCode[pointerState][index][4] + GameLogic.interionIndex
                            - GameLogic.interionPaintIndex) {
                        Control.setKeyCode(65536);
                    }
                    GameLogic.interionIndex = (byte) (Control.keyCode[pointerState][index][4] + GameLogic.interionIndex
                            - GameLogic.interionPaintIndex);
                    GameLogic.interionPaintIndex = (byte) Control.keyCode[pointerState][index][4];
                }
                break;
            case 24:
                if (Control.keyCode[pointerState][index][4] == 65536
                        | Control.keyCode[pointerState][index][4] == 131072) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                } else {
                    if (logic.currentGetGenType == 1) {
                        if (logic.currentGetGenMark == Control.keyCode[pointerState][index][4]) {
                            Control.setKeyCode(262176);
                        }
                        logic.currentGetGenMark = (byte) Control.keyCode[pointerState][index][4];
                    } else if (logic.currentGetGenType == 4) {
                        if (logic.currentGetGenMark == Control.keyCode[pointerState][index][4]) {
                            Control.setKeyCode(262176);
                        }
                        logic.currentGetGenMark = (byte) Control.keyCode[pointerState][index][4];
                    }
                }
                break;
            case 27:
                if (Control.keyCode[pointerState][index][4] == 16400
                        | Control.keyCode[pointerState][index][4] == 32832
                        | Control.keyCode[pointerState][index][4] == 65536) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                } else {
                    switch (Control.keyCode[pointerState][index][4]) {
                        case 1:
                            break;
                        case 2:
                            break;
                    }
                }
                break;
            case 43:
                if (Control.keyCode[pointerState][index][4] == 65536
                        | Control.keyCode[pointerState][index][4] == 131072) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                }
                if (logic.prewarFireType == 1) {
                    if (logic.prewarFireIndex == Control.keyCode[pointerState][index][4]) {
                        Control.setKeyCode(262176);
                    }
                    logic.prewarFireIndex = (byte) Control.keyCode[pointerState][index][4];
                }
                break;
            case 48:
                if (Control.keyCode[pointerState][index][4] == 4100
                        | Control.keyCode[pointerState][index][4] == 8448
                        | Control.keyCode[pointerState][index][4] == 65536
                        | Control.keyCode[pointerState][index][4] == 131072) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                } else {
                    if (logic.seeAllGensIndex == Control.keyCode[pointerState][index][4] + logic.seeAllGensIndex
                            - logic.seeAllGensPaintIndex) {
                        Control.setKeyCode(65536);
                    }
                    logic.seeAllGensIndex = (byte) (Control.keyCode[pointerState][index][4] + logic.seeAllGensIndex
                            - logic.seeAllGensPaintIndex);
                    logic.seeAllGensPaintIndex = (byte) Control.keyCode[pointerState][index][4];
                }
                break;
            default:
                Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                break;
        }
    }

    private void bigMapKey(int index, int index2) {
        int sx = index + GameBigMap.mapX;
        // Screen touch plus the map scroll gives map coordinates; a city is hit inside an open
        // 20-pixel box around its centre.
        int sy = index2 + GameBigMap.mapY;
        // Early in mode 0 only the listed cities respond, and the return keeps the general pass
        // from running.
        if (GameLogic.mode == 0 && GameLogic.currentPhase < 3) {
            //前期只能选择部分城池
            for (int i = 0; i < GameBigMap.bigMapData[0].length; i++) {
                byte city = (byte) i;
                if ((city == 9 || city == 10 || city == 17 || city == 6 || city == 5 || city == 12 || city == 4
                        || city == 1 || city == 8) && sx > GameBigMap.bigMapData[0][i] - 20
                        && sx < GameBigMap.bigMapData[0][i] + 20 && sy < GameBigMap.bigMapData[1][i] + 20
                        && sy > GameBigMap.bigMapData[1][i] - 20) {
                    // In gameMode 3 before tutorial step 0 is done only city 6 can be chosen; the
                    // other listed cities are hit but change nothing.
                    if (GameLogic.gameMode == 3 && GameLogic.teachPlan[0] == 0) {
                        if (GameBigMap.currentTempMapIndex == 6 && city == 6) {
                            Control.setKeyCode(262176);
                        }
                        if (city == 6) {
                            GameBigMap.currentTempMapIndex = 6;
                        }
                        System.out.println("+++++++++++++++");
                    } else {
                        if (GameBigMap.currentTempMapIndex == (byte) i) {
                            Control.setKeyCode(262176);
                        }
                        GameBigMap.currentTempMapIndex = (byte) i;
                    }
                }
            }
            return;
        }
        for (int i = 0; i < GameBigMap.bigMapData[0].length; i++) {
            if (sx > GameBigMap.bigMapData[0][i] - 20 && sx < GameBigMap.bigMapData[0][i] + 20
                    && sy < GameBigMap.bigMapData[1][i] + 20 && sy > GameBigMap.bigMapData[1][i] - 20) {
                // Later only cities in currentMapAllCity can be chosen; a second tap on the chosen
                // city sends 262176.
                for (int j = 0; j < GameBigMap.currentMapAllCity.length; j++) {
                    if ((byte) i == GameBigMap.currentMapAllCity[j]) {
                        if (GameBigMap.currentTempMapIndex == (byte) i) {
                            Control.setKeyCode(262176);
                        }
                        GameBigMap.currentTempMapIndex = (byte) i;
                    }
                }
            }
        }
    }

    private void cutKeyImgRes() {
        // Needs createN97Image first; each modules row is source image index, x, y, width and
        // height.
        keyImg = new Image[modules.length];
        for (int i = 0; i < modules.length; i++) {
            keyImg[i] = Image.createImage(n97_Image[modules[i][0]], modules[i][1],
                    modules[i][2], modules[i][3], modules[i][4], 0);
        }
    }

    private void drawKey(byte num) {
        // The first two rows of a frame are skipped; the others are drawn relative to the point
        // (320, 180).
        for (int i = 2; i < frames[num].length; i++) {
            tg.drawImage(keyImg[frames[num][i][0]], frames[num][i][2] + 320,
                    frames[num][i][3] + 180, frames[num][i][1], 0);
        }
    }

    int fontHeight;
    Camera c = new Camera();

    @Override
    public void onStartGame(CpInvokeOnGameEnd inv) {
        cpinvoke = inv;
        // Index 0, and index 2 with menu type 0, set up a new game in state 40; index 1 and index
        // 2 with menu type 1 go to state 39. jifen is reset in every case.
        if (index == 0) {
            GameLogic.gameMode = 0;
            isMove = false;
            choicePlayerIndex = 0;
            logic.choiceCountryType = choicePlayerIndex;
            choicePlayerLoop = fontHeight;
            GameLogic.changeGameState((byte) 40);
        } else if (index == 1) {
            GameLogic.changeGameState((byte) 39);
        } else if (index == 2) {
            if (logic.currentMenuType == 1) {
                GameLogic.changeGameState((byte) 39);
            } else if (logic.currentMenuType == 0) {
                GameLogic.gameMode = 0;
                isMove = false;
                choicePlayerIndex = 0;
                logic.choiceCountryType = choicePlayerIndex;
                choicePlayerLoop = fontHeight;
                GameLogic.changeGameState((byte) 40);
            }
        }
        logic.jifen = 0;
    }

    /**
     * Submits once per started game; clearing cpinvoke makes later calls do nothing until
     * onStartGame runs again.
     */
    public void gameOver(int score) {
        if (cpinvoke != null) {
            cpinvoke.submitScore(CwaActivity.getInstance(), score, "");
            cpinvoke = null;
        }
    }
}
