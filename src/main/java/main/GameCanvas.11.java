package main;

import com.tom.rendabex.apis.RendaBexListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import tool.TGraphics;
import tool.Util;

public class GameCanvas extends Canvas implements Runnable, GameData, RendaBexListener {
    protected static String currentDialogStr;
    protected static int dialog_index_after;
    protected static int dialog_index_before;
    protected static boolean isDialog;
    static Image[][] playerWeaponImage;
    static final String[] genName;
    protected int choiceGenLoop;
    protected Image[] cityNameImage;
    int fontHeight;
    Graphics g;
    private Image[] headImage;
    private Image[] interfaceImage;
    private Image[] numsImage;
    private Image[] otherInterFaceImage;
    Image[] roleNameImage;
    protected Image[] soldierNameImage;
    private Image[] weaponTeXiaoImage;
    private Image[] wordImage;
    TGraphics tg = new TGraphics();
    private short[][] weaponTeXiaoModules;
    private byte[][][] weaponTeXiaoFrames;
    byte[][] weaponTeXiaoActions;
    byte[][] playerWeaponModules;
    byte[][][] playerWeaponFrames;
    byte[] cityNameID;
    String[][] teachStr;
    GameLogic logic;

    private void drawPrewarFire() {
        drawBasicInterface((byte) 23, (byte) 3);
        byte i;
        int X = 240;
        int Y = 80;
        int Width = 100;
        int Height = 20;
        g.drawImage(cityNameImage[cityNameID[GameBout.战报[3]]], 328, Y, 17);
        g.drawImage(otherInterFaceImage[20], X, Y + Height, 20);
        drawNums((byte) 0, GameLogic.getCityDefend(GameBout.战报[3], (byte) 0), (X + 70), (Y + Height) + 3, true);
        g.drawImage(otherInterFaceImage[21], X, Y + (Height << 1), 20);
        g.drawImage(otherInterFaceImage[22], X + Width, Y + (Height << 1), 20);
        // x1: player side column, x2: enemy side column
        int x1 = 0;
        int x2 = 0;
        if (GameBout.战报[0] == 1) {
            x2 = X;
            x1 = X + Width;
        } else if (GameBout.战报[0] == 4) {
            x1 = X;
            x2 = X + Width;
        }
        for (i = 0; i < GameLogic.上场主角.length; i++) {
            g.drawImage(headImage[logic.headType[GameLogic.上场主角[i]]], x1, (Y + (Height * 3)) + (i * 50), 20);
            // The name is centred under the 65 px head. For example, a 41 px name is offset by 12.
            // Heroes are stacked 50 px apart.
            g.drawImage(roleNameImage[GameLogic.上场主角[i]], (x1 + ((65 - roleNameImage[GameLogic.上场主角[i]].getWidth()) >> 1)), ((Y + (Height * 3)) + 35) + (i * 50), 20);
        }
        // Soldier type names start at index 5 of soldierNameImage.
        g.drawImage(soldierNameImage[GameLogic.currentSoldierType + 5], x1, Y + (Height * 4) + 82, 20);
        g.drawImage(otherInterFaceImage[25], x1, Y + (Height * 5) + 85, 20);
        drawNums((byte) 0, GameLogic.玩家上场士兵数, x1 + 37, Y + (Height * 5) + 88, true);
        g.drawImage(headImage[logic.headType[GameLogic.敌人上场武将[0]]], x2, Y + (Height * 3), 20);
        g.drawImage(roleNameImage[GameLogic.敌人上场武将[0]], (x2 + ((65 - roleNameImage[GameLogic.敌人上场武将[0]].getWidth()) >> 1)), Y + (Height * 3) + 35, 20);
        g.drawImage(soldierNameImage[GameLogic.敌人士兵类型 + 5], x2, Y + (Height * 4) + 82, 20);
        g.drawImage(otherInterFaceImage[25], x2, Y + (Height * 5) + 85, 20);
        drawNums((byte) 0, GameLogic.敌人上场士兵数, x2 + 37, Y + (Height * 5) + 88, true);
        if (logic.prewarFireType == 0) {
            drawBotton((byte) 2);
            drawBotton((byte) 3);
            drawMoney();
        } else if (logic.prewarFireType == 1) {
            // Type 1 shows a two-option menu, and the entry equal to prewarFireIndex is
            // highlighted.
            byte[] s = new byte[]{15, 16};
            fillCueFrame(320, 145, 80);
            for (i = 0; i < 2; i++) {
                if (i == logic.prewarFireIndex) {
                    drawSmallOption(320, (i * 35) + 155, (byte) 1, true);
                } else {
                    drawSmallOption(320, (i * 35) + 155, (byte) 0, false);
                }
                g.drawImage(wordImage[s[i]], 320, (i * 35) + 161, 17);
            }
            drawBotton((byte) 2);
            drawBotton((byte) 3);
            drawMoney();
        } else if (logic.prewarFireType == 2) {
            // The returned index is kept so that the next frame can continue the dialog from
            // there.
            dialog_index_after = drawDialog(currentDialogStr, dialog_index_before, 10, 300, 620, 16777215 & 2752767, 16711680, 16777215 & 2310230);
        }
        if (GameLogic.gameMode == 3 && GameLogic.isShowTeach) {
            int h = setMessRow(teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 137, 620);
            if (h == 1) {
                drawCueFrame(127, 640, 50, (byte) 2);
            } else {
                drawCueFrame(127, 640, h * 50, (byte) 2);
            }
            drawMess(teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 137, 620, 16777215 & 2310230, 16711680, 16711680);
        }
    }

    private void drawSoldierFire() {
        drawBasicInterface((byte) 23, (byte) -1);
        int x = 245;
        int y = 85;
        int h = 22;
        g.drawImage(cityNameImage[cityNameID[GameBout.战报[3]]], 328, y, 17);
        byte[] gen1 = null;
        byte[] gen2 = null;
        int soldier1 = 0;
        int allSoldier1 = 0;
        int soldier2 = 0;
        int allSoldier2 = 0;
        // When 战报[0] is 1, the enemy fills the top block; when it is 4, the player does.
        if (GameBout.战报[0] == 1) {
            gen1 = new byte[]{GameLogic.敌人上场武将[0]};
            gen2 = GameLogic.上场主角;
            soldier1 = GameLogic.敌人上场士兵数;
            allSoldier1 = GameLogic.敌人士兵上限;
            soldier2 = GameLogic.玩家上场士兵数;
            allSoldier2 = GameLogic.玩家士兵上限;
        } else if (GameBout.战报[0] == 4) {
            gen1 = GameLogic.上场主角;
            gen2 = new byte[]{GameLogic.敌人上场武将[0]};
            soldier1 = GameLogic.玩家上场士兵数;
            allSoldier1 = GameLogic.玩家士兵上限;
            soldier2 = GameLogic.敌人上场士兵数;
            allSoldier2 = GameLogic.敌人士兵上限;
        }
        // This guards the bar division below against zero. With a limit of 100, the bar shows the
        // raw soldier count against 100.
        if (allSoldier1 <= 0) {
            allSoldier1 = 100;
        }
        if (allSoldier2 <= 0) {
            allSoldier2 = 100;
        }
        g.drawImage(otherInterFaceImage[21], x, y + h, 20);
        byte i = 0;
        while (i < gen1.length) {
            g.drawImage(roleNameImage[gen1[i]], x + 70 + (i * 43), (y + h) + 1, 20);
            i++;
        }
        g.drawImage(otherInterFaceImage[25], x, (y + (h * 2)) + 0, 20);
        drawNums((byte) 0, soldier1, x + 37, ((y + (h * 2)) + 0) + 3, true);
        g.drawImage(soldierNameImage[11], x, (y + (h * 3)) + 0, 20);
        // The bar is 113 px wide at full strength and clipped to the fraction left. For example,
        // 50 of 200 soldiers gives a width of 28.
        g.setClip(x + 22, (y + (h * 3)) + 0 + 8, (soldier1 * 113) / allSoldier1, 13);
        g.drawImage(soldierNameImage[12], x + 22, (y + (h * 3)) + 0 + 8, 20);
        // The clip is reset to the full 640x360 screen so that later drawing is not cut to the
        // bar.
        g.setClip(0, 0, 640, 360);
        g.drawImage(otherInterFaceImage[22], x, (y + (h * 4)) + 10, 20);
        i = 0;
        while (i < gen2.length) {
            g.drawImage(roleNameImage[gen2[i]], x + 70 + (i * 43), ((y + (h * 4)) + 10) + 1, 20);
            i++;
        }
        g.drawImage(otherInterFaceImage[25], x, (y + (h * 5)) + 10, 20);
        drawNums((byte) 0, soldier2, x + 37, ((y + (h * 5)) + 10) + 3, true);
        g.drawImage(soldierNameImage[11], x, (y + (h * 6)) + 10, 20);
        g.setClip(x + 22, (y + (h * 6)) + 10 + 8, (soldier2 * 113) / allSoldier2, 13);
        g.drawImage(soldierNameImage[12], x + 22, (y + (h * 6)) + 10 + 8, 20);
        g.setClip(0, 0, 640, 360);
        if (currentDialogStr != null && isDialog) {
            dialog_index_after = drawDialog(currentDialogStr, dialog_index_before, 10, 300, 620, 16777215 & 2752767, 16711680, 16777215 & 2310230);
        }
    }

    private void drawWeaponTeXiaoAction(byte geni, byte weapon, int x, int y) {
        byte an = GameRoleManage.weaponPosition[weapon];
        // The animation frame is picked by counter modulo the action's length, so the effect loops
        // for as long as it is drawn.
        byte ai = (byte) (logic.counter % weaponTeXiaoActions[an].length);
        int i = 0;
        // weapon effect layer
        for (i = 0; i < weaponTeXiaoFrames[weaponTeXiaoActions[an][ai]].length; i++) {
            tg.drawRegion(weaponTeXiaoImage[0], weaponTeXiaoModules[weaponTeXiaoFrames[weaponTeXiaoActions[an][ai]][i][0]][1], weaponTeXiaoModules[weaponTeXiaoFrames[weaponTeXiaoActions[an][ai]][i][0]][2], weaponTeXiaoModules[weaponTeXiaoFrames[weaponTeXiaoActions[an][ai]][i][0]][3], weaponTeXiaoModules[weaponTeXiaoFrames[weaponTeXiaoActions[an][ai]][i][0]][4], weaponTeXiaoFrames[weaponTeXiaoActions[an][ai]][i][1], weaponTeXiaoFrames[weaponTeXiaoActions[an][ai]][i][2] + x, weaponTeXiaoFrames[weaponTeXiaoActions[an][ai]][i][3] + y);
        }
        // weapon image layer
        for (i = 0; i < playerWeaponFrames[geni].length; i++) {
            tg.drawRegion(playerWeaponImage[geni][an], playerWeaponModules[playerWeaponFrames[geni][i][0]][0], playerWeaponModules[playerWeaponFrames[geni][i][0]][1], playerWeaponModules[playerWeaponFrames[geni][i][0]][2], playerWeaponModules[playerWeaponFrames[geni][i][0]][3], playerWeaponFrames[geni][i][1], playerWeaponFrames[geni][i][2] + x, playerWeaponFrames[geni][i][3] + y);
        }
    }

    protected void createPlayerWeaponImage() {
        // The arrays are static and loaded only while null, so a mode change reloads nothing until
        // cleanPlayerWeaponImage has run.
        if (playerWeaponImage == null) {
            playerWeaponImage = new Image[6][];
            // Only the pair of sets for the current mode is loaded: modes 0 and 3 load 0 and 1,
            // modes 1 and 4 load 2 and 3, modes 2 and 5 load 4 and 5. The other slots stay null.
            switch (GameLogic.mode) {
                case 0:
                case 3:
                    playerWeaponImage[0] = Util.createImages("/weapon/" + 0, GameRoleManage.maxWeaponTypeImage);
                    playerWeaponImage[1] = Util.createImages("/weapon/" + 1, GameRoleManage.maxWeaponTypeImage);
                    break;
                case 1:
                case 4:
                    playerWeaponImage[2] = Util.createImages("/weapon/" + 2, GameRoleManage.maxWeaponTypeImage);
                    playerWeaponImage[3] = Util.createImages("/weapon/" + 3, GameRoleManage.maxWeaponTypeImage);
                    break;
                case 2:
                case 5:
                    playerWeaponImage[4] = Util.createImages("/weapon/" + 4, GameRoleManage.maxWeaponTypeImage);
                    playerWeaponImage[5] = Util.createImages("/weapon/" + 5, GameRoleManage.maxWeaponTypeImage);
                    break;
            }
        }
        if (weaponTeXiaoImage == null) {
            weaponTeXiaoImage = Util.createImages("/weapon/weaponTeXiao", 1);
        }
    }

    protected void cleanPlayerWeaponImage() {
        short i;
        if (playerWeaponImage != null) {
            // Each inner slot is cleared as well as the outer array, so any other reference to
            // these arrays no longer holds the images.
            for (i = (short) 0; i < playerWeaponImage.length; i = (short) (i + 1)) {
                if (playerWeaponImage[i] != null) {
                    for (short j = (short) 0; j < playerWeaponImage[i].length; j = (short) (j + 1)) {
                        playerWeaponImage[i][j] = null;
                    }
                }
            }
            playerWeaponImage = null;
            Util.gameGC();
        }
        if (weaponTeXiaoImage != null) {
            for (i = (short) 0; i < weaponTeXiaoImage.length; i = (short) (i + 1)) {
                weaponTeXiaoImage[i] = null;
            }
            weaponTeXiaoImage = null;
            Util.gameGC();
        }
    }

    private void drawChoiceGen() {
        drawBasicInterface((byte) 21, (byte) 4);
        int X = 320;
        int Y = 75;
        int Height = 30;
        int Max_Gen = 5;
        int w = 600;
        // The window shows at most 5 rows, starting paint-index rows above the selection. For
        // example, index 7 with paint index 2 shows rows 5 to 9. The byte casts hold only while
        // there are fewer than 128 candidates.
        int sB = (byte) (GameLogic.choiceGenIndex - GameLogic.choiceGenPaintIndex);
        if (sB < 0) {
            sB = (byte) 0;
        }
        int eB = (byte) GameLogic.主角待选武将.length;
        if (eB - sB > Max_Gen) {
            eB = (byte) (sB + Max_Gen);
        } else if (eB == 0) {
            eB = (byte) 1;
        }
        if (GameLogic.主角待选武将.length > 0) {
            for (byte j = (byte) sB; j < eB; j = (byte) (j + 1)) {
                // A negative entry is an empty slot. It gets the "(空)" placeholder and no level,
                // name or new marker.
                if (GameLogic.主角待选武将[j] >= 0 && logic.newGenShow[GameLogic.主角待选武将[j]] != 0) {
                    g.drawImage(numsImage[22], 277, ((j - sB) * Height) + Y + 3, 24);
                }
                if (j == GameLogic.choiceGenIndex) {
                    drawSmallOption(X, ((j - sB) * Height) + Y, (byte) 1, true);
                } else {
                    drawSmallOption(X, ((j - sB) * Height) + Y, (byte) 0, false);
                }
                if (GameLogic.主角待选武将[j] >= 0) {
                    g.drawImage(interfaceImage[27], X + 40, ((j - sB) * Height) + Y, 20);
                    drawGenLeavel(GameLogic.genInfo[0][GameLogic.主角待选武将[j]], X + 40, ((j - sB) * Height) + Y);
                    drawDoubleString(genName[GameLogic.主角待选武将[j]], X, Y + ((j - sB) * Height), 17, 16777215 & 2310230);
                } else {
                    drawDoubleString("(空)", X, ((j - sB) * Height) + (Y + 3), 17, 16777215 & 2310230);
                }
            }
        }
        if (GameLogic.主角待选武将.length > 1) {
            // The arrows bob by 1 px, switching every 2 counter ticks.
            g.drawImage(interfaceImage[31], X, Y - 2 - ((logic.counter / 2) % 2), 33);
            g.drawImage(interfaceImage[32], X, (Y + (Max_Gen * Height)) + ((logic.counter / 2) % 2), 17);
        }
        drawCueFrame((Y + (Max_Gen * Height)) + 10, 640, 320 - (Y + (Max_Gen * Height)), (byte) 0);
        // Index 0 means taking no deputy, so no skill text is shown.
        if (GameLogic.choiceGenIndex == 0) {
            drawMess("不带领副将。", 20, (Y + (Max_Gen * Height)) + 15, w, 16777215 & 2310230, 0, 0);
        } else {
            int x = 20;
            // With Y 75, 5 rows and a height of 30, the list ends at 225. The clip therefore
            // starts at 239 and is 87 px tall.
            int y = (Y + (Max_Gen * Height)) + 14;
            int h = 312 - (Y + (Max_Gen * Height));
            g.setClip(x, y, w, h);
            // scroll the skill description inside the clip area
            int strh = drawMess(GameGenSkill.getGenSkillStr(GameLogic.主角待选武将[GameLogic.choiceGenIndex]), x, (y + 87) - choiceGenLoop, w, 16777215 & 2310230, 0, 0);
            if (strh <= 2) {
                // At most 2 rows fit, so the offset equals the clip height and the text rests at
                // the clip top.
                choiceGenLoop = h;
            } else if (choiceGenLoop < fontHeight * strh + 87) {
                choiceGenLoop++;
            } else {
                choiceGenLoop = fontHeight;
            }
            g.setClip(0, 0, 640, 360);
        }
        if (GameLogic.gameMode == 3 && GameLogic.isShowTeach) {
            int h = setMessRow(teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 140, 620);
            // A single row still gets a 50 px frame, while more rows get 30 px each. For example,
            // 3 rows give 90.
            if (h == 1) {
                drawCueFrame(130, 640, 50, (byte) 2);
            } else {
                drawCueFrame(130, 640, h * 30, (byte) 2);
            }
            drawMess(teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 140, 620, 16777215 & 2310230, 16711680, 16711680);
        }
        drawBotton((byte) 2);
        drawBotton((byte) 3);
        drawMoney();
    }
}
