package main;
import com.tom.rendabex.apis.RendaBexListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable, GameData, RendaBexListener {
    static final String[] genName;
    Graphics g;
    private Image[] interfaceImage;
    private Image[] numsImage;
    private Image[] otherInterFaceImage;
    protected Image[] soldierNameImage;
    private Image[] vsHeadImage;
    byte[] prepareFireTitle;
    private String[][] weaponName;

    String[][] teachStr;
    GameLogic logic;

    /**
     * Draws the soldier upgrade screen: current and next type side by side, or the current type
     * alone at the top type, then a status message chosen by logic.updateSoldierType.
     */
    private void drawGameUpdateSoldier() {
        drawBasicInterface((byte) 23, (byte) 21);
        int x = 200;
        int y = 95;
        // soldierNameImage holds heads from index 0, names from 5 plus the type, and the level
        // mark, bar frame and bar fill at 10, 11 and 12. This branch reads type + 1, so it runs
        // only when a higher type exists.
        if (GameLogic.currentSoldierType < GameLogic.soldierInfo.length - 1) {//如果当前兵种不是最后一种兵
            g.drawImage(soldierNameImage[5 + GameLogic.currentSoldierType], x + 80, y, 17);//画当前兵种的名字
            g.drawImage(soldierNameImage[10], x + 80, y + 25, 17);//画当前兵种的等级标识
            // Shift binds looser than subtraction, so this centres the head in a 60-pixel slot; +
            // 120 - 120 nets zero. Anchor 17 is HCENTER | TOP.
            g.drawImage(soldierNameImage[GameLogic.currentSoldierType], x + 80, y + 25 + (60 - soldierNameImage[GameLogic.currentSoldierType].getHeight() >> 1) + 120 - 120, 17);//画当前兵种的头
            g.drawImage(numsImage[21], x + 128, y + 56, 3);

            g.drawImage(soldierNameImage[6 + GameLogic.currentSoldierType], x + 176, y, 17);//画要升级兵种的名字
            g.drawImage(soldierNameImage[10], x + 176, y + 25, 17);//画要升级兵种的等级标识
            g.drawImage(soldierNameImage[GameLogic.currentSoldierType + 1], x + 176, y + 25 + (60 - soldierNameImage[GameLogic.currentSoldierType + 1].getHeight() >> 1) + 120 - 120, 17);//画要升级兵种的头
            // Anchor 24 is TOP | RIGHT, so the label ends just left of the cost.
            g.drawImage(otherInterFaceImage[23], x + 120, y + 100, 24);//画“费用”二字
            // soldierInfo column 2 is the next type's cost and column 1 the level shown as its
            // requirement.
            drawNums((byte) 0, GameLogic.soldierInfo[GameLogic.currentSoldierType + 1][2], x + 128, y + 104, true);//画要升级兵种的所需金钱数
            drawDoubleString("有主角达到" + (int) GameLogic.soldierInfo[GameLogic.currentSoldierType + 1][1] + "级", x + 128, y + 140, Graphics.HCENTER | Graphics.TOP, 16711680);
            drawDoubleString("即可升级", x + 128, y + 140 + 40, Graphics.HCENTER | Graphics.TOP, 16711680);
            drawBotton((byte) 2);
        } else {//已达兵种最大级
            g.drawImage(soldierNameImage[5 + GameLogic.currentSoldierType], x + 128, y, 17);//画当前兵种的名字
            g.drawImage(soldierNameImage[10], x + 128, y + 25, 17);//画当前兵种的等级标识
            g.drawImage(soldierNameImage[GameLogic.currentSoldierType], x + 128, y + 25 + (60 - soldierNameImage[GameLogic.currentSoldierType].getHeight() >> 1) + 120 - 120, 17);
            drawDoubleString("兵种已达最大等级", x + 128, y + 140, Graphics.HCENTER | Graphics.TOP, 16711680);
        }
        // States 1, 2 and 3 lay a message frame over the panel; 0 adds only button 3.
        if (logic.updateSoldierType == 0) {
            drawBotton((byte) 3);
        } else if (logic.updateSoldierType == 1) {
            drawCueFrame(155, 640, 50, (byte) 0);
            drawDoubleString("您的等级不足！", 640 / 2, 155 + 10, Graphics.HCENTER | Graphics.TOP, 2310230);
            drawBotton((byte) 2);
            drawBotton((byte) 3);
        } else if (logic.updateSoldierType == 2) {
            drawCueFrame(155, 640, 50, (byte) 0);
            drawDoubleString("金钱不足！", 640 / 2, 155 + 10, Graphics.HCENTER | Graphics.TOP, 2310230);
            drawBotton((byte) 2);
            drawBotton((byte) 3);
        } else if (logic.updateSoldierType == 3) {
            drawCueFrame(155, 640, 50, (byte) 0);
            drawDoubleString("兵力升级成功！", 640 / 2, 155 + 10, Graphics.HCENTER | Graphics.TOP, 2310230);
            drawBotton((byte) 2);
            drawBotton((byte) 3);
        }
        drawMoney();
    }

    /**
     * Draws the pre-battle screen chosen by GameLogic.prepareFireType, then the money, then any
     * teaching overlay.
     */
    private void drawPrepareFire() {
        drawBasicInterface((byte) 23, (byte) 3);
        // Types 0, 5, 6 and 7 share the list view; 5, 6 and 7 add a confirm frame over it further
        // down.
        if (GameLogic.prepareFireType == 0 || GameLogic.prepareFireType == 5 || GameLogic.prepareFireType == 6 || GameLogic.prepareFireType == 7) {
            byte i;
            // The window starts at the selected item minus the cursor's row in the window, clamped
            // at 0: index 6 with the cursor on row 2 shows items 4 to 8. Values are bytes.
            byte startIndex = (byte) (GameLogic.prepareFireIndex - GameLogic.prepareFirePaintIndex);
            if (startIndex < 0) {
                startIndex = 0;
            }
            byte endIndex = (byte) prepareFireTitle.length;
            // At most five rows are shown; an empty list gets endIndex 1, but the bound check
            // below still draws no text.
            if (endIndex - startIndex > 5) {
                endIndex = (byte) (startIndex + 5);
            } else if (endIndex == 0) {
                endIndex = 1;
            }
            int y = 135;

            int w = 166;
            int h = 30;
            g.drawImage(vsHeadImage[GameLogic.currentPlayer], (640 - w) >> 1, y - 5, Graphics.LEFT | Graphics.BOTTOM);
            g.setColor(2310230);
            // All five row backgrounds are drawn even when fewer items exist, with the cursor row
            // highlighted.
            for (i = 0; i < 5; i++) {//画背景图
                if (i == GameLogic.prepareFirePaintIndex) {
                    drawBigOption(640 / 2, y + (h * i), w, (byte) 1, true);
                } else {
                    drawBigOption(640 / 2, y + (h * i), w, (byte) 0, false);
                }
            }
            for (i = startIndex; i < endIndex; i++) {//画文字
                if (i < prepareFireTitle.length) {
                    drawRimWord(prepareFireTitle[i], ((640 - w) >> 1) + 12, (i - startIndex) * h + y + 5, Graphics.LEFT | Graphics.TOP);
                    // Row 0 is the current player, row 1 the soldier count, row 2 the weapon; rows
                    // from 3 map to 主角上场武将[i - 3], where a negative entry leaves the row empty.
                    if (i == 0) {
                        // (640 + w) >> 1 is the right edge of the 166-pixel box, 403; (640 - w) >>
                        // 1 is its left edge, 237.
                        g.drawImage(interfaceImage[27], (640 + w) >> 1, (i - startIndex) * h + y, 20);
                        drawGenLeavel(GameLogic.genInfo[0][GameLogic.currentPlayer], (640 + w) >> 1, (i - startIndex) * h + y);
                        drawDoubleString(genName[GameLogic.currentPlayer], ((640 - w) >> 1) + 70, y + (i - startIndex) * h, Graphics.LEFT | Graphics.TOP, 2310230);
                    } else if (i == 1) {
                        drawNums((byte) 0, GameLogic.玩家上场士兵数, ((640 - w) >> 1) + 70, (i - startIndex) * h + y + 8, true);
                    } else if (i == 2) {
                        byte weaponIndex = GameLogic.allPlayerWeapon[GameLogic.currentPlayer];
                        drawDoubleString(weaponName[GameLogic.currentPlayer][weaponIndex], ((640 - w) >> 1) + 70, y + (i - startIndex) * h, Graphics.LEFT | Graphics.TOP, 2310230);
                    } else {
                        g.drawImage(interfaceImage[27], (640 + w) >> 1, (i - startIndex) * h + y, 20);
                        if (GameLogic.主角上场武将[i - 3] >= 0) {
                            drawGenLeavel(GameLogic.genInfo[0][GameLogic.主角上场武将[i - 3]], (640 + w) >> 1, (i - startIndex) * h + y);
                            drawDoubleString(genName[GameLogic.主角上场武将[i - 3]], ((640 - w) >> 1) + 70, y + (i - startIndex) * h, Graphics.LEFT | Graphics.TOP, 2310230);
                        }
                    }
                }
            }
            // counter / 2 % 2 flips between 0 and 1 every two ticks, bobbing the arrows one pixel.
            g.drawImage(interfaceImage[31], ((640 + w) >> 1) - 20, y - 2 - logic.counter / 2 % 2, Graphics.HCENTER | Graphics.BOTTOM);//画上箭头
            g.drawImage(interfaceImage[32], ((640 + w) >> 1) - 20, y + (h * 5) + logic.counter / 2 % 2, Graphics.HCENTER | Graphics.TOP);//画下箭头
        }
        // Button 3 is offered only when 战报 exists and its first entry is not 4.
        if (GameLogic.prepareFireType == 0) {
            if (GameBout.战报 != null && GameBout.战报[0] != 4) {
                drawBotton((byte) 3);
            }
            drawBotton((byte) 6);
        } else if (GameLogic.prepareFireType == 1) {
            int tempX = 225;
            int tempY = 75;
            byte weaponIndex = GameLogic.allPlayerWeapon[GameLogic.上场主角[GameLogic.prepareChoiceIndex]];
            g.drawImage(vsHeadImage[GameLogic.上场主角[GameLogic.prepareChoiceIndex]], tempX + 15, tempY + 15, 20);
            g.drawImage(interfaceImage[31], tempX + 62, tempY + 13 - logic.counter / 2 % 2, Graphics.HCENTER | Graphics.BOTTOM);//画上箭头
            g.drawImage(interfaceImage[32], tempX + 62, tempY + 62 + logic.counter / 2 % 2, Graphics.HCENTER | Graphics.TOP);//画下箭头
            g.setColor(2310230);
            drawDoubleString(genName[GameLogic.上场主角[GameLogic.prepareChoiceIndex]], tempX + 125, tempY + 15, Graphics.LEFT | Graphics.TOP, 2310230);
            g.drawImage(otherInterFaceImage[10], tempX + 125, tempY + 40, 20);
            drawNums((byte) 0, GameLogic.genInfo[0][GameLogic.上场主角[GameLogic.prepareChoiceIndex]], tempX + 130 + otherInterFaceImage[10].getWidth(), tempY + 43, true);
            g.drawImage(otherInterFaceImage[11], tempX + 15, tempY + 85, 20);
            // Below level 20 the bar shows current over required experience; from 20 on it shows
            // the requirement over itself, a full bar.
            if (GameLogic.genInfo[0][GameLogic.上场主角[GameLogic.prepareChoiceIndex]] < 20) {
                drawTwoNums(GameLogic.genInfo[1][GameLogic.上场主角[GameLogic.prepareChoiceIndex]], GameLogic.getUpgradeExperience(GameLogic.genInfo[0][GameLogic.上场主角[GameLogic.prepareChoiceIndex]]), tempX + 20 + otherInterFaceImage[11].getWidth(), tempY + 88);
            } else {
                drawTwoNums(GameLogic.getUpgradeExperience(GameLogic.genInfo[0][GameLogic.上场主角[GameLogic.prepareChoiceIndex]]), GameLogic.getUpgradeExperience(GameLogic.genInfo[0][GameLogic.上场主角[GameLogic.prepareChoiceIndex]]), tempX + 20 + otherInterFaceImage[11].getWidth(), tempY + 88);
            }
            g.drawImage(otherInterFaceImage[12], tempX + 15, tempY + 110, 20);
            drawNums((byte) 0, GameLogic.getCLife((byte) 0, GameLogic.上场主角[GameLogic.prepareChoiceIndex], GameLogic.genInfo[0][GameLogic.上场主角[GameLogic.prepareChoiceIndex]]), tempX + 20 + otherInterFaceImage[12].getWidth(), tempY + 113, true);
            g.drawImage(otherInterFaceImage[15], tempX + 120, tempY + 110, 20);
            drawNums((byte) 0, GameLogic.getCBrains(GameLogic.上场主角[GameLogic.prepareChoiceIndex], GameLogic.genInfo[0][GameLogic.上场主角[GameLogic.prepareChoiceIndex]]), tempX + 125 + otherInterFaceImage[15].getWidth(), tempY + 113, true);
            g.drawImage(otherInterFaceImage[13], tempX + 15, tempY + 135, 20);
            drawUpNum(GameLogic.getCAttack((byte) 0, GameLogic.上场主角[GameLogic.prepareChoiceIndex], GameLogic.genInfo[0][GameLogic.上场主角[GameLogic.prepareChoiceIndex]]), GameLogic.武器属性[GameLogic.上场主角[GameLogic.prepareChoiceIndex]][0][weaponIndex], tempX + 20 + otherInterFaceImage[13].getWidth(), tempY + 138);
            g.drawImage(otherInterFaceImage[16], tempX + 120, tempY + 135, 20);
            drawOneUpNum(GameLogic.武器属性[GameLogic.上场主角[GameLogic.prepareChoiceIndex]][2][weaponIndex], tempX + 125 + otherInterFaceImage[16].getWidth(), tempY + 138);
            g.drawImage(otherInterFaceImage[14], tempX + 15, tempY + 160, 20);
            drawUpNum(GameLogic.getCDefend(GameLogic.上场主角[GameLogic.prepareChoiceIndex], GameLogic.genInfo[0][GameLogic.上场主角[GameLogic.prepareChoiceIndex]]), GameLogic.武器属性[GameLogic.上场主角[GameLogic.prepareChoiceIndex]][1][weaponIndex], tempX + 20 + otherInterFaceImage[14].getWidth(), tempY + 163);

            drawBotton((byte) 2);
            drawBotton((byte) 3);
        } else if (GameLogic.prepareFireType == 2 || GameLogic.prepareFireType == 3) {//招兵买马
            int x = 250;
            int y = 160;

            g.drawImage(soldierNameImage[10], x, y - 70, 20);//画等级标识
            g.drawImage(soldierNameImage[GameLogic.currentSoldierType], x + (53 - soldierNameImage[GameLogic.currentSoldierType].getWidth() >> 1), y - 70 + (60 - soldierNameImage[GameLogic.currentSoldierType].getHeight() >> 1), 20);//画兵种头
            g.drawImage(soldierNameImage[5 + GameLogic.currentSoldierType], 78 * 4 + 16, y - 50, 20);//画兵种名字

            g.drawImage(soldierNameImage[11], x, y, 20);//画血条
            // Clip width scales the full 113-pixel bar by selected over limit, multiplying before
            // dividing so integers keep precision: 30 of 60 soldiers gives 56 pixels.
            g.setClip(x + 22, y + 8, (GameLogic.当前选择兵数 * (113) / GameLogic.玩家士兵上限), 13);
            g.drawImage(soldierNameImage[12], x + 22, y + 8, 20);
            // The clip must go back to the full 640x360 screen, or every later draw in this frame
            // is cut to the bar.
            g.setClip(0, 0, 640, 360);
            g.drawImage(interfaceImage[33], x - 2 - logic.counter / 2 % 2, y + 12, Graphics.VCENTER | Graphics.RIGHT);//画左箭头
            g.drawImage(interfaceImage[34], x + 160 + logic.counter / 2 % 2, y + 12, Graphics.VCENTER | Graphics.LEFT);//画右箭头
            g.drawImage(otherInterFaceImage[7], x, y + 35, 20);
            drawTwoNums(GameLogic.当前选择兵数, GameLogic.玩家士兵上限, x + 70, y + 38);//画所选兵数/兵数上限
            g.drawImage(otherInterFaceImage[23], x, y + 55, 20);//画招兵费用
            int money = 0;
            // With 是否按下0键 set, cost counts from the backup count and goes negative when fewer are
            // selected; otherwise only soldiers above currentSoldierNum cost anything.
            if (GameLogic.是否按下0键) {
                // Price is the extra soldiers times soldierInfo[type][3] / [4] and
                // adjustSoldierPrice[0] / [1], dividing last: 10 extra at 3/2 with a 1/1
                // adjustment costs 15.
                money = (GameLogic.当前选择兵数 - GameLogic.玩家当前士兵数备份) * (GameLogic.soldierInfo[GameLogic.currentSoldierType][3]) * GameLogic.adjustSoldierPrice[0] / (GameLogic.soldierInfo[GameLogic.currentSoldierType][4] * GameLogic.adjustSoldierPrice[1]);
            } else {
                if (GameLogic.currentSoldierNum < GameLogic.当前选择兵数) {
                    money = (GameLogic.当前选择兵数 - GameLogic.currentSoldierNum) * (GameLogic.soldierInfo[GameLogic.currentSoldierType][3]) * GameLogic.adjustSoldierPrice[0] / (GameLogic.soldierInfo[GameLogic.currentSoldierType][4] * GameLogic.adjustSoldierPrice[1]);
                }
            }
            // A negative cost is shown as 0.
            if (money >= 0) {
                drawNums((byte) 0, money, x + 70, y + 58, true);//画招兵费用
            } else {
                drawNums((byte) 0, 0, x + 70, y + 58, true);//画招兵费用
            }
            // Type 3 is the recruit screen with a money-short notice over it; type 2 is the plain
            // screen.
            if (GameLogic.prepareFireType != 2) {
                drawCueFrame(155, 640, 50, (byte) 0);
                drawDoubleString("对不起,您的金钱不足！", 640 / 2, 155 + 10, Graphics.HCENTER | Graphics.TOP, 2310230);
            }
            drawBotton((byte) 2);
            drawBotton((byte) 3);

        } else if (GameLogic.prepareFireType == 4) {//武器属性
            int tempX = 250;
            int tempY = 130;
            int h = 30;
            int tempH = 20;

            byte weaponIndex = GameLogic.allPlayerWeapon[GameLogic.currentPlayer];
            drawDoubleString(weaponName[GameLogic.currentPlayer][weaponIndex], 640 >> 1, tempY - 35, Graphics.HCENTER | Graphics.TOP, 2310230);
            g.drawImage(otherInterFaceImage[13], tempX, tempH + tempY, 20);
            drawNums((byte) 1, GameLogic.武器属性[GameLogic.currentPlayer][0][weaponIndex], tempX + 5 + otherInterFaceImage[13].getWidth(), tempY + tempH, true);

            g.drawImage(otherInterFaceImage[14], tempX, tempH + tempY + h, 20);
            drawNums((byte) 1, GameLogic.武器属性[GameLogic.currentPlayer][1][weaponIndex], tempX + 5 + otherInterFaceImage[14].getWidth(), tempY + tempH + h + 3, true);

            g.drawImage(otherInterFaceImage[16], tempX, tempH + tempY + h * 2, 20);
            drawNums((byte) 1, GameLogic.武器属性[GameLogic.currentPlayer][2][weaponIndex], tempX + 5 + otherInterFaceImage[16].getWidth(), tempY + tempH + h * 2 + 3, true);

            drawWeaponTeXiaoAction(GameLogic.currentPlayer, weaponIndex, tempX + 135, tempY + 120);
            drawBotton((byte) 3);
        } else if (GameLogic.prepareFireType == 5) {
            drawCueFrame(155, 640, 50, (byte) 0);
            drawDoubleString("是否返回大地图？", 640 / 2, 155 + 10, Graphics.HCENTER | Graphics.TOP, 2310230);
            drawBotton((byte) 0);
            drawBotton((byte) 1);
        } else if (GameLogic.prepareFireType == 6) {
            drawCueFrame(155, 640, 50, (byte) 0);
            drawDoubleString("点将结束,是否出征？", 640 / 2, 155 + 10, Graphics.HCENTER | Graphics.TOP, 2310230);
            drawBotton((byte) 6);
            drawBotton((byte) 3);
        } else if (GameLogic.prepareFireType == 7) {
            drawCueFrame(155, 640, 50, (byte) 2);
            drawDoubleString("本教学战不可返回。", 640 / 2, 155 + 10, Graphics.HCENTER | Graphics.TOP, 2310230);
            drawBotton((byte) 6);
            drawBotton((byte) 3);
        }
        drawMoney();
        // The teaching overlay is drawn last so it covers the rest of the screen.
        if (GameLogic.gameMode == 3 && GameLogic.isShowTeach) {//教学战标志
            if (GameLogic.currentTeach == 0 && GameLogic.teachPiece == 2) {
                drawMeetingDialog();
            } else {
                // The result is used as a row count; the frame is 50 pixels per row.
                int height = setMessRow(teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 137, 620);
                if (height == 1) {
                    drawCueFrame(127, 640, 50, (byte) 2);
                } else {
                    drawCueFrame(127, 640, height * 50, (byte) 2);
                }
                drawMess(teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 137, 620, 2310230, 16711680, 16711680);
            }
        }
    }
}
