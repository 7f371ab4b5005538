package main;
import com.tom.rendabex.apis.RendaBexListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable, GameData, RendaBexListener {
    static final String[] genName;
    int fontHeight;
    Graphics g;
    private Image[] interfaceImage;
    private Image[] otherInterFaceImage;
    Image[] roleNameImage;
    int seeGenLoop;
    private Image[] vsHeadImage;
    int zhuJiangIndex;
    byte[] systemTitle;
    protected byte[] interionTitle;
    GameLogic logic;

    private void drawGameSeeGen() {
        drawBasicInterface((byte) 21, (byte) 9);
        int tempX = 225;
        int tempY = 75;
        // The on-screen position is mapped through the view list to a general index. seeGenIndex
        // must stay within that list's length.
        int genIndex = GameLogic.武将查看列表[logic.seeGenIndex];
        this.g.drawImage(vsHeadImage[logic.headType[genIndex]], tempX + 15 + 20, tempY + 15, 20);
        // blinking up/down arrows when there is more than one general to browse
        if (GameLogic.武将查看列表.length >= 2) {
            // counter / 2 % 2 is 0 or 1 and flips every two ticks, so the arrows bob by one pixel:
            // counters 0 and 1 give 0, counters 2 and 3 give 1. Anchor 33 is BOTTOM|HCENTER and 17
            // is TOP|HCENTER, so the pair sits above and below the same x.
            this.g.drawImage(interfaceImage[31], tempX + 62 + 20, tempY + 13 - logic.counter / 2 % 2, 33);
            this.g.drawImage(interfaceImage[32], tempX + 62 + 20, tempY + 62 + logic.counter / 2 % 2, 17);
        }
        this.g.drawImage(otherInterFaceImage[11], tempX + 15, tempY + 85, 20);
        // Below level 20 this shows current experience against the amount needed for the next
        // level.
        if (GameLogic.genInfo[0][genIndex] < 20) {
            drawTwoNums(GameLogic.genInfo[1][genIndex], GameLogic.getUpgradeExperience(GameLogic.genInfo[0][genIndex]),
                    otherInterFaceImage[11].getWidth() + tempX + 20, tempY + 88);
        } else {
            // at the maximum level the experience bar is shown as full
            drawTwoNums(GameLogic.getUpgradeExperience(GameLogic.genInfo[0][genIndex]),
                    GameLogic.getUpgradeExperience(GameLogic.genInfo[0][genIndex]),
                    otherInterFaceImage[11].getWidth() + tempX + 20, tempY + 88);
        }
        // The two generals in 上场主角 get a two-page view chosen by zhuJiangIndex. Every other
        // general gets name, level and skill only.
        if (genIndex != GameLogic.上场主角[0] && genIndex != GameLogic.上场主角[1]) {
            this.g.setColor(2310230);
            drawDoubleString(genName[genIndex], tempX + 125 + 20, tempY + 15, 20, 2310230);
            this.g.drawImage(otherInterFaceImage[10], tempX + 125 + 20, tempY + 40, 20);
            drawNums((byte) 0, GameLogic.genInfo[0][genIndex], otherInterFaceImage[10].getWidth() + tempX + 130 + 20,
                    tempY + 43, true);
            this.g.drawImage(otherInterFaceImage[17], tempX + 15, tempY + 110, 20);
            drawDoubleString("" + GameGenSkill.skillName[genIndex], otherInterFaceImage[17].getWidth() + tempX + 20,
                    tempY + 110, 20, 2310230);
            int h1 = 42;
            // skill description scrolls inside a two-line clip area
            this.g.setClip(0, tempY + 145, 640, (fontHeight + 2) * 2);
            // The text starts h1 (42) pixels below the top of the clip and rises one pixel per
            // frame. Once seeGenLoop reaches fontHeight * strh + 42 it restarts from 0. For
            // example, with fontHeight 20 and 4 lines it restarts after 122 frames.
            int strh = drawMess(GameGenSkill.getGenSkillStr(genIndex), tempX + 15, h1 + tempY + 145 - seeGenLoop,
                    640 - (tempX + 15 << 1), 2310230, 0, 0);
            // This restores the full 640x360 clip. Without it, every later draw this frame would
            // be cut to the two-line strip.
            this.g.setClip(0, 0, 640, 360);
            // Text that fits in two lines is pinned at offset 42, which places it at the clip top,
            // and it does not scroll.
            if (strh <= 2) {
                seeGenLoop = h1;
            } else if (seeGenLoop < fontHeight * strh + h1) {
                seeGenLoop++;
            } else {
                seeGenLoop = 0;
            }
        } else if (zhuJiangIndex == 0) {
            this.g.drawImage(interfaceImage[34], tempX + 62 + 20 + 50 + logic.counter / 2 % 2, tempY + 37, 6);
            this.g.setColor(2310230);
            drawDoubleString(genName[genIndex], tempX + 125 + 20, tempY + 15, 20, 2310230);
            this.g.drawImage(otherInterFaceImage[10], tempX + 125 + 20, tempY + 40, 20);
            drawNums((byte) 0, GameLogic.genInfo[0][genIndex], otherInterFaceImage[10].getWidth() + tempX + 130 + 20,
                    tempY + 43, true);
            this.g.drawImage(otherInterFaceImage[12], tempX + 15, tempY + 110, 20);
            drawNums((byte) 0, GameLogic.getCLife((byte) 0, genIndex, GameLogic.genInfo[0][genIndex]),
                    otherInterFaceImage[12].getWidth() + tempX + 20, tempY + 113, true);
            this.g.drawImage(otherInterFaceImage[15], tempX + 120, tempY + 110, 20);
            drawNums((byte) 0, GameLogic.getCBrains(genIndex, GameLogic.genInfo[0][genIndex]),
                    otherInterFaceImage[15].getWidth() + tempX + 125, tempY + 113, true);
            this.g.drawImage(otherInterFaceImage[13], tempX + 15, tempY + 135, 20);
            // The weapon bonus is looked up as 武器属性[general][stat][equipped weapon].
            // allPlayerWeapon[genIndex] must be a valid weapon index for that general.
            drawUpNum(GameLogic.getCAttack((byte) 0, genIndex, GameLogic.genInfo[0][genIndex]),
                    GameLogic.武器属性[genIndex][0][GameLogic.allPlayerWeapon[genIndex]],
                    otherInterFaceImage[13].getWidth() + tempX + 20, tempY + 138);
            this.g.drawImage(otherInterFaceImage[16], tempX + 120, tempY + 135, 20);
            drawOneUpNum(GameLogic.武器属性[genIndex][2][GameLogic.allPlayerWeapon[genIndex]],
                    otherInterFaceImage[16].getWidth() + tempX + 125, tempY + 138);
            this.g.drawImage(otherInterFaceImage[14], tempX + 15, tempY + 160, 20);
            drawUpNum(GameLogic.getCDefend(genIndex, GameLogic.genInfo[0][genIndex]),
                    GameLogic.武器属性[genIndex][1][GameLogic.allPlayerWeapon[genIndex]],
                    otherInterFaceImage[14].getWidth() + tempX + 20, tempY + 163);
        } else {
            this.g.drawImage(interfaceImage[33], tempX + 20 - logic.counter / 2 % 2, tempY + 37, 6);
            this.g.drawImage(otherInterFaceImage[17], tempX + 15, tempY + 110, 20);
            drawDoubleString("" + GameGenSkill.skillName[genIndex], otherInterFaceImage[17].getWidth() + tempX + 20,
                    tempY + 110, 20, 2310230);
            int h1 = 42;
            this.g.setClip(0, tempY + 145, 640, (fontHeight + 2) * 2);
            int strh = drawMess(GameGenSkill.getGenSkillStr(genIndex), tempX + 15, h1 + tempY + 145 - seeGenLoop,
                    640 - (tempX + 15 << 1), 2310230, 0, 0);
            this.g.setClip(0, 0, 640, 360);
            if (strh <= 2) {
                seeGenLoop = h1;
            } else if (seeGenLoop < fontHeight * strh + h1) {
                seeGenLoop++;
            } else {
                seeGenLoop = 0;
            }
        }
        drawBotton((byte) 3);
        drawMoney();
    }

    private void drawGameSeeAllGens() {
        drawBasicInterface((byte) 21, (byte) 22);
        // The visible window starts at the selected entry minus its row on screen, clamped at 0.
        // Indexes are bytes, so the list must stay within 127 entries.
        byte startIndex = (byte) (logic.seeAllGensIndex - logic.seeAllGensPaintIndex);
        if (startIndex < 0) {
            startIndex = 0;
        }
        byte endIndex = (byte) GameLogic.allShowGens.length;
        // At most 6 rows are shown. An empty list still gets endIndex 1, but the length check
        // below keeps it from drawing.
        if (endIndex - startIndex > 6) {
            endIndex = (byte) (startIndex + 6);
        } else if (endIndex == 0) {
            endIndex = 1;
        }
        int y = 95;
        this.g.setColor(2310230);
        byte i;
        // All six row frames are drawn even when fewer entries exist. Only the row at
        // seeAllGensPaintIndex is highlighted.
        for (i = 0; i < 6; i++) {
            if (i == logic.seeAllGensPaintIndex) {
                drawSmallOption(320, i * 30 + y, (byte) 1, true);
            } else {
                drawSmallOption(320, i * 30 + y, (byte) 0, false);
            }
        }
        for (i = startIndex; i < endIndex; i++) {
            if (i < GameLogic.allShowGens.length) {
                // generals not yet revealed show a placeholder name
                if (GameLogic.allShowGens[i] == 1) {
                    // Names are drawn at their row inside the window, not at their list index.
                    this.g.drawImage(roleNameImage[i], 320, (i - startIndex) * 30 + y + 5, 17);
                } else {
                    this.g.drawImage(roleNameImage[56], 320, (i - startIndex) * 30 + y + 5, 17);
                }
            }
        }
        if (GameLogic.allShowGens.length > 1) {
            this.g.drawImage(interfaceImage[31], 320, y - 2 - logic.counter / 2 % 2, 33);
            // The lower arrow sits just past the sixth row (6 * 30).
            this.g.drawImage(interfaceImage[32], 320, y + 6 * 30 + logic.counter / 2 % 2, 17);
        }
        drawBotton((byte) 2);
        drawBotton((byte) 3);
    }

    private void drawGameSeeAllGen() {
        drawBasicInterface((byte) 21, (byte) 22);
        int tempX = 225;
        int tempY = 80;
        // Unrevealed generals show a fixed head and the placeholder name. Their skill text is
        // replaced by a single word.
        if (GameLogic.allShowGens[logic.seeAllGenIndex] == 1) {
            this.g.drawImage(vsHeadImage[logic.headType[logic.seeAllGenIndex]], tempX + 15, tempY + 15, 20);
        } else {
            this.g.drawImage(vsHeadImage[11], tempX + 15, tempY + 15, 20);
        }
        if (GameLogic.allShowGens.length >= 2) {
            this.g.drawImage(interfaceImage[31], tempX + 62, tempY + 13 - logic.counter / 2 % 2, 33);
            this.g.drawImage(interfaceImage[32], tempX + 62, tempY + 62 + logic.counter / 2 % 2, 17);
        }
        // The number is shown 1-based.
        drawNums((byte) 0, logic.seeAllGenIndex + 1, tempX + 125, tempY + 20, true);
        if (GameLogic.allShowGens[logic.seeAllGenIndex] == 1) {
            this.g.drawImage(roleNameImage[logic.seeAllGenIndex], tempX + 125, tempY + 40, 20);
        } else {
            this.g.drawImage(roleNameImage[56], tempX + 125, tempY + 40, 20);
        }
        this.g.drawImage(otherInterFaceImage[17], tempX + 15, tempY + 85, 20);
        if (GameLogic.allShowGens[logic.seeAllGenIndex] == 1) {
            drawDoubleString("" + GameGenSkill.skillName[logic.seeAllGenIndex],
                    otherInterFaceImage[17].getWidth() + tempX + 20, tempY + 85, 20, 2310230);
            drawMess(GameGenSkill.getGenStr(logic.seeAllGenIndex), tempX + 15, tempY + 115, 640 - (tempX + 15 << 1),
                    2310230, 0, 0);
        } else {
            drawDoubleString("\u65e0", otherInterFaceImage[17].getWidth() + tempX + 20, tempY + 85, 20, 2310230);
        }
        drawBotton((byte) 3);
    }

    private void drawGameSeeCountry() {
        drawBasicInterface((byte) 23, (byte) 11);
        int x = 270;
        int y = 105;
        int w = 70;
        int h = 30;
        this.g.setColor(2310230);
        this.g.drawImage(otherInterFaceImage[0], x, y, 20);
        // Only the first entry of allCountry is shown. Rows are spaced h (30) apart, and the
        // numbers are 3 pixels lower to line up with the label images.
        drawDoubleString("" + GameLogic.countryName[GameLogic.getCountryType(GameLogic.allCountry[0])], x + w, y, 20,
                2310230);
        this.g.drawImage(otherInterFaceImage[1], x, y + h, 20);
        drawNums((byte) 0, GameLogic.allCountry[0].city.length, x + w, y + h + 3, true);
        this.g.drawImage(otherInterFaceImage[2], x, y + h * 2, 20);
        drawNums((byte) 0, GameLogic.getCountrySolderMaxNum(GameLogic.allCountry[0]), x + w, y + h * 2 + 3, true);
        this.g.drawImage(otherInterFaceImage[3], x, y + h * 3, 20);
        drawNums((byte) 0, GameLogic.getCountryEarning(GameLogic.allCountry[0]), x + w, y + h * 3 + 3, true);
        this.g.drawImage(otherInterFaceImage[9], x, y + h * 4, 20);
        drawNums((byte) 0, GameLogic.currentPlayerMoney, x + w, y + h * 4 + 3, true);
        drawBotton((byte) 3);
        drawMoney();
    }

    private void drawGameSeeMeeting() {
        drawBasicInterface((byte) 23, (byte) 2);
        String tempStr;
        // Modes below 3 list the cities of attackWay for the current phase. Other modes show a
        // fixed free-choice message.
        if (GameLogic.mode < 3) {
            // list the target cities of the current phase
            String citys = "";
            for (byte i = 0; i < GameLogic.attackWay[GameLogic.currentPhase].length; i++) {
                // The last city gets a different closing mark from the separators between the
                // others.
                if (i == GameLogic.attackWay[GameLogic.currentPhase].length - 1) {
                    citys += cityName[GameLogic.attackWay[GameLogic.currentPhase][i]] + "\u3002";
                } else {
                    citys += cityName[GameLogic.attackWay[GameLogic.currentPhase][i]] + "\u3001";
                }
            }
            tempStr = "\u672c\u9636\u6bb5\u7684\u519b\u8bae\u76ee\u6807\u4e3a\uff1a\u653b\u5360" + citys;
        } else {
            tempStr = "\u672c\u6d41\u7a0b\u73a9\u5bb6\u81ea\u7531\u51b3\u5b9a\u60f3\u8981\u8fdb\u653b\u7684\u57ce\u5e02\uff0c\u6765\u4eab\u53d7\u7edf\u9886\u5343\u519b\u4e07\u9a6c\u7684\u4e50\u8da3\u5427\uff01";
        }
        int x = 225;
        int y = 75;
        int w = 206;
        drawMess(tempStr, x + 10, y + 20, w - 20, 2310230, 0, 0);
        drawBotton((byte) 3);
        drawMoney();
    }

    private void drawGameSystem() {
        drawBasicInterface((byte) 26, (byte) 1);
        // This is the same windowing as the general list, with 5 rows 35 pixels apart. The lower
        // arrow at y + 175 sits just past the fifth row.
        byte startIndex = (byte) (GameLogic.systemIndex - GameLogic.systemPaintIndex);
        if (startIndex < 0) {
            startIndex = 0;
        }
        byte endIndex = (byte) systemTitle.length;
        if (endIndex - startIndex > 5) {
            endIndex = (byte) (startIndex + 5);
        } else if (endIndex == 0) {
            endIndex = 1;
        }
        int y = 100;
        byte i;
        for (i = 0; i < 5; i++) {
            if (i == GameLogic.systemPaintIndex) {
                drawBigOption(325, y + i * 35, 130, (byte) 1, true);
            } else {
                drawBigOption(325, y + i * 35, 130, (byte) 0, false);
            }
        }
        for (i = startIndex; i < endIndex; i++) {
            if (i < systemTitle.length) {
                drawRimWord(systemTitle[i], 325, (i - startIndex) * 35 + y + 5, 17);
            }
        }
        // Arrows appear only when the titles exceed the 5 visible rows.
        if (systemTitle.length > 5) {
            this.g.drawImage(interfaceImage[31], 320, y - 2 - logic.counter / 2 % 2, 33);
            this.g.drawImage(interfaceImage[32], 320, y + 175 + logic.counter / 2 % 2, 17);
        }
        drawBotton((byte) 2);
        drawBotton((byte) 3);
    }

    private void drawGameInterion() {
        drawBasicInterface((byte) 23, (byte) 0);
        byte startIndex = (byte) (GameLogic.interionIndex - GameLogic.interionPaintIndex);
        if (startIndex < 0) {
            startIndex = 0;
        }
        byte endIndex = (byte) interionTitle.length;
        if (endIndex - startIndex > 5) {
            endIndex = (byte) (startIndex + 5);
        } else if (endIndex == 0) {
            endIndex = 1;
        }
        int y = 100;
        this.g.setColor(2310230);
        byte i;
        for (i = 0; i < 5; i++) {
            if (i == GameLogic.interionPaintIndex) {
                drawBigOption(325, y + i * 35, 130, (byte) 1, true);
            } else {
                drawBigOption(325, y + i * 35, 130, (byte) 0, false);
            }
        }
        for (i = startIndex; i < endIndex; i++) {
            if (i < interionTitle.length) {
                drawRimWord(interionTitle[i], 325, (i - startIndex) * 35 + y + 5, 17);
            }
        }
        if (interionTitle.length > 5) {
            this.g.drawImage(interfaceImage[31], 320, y - 2 - logic.counter / 2 % 2, 33);
            this.g.drawImage(interfaceImage[32], 320, y + 175 + logic.counter / 2 % 2, 17);
        }
        // interionType: 0 = menu only, 1 = end-turn confirmation, 2 = feature not available notice
        if (GameLogic.interionType == 0) {
            drawBotton((byte) 2);
            drawBotton((byte) 3);
        } else if (GameLogic.interionType == 1) {
            drawCueFrame(155, 640, 50, (byte) 0);
            this.g.setColor(2310230);
            drawDoubleString("\u662f\u5426\u7ed3\u675f\u672c\u56de\u5408?", 320, 165, 17, 2310230);
            drawBotton((byte) 0);
            drawBotton((byte) 1);
        } else if (GameLogic.interionType == 2) {
            drawCueFrame(155, 640, 50, (byte) 0);
            this.g.setColor(2310230);
            drawDoubleString("\u8be5\u529f\u80fd\u5c1a\u672a\u5f00\u542f", 320, 165, 17, 2310230);
            drawBotton((byte) 2);
            drawBotton((byte) 3);
        }
        drawMoney();
    }
}
