package main;
import com.tom.rendabex.apis.RendaBexListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tool.Camera;
import tool.TGraphics;
import tool.Util;

public class GameCanvas extends Canvas implements Runnable, GameData,RendaBexListener{
    protected static byte returnTime;
    public static int[][] effect;
    static byte[][] attackEffectType;
    static byte[][] typeEffect;
    private Image[] bottonImage;
    protected Image[] cityNameImage;
    private Image[] effectImage;
    Graphics g;
    private Image[] interfaceImage;
    private Image[] numsImage;
    private Image[] otherInterFaceImage;
    protected Image[] soldierNameImage;
    private Image[] titleImage;
    private Image[] wordImage;
    TGraphics tg = new TGraphics();
    private byte[][] effectActions;
    short[][] effectModules;
    short[][][] effectFrames;
    int modules[][];
    GameLogic logic;

    /**
     * Spacing assumes 6 px per digit. For num1 = 120, the separator lands at x + 20 and the second
     * number at x + 34.
     */
    private void drawUpNum(int num1, int num2, int x, int y){
        String nums = String.valueOf(num1);
        drawNums((byte) 0, num1, x, y, true);
        g.drawImage(numsImage[21], nums.length() * 6 + x + 2, y - 1, 20);
        drawNums((byte) 1, num2, nums.length() * 6 + x + 16, y, true);
    }

    private void drawOneUpNum(int num, int x, int y){
        g.drawImage(numsImage[21], x, y - 1, 20);
        drawNums((byte) 1, num, x + 14, y, true);
    }

    protected void createOtherInterfaceImage(){
        // Loads only once; later calls keep the existing array until it is cleaned.
        if (otherInterFaceImage == null)
            otherInterFaceImage = Util.createImages("/otherInterface", 26);
    }

    /**
     * Does nothing when already released, so repeated calls are harmless. Entries are nulled
     * before the array so the images can be collected by Util.gameGC.
     */
    protected void cleaneOtherInterfaceImage(){
        if (otherInterFaceImage != null){
            for (byte i = 0; i < otherInterFaceImage.length; i++){
                otherInterFaceImage[i] = null;
            }
            otherInterFaceImage = null;
            Util.gameGC();
        }
    }

    protected void createCityNameImage(){
        if (cityNameImage == null)
            cityNameImage = Util.createImages("/cityName", 34);
    }

    protected void cleanCityNameImage(){
        if (cityNameImage != null){
            for (byte i = 0; i < cityNameImage.length; i++){
                cityNameImage[i] = null;
            }
            cityNameImage = null;
            Util.gameGC();
        }
    }

    protected void createSoldierNameImage(){
        if (soldierNameImage == null)
            soldierNameImage = Util.createImages("/soldierName", 13);
    }

    protected void cleanSoldierNameImage(){
        if (soldierNameImage != null){
            for (byte i = 0; i < soldierNameImage.length; i++){
                soldierNameImage[i] = null;
            }
            soldierNameImage = null;
            Util.gameGC();
        }
    }

    private void drawInterfaceBack(){
        g.drawImage(interfaceImage[0], 0, 0, 20);
    }

    private void drawBasicInterface(byte type, byte titleStr){
        drawInterfaceBack();
        drawTitle(type, titleStr);
        g.drawImage(interfaceImage[9], 195, 35, 20);
        g.drawImage(interfaceImage[10], 285, 40, 20);
        g.drawImage(interfaceImage[13], 195, 305, 36);
        fillBackInterface();
    }

    private void fillBackInterface(){
        // 29 strips of 9 px cover 261 rows, and the clip trims them to the 252 rows from y 62.
        g.setClip(0, 62, 640, 252);
        for (byte i = 0; i < 29; i++)
            g.drawImage(interfaceImage[17], 325, i * 9 + 62, 17);
        g.drawImage(interfaceImage[29], 210, 67, 20);
        tg.drawImage(interfaceImage[29], 440, 67, 2, 24);
        tg.drawImage(interfaceImage[29], 210, 309, 1, 36);
        tg.drawImage(interfaceImage[29], 440, 309, 3, 40);
        g.setClip(0, 0, 640, 360);
    }

    private void drawTitle(byte type, byte titleStr){
        g.drawImage(interfaceImage[type], 210, 12, 20);
        // A titleStr of -1 draws no title image.
        if (titleStr != -1)
            g.drawImage(titleImage[titleStr], 255, 37, 36);
    }

    private void drawCueFrame(int y, int width, int height, byte type){//绘制提示框 
        // The shift binds looser than the minus, so this is (640 - width) / 2. A width of 400
        // gives a frame centred at x 120.
        g.setClip(640 - width >> 1, y, width, height);
        byte i;
        // The upper half is tiled in 10 px rows and the lower half in 14 px rows; each loop adds
        // one extra row so the clip is fully covered.
        for (i = 0; i < (height >> 1) / 12 + 1; i++){
            for (byte j = 0; j < 9; j++){
                g.drawImage(interfaceImage[14], j * 80, i * 10 + y, 20);
            }
        }
        for (i = 0; i < (height >> 1) / 16 + 1; i++){
            for (byte j = 0; j < 9; j++){
                g.drawImage(interfaceImage[16], j * 80, (height >> 1) + y + i * 14, 20);
            }
        }
        for (i = 0; i < 9; i++)
            g.drawImage(interfaceImage[15], i * 80, (height >> 1) + y, 6);
        g.drawImage(interfaceImage[8], 320, y + 2, 17);
        g.drawImage(interfaceImage[8], 320, y + height - 2, 33);
        g.drawImage(interfaceImage[29], 640 - width >> 1, y + 5, 20);
        tg.drawImage(interfaceImage[29], 640 - (640 - width >> 1), y + height - 5, 3, 40);
        // The clip is reset to the full 640x360 screen so later drawing is not cut.
        g.setClip(0, 0, 640, 360);
        // Type 2 counts every frame in which the prompt is drawn.
        if (type == 2)
            returnTime++;
    }

    private void fillCueFrame(int x, int y, int height){
        g.setClip(0, y, 640, height);
        for (byte i = 0; i < height / 25 + 1; i++)
            g.drawImage(interfaceImage[18], x, i * 25 + y, 17);
        g.drawImage(interfaceImage[29], x - 67, y, 20);
        tg.drawImage(interfaceImage[29], x + 54, y + height, 3, 40);
        g.setClip(0, 0, 640, 360);
    }

    private void drawBigOption(int x, int y, int width, byte type, boolean isIn){
        if (type == 0){
            g.drawImage(interfaceImage[3], x - (width >> 1), y, 20);
            g.drawImage(interfaceImage[4], (width >> 1) + x, y, 24);
        }else{
            g.drawImage(interfaceImage[5], x - (width >> 1), y, 20);
            g.drawImage(interfaceImage[6], (width >> 1) + x, y, 24);
            if (isIn){
                // counter / 2 % 2 alternates between 0 and 1 every two ticks, so the focus arrows
                // shift outward by 1 px.
                g.drawImage(interfaceImage[36], x - (width >> 1) - 5 - logic.counter / 2 % 2, y + 14, 10);
                g.drawImage(interfaceImage[35], (width >> 1) + x + 5 + logic.counter / 2 % 2, y + 14, 6);
            }
        }
    }

    private void drawSmallOption(int x, int y, byte type, boolean isIn){
        if (type == 0)
            g.drawImage(interfaceImage[2], x, y, 17);
        else{
            g.drawImage(interfaceImage[1], x, y, 17);
            //画焦点
            if (isIn){
                g.drawImage(interfaceImage[36], x - 45 - logic.counter / 2 % 2, y + 14, 10);
                g.drawImage(interfaceImage[35], x + 45 + logic.counter / 2 % 2, y + 14, 6);
            }
        }
    }

    private void drawGameTime(){
        g.drawImage(interfaceImage[18], 0, 0, 20);
        g.drawImage(interfaceImage[29], 0, 0, 20);
        tg.drawImage(interfaceImage[29], 121, 25, 3, 40);
        String nums = String.valueOf(GameBout.currentGameTime[0]);
        int tempX = 22;
        int tempY = 5;
        byte i;
        // Each decimal digit picks its own timeImage entry, so the values must be non-negative. A
        // minus sign would make Integer.valueOf throw.
        for (i = 0; i < nums.length(); i++){
            g.drawImage(GameBigMap.timeImage[Integer.valueOf(String.valueOf(nums.charAt(i))).intValue()], i * 8 + tempX, tempY, 20);
        }
        // Advances past the digits at 8 px each plus a 2 px gap. Image 10 is then drawn, followed
        // by a fixed 25 px step.
        tempX += nums.length() * 8 + 2;
        g.drawImage(GameBigMap.timeImage[10], tempX, tempY, 20);
        tempX += 25;
        nums = String.valueOf(GameBout.currentGameTime[1]);
        for (i = 0; i < nums.length(); i++){
            g.drawImage(GameBigMap.timeImage[Integer.valueOf(String.valueOf(nums.charAt(i))).intValue()], i * 8 + tempX, tempY, 20);
        }
        tempX += nums.length() * 8 + 2;
        g.drawImage(GameBigMap.timeImage[11], tempX, tempY, 20);
    }

    private void drawRimWord(byte word, int x, int y, int anchor){
        g.drawImage(wordImage[word], x, y, anchor);
    }

    /**
     * Words 0, 2, 5, 6 and 7 sit at the bottom-left corner (anchor 36) and words 1, 3 and 4 at the
     * bottom-right (anchor 40). Any other value draws nothing.
     */
    private void drawBotton(byte word){
        int x = 0;
        switch (word){
            case 0:
            case 2:
                
            case 6:
                g.drawImage(interfaceImage[7], x, 360, 36);
                // The label is centred inside the button by half the difference in width and
                // height.
                g.drawImage(bottonImage[word], (interfaceImage[7].getWidth() - bottonImage[word].getWidth() >> 1) + x, 360 - (interfaceImage[7].getHeight() - bottonImage[word].getHeight() >> 1), 36);
                break;
            case 1:
                
            case 3:
                g.drawImage(interfaceImage[7], 640 - x, 360, 40);
                g.drawImage(bottonImage[word], 640 - x - (interfaceImage[7].getWidth() - bottonImage[word].getWidth() >> 1), 360 - (interfaceImage[7].getHeight() - bottonImage[word].getHeight() >> 1), 40);
                break;
            case 4:
                g.drawImage(interfaceImage[7], 640 - x, 360, 40);
                g.drawImage(bottonImage[word], 640 - x - (interfaceImage[7].getWidth() - bottonImage[word].getWidth() >> 1), 360 - (interfaceImage[7].getHeight() - bottonImage[word].getHeight() >> 1), 40);
                break;
            case 5:
                g.drawImage(interfaceImage[7], x, 360, 36);
                g.drawImage(bottonImage[word], (interfaceImage[7].getWidth() - bottonImage[word].getWidth() >> 1) + x, 360 - (interfaceImage[7].getHeight() - bottonImage[word].getHeight() >> 1), 36);
                break;
            case 7:
                g.drawImage(interfaceImage[7], x, 360, 36);
                g.drawImage(bottonImage[word], (interfaceImage[7].getWidth() - bottonImage[word].getWidth() >> 1) + x, 360 - (interfaceImage[7].getHeight() - bottonImage[word].getHeight() >> 1), 36);
                break;
            
        }
    }

    /**
     * A module row of 5 values starts with an image index; a row of 4 always uses image 0.
     */
    public void drawModule(Camera camera, int i, int trans, int X, int xd, int Y, boolean face, Image[] image, short[][] modules){
        int img;
        int x, y, w, h;
        if (modules[i].length == 5){
            img = modules[i][0];
            x = modules[i][1];
            y = modules[i][2];
            w = modules[i][3];
            h = modules[i][4];
        }else{
            img = 0;
            x = modules[i][0];
            y = modules[i][1];
            w = modules[i][2];
            h = modules[i][3];
        }
        if (face){
            if (camera.drawAble(X + xd, Y, w, h, trans))
                camera.tg.drawRegion(image[img], x, y, w, h, trans, camera.getX(X + xd), camera.getY(Y));
        }else{
            // Facing the other way negates the x offset and changes the transform. Under MIDP
            // Sprite transform numbering, XOR 2 on 0-3 and XOR 1 on 4-7 each toggle the horizontal
            // mirror.
            if (trans < 4){
                if (camera.drawAble(X - xd, Y, w, h, trans ^ 2))
                    camera.tg.drawRegion(image[img], x, y, w, h, trans ^ 2, camera.getX(X - xd), camera.getY(Y));
            }else{
                if (camera.drawAble(X - xd, Y, w, h, trans ^ 1))
                    camera.tg.drawRegion(image[img], x, y, w, h, trans ^ 1, camera.getX(X - xd), camera.getY(Y));
            }
        }
    }

    /**
     * Slot layout: [0] active flag, [1] effect type, [2] x, [3] y, [4] 0 when face is true and 1
     * otherwise, [5] frame index. The effect is silently dropped when every slot is active.
     */
    protected static void makeEffect(byte type, int x, int y, boolean face){
        int dir = 0;
        for (int i = 0; i < effect.length; i++){
            if (effect[i][0] == 0){
                effect[i][0] = 1;
                effect[i][1] = type;
                effect[i][2] = x;
                effect[i][3] = y;
                effect[i][4] = (!face) ? 1 : dir;
                // Starts at -1 so the first effectUpdate moves it to frame 0; drawEffect skips
                // frames below 0, so nothing is drawn before that update.
                effect[i][5] = -1;
                break;
            }
        }
    }

    protected static void makeCAttackEffect(GameRole role1, GameRole role2){
        int[] position = getEffectPosition(role1.al, role1.at, role1.ar, role1.ab, role2.cl, role2.ct, role2.cr, role2.cb);
        if (role2.face)
            position[0] -= 10;
        else
            position[0] += 10;
        // A threeHit of 0 picks from the typeEffect[1] range. Otherwise the row is threeHit - 1 of
        // attackEffectType, indexed by the attacker's type.
        if (role1.threeHit == 0)
            makeEffect((byte) Util.getARandomInt(typeEffect[1][0], typeEffect[1][1]), position[0], position[1], role1.face);
        else
            makeEffect((byte) Util.getARandomInt(typeEffect[attackEffectType[role1.threeHit - 1][role1.type]][0], typeEffect[attackEffectType[role1.threeHit - 1][role1.type]][1]), position[0], position[1], role1.face);
        // Effect 9 is always layered on top of the hit effect at the same point.
        makeEffect((byte) 9, position[0], position[1], role1.face); 
        setDamage(role1.nonceState, role1, role2);
        addDander(role1.nonceState, role1, role2);

    }

    protected static void makeWaveCAttackEffect(int x1, int y1, int x2, int y2, boolean face, GameRole role1, GameRole role2){//远程普通攻击
        int[] position = getEffectPosition(x1, y1, x2, y2, role2.cl, role2.ct, role2.cr, role2.cb);
        if (role2.face)
            position[0] -= 10;
        else
            position[0] += 10;
        if (role1.threeHit == 0)
            makeEffect((byte) Util.getARandomInt(typeEffect[1][0], typeEffect[1][1]), position[0], position[1], role1.face);
        else
            makeEffect((byte) Util.getARandomInt(typeEffect[attackEffectType[role1.threeHit - 1][role1.type]][0], typeEffect[attackEffectType[role1.threeHit - 1][role1.type]][1]), position[0], position[1], face);
        makeEffect((byte) 9, position[0], position[1], face); 
        // Ranged normal attacks always use state 11 for damage and dander, whatever the attacker's
        // current state.
        setDamage((byte)11, role1, role2);
        addDander((byte)11, role1, role2);

	}

    protected static void makeSkillAttackEffect(GameRole role1, GameRole role2){
        int[] position = getEffectPosition(role1.al, role1.at, role1.ar, role1.ab, role2.cl, role2.ct, role2.cr, role2.cb);
        if (role2.face)
            position[0] -= 10;
        else
            position[0] += 10;
        byte type = 0;
        if (role1.nonceState == 24 || role1.nonceState == 25){
            type = 3;
            setDamage(role1.nonceState, role1, role2);
            addDander(role1.nonceState, role1, role2);
        }else if (role1.nonceState == 26 || role1.nonceState == 27){
            type = 4;
            setDamage(role1.nonceState, role1, role2);
            addDander(role1.nonceState, role1, role2);
        }else if (role1.nonceState == 28 || role1.nonceState == 29){
            type = 5;
            setDamage(role1.nonceState, role1, role2);
            addDander(role1.nonceState, role1, role2);
        }else if (role1.nonceState == 30){
            if (role1.type == 3){
                type = 5;
                setDamage((byte) 28, role1, role2);
                addDander((byte) 28, role1, role2);
            }else if (role1.type == 5 && role1.oldState == 26){
                type = 4;
                setDamage((byte) 26, role1, role2);
                addDander((byte) 26, role1, role2);
            }else if (role1.type == 5 && role1.oldState == 27){
                type = 4;
                setDamage((byte) 27, role1, role2);
                addDander((byte) 27, role1, role2);
            }
        }else if (role1.nonceState == 31 && role1.type == 3){
            type = 5;
            setDamage((byte) 29, role1, role2);
            addDander((byte) 29, role1, role2);
        }
        makeEffect((byte) Util.getARandomInt(typeEffect[attackEffectType[type][role1.type]][0], typeEffect[attackEffectType[type][role1.type]][1]), position[0], position[1], role1.face);
        makeEffect((byte) 9, position[0], position[1], role1.face);
    }

    private void 周瑜瞬杀伤害(byte state, GameRole role1, GameRole role2){
        // The hit point is random inside role2's body box rather than in an overlap with an attack
        // box.
        int x = Util.getARandomInt(role2.cl, role2.cr);
        int y = Util.getARandomInt(role2.ct, role2.cb);
        setDamage(state, role1, role2);
        addDander(state, role1, role2);
        makeEffect((byte) 6, x, y, role1.face);
        makeEffect((byte) 9, x, y, role1.face);
    }

    protected static void makeWaveSkillAttackEffect(int x1, int y1, int x2, int y2, boolean face, byte state, GameRole role1, GameRole role2){//远程武将技能攻击
        int[] position = getEffectPosition(x1, y1, x2, y2, role2.cl, role2.ct, role2.cr, role2.cb);
        if (role2.face)
            position[0] -= 10;
        else
            position[0] += 10;
        byte type = 0;
        // States outside 24-29 keep type 0.
        if (state == 24 || state == 25)
            type = 3;
        else if (state == 26 || state == 27)
            type = 4;
        else if (state == 28 || state == 29)
            type = 5;
        setDamage(state, role1, role2);
        addDander(state, role1, role2);
        makeEffect((byte) Util.getARandomInt(typeEffect[attackEffectType[type][role1.type]][0], typeEffect[attackEffectType[type][role1.type]][1]), position[0], position[1], face);
        makeEffect((byte) 9, position[0], position[1], face);
    }

    protected static byte makeDefendEffect1(GameRole role1, GameRole role2){
        // Opens tutorial 21 only while its plan entry is still 0 and both mode flags are 0. The
        // round state is then moved to 11 and its loop counter reset.
        if (GameLogic.mode == 0 && GameLogic.teachPlan[21] == 0 && GameLogic.gameMode == 0){
            GameLogic.openTeach((byte) 21, true);
            GameLogic.roundState = 11;
            GameLogic.roundLoop = 0;
        }
        int[] position = getEffectPosition(role1.al, role1.at, role1.ar, role1.ab, role2.cl, role2.ct, role2.cr, role2.cb);
        if (role2.face)
            position[0] -= 10;
        else
            position[0] += 10;
        // States 30 and 31 are mapped to the same base skill states that makeSkillAttackEffect
        // uses, so blocked and unblocked hits are damaged by the same state.
        byte state = role1.nonceState;
        if (role1.nonceState == 30){
            if (role1.type == 3)
                state = 28;
            else if (role1.type == 5 && role1.oldState == 26){
                state = 26;
            } else if (role1.type == 5 && role1.oldState == 27)
                state = 27;
        }else if (role1.nonceState == 31 && role1.type == 3){
            state = 29;
        }

        // A nonzero result returns 1 before the defend effect and the dander gain.
        byte result = setDamage(state, role1, role2);
        if (result != 0)
            return 1;
        makeEffect((byte) 10, position[0], position[1], role1.face);
        addDander(state, role1, role2);
        return 0;
    }

    protected static byte makeDefendEffect2(int x1, int y1, int x2, int y2, boolean face, byte state, GameRole role1, GameRole role2){
        if (GameLogic.mode == 0 && GameLogic.teachPlan[21] == 0 && GameLogic.gameMode == 0){
            GameLogic.openTeach((byte) 21, true);
            GameLogic.roundState = 11;
            GameLogic.roundLoop = 0;
        }
        int[] position = getEffectPosition(x1, y1, x2, y2, role2.cl, role2.ct, role2.cr, role2.cb);
        if (role2.face)
            position[0] -= 10;
        else
            position[0] += 10;
        byte result = setDamage(state, role1, role2);
        if (result != 0)
            return 1;
        makeEffect((byte) 10, position[0], position[1], face);
        addDander(state, role1, role2);
        return 0;
    }

    /**
     * Picks a random point between the second and third smallest of the four x values, and
     * likewise for y. When the two boxes overlap, this is their overlap: an x range of 10..50
     * against 40..90 sorts to 10,40,50,90, so x falls between 40 and 50. When they do not overlap,
     * the point falls in the gap between them.
     */
    private static int[] getEffectPosition(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4){
        int[] positionX = new int[]{x1, x2, x3, x4};
        int[] positionX1 = getSmallArray(positionX);
        int[] positionY = new int[]{y1, y2, y3, y4};
        int[] positionY1 = getSmallArray(positionY);
        int tempX = Util.getARandomInt(positionX1[1], positionX1[2]);
        int tempY = Util.getARandomInt(positionY1[1], positionY1[2]);
        int[] position = {tempX, tempY};
        return position;
    }

    /**
     * Bubble-sorts num ascending in place and returns the same array, so the caller's array is
     * reordered.
     */
    private static int[] getSmallArray(int[] num){
        for (byte i = 0; i < num.length; i++){
            for (byte j = 0; j < num.length - i; j++){
                if (j + 1 < num.length){
                    if (num[j + 1] < num[j]){
                        int temp = num[j + 1];
                        num[j + 1] = num[j];
                        num[j] = temp;
                    }
                }
            }
        }
        return num;
    }

    /**
     * A slot stays active through every frame index from 0 to the last, and is freed on the update
     * after its last frame is shown.
     */
    protected void effectUpdate(){
        for (int i = 0; i < effect.length; i++){
            if (effect[i][0] == 1){
                if (effect[i][5] < effectActions[effect[i][1]].length - 1)
                    effect[i][5]++;
                else{
                    effect[i][0] = 0;
                    effect[i][5] = 0;
                }
            }
        }
    }

    protected void createEffectImage(){
        if (effectImage == null)
            effectImage = Util.createImages("/effect", 6);
        // Clears all slots so effects left from earlier use are not drawn with the new images.
        for (int i = 0; i < effect.length; i++){
            effect[i][0] = 0;
        }
    }

    /**
     * Active flags are cleared even when the images were already released, since drawEffect
     * indexes effectImage for any active slot.
     */
    protected void cleanEffectImage(){
        if (effectImage != null){
            for (int i = 0; i < effectImage.length; i++){
                effectImage[i] = null;
            }
            effectImage = null;
            Util.gameGC();
        }
        for (int i = 0; i < effect.length; i++){
            effect[i][0] = 0;
        }
    }

    private void drawEffect(){
        for (int i = 0; i < effect.length; i++){
            if (effect[i][0] == 1 && effect[i][5] >= 0)
                drawArraryFrame(effectImage, effectModules, effectFrames, effect[i][2], effect[i][3], effectActions[effect[i][1]][effect[i][5]], effect[i][4] == 0);

        }
    }

}
