package main;

import com.tom.rendabex.apis.RendaBexListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import tool.Util;

/**
 * 游戏画布类
 */
public class GameCanvas extends Canvas implements Runnable, GameData, RendaBexListener {

    static final String[] genName;

    protected int bigMapLoop;
    protected Image[] cityNameImage;

    protected String currentCityMessage;
    int fontHeight;
    Graphics g;
    private Image[] interfaceImage;

    private Image[] otherInterFaceImage;
    Image[] roleNameImage;
    private Image[] vsHeadImage;
    private String[][] weaponName;
    boolean isLiuCheng;
    byte[] cityNameID;
    String[][] teachStr;

    GameLogic logic;

    private void drawGameBigMap() {
        //绘制大地图背景。
        drawBackBigMap();
        //绘制大地图上主要面板内容。
        switch (GameLogic.bigMapShowType) {
            // Mode 3 with the tutorial on shows the current tip in place of the scrolling city
            // description.
            case 0:
                if (GameLogic.gameMode == 3 && GameLogic.isShowTeach) {
                    if (GameLogic.currentTeach == 13) {
                        // setMessRow gives the wrapped line count. The frame is 50 pixels per line
                        // and starts 10 pixels above the text. Tip 13 sits 23 pixels higher than
                        // the other tips.
                        int h = setMessRow(this.teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 137, 620);
                        if (h == 1) {
                            drawCueFrame(127, 640, 50, (byte) 2);
                        } else {
                            drawCueFrame(127, 640, h * 50, (byte) 2);
                        }
                        drawMess(this.teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 137, 620, 0x234056, 0xFF0000, 0xFF0000);
                    } else {
                        int h = setMessRow(this.teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 160, 620);
                        if (h == 1) {
                            drawCueFrame(150, 640, 50, (byte) 2);
                        } else {
                            drawCueFrame(150, 640, h * 50, (byte) 2);
                        }
                        drawMess(this.teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 160, 620, 0x234056, 0xFF0000, 0xFF0000);
                    }
                } else {
                    drawCueFrame(270, 640, 60, (byte) 0);
                    int x = 20, w = 600, y = 274, h = 52;
                    this.g.setClip(x, y, w, h);
                    // 城市说明文字在裁剪区内向上滚动
                    int strh = drawMess(this.currentCityMessage, x, y + h - this.bigMapLoop, w, 0x234056, 0x000000, 0x000000);
                    // With two lines or fewer the text stays put at the top of the clip (offset h
                    // puts it at y). Longer text climbs one pixel per frame until it has fully
                    // left the 52-pixel box (fontHeight * lines + h), then restarts one line below
                    // the box's bottom edge.
                    if (strh <= 2) {
                        this.bigMapLoop = h;
                    } else if (this.bigMapLoop < this.fontHeight * strh + h) {
                        this.bigMapLoop++;
                    } else {
                        this.bigMapLoop = this.fontHeight;
                    }
                    // Reset the clip to the full 640x360 screen, or every later draw this frame
                    // would be cut to the message box.
                    this.g.setClip(0, 0, 640, 360);
                }
                drawBotton((byte) 5); //绘制底部按钮。
                drawBotton((byte) 4);
                break;
            case 1:
                // The shift binds after the subtraction, so this is (360 - n*35) / 2, which
                // centres the menu vertically. With n = 4: (360 - 140) / 2 = 110 is the top, and
                // the frame is 4*35 + 10 = 150 high.
                fillCueFrame(320, 360 - GameBigMap.bigMapTiShiType.length * 35 >> 1,
                        (GameBigMap.bigMapTiShiType.length * 35) + 10);
                for (byte i = 0; i < GameBigMap.bigMapTiShiType.length; i++) {
                    if (i == GameLogic.bigMapChoiceIndex) {
                        // Rows are 35 pixels apart, starting 10 pixels below the frame top. Only
                        // the row at bigMapChoiceIndex is drawn highlighted.
                        drawSmallOption(320, (360 - GameBigMap.bigMapTiShiType.length * 35 >> 1) + 10 + i * 35, (byte) 1, true);
                    } else {
                        drawSmallOption(320, (360 - GameBigMap.bigMapTiShiType.length * 35 >> 1) + 10 + i * 35, (byte) 0, false);
                    }
                    byte tempType = GameBigMap.bigMapTiShiType[i];
                    // Type 8 has no image of its own and reuses image 4.
                    if (tempType == 8) {
                        tempType = 4;
                    }
                    this.g.drawImage(GameBigMap.otherImage[tempType], 320, (360 - GameBigMap.bigMapTiShiType.length * 35 >> 1) + 16 + i * 35, 17);
                }
                if (GameLogic.gameMode == 3 && GameLogic.isShowTeach) {
                    int h = setMessRow(this.teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 145, 620);
                    if (h == 1) {
                        drawCueFrame(135, 640, 50, (byte) 2);
                    } else {
                        drawCueFrame(135, 640, h * 50, (byte) 2);
                    }
                    drawMess(this.teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 145, 620, 0x234056, 0xFF0000, 0xFF0000);
                }
                drawBotton((byte) 2);
                drawBotton((byte) 3);
                break;
            case 2:
                drawCueFrame(115, 640, 130, (byte) 0);
                drawMess("有主将等级达到兵力升级要求，兵种是否升级？|升级兵力可使士兵在兵战中威力更强。", 10, 125, 620, 0x234056, 0xFF0000, 0xFF0000);
                drawBotton((byte) 0);
                drawBotton((byte) 1);
                break;
            case 3:
                drawCueFrame(145, 640, 70, (byte) 0);
                drawMess("可在*右软键#的*内政#菜单中选择兵种升级。", 10, 155, 620, 0x234056, 0xFF0000, 0xFF0000);
                drawBotton((byte) 3);
                break;
            default:
                break;
        }
    }

    private void drawGameSeeCity() {
        drawBasicInterface((byte) 23, (byte) 10);
        this.g.setColor(0x234056);
        byte 最大守将人数;
        int x = 270, y = 90, w = 70, h = 25;
        Country tempCountry = GameLogic.getCityCountry(GameBigMap.currentTempMapIndex);
        // Anchor 17 is TOP | HCENTER, 20 is TOP | LEFT, 33 is BOTTOM | HCENTER and 36 is BOTTOM |
        // LEFT.
        this.g.drawImage(this.cityNameImage[this.cityNameID[GameBigMap.currentTempMapIndex]], 328, y, 17);
        // Details appear only for cities with income that are not the bandit faction. A
        // zero-income city or a bandit camp shows the battlefield notice instead.
        if (GameLogic.cityEarning[GameBigMap.currentTempMapIndex] > 0 && (tempCountry == null || !tempCountry.equals(GameLogic.山寨势力))) {
            this.g.drawImage(this.otherInterFaceImage[8], x, y + h, 20); //绘制文字辖属：
            if (tempCountry != null) {
                this.drawDoubleString(GameLogic.countryName[GameLogic.getCountryType(tempCountry)], x + w, y + h - 1, 20, 0x234056); //绘制辖属名称
            }
            this.g.drawImage(this.otherInterFaceImage[6], x, y + h * 2, 20); //绘制文字收益：
            drawNums((byte) 0, GameLogic.cityEarning[GameBigMap.currentTempMapIndex], x + w, y + h * 2 + 3, true); //绘制收益数字
            this.g.drawImage(this.otherInterFaceImage[7], x, y + h * 3, 20); //绘制文字上限：
            int soldierMaxNum = GameLogic.getCitySoldierMaxNum(GameBigMap.currentTempMapIndex);
            drawNums((byte) 0, soldierMaxNum, x + w, y + h * 3 + 3, true); //绘制兵力上限数字
            // The null check is needed here because an unowned city with income also reaches this
            // branch. allCountry[0] gets no governor or garrison rows.
            if (tempCountry != null && !tempCountry.equals(GameLogic.allCountry[0])) {
                this.g.drawImage(this.otherInterFaceImage[4], x, y + h * 4, 20);
                // A negative governor entry means the city has no governor, so no name is drawn.
                if (this.logic.城市太守列表[GameBigMap.currentTempMapIndex] >= 0) {
                    this.g.drawImage(this.roleNameImage[this.logic.城市太守列表[GameBigMap.currentTempMapIndex]], x + w, y + h * 4 + 1, 20);
                }
                this.g.drawImage(this.otherInterFaceImage[18], x, y + h * 5, 20);
                最大守将人数 = 0;
                // Maximum guards by income: up to 1300 gives 3, up to 1700 gives 4, up to 2500
                // gives 5. Above 2500 the value stays 0. It is then capped at the number of
                // generals the country has.
                if (GameLogic.cityEarning[GameBigMap.currentTempMapIndex] <= 1300) {
                    最大守将人数 = 3;
                } else if (GameLogic.cityEarning[GameBigMap.currentTempMapIndex] <= 1700) {
                    最大守将人数 = 4;
                } else if (GameLogic.cityEarning[GameBigMap.currentTempMapIndex] <= 2500) {
                    最大守将人数 = 5;
                }
                if (tempCountry.gen.length < 最大守将人数) {
                    最大守将人数 = (byte) tempCountry.gen.length;
                }
                drawNums((byte) 0, 最大守将人数, x + w, y + h * 5 + 3, true); //绘制最大守将人数
                this.g.drawImage(this.otherInterFaceImage[19], x, y + h * 6, 20);
                // The garrison cap shown is twice the country's soldier maximum.
                drawNums((byte) 0, GameLogic.getCountrySolderMaxNum(tempCountry) * 2, x + w, y + h * 6 + 3, true);
            }
        } else {
            this.g.setColor(0x234056);
            this.g.drawString("此地为战场", 320, 180, 33);
        }
        drawBotton((byte) 3);
        drawMoney(); //绘制玩家目前资金
    }

    private void drawGameSeeWeapon() {
        drawBasicInterface((byte) 23, (byte) 20);
        int x = 250, y = 130, w = 30, h = 20;
        // The up/down arrows appear only when the city holds more than one weapon (pair count =
        // length / 2). counter / 2 % 2 moves them one pixel every two ticks.
        if (logic.currentCityWeaponInfo.length / 2 > 1) {
            this.g.drawImage(this.interfaceImage[31], 320, 78 - logic.counter / 2 % 2, 33);
            this.g.drawImage(this.interfaceImage[32], 320, logic.counter / 2 % 2 + 105, 17);
        }
        drawDoubleString(this.weaponName[this.logic.currentCityWeaponInfo[this.logic.seeWeaponIndex * 2]][this.logic.currentCityWeaponInfo[this.logic.seeWeaponIndex * 2 + 1]], 320, 80, 17, 0x234056);
        this.g.drawImage(this.otherInterFaceImage[13], x, y + h, 20);
        // 武器属性 is indexed [weapon type][attribute 0..2][weapon index]. The type and index are the
        // pair at seeWeaponIndex.
        int attrValue = GameLogic.武器属性[this.logic.currentCityWeaponInfo[this.logic.seeWeaponIndex * 2]][0][this.logic.currentCityWeaponInfo[this.logic.seeWeaponIndex * 2 + 1]];
        drawNums((byte) 1, attrValue, x + 5 + this.otherInterFaceImage[13].getWidth(), y + h, true);
        this.g.drawImage(this.otherInterFaceImage[14], x, y + w + h, 20);
        attrValue = GameLogic.武器属性[this.logic.currentCityWeaponInfo[this.logic.seeWeaponIndex * 2]][1][this.logic.currentCityWeaponInfo[this.logic.seeWeaponIndex * 2 + 1]];
        drawNums((byte) 1, attrValue, x + 5 + this.otherInterFaceImage[14].getWidth(), y + w + h + 3, true);
        this.g.drawImage(this.otherInterFaceImage[16], x, y + w * 2 + h, 20);
        attrValue = GameLogic.武器属性[this.logic.currentCityWeaponInfo[this.logic.seeWeaponIndex * 2]][2][this.logic.currentCityWeaponInfo[this.logic.seeWeaponIndex * 2 + 1]];
        drawNums((byte) 1, attrValue, x + 5 + this.otherInterFaceImage[16].getWidth(), y + w * 2 + h + 3, true);
        drawWeaponTeXiaoAction(this.logic.currentCityWeaponInfo[this.logic.seeWeaponIndex * 2], this.logic.currentCityWeaponInfo[this.logic.seeWeaponIndex * 2 + 1], 385, y + w * 4);
        drawBotton((byte) 3);
    }

    /* --------------------------------------------------------------------------
     * 生成当前城市的说明文字
     */
    protected void setCityMessage(byte city) {
        // Restart the scroll for the new message: the first line begins one font height above the
        // box's bottom edge.
        this.bigMapLoop = this.fontHeight;
        Country tempCountry = GameLogic.getCityCountry(city);
        if (tempCountry != null) {
            if (tempCountry.equals(GameLogic.山寨势力)) {
                this.currentCityMessage = "山寨，剿灭山寨有机会招降其寨主！";
            } else {
                String temp2 = "";
                String temp1;
                String countryStr = GameLogic.countryName[GameLogic.getCountryType(tempCountry)];
                if (city == 9) {
                    temp1 = "长安，现属" + countryStr + "，汉朝旧都，辉煌一时。";
                } else if (city == 4) {
                    temp1 = "成都，现属" + countryStr + "，蜀地重镇，物产丰富，易守难攻。";
                } else if (city == 16) {
                    temp1 = "洛阳，现属" + countryStr + "，东汉旧都，乃中原第一城！";
                } else if (city == 37) {
                    temp1 = "建业，现属" + countryStr + "，东吴新都，坐拥江滨，气势不凡！";
                } else if (city == 21) {
                    temp1 = "许昌，现属" + countryStr + "，曹氏迁都至此，如今堪比洛阳！";
                } else if (GameLogic.cityEarning[city] == 1700) {
                    if (Util.getARandomInt(100) < 50) {
                        temp1 = cityName[city] + "，现属" + countryStr + "，地处交通要道，乃兵家必争之地！";
                    } else {
                        temp1 = cityName[city] + "，现属" + countryStr + "，军事重镇，必有重兵把守。";
                    }
                } else {
                    temp1 = cityName[city] + "，现属" + countryStr + "。";
                }
                // This fills currentCityWeaponInfo for this city and must run before the array is
                // read below.
                this.logic.getCurrentCityHaveWeapon(city);
                if (this.logic.currentCityWeaponInfo.length > 0) {
                    // The array holds (type, index) pairs, so length 4 means two weapons and
                    // length 2 means one.
                    if (this.logic.currentCityWeaponInfo.length == 4) {
                        temp2 = "此城还藏有绝世武器，"
                                + this.weaponName[this.logic.currentCityWeaponInfo[0]][this.logic.currentCityWeaponInfo[1]] + "、"
                                + this.weaponName[this.logic.currentCityWeaponInfo[2]][this.logic.currentCityWeaponInfo[3]] + "。";
                    } else {
                        temp2 = "此城还藏有一绝世武器，"
                                + this.weaponName[this.logic.currentCityWeaponInfo[0]][this.logic.currentCityWeaponInfo[1]] + "。";
                    }
                }
                this.currentCityMessage = temp1 + temp2;
            }
        } else {
            this.currentCityMessage = "此城现为空城！";
        }
    }

    /* --------------------------------------------------------------------------
     * 战前画面，仅绘制大地图背景
     */
    private void drawGamePrewarAction() {
        drawBackBigMap();
    }

    /* --------------------------------------------------------------------------
     * 画游戏的暂停页面.
     */
    private void drawGamePause() {
        drawBasicInterface((byte) 20, (byte) 17);

        if (GameLogic.gameMode == 0 && this.isLiuCheng) {
            // Five rows: the main general, soldier count, weapon, then two deputy slots. Both
            // deputy slots use title image 14.
            byte[] tempTitle = new byte[]{11, 12, 13, 14, 14};
            int y = 120, w = 166, h = 30;
            // 640 - w >> 1 is (640 - w) / 2 = 237, the left edge of the centred 166-wide box. 640
            // + w >> 1 is 403, its right edge.
            g.drawImage(this.vsHeadImage[GameLogic.currentPlayer], 640 -w  >> 1, y - 5, 36); //绘制玩家头像
            g.setColor(0x234056);
            for (byte i = 0; i < tempTitle.length; i++) {
                drawBigOption(320, y + h * i, w, (byte) 0, false);
                drawRimWord(tempTitle[i], (640-w>>1) + 12, y + h * i + 5, 20);
                if (i == 0) {
                    g.drawImage(this.interfaceImage[27], 640 + w >> 1, y + h * i, 20);
                    this.drawGenLeavel(GameRoleManage.player.grade, 640 + w >> 1, y + h * i); //绘制主将等级
                    drawDoubleString(genName[GameRoleManage.player.name], (640-w>>1) + 70, y + h * i + 2, 20, 0x234056); //绘画主将名字
                } else if (i == 1) {
                    drawNums((byte) 0, GameRoleManage.player.nonceSoldierNum, (640-w>>1) + 70, y + h * i + 5, true);
                } else if (i == 2) {
                    drawDoubleString(this.weaponName[GameRoleManage.player.name][GameRoleManage.player.currentWeapon],(640-w>>1)+70,y+h*i+2,20,0x234056);
                } else {
                    this.g.drawImage(this.interfaceImage[27], 640 + w >>1, y + h * i, 20);
                    // Rows 3 and 4 read 主角上场武将[0] and [1]. A negative entry is an empty slot and
                    // leaves only the level icon.
                    if (GameLogic.主角上场武将[i - 3] >= 0) {
                        // A slot that holds the player's own general shows 上场主将 instead.
                        if (GameLogic.主角上场武将[i - 3] == GameRoleManage.player.name) {
                            this.drawGenLeavel(GameLogic.genInfo[0][GameLogic.上场主将], 640 + w >> 1, y + h * i); //绘制副将等级
                            drawDoubleString(genName[GameLogic.上场主将], (640-w>>1) + 70, y + h * i + 2, 20, 0x234056); //绘画副将名字
                        } else {
                            this.drawGenLeavel(GameLogic.genInfo[0][GameLogic.主角上场武将[i - 3]], 640 + w >> 1, y + h * i); //绘制副将等级
                            drawDoubleString(genName[GameLogic.主角上场武将[i - 3]], (640-w>>1) + 70, y + h * i + 2, 20, 0x234056); //绘画副将名字
                        }
                    }
                }
            }
        } else {
            drawInterfaceBack();
            g.setColor(0x000000);
            g.drawString("暂停", 320, 156, Graphics.HCENTER | Graphics.TOP);
            drawBotton((byte) 3);
        }

        drawBotton((byte) 3); //绘制底部按钮。
    }

    /* --------------------------------------------------------------------------
     * 画胜利
     */
    private void drawGameVsWin() {
        g.setColor(0x000000);
        // Clear the whole 640x360 screen before drawing the result text.
        g.fillRect(0, 0, 640, 360);
        drawDoubleString("恭喜你胜利了!", 320, 180, Graphics.TOP | Graphics.HCENTER, 0xffffff);
    }

    /* --------------------------------------------------------------------------
     * 画失败
     */
    private void drawGameVsLoss() {
        g.setColor(0x000000);
        g.fillRect(0, 0, 640, 360);
        drawDoubleString("是否继续挑战?", 320, 180, Graphics.TOP | Graphics.HCENTER, 0xffffff);
        drawBotton((byte) 0);
        drawBotton((byte) 1);
    }

}
