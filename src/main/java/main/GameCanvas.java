/*
 * Runs the game screen on one canvas. The constructor builds GameLogic around the shared Camera,
 * reads five platform values from an assets properties file, passes them to Apis and starts its
 * own thread. Each loop pass calls logic.controls, then upDate and countUpdate unless paused,
 * turns a pending pause into GAME_PAUSE, picks the touch layout and repaints; paint hands off to
 * one draw method per GameLogic.gameState. Image sets load and unload through create/clean pairs
 * that test for null. Fight feedback lives in the static effect, damage and buffer tables, which
 * make methods fill and update methods advance.
 */
package main;

import android.os.Handler;
import com.tom.rendabex.apis.CpInvokeOnGameEnd;
import com.tom.rendabex.apis.RendaBexListener;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import tool.Camera;
import tool.TGraphics;
import android.os.Message;
import com.tom.rendabex.apis.Apis;
import java.io.InputStream;
import java.util.Properties;
import javax.microedition.lcdui.CwaActivity;
import tool.Control;
import tool.Util;
import javax.microedition.lcdui.game.Sprite;

public class GameCanvas extends Canvas implements Runnable, GameData, RendaBexListener {
    /**
     * Score callback handed over by onStartGame. gameOver submits through it once and then sets it
     * back to null, so a second gameOver without a new start submits nothing.
     */
    public static CpInvokeOnGameEnd cpinvoke = null;
    /**
     * Backdrop, portrait and name images of the current meeting speaker. createDialogHeadImage
     * fills them by speaker id and cleanDialogHeadImage nulls all three, so ids without art leave
     * them null.
     */
    protected static Image currentDialogBack;
    protected static Image currentDialogHead;
    protected static Image currentDialogName;
    /**
     * Text that drawDialog pages through. It may contain the # & * colour markers and | line
     * breaks; initDialog sets it and resets the paging state.
     */
    protected static String currentDialogStr;
    /**
     * Conversation run by drawMeetingDialog. Each row is { speaker id as a decimal string, text },
     * and meetingIndex steps through the rows.
     */
    protected static String[][] currentMeetingDialog;
    /**
     * Tip shown by drawGameLoading and picked by setLoadTiShi; null means the loading screen shows
     * no tip.
     */
    static String currentTishiStr;
    /**
     * Paging state that drawDialog writes and dialogKeyAction reads: 0 while the page is still
     * being uncovered, 1 when it is fully shown and more text follows, 2 when the last page is
     * fully shown.
     */
    protected static byte dialogState;
    /**
     * Index in currentDialogStr where the page after the visible one begins, as returned by
     * drawDialog; it is 0 when the visible page reaches the end of the text.
     */
    protected static int dialog_index_after;
	
    /**
     * Index where the visible page begins; dialogKeyAction copies dialog_index_after into it to
     * turn the page.
     */
    protected static int dialog_index_before;
    
    /**
     * True while a dialog page is open. initDialog sets it and dialogKeyAction clears it after the
     * last page. Once it is false, drawDialog draws nothing and drawMeetingDialog may move on to
     * the next line.
     */
    protected static boolean isDialog = false;
    /**
     * Row of currentMeetingDialog on screen; initMeetingDialog resets it and only
     * drawMeetingDialog advances it.
     */
    protected static byte meetingIndex;
    /**
     * Weapon images indexed [hero][weapon image file]. createPlayerWeaponImage fills only the two
     * rows of the heroes in the current mode's pair and leaves the other four null.
     */
    static Image[][] playerWeaponImage;
    /**
     * Counts the frames in which drawCueFrame drew a type-2 frame; this class only ever increments
     * it.
     */
    protected static byte returnTime;
    protected static final byte returnTimeMax = 30;
    /**
     * Raised by setShowNoSkill. drawNoSkillKey then shows its notice for eleven fight frames while
     * showNoSkillIndex counts from 0 to 10, and then clears both.
     */
    static boolean showNoSkill;
    static byte showNoSkillIndex;
    /**
     * Static so that the static createVsInterfaceImage can fill it. It holds four images: the tile
     * repeated across the band, the corner piece and two centre pieces.
     */
    private static Image[] vsInterfaceImage;
    /**
     * Length in frames of the hold phase in drawWinkTime, which lasts while winkLoop runs from 11
     * up to winkTimeMax + 10.
     */
    static byte winkTimeMax;
    /**
     * Same value as the literal 240 in setDamage's base formula attack * 240 / defend.
     */
    final static short 伤害修正值 = 240;
    final static byte 全 = 3;
    final static byte 横 = 0;
    final static byte 竖 = 1;
    final static byte 钝 = 2;
    static int tishi_X = 660;
    /**
     * Tips for the loading screen. setLoadTiShi picks one at random in 流程模式 whenever
     * GameLogic.loadIndex is not 0.
     */
    static String[] tiShi_load = new String[]{"怒气攒满要及时释放必杀！", "有的城市中藏有绝世武器，占领城市获得这些武器吧！", "每场战斗可以带两名武将出战!", "参战可提升武将等级，使武将计更加强大。", "通过反复进攻山寨提高您的等级，并获得山寨中的武将。", "玩家可招降每个城市的太守。", "攻城战要抓紧时间，在规定时间战胜敌人！", "守城战消耗全部时间，敌人自然退兵！", "招募士兵可为主角提升更多的生命！", "用赵云通关后，还有更多精彩内容等待玩家探索！", "在故事模式中获得武器，相应必杀在自由对战中同样会开启。", "在招募武将处可招募下野的武将。", "在内政界面可查看自己势力的详细信息。", "占领更多城市，获得更多收入！", "敌人会进攻我方城市，要小心！"};
    /**
     * City names by city id, 0 to 38. The same ids index mapType and cityNameID, and
     * setCityMessage, drawGameSeeMeeting and bigMapKey work with them.
     */
    protected static String[] cityName = new String[]{"西凉", "山寨1", "天水", "祁山", "成都", "五丈原", "汉中", "江州", "山寨2", "长安", "潼关", "山寨3", "襄阳", "长坂坡", "江陵", "长沙", "洛阳", "宛", "新野", "赤壁", "江夏", "许昌", "山寨4", "邺", "官渡", "陈留", "庐江", "柴桑", "山寨5", "濮阳", "小沛", "濡须口", "山寨6", "北平", "平原", "北海", "下邳", "建业", "会稽"};
 	// 各地图的类型，未赋值的为0
 	
    protected static byte [] mapType = new byte [39];
 	// 武将名
    final static String [] genName = new String[]{
 		"赵云","诸葛亮","夏侯惇","典韦","周瑜","孙尚香","华雄","公孙瓒","魏延","张任",
 		"文丑","颜良","张鲁","荀彧","华佗","夏侯渊","曹仁","皇甫嵩","太史慈","甘宁",
 		"姜维","庞德","黄盖","鲁肃","程昱","陆逊","荀攸","乐进","吕蒙","徐晃",
 		"许褚","周泰","贾诩","张辽","张苞","庞统","马岱","张郃","刘晔","蒯良",
 		"关兴","司马懿","高览","纪灵","李丰","田丰","沮授","胡车儿","程普","李儒",
 		"大乔","小乔","月英","甄姬","貂蝉","小头目","小头目"
 	};
    /**
     * Dialog reveal progress. [0] is the line being uncovered (0 or 1), or 2 once the page is
     * fully shown; [1] is how many pixels of that line are uncovered. drawDialog adds fontWidth to
     * [1] each frame.
     */
    protected static int [] messageSpeed = new int [2];
    /**
     * Thirty effect slots, each { active flag, effect type, x, y, mirror flag, frame step }.
     * makeEffect takes the first inactive slot and drops the effect when all thirty are busy.
     * effectUpdate advances the steps and drawEffect draws the slots.
     */
    public static int [][]effect = new int [30][6];
 	
 
	
    /**
     * Effect kind per hit, indexed [row][attacker type]. makeCAttackEffect picks rows 0 to 2 by
     * threeHit - 1; makeSkillAttackEffect picks rows 3 to 5 by skill kind. Each value is a row of
     * typeEffect. Rows 4 and 5 have only six columns, so those rows need an attacker type below 6.
     */
    static byte[][]attackEffectType = {
			{0,1,1,1,1,2,1,0,1,0,0,2},
			{0,0,0,1,1,2,1,0,1,0,0,2},
			{1,1,1,1,1,2,1,0,1,0,0,2},
			{1,1,3,2,2,2,3,3,2,0,0,2},
			{1,0,1,1,0,2},
			{1,0,2,2,1,2}
	};
    /**
     * Ranges { low, high } handed to Util.getARandomInt to pick an effect type. For example, row 1
     * yields a type between 3 and 5. Each effect type is a row of effectActions.
     */
    static byte[][]typeEffect = {
		{0,2},
		{3,5},
		{6,6},
		{0,6}
	};
    
    /**
     * Skill multipliers in tenths. Rows 0 to 5 are attacker types and row 6 covers types 6 and up
     * by type - 6; for types below 6 the column is the skill state minus 24. setDamage scales its
     * base by value / 10, and addDander gives the value to the attacker and half of it to the
     * defender. Example: type 0 with state 26 reads 11, so a base of 50 becomes 55 plus brains /
     * 2.
     */
    static byte[][]特技修正 = {
	{7,7,11,10,6,6},
	{5,5,5,5,6,6},
	{13,13,10,10,10,10},
	{15,15,25,35,50,40},
	{10,10,8,7,10,10},
	{20,15,50,60,15,15},
	{20,20,20,35,20,20}
	};
              
	
	
	
        //伤害 value=数字
    
    protected static int [][] damage = new int[30][5];
    /**
     * 640x360 ARGB overlay for the menu fade. setArgb allocates it on first use and cleanAlpha
     * releases it.
     */
    int[] argb;
    /**
     * Scroll offset of currentCityMessage on the big map; setCityMessage restarts it at
     * fontHeight.
     */
    protected int bigMapLoop;
    /**
     * Widths of the red trailing life bars. Each frame drawSurface shrinks them by one pixel
     * toward the real life width, so recent damage shows as a fading strip.
     */
    int bloodMoveX1;
    int bloodMoveX2;
    private Image[] bottonImage;
    /**
     * Next free position index in GameGenSkill.bufferPosition, buffer1 for positive buffer ids and
     * buffer2 for the others. findBuffer hands them out, and this class only increments them.
     */
    byte buffer1;
    byte buffer2;
    /**
     * Buffer icons indexed [|id| - 1][frame], seven rows of three frames each; createGenSkillImage
     * loads them together with the six background frames.
     */
    Image[][] bufferImage;
    Image[] bufferImage_actionBack;
    protected int choiceGenLoop;
    	// 选人界面节目
	
    byte choicePlayerIndex;
    /**
     * Scroll offset of the intro text on the hero and faction choice screens. It grows by one
     * pixel per frame and wraps back to fontHeight.
     */
    int choicePlayerLoop;
    Image[] choicePlayer_mode;
    Image[] choicePlayer_player;
    Image[] choicePlayer_surface;
    protected Image[] cityNameImage;
    Image[] cloudImage;
    protected String currentCityMessage;
    /**
     * Frame length the run loop sleeps toward: 200 ms while a fighter has just died and roundLoop
     * is below 5, otherwise PER_FRAME_TIME.
     */
    private short currentSleepTime;
    private Image cwaImage;
    protected Image[] damageImage;
    Image[] danderActionImage;
    Image[] danderNumImage;
    /**
     * Cooldown in frames after a drag has produced a direction key outside fights. pointerUpdate
     * counts it down, and pointerDragged issues no new direction while it is above 0.
     */
    byte delaytime;
    private Image[] effectImage;
    Image[] enemyCloudImage;
    Image[] fightImage;
    Image[] fightLeavelImage;
    Image fightResultImage;
    Image[] fightTimeImage;
    Image[] followImage;
    /**
     * Cell width and line height for text layout. paint computes them once from the font; both
     * stay 0 until the first paint.
     */
    int fontHeight;
    int fontWidth;
    /**
     * Graphics of the paint call in progress. Every draw method writes through it, so the draw
     * methods only work while paint runs.
     */
    Graphics g;
    int gameOverLoop;
    /**
     * Set by hideNotify when the canvas is hidden. The run loop turns it into GAME_PAUSE unless a
     * versus or loading screen is up; while it stays set, logic updates and several screen
     * animations stop.
     */
    boolean gamePause;
    private Image[] headImage;
    byte helpIndex;
    byte helpIndex_mark;
    protected Image[] hitImage;
    protected Image[] hitImage1;
    /**
     * Scroll offset shared by the skill texts on the reward screens; the value 42 leaves the text
     * resting at the top of its two-line clip.
     */
    int hortationLoop;
    public int index;
    protected Image infoModeImage;
    private Image[] interfaceImage;
    /**
     * Carousel animation on the choice screens. While isMove is set, the heads slide by moveStep
     * pixels (upward when isMoveUp is set) and the big portrait and intro are hidden.
     */
    boolean isMove;
    boolean isMoveUp;
    /**
     * Loop flag of the game thread. It is volatile because gameStop and quitGame may set it from
     * another thread; the loop then ends, the music stops and the MIDlet is destroyed.
     */
    private volatile boolean isQuit;
    /**
     * Sub-images that cutKeyImgRes cuts from n97_Image using the modules table; drawKey draws
     * them.
     */
    Image[] keyImg;
    /**
     * Counts painted fight frames. drawN97 shows the hint frames of the skill buttons when the
     * count is a multiple of 5.
     */
    int keyTime;
    private Image[] loadImage;
    private Image logoImage;
    /**
     * Fight background layers built by createMapImage. drawGameFight draws layers 0 and 1 behind
     * the fighters and layer 2 in front of them.
     */
    GameLayer map;
    	// 图片池
	
    Image[] menuImage;
    Image[] moneyImage;
    byte moveStep;
    	// 图片池
	
    Image[] n97_Image;
    private Image[] numsImage;
    /**
     * Value of meetingIndex before drawRound calls drawMeetingDialog, so drawRound can tell that a
     * new line started in this frame.
     */
    byte oldIndex;
    protected int oldMenLoop;
    private Image[] otherInterFaceImage;
    Image[] playerCloudImage;
    /**
     * Row of Control.keyCode that pointerPressed tests taps against; pointerProcess sets it on
     * every loop pass from the game state.
     */
    int pointerState;
    /**
     * Set by a plain screen tap. pointerReleased turns it into KeyFire unless a drag or a button
     * press has cleared it.
     */
    boolean pressFlag;
    Image[] qq_Image;
    Image[] readyImage;
    Image[] roleNameImage;
    /**
     * Start time of the loop pass; it is then reused to hold the pass's duration, which sizes the
     * sleep.
     */
    long runTime;
    /**
     * Scroll offset of the skill text on the single-general screen.
     */
    int seeGenLoop;
    protected Image[] soldierNameImage;
    private Image[] titleImage;
    /**
     * Anchor of the current touch for drag detection, moved each time a drag step is recognised.
     * 0,0 means no anchor, so a drag that began on a button does nothing.
     */
    int tx;
    int ty;
    private Image[] vsHeadImage;
    /**
     * Frame counter of the versus intro. Heads slide in over frames 0 to 2, the centre pieces
     * appear at 3 and 4, and the names from 4 on. vsX1 and vsX2 hold the head x positions, which
     * draw_vs_load reuses.
     */
    int vsLoop;
    int vsX1;
    int vsX2;
    private Image[] weaponTeXiaoImage;
    private Image[] wordImage;
    /**
     * Page of a hero's detail view in drawGameSeeGen: 0 shows the stats, any other value the skill
     * text.
     */
    int zhuJiangIndex;
    /**
     * Camera and TGraphics shared by all drawing. paint links them to the current Graphics each
     * frame, and the same camera is handed to GameLogic.
     */
    Camera c = new Camera();
    TGraphics tg = new TGraphics();
	/**
	 * drawDialog measures each character, while drawMess and setMessRow
	 * assume fixed fontWidth cells.
	 */
	
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Help pages indexed [topic][page]. drawGameHelp shows one page and draws up/down arrows when
     * a topic has more than one page; | marks a line break for drawMess.
     */
    String[][] helpStr = new String[][]{new String[]{"概况:| 本游戏玩家可以扮演三国时期六个著名人物：赵云、诸葛亮、夏侯惇、典韦、周瑜、孙尚香。并分别代表不同势力，带领手下的武将挑", "战众多强敌，完成最终的统一大业。| 游戏为回合制，玩家通过占领城市挑战不同武将可以获得更多武将、士兵，武器并开启威力更强，效果更炫的必", "杀。当玩家按照军议规定的目标以此占领地图中全部城市后，即可获得游戏最后的胜利，完成统一的伟业。"}, new String[]{"战斗操作:| 左右滑动对应前后移动。| 敌人攻击时往后滑动是防御,点击屏幕攻击。| “左上、上方、右上”滑动跳跃。| 下面三个图标分别为“必杀一、二、三”，点击释放必杀。"}, new String[]{"触屏操作说明：|向上下左右方向拖动屏幕：是相应的上下左右方向键|点击屏幕：相当于确定键|"}, new String[]{"特别提示：|本游戏只支持横屏和触屏操作"}, new String[]{"属性介绍:| 等级：主角当前的等级| 生命：主角可以承受的伤害的总数。当生命变为0后,主角死亡。", " 兵力：功能与生命相同，玩家占领城市越多，可征得士兵越多。对战中，先消耗兵力，当兵力为0后，再消耗血量。", " 怒气：玩家攒够一个可允许施放一个必杀。怒气可以通过攻击敌人或被敌人攻击积攒。 攻击：主角对敌人的伤害能力。", " 防御：主角减少伤害的能力。| 智力：影响主角必杀的威力。|", " 暴击：玩家打出高伤害的几率，以百分数计算。"}, new String[]{"地图种类:| 城市：游戏中有大大小小三十余座城市，占领城市可获得更多士兵、收入，以及守城武将。某些城市还藏有绝世武器，等待玩家发现。", " 战场：地图中有若干个战场，在战场爆发的战斗都是十万火急，不可退出的关键战斗。|", " 山寨：山寨中由一名武将和若干山寨头目镇守。进攻山寨提高玩家 等级，并有机会招降山寨武将。"}};
    /**
     * Ending text for each faction pair, picked by GameLogic.mode % 3; & and # switch drawMess
     * between its colours.
     */
    private String[] missionOverStr = {"恭喜您天下一统，完成伟业。赵云、诸葛亮的武器已经保存，魏传、吴传已经开启，在&开始游戏#中选择新人物挑战更多精彩内容！", "恭喜您天下一统，完成伟业。夏侯惇、典韦的武器已经保存，在&开始游戏#中选择新人物挑战更多精彩内容！", "恭喜您天下一统，完成伟业。周瑜、孙尚香的武器已经保存，在&开始游戏#中选择新人物挑战更多精彩内容！"};
// 摄像机，交给 GameLogic 使用

	
    short menuModules[][] = {
			{ 0, 0, 146, 37 },
			{ 0, 37, 146, 39 },
			{ 0, 77, 146, 39 },
			{ 0, 118, 146, 39 },
			{ 0, 161, 146, 36 },
			{ 0, 199, 146, 37 },
			{ 0, 240, 146, 39 },
			{ 0, 281, 146, 38 },
			{ 0, 321, 146, 39 } };
    /**
     * Menu notices picked by logic.menuProgram - 1; * starts the second highlight colour and #
     * returns to the base colour.
     */
    private String[] menuProgramStr = {
			"在*开始游戏#中可选择新人物开始新的征程！",
	"争霸模式已经开启，点击开始游戏选择，内容更丰富，行动更自由，等你来挑战！" };
	
    /**
     * Hero ids in display order. Heroes 2k and 2k+1 form faction k, which is how drawChoiceCountry
     * and drawKeepGame pick pairs.
     */
    byte player[] = { 0, 1, 2, 3, 4, 5 };
	
    /**
     * Faction of each hero, used as the index into choicePlayer_mode; for example, hero 3 maps to
     * 1.
     */
    byte playerModeID[] = { 0, 0, 1, 1, 2, 2 };
    /**
     * Intro text for each hero id, scrolled on the choice screens.
     */
    private String[] playerIntro = {
			"赵云：字子龙，三国时期著名英雄，蜀国五虎将之首，武功盖世，名垂青史。",
			"诸葛亮：字孔明，三国最具传奇色彩人物，以一己之力，使蜀国鼎力三国。",
			"夏侯惇：字元让，曹军独目大将军，战功赫赫，威严正直，深得曹操信任。",
			"典韦：曹操身边第一猛将，勇猛异于常人，鞍前马后，忠心耿耿。",
			"周瑜：字公瑾，东吴大都督，江东第一英才，文武双全，雄姿英发，气度不凡。",
			"孙尚香：孙策之妹，三国第一女将，炎舞双刀，疾风如燕。" };
    /**
     * City total for each mode, shown on the save screen as owned/total.
     */
    byte maxCity[] = { 24, 25, 22, 33, 33, 33 };
    /**
     * For each faction, the two choicePlayer_player images shown side by side. 人物形态位置 holds their
     * bottom-centre points { x1, y1, x2, y2 }, which also centre the shadow ellipses.
     */
    private byte[][] 人物形态 = { { 1, 0 }, { 2, 3 }, { 4, 5 } };
    private short[][] 人物形态位置 = { { 369, 194, 420, 208 },
			{ 376, 194, 405, 208 }, { 371, 194, 407, 208 }, };
    final int infoBackY = 300;
    /**
     * wordImage indices of the five system menu rows.
     */
    byte systemTitle[] = { 6, 7, 8, 9, 10 };
	
    protected final byte 系统绘制个数 = 5;
    /**
     * wordImage indices of the six interior menu rows. Only five rows are visible at once, so this
     * list scrolls.
     */
    protected byte[] interionTitle = { 0, 1, 2, 3, 4, 5 };
    protected final byte 绘制个数 = 5;
    protected final byte 战前准备绘制个数 = 5;
    /**
     * wordImage indices of the pre-battle rows: hero, soldiers, weapon, and two deputy rows that
     * share index 14.
     */
    byte[] prepareFireTitle = { 11, 12, 13, 14, 14 };
    /**
     * Regions { image, x, y, w, h } in weaponTeXiaoImage[0]; the image field is 0 in every row.
     * The last region is the 59x121 centre piece and the others are 29x118 strips.
     */
    private short[][] weaponTeXiaoModules = {
			{ 0, 232, 121, 29, 118 },
			{ 0, 203, 121, 29, 118 },
			{ 0, 174, 121, 29, 118 },
			{ 0, 145, 121, 29, 118 },
			{ 0, 116, 121, 29, 118 },
			{ 0, 87, 121, 29, 118 },
			{ 0, 58, 121, 29, 118 },
			{ 0, 29, 121, 29, 118 },
			{ 0, 0, 121, 29, 118 },
			{ 0, 262, 0, 29, 118 },
			{ 0, 233, 0, 29, 118 },
			{ 0, 204, 0, 29, 118 },
			{ 0, 175, 0, 29, 118 },
			{ 0, 146, 0, 29, 118 },
			{ 0, 117, 0, 29, 118 },
			{ 0, 88, 0, 29, 118 },
			{ 0, 59, 0, 29, 118 },
			{ 0, 0, 0, 59, 121 } };
	
    /**
     * Frames of the weapon glow, each made of three parts { module, transform, dx, dy }: a strip
     * on the left, the same strip mirrored (transform 2, Sprite.TRANS_MIRROR) on the right, and
     * module 17 in the middle.
     */
    private byte[][][] weaponTeXiaoFrames = {
			{ { 15, 0, -28, -120 }, { 15, 2, 29, -120 }, { 17, 0, -29, -121 } },
			{ { 14, 0, -28, -120 }, { 14, 2, 29, -120 }, { 17, 0, -29, -121 } },
			{ { 13, 0, -28, -120 }, { 13, 2, 29, -120 }, { 17, 0, -29, -121 } },
			{ { 12, 0, -28, -120 }, { 12, 2, 29, -120 }, { 17, 0, -29, -121 } },
			{ { 0, 0, -28, -120 }, { 0, 2, 29, -120 }, { 17, 0, -29, -121 } },
			{ { 11, 0, -28, -120 }, { 11, 2, 29, -120 }, { 17, 0, -29, -121 } },
			{ { 9, 0, -28, -120 }, { 9, 2, 29, -120 }, { 17, 0, -29, -121 } },
			{ { 10, 0, -28, -120 }, { 10, 2, 29, -120 }, { 17, 0, -29, -121 } },
			{ { 6, 0, -28, -120 }, { 6, 2, 29, -120 }, { 17, 0, -29, -121 } },
			{ { 5, 0, -28, -120 }, { 5, 2, 29, -120 }, { 17, 0, -29, -121 } },
			{ { 7, 0, -28, -120 }, { 7, 2, 29, -120 }, { 17, 0, -29, -121 } },
			{ { 8, 0, -28, -120 }, { 8, 2, 29, -120 }, { 17, 0, -29, -121 } },
			{ { 2, 0, -28, -120 }, { 2, 2, 29, -120 }, { 17, 0, -29, -121 } },
			{ { 1, 0, -28, -120 }, { 1, 2, 29, -120 }, { 17, 0, -29, -121 } },
			{ { 4, 0, -28, -120 }, { 4, 2, 29, -120 }, { 17, 0, -29, -121 } },
			{ { 3, 0, -28, -120 }, { 3, 2, 29, -120 }, { 17, 0, -29, -121 } }, };
	
    /**
     * Four glow frames for each weapon image file; drawWeaponTeXiaoAction cycles through them with
     * logic.counter % 4.
     */
    byte[][] weaponTeXiaoActions = {
			{ 0, 1, 2, 3 },
			{ 4, 5, 6, 7 },
			{ 8, 9, 10, 11 },
			{ 12, 13, 14, 15 }, };
    /**
     * Regions { x, y, w, h } within a hero's weapon image.
     */
    byte[][] playerWeaponModules = {
		{ 0, 0, 23, 98 },
		{ 0, 0, 33, 76 },
		{ 0, 1, 76, 21 },
		{ 6, 0, 27, 69 },
		{ 0, 39, 26, 39 },
		{ 41, 0, 65, 33 },
		{ 0, 33, 46, 3 },
	};
	
    /**
     * For each hero, the parts { module, transform, dx, dy } that place the weapon relative to the
     * display point. Hero 0 uses two parts and the others one.
     */
    byte[][][] playerWeaponFrames = {
		{ { 5, 6, -17, -39 }, { 6, 5, 1, -53 } },
		{ { 4, 0, -13, -77 } },
		{ { 0, 0, -11, -104 } },
		{ { 1, 0, -16, -94 } },
		{ { 2, 5, 10, -96 } },
		{ { 3, 0, -13, -97 } },
	};
    /**
     * Weapon names indexed [hero][weapon], six weapons per hero.
     */
    private String[][] weaponName = {
			{ "浑铁枪", "乌金枪", "凿金龙牙", "碧血龙枪", "苍龙逆鳞", "真龙无双" },
			{ "羽扇", "金羽扇", "浮云翎羽", "青松明月", "苍龙入云", "卧龙涅槃" },
			{ "玄铁剑", "青釭剑", "乾坤大剑", "麒麟之刃", "虎贲降龙", "九天破军" },
			{ "双戟", "双铁戟", "铁牙战戟", "浴血天戟", "虎贲红莲", "灭世战神" },
			{ "护身剑", "白虹剑", "绯云护体", "赤壁流星", "朱雀御火", "运筹华夏" },
			{ "双弯刀", "金双刃", "金蝉双子", "夕影血薇", "龙魂朱雀", "绝代双娇" },
	};
    /**
     * Skill names indexed [hero][weapon], shown when a new weapon teaches its skill.
     */
    private String[][] weaponSkillName = {
			{ "白龙袭", "蛟龙出海", "真龙乱舞", "见龙在田", "沧海升龙", "亢龙有悔" },
			{ "东风使者", "晓风舞", "残风落雁", "三借东风", "烈风舞", "沐浴春风" },
			{ "夺命迎风斩", "力拔千军", "长河落日", "天霸封神斩", "横扫千军", "气贯长虹" },
			{ "铁牛奔腾", "霸王降世", "百鬼咆哮", "万兽奔腾", "战神天下", "罗刹咆哮" },
			{ "爆炎斩", "却炎火影", "炎龙缠身", "降炎袭", "疾风火影", "浴火凤凰" },
			{ "圆月弯刀", "风间行者", "绝代风华", "月影碧空", "夜风行者", "风华乱舞" },
	};
    /**
     * Set when a pause begins during a fight in 流程模式, so that drawGamePause shows the battle
     * roster instead of the plain pause box.
     */
    boolean isLiuCheng = false;
    /**
     * Regions { image, x, y, w, h } of the charge cloud.
     */
    short[][] cloudModules = {
			{ 0, 80, 80, 79, 79 },
			{ 0, 0, 80, 79, 79 },
			{ 0, 80, 0, 79, 80 },
			{ 0, 0, 0, 79, 79 }, };
	
    /**
     * Cloud frames, each four quarters { module, transform, dx, dy } placed around the fighter;
     * the last frame is empty.
     */
    int[][][] cloudFrames = {
			{ { 1, 0, -79, -79 }, { 1, 1, -79, 79 }, { 1, 3, 79, 79 }, { 1, 2, 79, -79 } },
			{ { 0, 3, 79, 79 }, { 0, 1, -79, 79 }, { 0, 0, -79, -79 }, { 0, 2, 79, -79 } },
			{ { 3, 0, -79, -79 }, { 3, 1, -79, 79 }, { 3, 2, 79, -79 }, { 3, 3, 79, 79 } },
			{ { 2, 0, -79, -79 }, { 2, 2, 79, -79 }, { 2, 1, -79, 79 }, { 2, 3, 79, 79 } },
			{} };
	
    /**
     * drawCharge steps GameLogic.chargeLoop through these eleven entries, each an index into
     * cloudFrames. Entry 10 selects the empty frame, so the last step shows no cloud.
     */
    byte cloudAction[] = { 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4 };
    /**
     * Regions { image, x, y, w, h } of the follow-up effect that drawFollow draws.
     */
    short[][] followModules = {
			{ 0, 245, 106, 42, 77 },
			{ 0, 242, 6, 40, 77 },
			{ 0, 204, 111, 41, 77 },
			{ 0, 85, 102, 116, 99 },
			{ 0, 116, 1, 117, 99 },
			{ 0, 0, 169, 83, 32 },
			{ 0, 0, 135, 84, 32 },
			{ 0, 0, 102, 83, 32 },
			{ 0, 0, 0, 116, 99 } };
	
    /**
     * Three follow-up frames of three parts each { module, transform, dx, dy }.
     */
    short[][][] followFrames = {
			{ { 3, 0, -86, -65 }, { 5, 0, -75, 34 }, { 0, 0, 29, -43 } },
			{ { 6, 0, -75, 34 }, { 1, 0, 31, -43 }, { 4, 0, -86, -65 } },
			{ { 7, 0, -75, 34 }, { 2, 0, 30, -43 }, { 8, 0, -86, -65 } } };
	
    /**
     * Frame for each followLoop step. The last frame is repeated, so the effect lasts four steps.
     */
    byte[] followActions = { 0, 1, 2, 2 };
    /**
     * Four buffer slots of nine fields each; makeBuffer describes the fields.
     */
    int[][] buffer = new int[4][9];
    /**
     * Regions { image, x, y, w, h } of the rage-full animation.
     */
    short[][] danderModules = {
			{ 0, 183, 38, 37, 30 },
			{ 0, 184, 8, 23, 28 },
			{ 0, 88, 29, 94, 39 },
			{ 0, 100, 0, 84, 28 },
			{ 0, 0, 30, 87, 41 },
			{ 0, 0, 0, 94, 30 } };
	
    /**
     * Rage-full frames; frames 2 to 4 are empty.
     */
    short[][][] danderFrames = {
			{ { 0, 0, -3, 12 } },
			{ { 1, 0, 5, 12 } },
			{},
			{},
			{},
			{ { 3, 0, 10, 14 } },
			{ { 2, 0, 5, 8 } },
			{ { 4, 0, 13, 7 } },
			{ { 5, 0, 8, 1 } } };
	
    /**
     * Frame for each danderFullLoop step. Steps 2 to 6 select the empty frames 2 to 4 and draw
     * nothing, while steps 0, 1 and 7 to 10 draw parts, which makes the animation blink.
     */
    byte[] danderActions = { 0, 1, 2, 3, 2, 3, 4, 5, 6, 7, 8 };
    /**
     * Frame counter of rollString. Because it starts at 640, the first call only resets it unless
     * spaceTime is above 640.
     */
    int rollLoop = 640;
    /**
     * Set when a tap lands on a button of the current layout. It keeps that tap from also counting
     * as a screen tap, and it makes pointerReleased clear the key instead of firing.
     */
    boolean isKeyDown = false;
	
    int[][] changedate = { { 0, 0 }, { 1, 0 }, { 0, 1 }, { 1, 1 }, { 0, 2 }, { 1, 2 } };
    /**
     * cityNameImage index for each city id; the 山寨 cities (ids 1, 8, 11, 22, 28 and 32) all use
     * image 1.
     */
    byte cityNameID[] = { 0, 1, 2, 3, 4, 27, 14, 19, 1, 8, 25, 1, 29, 9, 17,
			10, 21, 26, 31, 12, 18, 32, 1, 33, 13, 11, 20, 7, 1, 23, 30, 24, 1,
			6, 22, 5, 28, 16, 15 };
	
    /**
     * Frame list of each effect type, with entries indexing effectFrames. Types 0 to 5 have three
     * frames, 6 and 7 have four, 8 has five, and 9 and 10 have six.
     */
    private byte effectActions[][] = {
		{ 4, 5, 6 },
		{ 7, 8, 9 },
		{ 10, 11, 12 },
		{ 13, 14, 15 },
		{ 16, 17, 18 },
		{ 19, 20, 21 },
		{ 0, 1, 2, 3 },
		{ 27, 28, 29, 30 },
		{ 22, 23, 24, 25, 26 },
		{ 31, 32, 33, 34, 35, 36 },
		{ 37, 38, 39, 40, 41, 42 }
	};
	
    /**
     * Regions { image, x, y, w, h } spread across the six effect images.
     */
    short[][] effectModules = {
			{ 0, 46, 35, 53, 30 },
			{ 0, 54, 1, 56, 34 },
			{ 0, 0, 39, 45, 26 },
			{ 0, 0, 0, 54, 39 },
			{ 1, 188, 3, 34, 80 },
			{ 1, 0, 73, 165, 6 },
			{ 1, 0, 79, 188, 4 },
			{ 1, 0, 86, 199, 1 },
			{ 1, 87, 40, 83, 33 },
			{ 1, 89, 0, 92, 40 },
			{ 1, 0, 40, 87, 33 },
			{ 1, 4, 4, 83, 36 },
			{ 2, 186, 0, 33, 62 },
			{ 2, 139, 0, 47, 62 },
			{ 2, 98, 0, 40, 67 },
			{ 2, 45, 2, 53, 65 },
			{ 2, 0, 0, 45, 71 },
			{ 3, 20, 31, 26, 31 },
			{ 3, 11, 58, 9, 2 },
			{ 3, 0, 31, 20, 23 },
			{ 3, 19, 0, 23, 31 },
			{ 3, 0, 21, 19, 10 },
			{ 3, 0, 0, 13, 19 },
			{ 4, 77, 23, 25, 34 },
			{ 4, 47, 35, 30, 22 },
			{ 4, 21, 32, 26, 25 },
			{ 4, 0, 44, 19, 13 },
			{ 4, 0, 22, 21, 22 },
			{ 4, 65, 0, 37, 23 },
			{ 4, 40, 0, 25, 27 },
			{ 4, 21, 0, 19, 24 },
			{ 4, 0, 0, 21, 22 },
			{ 4, 78, 49, 2, 2 },
			{ 4, 51, 25, 2, 2 },
			{ 4, 27, 51, 4, 4 },
			{ 4, 66, 9, 7, 4 },
			{ 5, 60, 30, 30, 30 },
			{ 5, 30, 30, 30, 30 },
			{ 5, 0, 30, 30, 30 },
			{ 5, 60, 0, 30, 30 },
			{ 5, 30, 0, 30, 30 },
			{ 5, 0, 0, 30, 30 } };
    /**
     * Effect frames, each a list of { module, transform, dx, dy } placed through drawModule, so a
     * mirrored effect flips its x offsets and transforms.
     */
    short[][][] effectFrames = {
			{ { 3, 0, -19, -39 }, { 3, 1, -19, 39 } },
			{ { 1, 0, -20, -34 }, { 1, 1, -20, 34 } },
			{ { 2, 0, -20, -26 }, { 2, 1, -20, 26 } },
			{ { 0, 0, -20, -30 }, { 0, 1, -20, 30 } },
			{ { 5, 0, -165, -7 }, { 5, 2, 165, -7 }, { 5, 1, -165, 5 }, { 5, 3, 165, 5 } },
			{ { 6, 0, -188, -4 }, { 6, 1, -188, 4 }, { 6, 2, 188, -4 }, { 6, 3, 188, 4 } },
			{ { 7, 0, -190, 0 }, { 7, 0, 9, 0 } },
			{ { 11, 0, -81, -5 }, { 10, 0, -153, 31 }, { 11, 3, 79, 5 }, { 10, 3, 151, -31 } },
			{ { 9, 0, -91, -3 }, { 8, 0, -166, 37 }, { 9, 3, 92, 3 }, { 8, 3, 166, -37 } },
			{ { 4, 5, 160, -68 }, { 4, 5, 80, -34 }, { 4, 5, 0, 0 }, { 4, 5, -79, 33 } },
			{ { 11, 2, 81, -5 }, { 10, 2, 153, 31 }, { 11, 1, -79, 5 }, { 10, 1, -151, -31 } },
			{ { 9, 2, 91, -3 }, { 8, 2, 166, 37 }, { 9, 1, -92, 3 }, { 8, 1, -166, -37 } },
			{ { 4, 4, -160, -68 }, { 4, 4, -80, -34 }, { 4, 4, 0, 0 }, { 4, 4, 79, 33 } },
			{ { 5, 5, 6, -165 }, { 5, 7, 6, 165 }, { 5, 4, -6, -165 }, { 5, 6, -6, 165 } },
			{ { 6, 5, 4, -188 }, { 6, 4, -4, -188 }, { 6, 7, 4, 188 }, { 6, 6, -4, 188 } },
			{ { 7, 5, 0, -190 }, { 7, 5, 0, 9 } },
			{ { 11, 5, 5, -81 }, { 10, 5, -31, -153 }, { 11, 6, -5, 79 }, { 10, 6, 31, 151 } },
			{ { 9, 5, 3, -91 }, { 8, 5, -37, -166 }, { 9, 6, -3, 92 }, { 8, 6, 37, 166 } },
			{ { 4, 3, 68, 160 }, { 4, 3, 34, 80 }, { 4, 3, 0, 0 }, { 4, 3, -33, -79 } },
			{ { 11, 4, -5, -81 }, { 10, 4, 31, -153 }, { 11, 7, 5, 79 }, { 10, 7, -31, 151 } },
			{ { 9, 4, -3, -91 }, { 8, 4, 37, -166 }, { 9, 7, 3, 92 }, { 8, 7, -37, 166 } },
			{ { 4, 1, -68, 160 }, { 4, 1, -34, 80 }, { 4, 1, 0, 0 }, { 4, 1, 33, -79 } },
			{ { 13, 0, -47, -62 } },
			{ { 15, 0, -53, -65 } },
			{ { 16, 0, -45, -71 } },
			{ { 14, 0, -45, -67 } },
			{ { 12, 0, -47, -59 } },
			{ { 20, 0, 19, -31 }, { 21, 0, 0, -10 } },
			{ { 17, 0, 21, -31 }, { 18, 0, 12, -4 } },
			{ { 19, 0, 26, -24 } },
			{ { 22, 0, 35, -24 } },
			{ { 31, 0, -21, -22 } },
			{ { 30, 0, -44, -49 }, { 23, 0, -25, -35 } },
			{ { 24, 0, -46, -51 }, { 29, 0, -28, -31 } },
			{ { 28, 0, -46, -52 }, { 25, 0, -29, -29 } },
			{ { 26, 0, -41, -49 }, { 27, 0, -26, -30 }, { 32, 0, -44, -39 },
					{ 33, 0, -40, -27 }, { 32, 0, -21, -5 }, { 32, 0, -31, -34 } },
			{ { 33, 0, -33, -39 }, { 32, 0, -38, -41 }, { 34, 0, -32, -28 }, { 35, 0, -22, -23 } },
			{ { 41, 0, -15, -15 } },
			{ { 40, 0, -15, -15 } },
			{ { 39, 0, -15, -15 } },
			{ { 38, 0, -15, -15 } },
			{ { 37, 0, -15, -15 } },
			{ { 36, 0, -15, -15 } } };
    /**
     * Tutorial texts indexed [topic][piece], read through GameLogic.currentTeach and teachPiece; *
     * starts a highlight and # ends it.
     */
    String[][] teachStr = {
			{ "点击屏幕任意位置选中汉中，再次点击屏幕任意位置选择*进攻#。",
					"点击屏幕，选中*进攻#。",
					"诸葛亮：这是我军北伐第一战，有些嘱托还望大家谨记。两军对战，依靠天时地利人和。天时为天命，不可测；地利，守城一方占有优势，城市规模越大，城防越强。越难以攻克；人和，即我军兵力以及兵种。谁兵力越多，兵种越强大。胜算也越大！" },
			{ "士兵是决定战争胜负的重要因素，在*兵力#处点击。士兵多寡影响武将单挑血量。" },
			{ "按左右选择所征兵力。" },
			{ "将军单枪匹马难以迎敌，按左右选择出征兵力。" },
			{ "选择单挑可不进行兵战，直接与敌军将领单挑定胜负。敌军会依据形式考虑是否与玩家单挑。" },
			{ "点击左右指示键为前进后退，三个向上指示键为跳跃，点击攻击为普通攻击。" },
			{ "您现在攒满一个怒气，可以释放必杀。按必杀键可释放相应必杀。" },
			{ "双击左右指示键为急进或急退。" },
			{ "占领城市可以提供更多的收入，招募更多的士兵，该城市详情可在*城市查看#中查看。" },
			{ "按照按键提示，将屏幕移动至五丈原并点击，选择进攻。" },
			{ "每次战斗，通过*副将#选项选择副将。" },
			{ "每名副将都有独特的武将计，以提升主角实力，屏幕下方显示武将计信息。" },
			{ "您已经选择了一名副将，再次点击此选项，可更换副将。选择*空#为不派副将上场。" },
			{ "此处为*山寨#，反复进攻*山寨#提高等级，并可获得神秘的战利品！本轮军议需要玩家依次进攻多个城市，开启下一轮军议。" },
			{ "在攻城战时，若规定时间内无法彻底击败对手，则攻城失败。" },
			{ "在守城战时，若能在规定时间内存活，也算胜利。" },
			{ "战场战争规定时间未分出胜负，剩余生命多的一方胜利" },
			{ "点击*主将#更换上场主将，本战需将主将换成*诸葛亮#。" },
			{ "按上下切换上场主将，点击确认。战斗后可更改换上场主将。" },
			{ "本场战斗需诸葛亮亲自出战，点击*主将#更换！" },
			{ "玩家可在战斗间歇更换主将，|按上、下按钮更换上场武将，并点击确认按钮。|之前战败的主将不可上场！" },
			{ "连续攻击可以破掉对方防御！所以一味防御只有死路一条！" },
			{ "&招募武将#选项开启，每回合提供三名武将供玩家选择招募。" } };
	
    /**
     * Numbers of entries in 武将对话. The first and last indices are hero ids, with -1 where both
     * heroes belong to the same pair. The middle index picks one of three variants: the pre-fight
     * exchange or one of the two outcomes.
     */
    byte[][][] 对话ID = {
			{ { -1, -1, 0, 3, 9, 6 }, { -1, -1, 1, 4, 10, 7 }, { -1, -1, 2, 5, 11, 8 } },
			{ { -1, -1, 33, 30, 24, 27 }, { -1, -1, 34, 31, 25, 28 }, { -1, -1, 35, 32, 26, 29 } },
			{ { 0, 33, -1, -1, 18, 15 }, { 2, 35, -1, -1, 20, 17 }, { 1, 34, -1, -1, 19, 16 } },
			{ { 3, 30, -1, -1, 21, 12 }, { 5, 32, -1, -1, 23, 14 }, { 4, 31, -1, -1, 22, 13 } },
			{ { 9, 24, 18, 21, -1, -1 }, { 11, 26, 19, 22, -1, -1 }, { 10, 25, 20, 23, -1, -1 } },
			{ { 6, 27, 15, 12, -1, -1 }, { 8, 29, 16, 13, -1, -1 }, { 7, 28, 17, 14, -1, -1 } } };
	
    byte[][] dialogTimes = new byte[6][6];
    String[] againDialogStr = { "将军何不弃暗投明，降了我主？",
			"多说无益，今日你我先在此决一胜负吧！" };
	// 每句对话：{ 说话武将编号, 对话内容 }
	
    String[][][] 武将对话 = {
			{ { String.valueOf(2), "夏侯惇：前方便是常山赵子龙？与将军交战，真乃一大幸事。" },
					{ String.valueOf(0), "赵云：夏侯将军威名早有耳闻，只可惜你我道不相同。" } },
			{ { String.valueOf(0), "赵云：我敬重将军英雄气概，还望早降，弃暗投明，归顺大汉！" } },
			{ { String.valueOf(2), "夏侯惇：击败赵云，灭刘备指日可待！" } },
			{ { String.valueOf(3), "典韦：前方既是赵子龙么？今日能与此等猛将大战一场，真是痛快！" },
					{ String.valueOf(0), "赵云：典将军果然非同凡人，就在此险关之间决战胜负吧！" } },
			{ { String.valueOf(3), "典韦：常山赵子龙果然非同小可，今日一战虽是败了，但真个打的畅快！" } },
			{ { String.valueOf(3), "典韦：常山赵子龙难道不过此等角色，甚不尽兴！" } },
			{ { String.valueOf(5), "孙尚香：听闻赵将军一世英才，今天小女子就前来讨教讨教，赵将军，承让了！" },
					{ String.valueOf(0), "赵云：久闻孙家有女，武艺高超，不输男人，如今看来果然如此！" } },
			{ { String.valueOf(5), "孙尚香：还是输了么，心有不甘啊！" },
					{ String.valueOf(0), "赵云：姑娘乃女中豪杰，在下佩服，还望姑娘回去劝降令兄，回心转意，效忠大汉。" } },
			{ { String.valueOf(5), "孙尚香：堂堂赵子龙，也会败在我一届小女子手下，真是贻笑大方了！" } },
			{ { String.valueOf(0), "赵云：对面可是东吴大都督周公瑾？果然是雄姿英发，气宇不凡！" },
					{ String.valueOf(4), "周瑜：久闻常山赵子龙枪法天下无敌，今日我便讨教讨教！" } },
			{ { String.valueOf(4), "周瑜：赵子龙果然当世英雄。" },
					{ String.valueOf(0), "赵云：还望大都督能回心转意，归顺我主，共谋复兴大业。" } },
			{ { String.valueOf(4), "周瑜：既然赵云已败我东吴，蜀中已无我东吴所畏之人了。" } },
			{ { String.valueOf(3), "典韦：东吴已经帐下无人，怎对面是一女子，你且速回，我不与你计较。" },
					{ String.valueOf(5), "孙尚香：人称典韦勇猛异于常人，我看不过一介莽夫，今日小女子便于你较量一番！" } },
			{ { String.valueOf(5), "孙尚香：典将军如此轻视我等小女子，今日一败不知感想如何啊？" } },
			{ { String.valueOf(3), "典韦：一介女子也妄想战场之上逞英雄，东吴之人真是可笑之极！" } },
			{ { String.valueOf(5), "孙尚香：久闻夏侯将军威名，今日得见，果然气度不凡！" },
					{ String.valueOf(2), "夏侯惇：战场之上，刀剑无情，姑娘见谅了！" } },
			{ { String.valueOf(5), "孙尚香：将军今日败北，莫非有意让我？" } },
			{ { String.valueOf(2), "夏侯惇：东吴难道已无人可派么，竟让一女子阵前送死！" } },
			{ { String.valueOf(2), "夏侯惇：我家主公念都督一代英才，还望早降，共谋大事！" },
					{ String.valueOf(4), "周瑜：我怎能与此等奸贼为伍？大将军不必多言！" } },
			{ { String.valueOf(4), "周瑜：夏侯惇尚且如此，曹军能奈我何！" } },
			{ { String.valueOf(2), "夏侯惇：东吴周公瑾已然败我，统一天下，指日可待！" } },
			{ { String.valueOf(3), "典韦：阵前乃东吴周公瑾？今日我必将你生擒！" },
					{ String.valueOf(4), "周瑜：典将军莫要夸海口，先较量一番再说！" } },
			{ { String.valueOf(4), "周瑜：典韦尚且如此，曹军能奈我何！" } },
			{ { String.valueOf(3), "典韦：周公瑾只有这般实力么？今日之战甚不尽兴！" } },
			{ { String.valueOf(4), "周瑜：卧龙先生，今日终于是你我分出伯仲的时候了！" },
					{ String.valueOf(1), "诸葛亮：与大都督一绝高下，亮也是三生有幸。" } },
			{ { String.valueOf(1), "诸葛亮：大都督承让了！" },
					{ String.valueOf(4), "周瑜：既生瑜，何生亮！" } },
			{ { String.valueOf(4), "周瑜：击败诸葛亮，此生无憾！" } },
			{ { String.valueOf(5), "孙尚香：都说卧龙先生派兵布阵入神，我便要破一破你的阵法！" },
					{ String.valueOf(1), "诸葛亮：孙家姑娘果然奇女子，今日得见果然不凡！" } },
			{ { String.valueOf(1), "诸葛亮：望姑娘回心转意，劝降令兄，效忠我主。" } },
			{ { String.valueOf(5), "孙尚香：卧龙先生不过如此，拔掉西蜀也亦非难事了！" } },
			{ { String.valueOf(3), "典韦：诸葛孔明，我劝还是早降！莫要我将你生擒，丢了颜面！" },
					{ String.valueOf(1), "诸葛亮：典将军何不尝试一番，看看能否破我阵法？" } },
			{ { String.valueOf(1), "诸葛亮：将军只靠勇猛，想破我阵法还是徒劳！" } },
			{ { String.valueOf(3), "典韦：先生阵法果然不凡！今日打的甚是尽兴！" },
					{ String.valueOf(1), "诸葛亮：我军大势已去了，我愧对主公。" } },
			{ { String.valueOf(2), "夏侯惇：先生雄才大略，何不早降我主，共谋大业！" },
					{ String.valueOf(1), "诸葛亮：我主乃汉室正统，怎可弃明投暗！" } },
			{ { String.valueOf(1), "诸葛亮：曹操乃当世奸雄，还望大将军自重。" } },
			{ { String.valueOf(2), "夏侯惇：诸葛孔明已被我击败，西蜀可破了！" } } };
    /**
     * Regions { n97_Image index, x, y, w, h } that cutKeyImgRes copies into keyImg.
     */
    int[][] modules = {
			{ 0, 0, 0, 61, 61 },
			{ 1, 0, 0, 61, 61 },
			{ 2, 0, 0, 61, 61 },
			{ 3, 0, 0, 86, 85 },
			{ 4, 0, 0, 88, 88 },
			{ 5, 0, 0, 89, 88 },
			{ 6, 0, 0, 61, 61 },
			{ 7, 0, 0, 61, 61 },
			{ 8, 0, 0, 61, 61 },
	};
	
    /**
     * Drawing lists for the nine skill-button states. drawKey skips entries 0 and 1 and draws the
     * rest as { keyImg index, transform, dx, dy } around the screen centre (320, 180).
     */
    int[][][] frames = {
			{ { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, -90, 100 }, },
			{ { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, -90, 100 },
					{ 6, 0, -90, 100 }, },
			{ { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, -90, 100 },
					{ 3, 0, -103, 89 }, },
			{ { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 1, 0, -5, 100 }, },
			{ { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 1, 0, -5, 100 },
					{ 7, 0, -5, 100 }, },
			{ { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 1, 0, -5, 100 },
					{ 4, 0, -19, 87 }, },
			{ { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 2, 0, 80, 100 }, },
			{ { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 2, 0, 80, 100 },
					{ 8, 0, 80, 100 }, },
			{ { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 2, 0, 80, 100 },
					{ 5, 0, 66, 87 }, },
	};
	
    /**
     * Indices into frames: each of the three skills has a normal, a hint and a pressed state.
     */
    byte 必杀一 = 0, 必杀一提示 = 1, 必杀一按下 = 2, 必杀二 = 3, 必杀二提示 = 4, 必杀二按下 = 5, 必杀三 = 6, 必杀三提示 = 7, 必杀三按下 = 8;
	// 0：结束游戏并提交积分；1：启动单机游戏
	
    public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the thread that owns this Handler. Message 0 submits logic.jifen as the
			// final score through gameOver; message 1 asks the platform game service to start a
			// single game; any other message is ignored.
			switch (msg.what) {
			case 0:
				gameOver(logic.jifen);
				break;
			case 1:
				Apis.getInstance().getGamehallService().startSingleGame(CwaActivity.getInstance());
				break;
			default:
				break;
			}
		}
	};
    /**
     * The MIDlet. run destroys it when the loop ends, and getJad reads its properties.
     */
    GameMIDlet instance;
    private Thread thread;
    /**
     * Game rules and state, built in the constructor with the shared camera; most draw methods
     * read from it.
     */
    GameLogic logic; 
 	
 	
 	static {
 		// Map types for the cities whose type is not 0. Every 山寨 city id (1, 8, 11, 22, 28 and 32)
 		// gets 1.
 		mapType[1] = 1;
 		mapType[3] = 2;
 		mapType[4] = 3;
 		mapType[5] = 4;
 		mapType[8] = 1;
 		mapType[9] = 3;
 		mapType[10] = 4;
 		mapType[11] = 1;
 		mapType[13] = 4;
 		mapType[16] = 3;
 		mapType[19] = 5;
 		mapType[21] = 3;
 		mapType[22] = 1;
 		mapType[24] = 2;
 		mapType[28] = 1;
 		mapType[31] = 5;
 		mapType[32] = 1;
 		mapType[37] = 3;
 	}

	/**
	 * Sets things up in order: GameLogic and the key images first, then the platform setup, and
	 * the thread last, so the loop only runs once its state exists.
	 */
	GameCanvas(GameMIDlet p_instance) {
		instance = p_instance;
		thread = new Thread(this);
		logic = new GameLogic(this, c);
		cutKeyImgRes();
		// 读取 PK 游戏平台配置并初始化
		Properties prop=new Properties(); 

		// A missing or unreadable file only prints the exception; prop then stays empty and every
		// getProperty below falls back to "000".
		try (InputStream in=CwaActivity.getInstance().getAssets().open("tompkgame.properties")) {

			prop.load(in);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The default "000" parses to a free count of 0. A non-numeric value would throw
		// NumberFormatException out of the constructor.
		int tompkgamefreecount=Integer.parseInt(prop.getProperty("tompkgamefreecount","000"));
		String tompkgamecpid=prop.getProperty("tompkgamecpid","000");
		String tompkgamegameid=prop.getProperty("tompkgamegameid","000");
		String tompkgamechannelid=prop.getProperty("tompkgamechannelid","000");
		String tompkgameversion=prop.getProperty("tompkgameversion","000");
		// Hands the five values to the platform SDK; the string values stay "000" when the file
		// lacks them.
		Apis.getInstance().init(CwaActivity.getInstance(), tompkgamefreecount, tompkgamecpid, tompkgamegameid, tompkgamechannelid, tompkgameversion);
		// Registers this canvas as the SDK's game listener, so the SDK calls onStartGame here.
		Apis.getInstance().setGameListener(this);
		thread.start();
	}

	/**
	 * Game loop on its own thread. An exception anywhere in a pass ends the loop just as isQuit
	 * does; afterwards the music stops and the MIDlet is destroyed.
	 */
	public void run() {
		try {
			while (!isQuit) {
				runTime = System.currentTimeMillis();

				// Outside the pause state the music is reloaded and replayed on every pass; the
				// pause branch below closes it.
				if (GameLogic.gameState != GAME_PAUSE) {
					GameLogic.sound.reloadMusic();
					GameLogic.sound.playMusic();
				}
				// Input handling runs even while paused, so keys still work on the pause screen;
				// the two updates below run only when not paused.
				logic.controls();
				if (!gamePause) {
					logic.upDate();
					logic.countUpdate();
				}
				// Pausing is deferred while the vs screens or the loading screen are shown
				if (gamePause
						&& (GameLogic.gameState != GAME_VS
								&& GameLogic.gameState != GAME_VS_LOAD && GameLogic.gameState != GAME_LOADING)
						&& GameLogic.gameState != GAME_PAUSE) {
					// The flag is consumed here so the switch happens only once. The previous
					// state is kept so the pause screen can return to it.
					gamePause = false;
					logic.lastGameState = GameLogic.gameState;
					if (GameLogic.gameState == GAME_FIGHT && GameLogic.gameMode == 流程模式) {
						isLiuCheng = true;
					}

					GameLogic.changeGameState(GAME_PAUSE);
					GameLogic.sound.closeMusic();
				}

				// Runs on every pass so the touch layout always matches the state about to be
				// drawn.
				pointerProcess();
				// serviceRepaints blocks until the pending paint has finished, so drawing and the
				// next update do not overlap.
				this.repaint();
				serviceRepaints();
				runTime = System.currentTimeMillis() - runTime;
				// Slow motion after a death: the first five roundLoop steps of ROUND_DIE last 200
				// ms each.
				if (GameLogic.gameState == GAME_FIGHT && GameLogic.roundState == ROUND_DIE
						&& GameLogic.roundLoop < 5) {
					currentSleepTime = 200;
				} else {
					currentSleepTime = PER_FRAME_TIME;
				}
				// Sleeps only for the rest of the frame. A 30 ms pass with a 200 ms target sleeps
				// 170 ms; a pass over budget just yields.
				if (runTime < currentSleepTime) {
					Thread.sleep(currentSleepTime - runTime);
				} else {
					Thread.yield();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		GameLogic.sound.closeMusic();
		instance.destroyApp(true);

	}

	/**
	 * Both stop methods only set the flag; the loop notices it at the top of its next pass.
	 */
	public void gameStop() {
		isQuit = true;
	}

	public void quitGame() {
		isQuit = true;
	}

	/**
	 * Called for the repaint requested in run. It stores the Graphics for the draw methods, wires
	 * it into TGraphics and the camera, clears to black, draws the current state, and then draws
	 * the skill buttons on top.
	 */
	public void paint(Graphics g1) {
		g = g1;
		// A text cell is one CJK glyph wide plus 1 and the font height plus 2; this is measured
		// once, on the first paint.
		if (fontWidth == 0) {
			fontWidth = font.stringWidth("我") + 1;
			fontHeight = font.getHeight() + 2;
		}
		g.setFont(font);
		// Re-linked on every paint because the Graphics object passed in may differ between calls.
		tg.setGraphics(g);
		c.setGraphics(tg);
		tg.setCamera(c);
		this.clearScreen();
		render();

		drawN97();
	}

	/**
	 * Draws the three skill buttons, only during ROUND_FIGHT. Each button shows its pressed frame
	 * while Control.KeyState equals its value (128, 256 or 512). Otherwise it shows the hint frame
	 * on every fifth keyTime frame while the player has at least one banked rage, and the normal
	 * frame the rest of the time.
	 */
	public void drawN97() {
		if (GameLogic.gameState == GAME_FIGHT && GameLogic.roundState == ROUND_FIGHT) {
			if (Control.KeyState == 128) {
				drawKey(必杀一按下);
			} else if (GameRoleManage.player.nonceDanderNum != 0
					&& keyTime % 5 == 0) {
				drawKey(必杀一提示);
			} else {
				drawKey(必杀一);
			}

			if (Control.KeyState == 256) {
				drawKey(必杀二按下);
			} else if (GameRoleManage.player.nonceDanderNum != 0
					&& keyTime % 5 == 0) {
				drawKey(必杀二提示);
			} else {
				drawKey(必杀二);
			}

			if (Control.KeyState == 512) {
				drawKey(必杀三按下);
			} else if (GameRoleManage.player.nonceDanderNum != 0
					&& keyTime % 5 == 0) {
				drawKey(必杀三提示);
			} else {
				drawKey(必杀三);
			}
		}
	}

	/**
	 * Plain pause box over the interface background, drawn while gamePause is set.
	 */
	private void drawPause() {
		if (gamePause) {
			drawInterfaceBack();
			g.setColor(0);
			g.drawString("暂停", 320, 156, Graphics.TOP
					| Graphics.HCENTER);
			drawBotton((byte) 3);
		}
	}

	/**
	 * Draws a three-band cue frame in flat colours when interfaceImage is not loaded, and the
	 * tiled drawCueFrame otherwise. y is the top, h1 the outer band height and h2 the middle band
	 * height.
	 */
	private void cueFrame(int y, int h1, int h2) {
		if (interfaceImage == null) {
			g.setColor(0xffff81);

			g.fillRect(0, y, 640, h1);
			g.fillRect(0, y + h1 + h2, 640, h1);

			g.setColor(0xeae2c7);
			g.fillRect(0, y + h1, 640, h2);

			g.setColor(0x726154);
			g.fillRect(0, y + h1, 640, 1);
			g.fillRect(0, y + 1 + h2, 640, 1);

		} else {
			drawCueFrame(y, 640, h1 + h2, (byte) 0);
		}

	}

	/**
	 * Dispatches on GameLogic.gameState. A state without a case leaves the black screen from
	 * clearScreen.
	 */
	private void render() {
		switch (GameLogic.gameState) {
		case GAME_LOGO1:
			drawLogo1();
			break;
		case GAME_LOGO2:
			drawLogo2();
			break;
		case GAME_SOUND_SWITCH:
			drawDoubleString("是否开启声音？", 320, 180, Graphics.BASELINE
					| Graphics.HCENTER, 0xffffff);
			drawDoubleString("是", 10, 360 - 5, Graphics.BOTTOM | Graphics.LEFT,
					0xffffff);
			drawDoubleString("否", 640 - 10, 360 - 5, Graphics.BOTTOM
					| Graphics.RIGHT, 0xffffff);
			break;
		case GAME_LOADING:
			drawGameLoading();
			break;
		case GAME_BOUT_START:
			drawBoutStart();
			break;
		case GAME_EVENT:
			drawGameEvent();
			break;
		case GAME_MEETING:
			drawGameMeeting();
			break;
		case GAME_MAP:
			drawGameBigMap();
			break;
		case GAME_CHOICE_PLAYER:
			drawChoicePlayer();
			break;
		case GAME_PREPARE_FIRE:
			drawPrepareFire();
			break;
		case GAME_CHOICE_GEN:
			drawChoiceGen();
			break;
		case GAME_FIGHT:
			drawGameFight();
			break;
		case GAME_BOUT_END:
			drawBoutEnd();
			break;
		case GAME_OLDMEN:
			drawGameOldMen();
			break;
		case GAME_SEE_GENS:
			drawGameSeeGens();
			break;
		case GAME_SEE_GEN:
			drawGameSeeGen();
			break;
		case GAME_SEE_MEETING:
			drawGameSeeMeeting();
			break;
		case GAME_SYSTEM:
			drawGameSystem();
			break;
		case GAME_INTERIOR:
			drawGameInterion();
			break;
		case GAME_SEE_CITY:
			drawGameSeeCity();
			break;
		case GAME_PREWAR_ACTION:
			drawGamePrewarAction();
			break;
		case GAME_VS:
			draw_vs();
			break;
		case GAME_VS_LOAD:
			draw_vs_load();
			break;
		case GAME_HORTATION:
			drawGameHortation();
			break;
		case GAME_MENU_CARTOON:
			drawGameMenuCartoon();
			break;
		case GAME_MENU_START:
			drawGameMenuStart();
			break;
		case GAME_MENU:
			drawMenu();
			break;
		case GAME_AFTERWAR:
			drawGameAfterWar();
			break;
		case GAME_OVER:
			drawGameOver();
			break;
		case GAME_HELP:
			drawGameHelp();
			break;
		case GAME_ABOUT:
			drawGameAbout();
			break;
		case GAME_SET:
			drawGameSet();
			break;
		case GAME_SEE_COUNTRY:
			drawGameSeeCountry();
			break;
		case GAME_PAUSE:
			drawGamePause();
			break;
		case GAME_INFO:
			drawInfo();
			break;
		case GAME_BOUT_ENEMY:
			drawEnemyBout();
			break;
		case GAME_WIN_VS:
			drawGameVsWin();
			break;
		case GAME_LOSS_VS:
			drawGameVsLoss();
			break;
		case GAME_KEEP:
			drawKeepGame();
			break;
		case GAME_CHOICE_COUNTRY:
			drawChoiceCountry();
			break;
		case GAME_SEE_WEAPON:
			drawGameSeeWeapon();
			break;
		case GAME_CHANGE_PLAYER:
			drawGameChangePlayer();
			break;
		case GAME_PREWAR_FIRE:
			drawPrewarFire();
			break;
		case GAME_SOLDIER_FIRE:
			drawSoldierFire();
			break;

		case GAME_UPDATE_SOLDIER:
			drawGameUpdateSoldier();
			break;
		case GAME_SEE_ALLGEN:
			drawGameSeeAllGen();
			break;
		case GAME_SEE_ALLGENS:
			drawGameSeeAllGens();
			break;
		}
	}

	/**
	 * Drops any previous map before building the layers for the given type.
	 */
	protected void createMapImage(byte type) {
		cleanMapImage();
		map = new GameLayer();
		map.createMapData(type, logic);

	}

	/**
	 * Calling this when there is no map does nothing.
	 */
	protected void cleanMapImage() {
		if (map != null) {
			map.cleanMapData();
			map = null;
			Util.gameGC();
		}
	}

	/**
	 * Versus intro: the band, both heads and both names over a dark background. The heads move in
	 * from the edges and the centre pieces appear as vsLoop grows.
	 */
	private void draw_vs() {
		g.setColor(0x234056);
		g.fillRect(0, 0, 640, 360);
		int bandY = 55;
		int vsOffsetX = 95;
		// Heads slide in from the screen edges over the first frames
		if (vsLoop == 0) {
			// Positions per frame, with vsOffsetX 95: frame 0 puts the player head at -63 and the
			// enemy at 703, frame 1 at -31 and 671, and frame 2 at the rest positions 66 and 574,
			// which later frames keep.
			vsX1 = -vsOffsetX * 2 / 3;
			vsX2 = vsOffsetX * 2 / 3 + 640;
		} else if (vsLoop == 1) {
			vsX1 = -vsOffsetX / 3;
			vsX2 = vsOffsetX / 3 + 640;
		} else if (vsLoop == 2) {
			vsX1 = 66;
			vsX2 = 574;
		}

		// Eight 80-pixel tiles cover the 640-pixel band.
		for (byte i = 0; i < 8; i++) {
			g.drawImage(vsInterfaceImage[0], i * 80, bandY,
					Graphics.TOP | Graphics.LEFT);
		}

		g.drawImage(vsInterfaceImage[1], 0, bandY,
				Graphics.TOP | Graphics.LEFT);
		// The corner piece is repeated at the bottom right. The value 3 sits in the argument slot
		// where Sprite.TRANS_MIRROR is passed elsewhere, and as a transform it is
		// Sprite.TRANS_ROT180.
		tg.drawImage(vsInterfaceImage[1], 640, bandY + 145, 3,
				Graphics.BOTTOM | Graphics.RIGHT);

		if (vsLoop >= 3) {
			g.drawImage(vsInterfaceImage[2], 307,
					bandY + 75, 3);
		}
		if (vsLoop >= 4) {
			g.drawImage(vsInterfaceImage[3], 307,
					bandY + 57, 3);
		}

		g.drawImage(vsHeadImage[logic.headType[GameLogic.currentPlayer]],
				vsX1, bandY + 140, Graphics.BOTTOM | Graphics.LEFT);

		// Ids 55 and 56 are the two 小头目 entries of genName, and their head depends on the enemy
		// type: 6 gives 7, 8 gives 9, 9 gives 10, and any other type gives 8. Every other enemy
		// uses logic.headType of its id.
		int enemyHead = 0;
		if (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name != 55
				&& GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name != 56) {
			enemyHead = logic.headType[GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name];
		} else {
			switch (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].type) {
			case 6:
				enemyHead = 7;
				break;
			case 8:
				enemyHead = 9;
				break;
			case 9:
				enemyHead = 10;
				break;
			default:
				enemyHead = 8;
				break;
			}
		}

		tg.drawImage(vsHeadImage[enemyHead], vsX2, bandY + 5, 2,
				Graphics.TOP | Graphics.RIGHT);
		if (vsLoop >= 4) {
			g.drawImage(roleNameImage[GameLogic.currentPlayer],
					vsX1 + 47, bandY + 93, Graphics.BOTTOM | Graphics.HCENTER);
			// Id 56 shows the name image of 55, because image 56 is the placeholder drawn for
			// unrevealed generals.
			if (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name == 56) {
				g.drawImage(roleNameImage[55], vsX2 - 47, bandY + 52,
						Graphics.TOP | Graphics.HCENTER);
			} else {
				g.drawImage(
						roleNameImage[GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name],
						vsX2 - 47, bandY + 52, Graphics.TOP
								| Graphics.HCENTER);
			}
		}

		// The intro does not advance while paused.
		if (!gamePause) {
			vsLoop++;
		}
	}

	/**
	 * Final versus layout with every piece in place and a loading bar below. It reuses vsX1 and
	 * vsX2 as draw_vs left them.
	 */
	private void draw_vs_load() {

		g.setColor(0x234056);
		g.fillRect(0, 0, 640, 360);
		int bandY = 55;
		for (byte i = 0; i < 8; i++) {
			g.drawImage(vsInterfaceImage[0], i * 80, bandY,
					Graphics.TOP | Graphics.LEFT);
		}

		g.drawImage(vsInterfaceImage[1], 0, bandY,
				Graphics.TOP | Graphics.LEFT);
		tg.drawImage(vsInterfaceImage[1], 640, bandY + 145, 3,
				Graphics.BOTTOM | Graphics.RIGHT);

		g.drawImage(vsInterfaceImage[2], 307,
				bandY + 75, 3);
		g.drawImage(vsInterfaceImage[3], 307,
				bandY + 57, 3);

		g.drawImage(vsHeadImage[logic.headType[GameLogic.currentPlayer]],
				vsX1, bandY + 140, Graphics.BOTTOM | Graphics.LEFT);
		int enemyHead = 0;
		if (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name != 55
				&& GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name != 56) {
			enemyHead = logic.headType[GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name];
		} else {
			switch (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].type) {
			case 6:
				enemyHead = 7;
				break;
			case 8:
				enemyHead = 9;
				break;
			case 9:
				enemyHead = 10;
				break;
			default:
				enemyHead = 8;
				break;
			}
		}
		tg.drawImage(vsHeadImage[enemyHead], vsX2, bandY + 5, 2,
				Graphics.TOP | Graphics.RIGHT);

		g.drawImage(roleNameImage[GameLogic.currentPlayer],
				vsX1 + 47, bandY + 93, Graphics.BOTTOM | Graphics.HCENTER);
		if (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name == 56) {
			g.drawImage(roleNameImage[55], vsX2 - 47, bandY + 52,
					Graphics.TOP | Graphics.HCENTER);
		} else {
			g.drawImage(
					roleNameImage[GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name],
					vsX2 - 47, bandY + 52, Graphics.TOP | Graphics.HCENTER);
		}

		drawGameLoad(320);
	}

	/**
	 * Loads the 13 head images once; later calls keep the existing array. Index 11 is the locked
	 * or unknown head and index 12 the elite badge.
	 */
	protected void createVsHeadImage() {
		if (vsHeadImage == null) {
			vsHeadImage = Util.createImages("/vsHeadImage", 13);
		}
	}

	/**
	 * Nulls each entry as well as the array before asking for a collection; the other clean
	 * methods follow the same pattern.
	 */
	protected void cleanVsHeadImage() {
		if (vsHeadImage != null) {
			for (byte i = 0; i < vsHeadImage.length; i++) {
				vsHeadImage[i] = null;
			}
			vsHeadImage = null;
			Util.gameGC();
		}
	}

	protected void createHeadImage() {
		if (headImage == null) {
			headImage = Util.createImages("/headImage", 11);
		}
	}

	protected void cleanHeadImage() {
		if (headImage != null) {
			for (byte i = 0; i < headImage.length; i++) {
				headImage[i] = null;
			}
			headImage = null;
			Util.gameGC();
		}
	}

	protected static void createVsInterfaceImage() {
		if (vsInterfaceImage == null) {
			vsInterfaceImage = Util.createImages("/vsImage", 4);
		}
	}

	protected void cleanVsInterfaceImage() {
		if (vsInterfaceImage != null) {
			for (byte i = 0; i < vsInterfaceImage.length; i++) {
				vsInterfaceImage[i] = null;
			}
			vsInterfaceImage = null;
			Util.gameGC();
		}
	}

	/**
	 * Each logo image is loaded unconditionally, replacing any earlier one.
	 */
	protected void createLogo1Image() {
		logoImage = null;
		logoImage = Util.createImage("/logo/0.png");
	}

	protected void cleanLogo1Image() {
		logoImage = null;
		Util.gameGC();
	}

	protected void createLogo2Image() {
		cwaImage = null;
		cwaImage = Util.createImage("/logo/3.png");
	}

	protected void cleanLogo2Image() {
		cwaImage = null;
		Util.gameGC();
	}

	private void drawLogo1() {
		tg.g.setColor(0x263a);
		tg.g.fillRect(0, 0, 640, 360);
		tg.drawImage(logoImage, 320, 180, 0, Graphics.HCENTER
				| Graphics.VCENTER);
	}

	private void drawLogo2() {
		g.setColor(0x000000);
		g.fillRect(0, 0, 640, 360);
		int logoW = cwaImage.getWidth();
		int logoH = cwaImage.getHeight();
		// The logo is centred, e.g. a 400-wide logo starts at x 120. The clip set next widens by
		// logoW / 10 per timer tick, so timer 5 shows the left half and timer 10 the whole logo.
		int logoX = (640 - logoW) >> 1;
		int logoY = (360 - logoH) >> 1;
		// The logo is revealed from left to right as the timer runs
		g.setClip(logoX, logoY, GameLogic.timer * 2 * logoW / 20, logoH);
		tg.drawImage(cwaImage, logoX, logoY, 0, 20);

	}

	/**
	 * Shows page helpIndex_mark of topic helpIndex. The side arrows bob by one pixel as
	 * logic.counter / 2 % 2 alternates between 0 and 1.
	 */
	private void drawGameHelp() {
		drawBasicInterface((byte) 22, (byte) 16);
		drawMess(helpStr[helpIndex][helpIndex_mark], 215, 80, 230, 0, 255,
				0xff0000);

		if (helpStr[helpIndex].length > 1) {
			g.drawImage(interfaceImage[31], 328,
					74 - logic.counter / 2 % 2,
					Graphics.BOTTOM | Graphics.HCENTER);
			g.drawImage(interfaceImage[32], 328,
					logic.counter / 2 % 2 + 310,
					Graphics.TOP | Graphics.HCENTER);
		}

		tg.drawImage(interfaceImage[31],
				logic.counter / 2 % 2 + 443, 180, 7,
				Graphics.BOTTOM | Graphics.LEFT);
		tg.drawImage(interfaceImage[31], 207
				- logic.counter / 2 % 2, 180, 4,
				Graphics.BOTTOM | Graphics.RIGHT);

		drawDoubleString("按上、下、左、右按钮翻页", 320, 358,
				Graphics.BOTTOM | Graphics.HCENTER, 0xff0000);
		this.drawBotton((byte) 3);
	}

	private void drawGameAbout() {
		drawBasicInterface((byte) 26, (byte) 15);
		String aboutWord[] = { "PUBLISHER.EXAMPLE", "示例发行公司", "明日在线 今日再现",
				"北京客服：010-55501234", "support@", "publisher.example", "内容提供：示例制作组" };

		g.setColor(0x000000);
		for (int i = 0; i < aboutWord.length; i++) {
			g.drawString(aboutWord[i], 320, i * 25 + 70,
					Graphics.TOP | Graphics.HCENTER);
		}

		drawBotton((byte) 3);
	}

	/**
	 * Volume is drawn as four bars 20 pixels wide and 20, 40, 60 and 80 pixels high, standing on y
	 * 210. Bars below GameLogic.sound.volume are filled; e.g. volume 2 fills the first two and
	 * outlines the rest.
	 */
	private void drawGameSet() {
		int perRect_w = 20;
		int beginX = 250;
		int beginY = 210;

		drawBasicInterface((byte) 24, (byte) 13);
		g.drawImage(titleImage[14], beginX, beginY,
				Graphics.BOTTOM | Graphics.LEFT);
		g.setColor(0xff0000);
		// Volume bars: filled up to the current volume, outlined above it
		for (byte i = 0; i < 4; i++) {
			if (GameLogic.sound.volume > i) {
				this.g.fillRect(beginX + i * perRect_w + 60, beginY
						- (i + 1) * perRect_w, perRect_w, (i + 1) * perRect_w);
			} else {
				this.g.drawRect(beginX + i * perRect_w + 60, beginY
						- (i + 1) * perRect_w, perRect_w, (i + 1) * perRect_w);
			}
		}

		// Side arrows: logic.counter * 3 % 4 runs 0, 3, 2, 1, so the arrows jitter by up to three
		// pixels.
		tg.drawImage(n97_Image[10], logic.counter * 3 % 4 + 455, 180, 7,
				Graphics.TOP | Graphics.LEFT);
		tg.drawImage(n97_Image[10], 190
				- logic.counter * 3 % 4, 180, 4, Graphics.TOP
				| Graphics.RIGHT);

		drawBotton((byte) 3);
	}

	/**
	 * Ending text scrolling inside a clip that starts at y 90 and is 168 pixels high.
	 */
	private void drawGameOver() {
		drawBasicInterface((byte) 21, (byte) 5);
		int textX = 235;
		int ground_y = 90;
		int scrollH = 126;
		int minLineNum = 6;

		g.setClip(0, ground_y, 640, scrollH + 42);
		// The text starts scrollH pixels below the clip top and rises as gameOverLoop grows;
		// drawMess returns its row count.
		int strNum = drawMess(missionOverStr[GameLogic.mode % 3], textX,
				ground_y + scrollH - gameOverLoop, 186, 0x2a00ff, 0xff0000,
				0x234056);

		g.setClip(0, 0, 640, 360);

		// Short texts stand still; longer ones scroll up until fully shown
		if (strNum <= minLineNum) {
			gameOverLoop = scrollH;
		} else if (gameOverLoop < fontHeight * strNum) {
			// With fontHeight 14 and 10 rows, the text rises one pixel per frame until
			// gameOverLoop reaches 140, then stays there.
			gameOverLoop += 1;
		} else {
			gameOverLoop = fontHeight * strNum;
		}

		this.drawBotton((byte) 2);
	}

	/**
	 * Picks the loading tip: none for load index 0 or outside 流程模式, otherwise a random entry of
	 * tiShi_load.
	 */
	protected static void setLoadTiShi() {

		if (GameLogic.loadIndex == 0) {
			currentTishiStr = null;
		} else if (GameLogic.gameMode == 流程模式) {
			currentTishiStr = tiShi_load[Util.getARandomInt(tiShi_load.length)];
		} else {
			currentTishiStr = null;
		}
	}

	private void drawGameLoading() {
		this.g.setColor(0x234056);
		this.g.fillRect(0, 0, 640, 360);
		if (currentTishiStr != null)
			drawMess(currentTishiStr, 80, 40, 480, 0xffffff,
					0xffffff, 0xffffff);
		drawGameLoad(300);
	}

	/**
	 * Loading bar at x 243. The fill is clipped to timer * 138 / 20 pixels and the label shows
	 * timer * 5 percent, so timer 20 means the full 138-pixel bar and 100%; e.g. timer 8 gives 55
	 * pixels and 40%.
	 */
	private void drawGameLoad(int y) {
		int loadX = 243;
		g.drawImage(loadImage[0], loadX, y,
				Graphics.TOP | Graphics.LEFT);
		g.setClip(loadX + 9, y + 4,
				GameLogic.timer * 138 / 20, 5);
		g.drawImage(loadImage[1], loadX + 9, y + 4,
				Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, 640, 360);
		drawDoubleString(GameLogic.timer * 5 + "%", 320, y - 2,
				Graphics.BOTTOM | Graphics.HCENTER, 0xffffff);
	}

	protected void createMenuImage() {
		if (menuImage == null) {
			menuImage = Util.createImages("/menu", 4);
		}
	}

	protected void cleanMenuImage() {
		if (menuImage != null) {
			for (byte i = 0; i < menuImage.length; i++) {
				menuImage[i] = null;
			}
			menuImage = null;
			Util.gameGC();
		}
	}

	/**
	 * Title animation keyed to logic.timer. Frames 6 to 8 and 12 drop the backdrop by two pixels,
	 * frames 9 and 10 flash white, and the logo enters at x 610 in frame 6 and x 60 in frame 7
	 * before settling at x 5. Over frames 0 to 5 a white overlay fades from alpha 255 to 0.
	 */
	private void drawGameMenuCartoon() {
		g.setColor(0xcad7de);
		g.fillRect(0, 0, 640, 360);
		int y = 0;
		if (logic.timer == 6 || logic.timer == 7 || logic.timer == 8 || logic.timer == 12)
			y += 2;
		if (logic.timer != 9 && logic.timer != 10)
			g.drawImage(menuImage[0], 0, y, 20);
		if (logic.timer == 9 || logic.timer == 10) {
			g.setColor(0xffffff);
			g.fillRect(0, 0, 640, 360);
		}
		if (logic.timer >= 6) {
			int x = 5;
			int yy = 10;
			if (logic.timer == 6) {
				x = 610;
			} else if (logic.timer == 7) {
				x = 60;
			} else if (logic.timer == 9) {
				x += 2;
			} else if (logic.timer == 11) {
				yy -= 2;
			} else if (logic.timer == 13) {
				yy -= 2;
			}
			if (logic.timer != 10)
				g.drawImage(menuImage[1], x, yy, 20);
		}
		// 白色遮罩逐帧淡出
		short[] alpha = { 255, 200, 150, 100, 50, 0 };
		// After frame 5 setArgb is no longer called, so the overlay keeps alpha 0 and is drawn
		// invisibly until cleanAlpha drops it.
		if (logic.timer < alpha.length)
			setArgb(alpha[logic.timer]);
		if (argb != null)
			g.drawRGB(argb, 0, 640, 0, 0, 640, 360, true);
	}

	private void drawGameMenuStart() {
		g.setColor(0xcad7de);
		g.fillRect(0, 0, 640, 360);
		g.drawImage(menuImage[0], 0, 0, 20);
		g.drawImage(menuImage[1], 5, 10, 20);
		// The prompt blinks: it shows while logic.counter % 4 is 0 or 1.
		if (logic.counter % 4 < 2)
			drawDoubleString("点击屏幕开始", 320, 335, 33, 0xffffff);
	}

	/**
	 * Menu screen. The current entry's label is a { x, y, w, h } region of menuImage[2] taken from
	 * menuModules by the entry id; id 9 is the exception and uses menuImage[3].
	 */
	private void drawMenu() {
		g.setColor(0xcad7de);
		g.fillRect(0, 0, 640, 360);
		g.drawImage(menuImage[0], 0, 0, 20);
		g.drawImage(menuImage[1], 5, 10, 20);
		if (logic.menuType[logic.currentMenuType][logic.menuIndex] == 9) {
			g.drawImage(menuImage[3], 247, 300, 20);
		} else {
			g.drawRegion(menuImage[2], menuModules[(logic.menuType[logic.currentMenuType][logic.menuIndex])][0],
					menuModules[(logic.menuType[logic.currentMenuType][logic.menuIndex])][1],
					menuModules[(logic.menuType[logic.currentMenuType][logic.menuIndex])][2],
					menuModules[(logic.menuType[logic.currentMenuType][logic.menuIndex])][3], 0, 247, 300, 20);
		}
		// The side arrows bob by logic.counter / 2 % 2.
		tg.drawImage(n97_Image[9], 209 - logic.counter / 2 % 2, 320, 5, 10);
		tg.drawImage(n97_Image[9], 431 + logic.counter / 2 % 2, 320, 6, 6);
		g.setClip(0, 0, 640, 360);
		// A nonzero menuProgram overlays a notice; notice 2 gets a taller frame.
		if (logic.menuProgram != 0) {
			if (logic.menuProgram == 1) {
				drawCueFrame(130, 640, 90, (byte) 1);
			} else if (logic.menuProgram == 2) {
				drawCueFrame(130, 640, 120, (byte) 1);
			}
			drawMess(menuProgramStr[logic.menuProgram - 1], 10, 140, 620, 0x234056, 0xff0000, 0xff0000);
		}
	}

	/**
	 * Builds the overlay once as opaque white, then rewrites only the alpha byte of every pixel;
	 * e.g. alpha 150 turns each pixel into 0x96FFFFFF.
	 */
	private void setArgb(int alpha) {
		if (argb == null) {
			argb = new int[640 * 360];
			for (int i = 0; i < argb.length; i++) {
				argb[i] = 0xffffffff;
			}
		}
		for (int i = 0; i < argb.length; i++) {
			argb[i] = alpha << 24 | (argb[i] & 0x00ffffff);
		}
	}

	protected void cleanAlpha() {
		argb = null;
		Util.gameGC();
	}

	/**
	 * Save summary: both heroes of the current pair with their levels, the play time, and the
	 * owned cities against maxCity.
	 */
	private void drawKeepGame() {
		drawBasicInterface((byte) 21, (byte) 6);
		int tempX = 225;
		int tempY = 75;
		int h = 50;
		for (byte i = 0; i < 2; i++) {
			g.drawImage(vsHeadImage[player[GameLogic.mode % 3 * 2 + i]], tempX + 15, tempY + 15 + i * h, 20);
			drawDoubleString(genName[player[GameLogic.mode % 3 * 2 + i]], tempX + 125, tempY + 15 + i * h, 20,
					0x234056);
			g.drawImage(otherInterFaceImage[10], tempX + 125, tempY + 40 + i * h, 20);
			// Levels are stored per hero and per mode group at index hero + 6 * (mode / 3). For
			// example, mode 4 shows heroes 2 and 3 with their levels at indices 8 and 9.
			byte leavel = logic.allPlayerLeavel[player[GameLogic.mode % 3 * 2 + i] + player.length * (GameLogic.mode / 3)];
			drawNums((byte) 0, leavel, tempX + 130 + otherInterFaceImage[10].getWidth(), tempY + 43 + i * h, true);
		}
		drawDoubleString("时间：", tempX + 60, tempY + 90 + h, 24, 0x234056);
		drawDoubleString(
				logic.runGameTimes[0] + "小时" + logic.runGameTimes[1] + "分" + logic.runGameTimes[2] + "秒",
				tempX + 65, tempY + 90 + h, 20, 0x234056);
		drawDoubleString("完成度：", tempX + 80, tempY + 120 + h, 24, 0x234056);
		drawDoubleString(GameLogic.allCountry[0].city.length + "/" + maxCity[GameLogic.mode], tempX + 85,
				tempY + 120 + h, 20, 0x234056);
		drawBotton((byte) 2);
		drawBotton((byte) 3);
	}

	/**
	 * Hero selection: a vertical carousel of heads on the left, the chosen hero's faction badge
	 * and portrait on the right, and the intro scrolling below.
	 */
	private void drawChoicePlayer() {
		drawInterfaceBack();
		// 题头
		g.drawImage(interfaceImage[21], 160, 12, 20);
		g.drawImage(titleImage[5], 205, 37, 36);
		g.drawImage(interfaceImage[29], 0, 0, 20);
		g.drawImage(interfaceImage[9], 145, 35, 20);
		g.drawImage(interfaceImage[10], 235, 40, 20);
		g.drawImage(interfaceImage[13], 145, 305, 36);

		tg.drawImage(n97_Image[10], 300, logic.counter * 3 % 4 - 0, 0, 0);

		tg.drawImage(n97_Image[10], 300, 326 - logic.counter * 3 % 4, 1, 0);

		/* 背景 */
		final int x = 175;
		final int y = 65;
		final int h = 145;

		g.drawImage(interfaceImage[11], 640, y + h + 20, 40);

		if (!isMove)
			g.drawImage(choicePlayer_mode[playerModeID[choicePlayerIndex]], 490, y, 24);
		g.drawImage(choicePlayer_surface[3], x, y, 36);
		g.drawImage(choicePlayer_surface[4], x + 110, y - 4, 40);
		g.setClip(0, y, 640, h);
		// 145 / 27 + 1 = 6 tiles of 27 pixels fill the 145-pixel column.
		for (byte i = 0; i < h / 27 + 1; i++) {
			g.drawImage(choicePlayer_surface[1], x, i * 27 + y, 20);
		}
		g.setClip(0, 0, 640, 360);
		g.drawImage(choicePlayer_surface[2], x, y + h, 20);
		g.drawImage(choicePlayer_surface[5], x + 110, y + h + 6, 24);

		/* 头像 */
		g.setClip(0, y, 640, 145);
		// Head indices wrap around the six heroes as (choicePlayerIndex + offset + 6) % 6; a hero
		// not yet opened shows head 11.
		if (isMove) {
			if (isMoveUp) {
				// Sliding up draws four heads starting two above the choice, shifted up by
				// moveStep; e.g. with choice 0 they are heroes 4, 5, 0 and 1.
				for (int i = 0; i < 4; i++) {
					if (!logic.isPlayerOpen(
							player[(choicePlayerIndex + i - 2 + player.length) % player.length]))
						g.drawImage(vsHeadImage[11], x + 10, i * 50 + y - moveStep, 20);
					else
						g.drawImage(vsHeadImage[player[
								(choicePlayerIndex + i - 2 + player.length) % player.length]], x + 10, i * 50 + y - moveStep, 20);
				}
			} else {
				// Sliding down draws four heads starting one above the choice, placed one slot
				// above the column and shifted down by moveStep.
				for (int i = 0; i < 4; i++) {
					if (!logic.isPlayerOpen(
							player[(choicePlayerIndex + i - 1 + player.length) % player.length]))
						g.drawImage(vsHeadImage[11], x + 10, (i - 1) * 50 + y + moveStep, 20);
					else
						g.drawImage(vsHeadImage[player[
								(choicePlayerIndex + i - 1 + player.length) % player.length]], x + 10, (i - 1) * 50 + y + moveStep, 20);
				}
			}
		} else {
			// At rest three heads show: previous, chosen and next, with the chosen one five pixels
			// further left. For example, choice 0 shows heroes 5, 0 and 1.
			for (int i = 0; i < 3; i++) {
				if (i == 1) {
					if (!logic.isPlayerOpen(
							player[(choicePlayerIndex + i - 1 + player.length) % player.length]))
						g.drawImage(vsHeadImage[11], x + 5, i * 50 + y, 20);
					else
						g.drawImage(vsHeadImage[player[
								(choicePlayerIndex + i - 1 + player.length) % player.length]], x + 5, i * 50 + y, 20);
				} else {
					if (!logic.isPlayerOpen(
							player[(choicePlayerIndex + i - 1 + player.length) % player.length]))
						g.drawImage(vsHeadImage[11], x + 10, i * 50 + y, 20);
					else
						g.drawImage(vsHeadImage[player[
								(choicePlayerIndex + i - 1 + player.length) % player.length]], x + 10, i * 50 + y, 20);
				}
			}
		}
		g.setClip(0, 0, 640, 360);
		if (isMove) {
			g.setClip(0, y, 640, 145);
			for (byte i = 0; i < 4; i++) {
				g.drawImage(choicePlayer_surface[0], x + 10, i * 45 + y, 20);
			}
			g.setClip(0, 0, 640, 360);
		} else {
			g.drawImage(choicePlayer_surface[0], x + 10, y, 20);
			g.drawImage(choicePlayer_surface[0], x + 10, y + 100, 20);
		}
		if (!isMove)
			g.drawImage(choicePlayer_player[player[choicePlayerIndex]], 440, y + 125, 33);
		drawCueFrame(y + h + 20, 640, 324 - (y + h + 20), (byte) 0);
		if (!isMove) {
			final int textX = 20;
			final int textY = y + h + 24;
			final int textW = 600;
			final int textH = 316 - (y + h + 20);

			// 人物介绍向上滚动
			g.setClip(textX, textY, textW, textH);
			// The intro starts at the bottom of its 86-pixel box and rises one pixel per frame.
			// After fontHeight * rows + 86 pixels it restarts at fontHeight.
			final int textHeight = drawMess(playerIntro[player[choicePlayerIndex]], textX, textY + textH - choicePlayerLoop, textW, 0x234056, 0, 0);

			if (choicePlayerLoop < fontHeight * textHeight + textH)
				choicePlayerLoop++;
			else
				choicePlayerLoop = fontHeight;
			g.setClip(0, 0, 640, 360);
		}
		// choicePlayerType 1 overlays the not-opened notice.
		if (logic.choicePlayerType == 1) {
			drawCueFrame(155, 640, 50, (byte) 0);
			drawDoubleString("此人物未开启。", 320, 165, 17, 0x234056);
		}
		drawBotton((byte) 2);
		drawBotton((byte) 3);
	}

	//阵营选择画面
	private void drawChoiceCountry() {
		// Faction selection: the two heads of the chosen faction in a clipped window that slides
		// sideways between factions, both portraits, and a joined intro below. choiceCountryType 1
		// to 4 add the locked notice, the mode menu, or one of the two save-clearing
		// confirmations.
		drawInterfaceBack();
		g.drawImage(interfaceImage[21], 160, 12, Graphics.TOP|Graphics.LEFT);
		g.drawImage(titleImage[5], 205, 37, Graphics.BOTTOM|Graphics.LEFT);
		g.drawImage(interfaceImage[29], 0, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(interfaceImage[9], 145, 35, Graphics.TOP|Graphics.LEFT);
		g.drawImage(interfaceImage[10], 235, 40, Graphics.TOP|Graphics.LEFT);
		g.drawImage(interfaceImage[13], 145, 305, Graphics.BOTTOM|Graphics.LEFT);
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
		for ( i = 0; i < H / 27 + 1; i++) {
			g.drawImage(choicePlayer_surface[1], X, i * 27 + Y, Graphics.TOP | Graphics.LEFT);
		}
		g.setClip(0, 0, 640, 360);
		tg.drawImage(choicePlayer_surface[2], X, Y, 7, 24);

		tg.drawImage(choicePlayer_surface[3], X + 105, Y, 5, 20);

		g.drawImage(choicePlayer_surface[6], X - 8, Y, Graphics.TOP | Graphics.RIGHT);
		g.drawImage(choicePlayer_surface[7], X + 110, Y + H, Graphics.BOTTOM | Graphics.LEFT);

		// Clips to the 95-pixel head window so that sliding heads are cut off at its edges.
		g.setClip(X+2, 0, 95, 360);

		if (isMove) {
			if (isMoveUp) {
				for ( i = 0; i < 2; i++) {
					// Sliding up shows the previous faction, (choice + 2) % 3, moving out to the
					// left while the chosen one comes in from 100 pixels to the right; e.g. choice
					// 0 pairs faction 2 with faction 0.
					if (logic.isPlayerOpen(player[((choicePlayerIndex + 2) % 3) * 2 + i])) {
						g.drawImage(vsHeadImage[player[((choicePlayerIndex + 2) % 3) * 2 + i]], X+2 - moveStep, Y + 7 + i * 50, Graphics.TOP | Graphics.LEFT);
					} else {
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
					// Sliding the other way brings the chosen faction in from the left while the
					// next one, (choice + 4) % 3, leaves to the right; e.g. choice 2 pairs with
					// faction 0.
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
		// Each portrait stands on a filled 58 by 8 ellipse centred on its foot point.
		if (!isMove) {
			g.setColor(0x50717c);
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
			int h1 = 316 - (Y + 135);
			g.setClip(x1, y1, w, h1);
			// scrolling intro text of the two selected characters
			int strh = drawMess(new StringBuilder(String.valueOf(playerIntro[player[choicePlayerIndex * 2]])).append("|").append(playerIntro[player[choicePlayerIndex * 2 + 1]]).toString(), x1, y1 + 96 - choicePlayerLoop, w, 2310230, 0, 0);
			// Same wrap as on the hero screen but with a 96-pixel offset: the joined intro starts
			// 96 pixels down and restarts at fontHeight after fontHeight * rows + 96 pixels.
			if (choicePlayerLoop < fontHeight * strh + 96)
				choicePlayerLoop++;
			else {
				choicePlayerLoop = fontHeight;
			}
			g.setClip(0, 0, 640, 360);
			// The three indicator images appear when no popup is open and allModeStore marks
			// either this faction's entry or the entry three places after it.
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
				if (i == logic.choiceModeIndex) {
					drawSmallOption(327, 145 + i * 35, (byte) 1, false);
				} else {
					drawSmallOption(327, 145 + i * 35, (byte) 0, false);
				}
				g.drawImage(wordImage[tempWord[i]], 327, 151 + i * 35, Graphics.TOP | Graphics.HCENTER);
			}
		} else if (logic.choiceCountryType==3) {
			// The frame height follows the row count: 50 pixels for one row, rows * 50 otherwise.
			int h = setMessRow("是否清空该模式存档？清空存档将删除等级。三倍经验、武器仍会保存，精英武将也无需再付费。", 10, 140, 620);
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
		if (choicePlayer_mode == null)
			choicePlayer_mode = Util.createImages("/choicePlayer/mode", 3);
	}
	protected void cleanChoicePlayerMode() {
		if (choicePlayer_mode != null) {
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
		// Modes 3 to 5 share the artwork of modes 0 to 2; e.g. mode 4 loads mode/1.png.
		byte tempMode=GameLogic.mode;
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
		// Story screen. The mode's story is drawn as fixed-width lines clipped to y 54..324 and
		// shifted up by logic.infoY. The row count goes back into logic.infoH, and the continue
		// prompt appears once logic.infoOver is set.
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
		logic.infoH=drawMessLines(infoStr[GameLogic.mode%3], 170, 300 - logic.infoY, 320, 2310230);
		g.setClip(0, 0, 640, 360);
		// The prompt is drawn only on frames where logic.counter is a multiple of 6.
		if(logic.infoOver&&logic.counter%6==0) {
			drawDoubleString("点击屏幕继续", 320, 360-2, Graphics.BOTTOM|Graphics.HCENTER, 0xff0000);
		}
	}
	
    /**
     * 绘制战后奖励界面
     */
    private void drawGameHortation() {
        // Reward screens chosen by logic.hortationType: below 3 the experience list, 3 and 7
        // level-up stats, 4 a captured general, 5 a new weapon, 6 a new skill, 8 captured
        // soldiers, 9 money, and 10 a recruited 山寨 leader.
        this.drawBasicInterface((byte) 19, (byte) 12);
        if (this.logic.hortationType < 3) {
            int x = 237;
            int y = 105;
            int deltaY = 50;
            byte offSet = 0;
            // Row 0 is the main general, followed by the deputies. Empty slots (negative ids) are
            // skipped and offSet only grows for drawn rows, so the list has no gaps.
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
                    // At level 20 and above, the upgrade amount for that level is shown with an
                    // increase of 0.
                    if (GameLogic.genInfo[0][genIndex] >= 20) {
                        int expNum = GameLogic.getUpgradeExperience(GameLogic.genInfo[0][genIndex]);
                        this.drawUpNum(expNum, 0, x + 99 + this.otherInterFaceImage[11].getWidth(), y + offSet + 18);
                    } else {
                        // Below level 20 the row shows the current experience and the amount
                        // gained in this battle from tempGenExperience, then separator image 20
                        // and the amount needed.
                        int expNum = GameLogic.genInfo[1][genIndex];
                        int upExpNum = GameLogic.tempGenExperience[genIndex];
                        this.drawUpNum(expNum, upExpNum, x + 99 + this.otherInterFaceImage[11].getWidth(), y + offSet + 18);
                    }
                    this.g.drawImage(this.numsImage[20], x + 99 + this.otherInterFaceImage[11].getWidth(), y + offSet + 32, Graphics.TOP
                            | Graphics.LEFT);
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
            this.g.drawImage(this.vsHeadImage[this.logic.headType[this.logic.升级界面人物列表[this.logic.currentUpgradeIndex]]], x,
                    y, Graphics.TOP | Graphics.LEFT);
            // 头像右侧等级提升文字的颜色闪烁
            int[] cols = new int[3];
            cols[0] = 0xff5d37;
            cols[1] = 0xffad87;
            cols[2] = 0xffffff;
            // The name and the heading cycle through the three colours, switching every two
            // counter ticks.
            this.drawDoubleString(genName[this.logic.升级界面人物列表[this.logic.currentUpgradeIndex]], x + 105, y + 3, Graphics.TOP
                    | Graphics.LEFT, cols[ (this.logic.counter / 2) % cols.length]);
            this.drawDoubleString("等级提升", x + 105, y + margin, Graphics.TOP
                    | Graphics.LEFT, cols[ (this.logic.counter / 2) % cols.length]);

            this.g.setColor(2310230);
            //绘制基本属性
            if (this.logic.升级界面人物列表[this.logic.currentUpgradeIndex] == GameLogic.上场主将) {
                // The main general shows level, life, attack, defence and intelligence before and
                // after; a deputy shows its level and its skill instead.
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
                    // For generals with an exceptive skill, the boost notice appears only at
                    // levels 1, 6, 11, 16 and so on, where (level - 1) % 5 == 0; other generals
                    // show it on every level-up.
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
                // Clip of two lines. move = 42 - hortationLoop starts the text 42 pixels down and
                // lifts it one pixel per frame.
                this.g.setClip(0, y + 50 + margin * 3, 640, (this.fontHeight + 2) * 2);
                String senderName = GameGenSkill.getGenSkillStr(this.logic.升级界面人物列表[this.logic.currentUpgradeIndex]);
                int lineNum = this.drawMess(senderName, x - 5, y + 50 + margin * 3 + move, 186, 2310230, 0, 0);
                this.g.setClip(0, 0, 640, 360);
                // Texts of up to two rows stay put at move 0. Longer ones rise until fontHeight *
                // rows + 42, e.g. 98 for four rows of 14, and then restart from 0, 42 pixels below
                // the clip top.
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
            this.drawDoubleString("我军俘虏敌将" + genName[this.logic.战后被俘武将[this.logic.currentGetGenIndex]], x
                    + (width >> 1), y, Graphics.TOP | Graphics.HCENTER, 2310230);
            this.g.drawImage(this.vsHeadImage[this.logic.headType[this.logic.战后被俘武将[this.logic.currentGetGenIndex]]],
                    x + 15, y + 30 + 10, Graphics.TOP | Graphics.LEFT);
            //判断是否是精英武将
            if (GameGenSkill.判断是否是精英武将(this.logic.战后被俘武将[this.logic.currentGetGenIndex])) {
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
            // Popup variants: type 1 offers three choices (word images 19 to 21), type 4 two
            // choices (20 and 21), and type 6 the already-joined notice. currentGetGenMark is the
            // highlighted row.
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
            // While a capture dialog is open it takes the place of the bottom button and the
            // money.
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
            // newWeapon holds { hero, weapon } pairs, and newWeaponIndex picks the pair used here
            // for the name, the three stat increases and the glow preview.
            this.drawDoubleString(this.weaponName[this.logic.newWeapon[this.logic.newWeaponIndex * 2]][this.logic.newWeapon[this.logic.newWeaponIndex * 2 + 1]],
                    x, y, Graphics.TOP | Graphics.LEFT, 2310230);
            this.g.drawImage(this.otherInterFaceImage[13], x, y + deltaY, Graphics.TOP
                    | Graphics.LEFT);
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

            this.drawMeetingDialog();
        } else if (this.logic.hortationType == 6) {
            int x = 225;
            int y = 115;
            String weKey="必杀";
            // Weapons 0 and 3 name the first skill button, 1 and 4 the second, and 2 and 5 the
            // third; any other value keeps the initial 必杀.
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
            // Level-up in place: the previous values are computed for level - 1.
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
                // Soldier reward layout: index type + 5 of soldierNameImage is the type's name, 10
                // is the frame, and the bare type index is the head, centred vertically within 60
                // pixels.
                this.g.drawImage(this.soldierNameImage[GameLogic.currentSoldierType + 5], 320 + 8, y,
                        Graphics.TOP
                                | Graphics.HCENTER);
                this.g.drawImage(this.soldierNameImage[10], 320 + 8, y + 25, Graphics.TOP
                        | Graphics.HCENTER);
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
            // drawMoneyNum centres the amount; here it is drawn at y 155.
            this.drawMoneyNum(this.logic.getHillMoney, y + 60);
            this.drawBotton((byte) 2);
            this.drawMoney();
        } else if (this.logic.hortationType == 10) {
            int x = 225;
            int y = 85;
            int width = 206;
            this.g.setColor(2310230);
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

	/**
	 * Turn banner over the big map. The income line shows this turn's earnings from
	 * GameLogic.getCountryEarning for the player's country.
	 */
	private void drawBoutStart() {
		drawBackBigMap();
		drawCueFrame(160, 640, 65, (byte) 0);
		g.setColor(0x234056);
		drawDoubleString("我军行动", 320, 165, Graphics.HCENTER | Graphics.TOP, 0x234056);
		drawDoubleString("获得收入" + GameLogic.getCountryEarning(GameLogic.allCountry[0]) + "金",
				320, 195, Graphics.HCENTER | Graphics.TOP, 0x234056);
	}

	private void drawEnemyBout() {
		drawBackBigMap();
		drawCueFrame(160, 640, 65, (byte) 0);
		g.setColor(0x234056);
		drawDoubleString("敌军行动", 320, 170, Graphics.HCENTER | Graphics.TOP, 0x234056);
	}

	private void drawBoutEnd() {
		drawBackBigMap();
		drawCueFrame(160, 640, 65, (byte) 0);
		g.setColor(0x234056);
		drawDoubleString("行动结束", 320, 165, Graphics.HCENTER | Graphics.TOP, 0x234056);
		drawDoubleString("游戏进度已保存", 320, 195, Graphics.HCENTER | Graphics.TOP, 0x234056);
	}

	/**
	 * Big map backdrop shared by the map screens. When 战后状态 is 5, the screen flashes white and red
	 * every two counter ticks instead of showing the map picture. The map and the turn clock are
	 * drawn on top either way.
	 */
	private void drawBackBigMap() {
		if (GameLogic.战后状态 != 5) {
			g.drawImage(GameBigMap.backImage, 0, 0, Graphics.LEFT
					| Graphics.TOP);
		} else {
			// flash the whole screen white and red
			if (logic.counter % 4 < 2) {
				g.setColor(0xffffff);
			} else {
				g.setColor(0xff0000);
			}
			g.fillRect(0, 0, 640, 360);
		}

		logic.gameBigMap.paint();
		drawGameTime();
	}

	/**
	 * Event text on the big map, paged by drawDialog. The returned start of the next page goes
	 * into dialog_index_after for dialogKeyAction.
	 */
	private void drawGameEvent() {
		drawBackBigMap();

		dialog_index_after = drawDialog(currentDialogStr, dialog_index_before,
				10, 300, 620, 0x2a00ff, 0xff0000,
				0x234056);
	}

	/**
	 * After a battle: the meeting dialog while 战后状态 is 3, plus the tutorial box in 教学模式.
	 */
	private void drawGameAfterWar() {
		drawBackBigMap();

		if (GameLogic.战后状态 == 3) {
			drawMeetingDialog();
		}
		if (GameLogic.gameMode == 教学模式
				&& GameLogic.isShowTeach) {
			// setMessRow counts the rows first so the frame can be sized before the text is drawn
			// on it.
			int h = setMessRow(
					teachStr[GameLogic.currentTeach][GameLogic.teachPiece],
					10, 145, 620);
			if (h == 1) {
				drawCueFrame(135, 640, 50, (byte) 2);
			} else {
				drawCueFrame(135, 640, h * 50, (byte) 2);
			}
			drawMess(teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 145,
					620, 0x234056, 0xff0000, 0xff0000);
		}
	}

	/**
	 * Change-of-hero screen for the hero at tempChangePlayerIndex: level, experience, life,
	 * intelligence, and attack and defence with their weapon bonuses.
	 */
	private void drawGameChangePlayer() {// 更换主角
		int tempX = 225;
		int tempY = 75;
		
		drawBasicInterface((byte)23,(byte)23);
		g.drawImage(vsHeadImage[GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name], tempX + 15, tempY + 15, Graphics.LEFT
				| Graphics.TOP);
		// The arrows appear only when more than one hero can be chosen.
		if (GameLogic.可更换的主角.length > 1) {
			g.drawImage(interfaceImage[31],
					tempX + 62, tempY + 13 - logic.counter / 2 % 2,
					Graphics.HCENTER|Graphics.BOTTOM);
			g.drawImage(interfaceImage[32],
					tempX + 62, tempY + 62
							+ (logic.counter / 2 % 2), Graphics.HCENTER
							| Graphics.TOP);
		}
		g.setColor(0x234056);
		drawDoubleString(genName[GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name],
				tempX + 125, tempY + 15, Graphics.LEFT
						| Graphics.TOP, 0x234056);
		g.drawImage(otherInterFaceImage[10], tempX + 125, tempY + 40,
				Graphics.LEFT | Graphics.TOP);
		int leavel = GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name];
		drawNums((byte) 0, leavel, tempX + 130 + otherInterFaceImage[10].getWidth()
		, tempY + 43, true);
		g.drawImage(otherInterFaceImage[11], tempX + 15, tempY + 85,
				Graphics.LEFT | Graphics.TOP);
		// Below level 20 this shows experience/needed; at 20 and above it shows needed/needed, a
		// full bar.
		if (GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name] < 20) {
			leavel = GameLogic.genInfo[1][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name];
			int leavel2 = GameLogic
					.getUpgradeExperience(GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name]);
			drawTwoNums(leavel, leavel2, tempX + 20 + otherInterFaceImage[11].getWidth()
			, tempY + 88);
		} else {
			// at the top level the experience shows as full
			leavel = GameLogic
					.getUpgradeExperience(GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name]);
			int leavel2 = GameLogic
					.getUpgradeExperience(GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name]);
			drawTwoNums(leavel, leavel2, tempX + 20 + otherInterFaceImage[11].getWidth()
			, tempY + 88);
		}
		g.drawImage(otherInterFaceImage[12], tempX + 15, tempY + 110,
				Graphics.LEFT | Graphics.TOP);
		leavel = GameLogic.getCLife((byte)0, GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name,
				GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name]);
		drawNums((byte) 0, leavel, tempX + 20 + otherInterFaceImage[12].getWidth()
		, tempY + 113, true);
		g.drawImage(otherInterFaceImage[15], tempX + 120, tempY + 110,
				Graphics.LEFT | Graphics.TOP);
		leavel = GameLogic
				.getCBrains(GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name,
						GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name]);
		drawNums((byte) 0, leavel, tempX + 125 + otherInterFaceImage[15].getWidth()
		, tempY + 113, true);
		g.drawImage(otherInterFaceImage[13], tempX + 15, tempY + 135,
				Graphics.LEFT | Graphics.TOP);
		int leavel3;
		int leavel2;
		leavel3 = GameLogic
				.getCAttack((byte)0,GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name,
				GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name]);
		// Attack and defence show the base value, an arrow and the weapon bonus from 武器属性[hero][0
		// or 1][weapon]; the third attribute, 武器属性[...][2], is shown on its own.
		leavel2 = GameLogic.武器属性[GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name][0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].currentWeapon];
		drawUpNum(leavel3, leavel2, tempX + 20 + otherInterFaceImage[13].getWidth()
		, tempY + 138);
		g.drawImage(otherInterFaceImage[16], tempX + 120, tempY + 135,
				Graphics.LEFT | Graphics.TOP);
		leavel = GameLogic.武器属性[GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name][2][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].currentWeapon];
		drawOneUpNum(leavel, tempX + 125 + otherInterFaceImage[16].getWidth(),
				tempY + 138);
		g.drawImage(otherInterFaceImage[14], tempX + 15, tempY + 160,
				Graphics.LEFT | Graphics.TOP);
		leavel3 = GameLogic
				.getCDefend(GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name,
						GameLogic.genInfo[0][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name]);
		leavel2 = GameLogic.武器属性[GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].name][1][GameRoleManage.playerContainer[GameLogic.tempChangePlayerIndex].currentWeapon];
		drawUpNum(leavel3, leavel2, tempX + 20 + otherInterFaceImage[14].getWidth()
		, tempY + 163);
		
		if(GameLogic.gameMode==教学模式 && GameLogic.isShowTeach) {
			int h = setMessRow(teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 137, 620);
			if(h==1) {
				drawCueFrame(127,640,50,(byte)2);
			}else {
				drawCueFrame(127,640,h*50,(byte)2);
			}
			drawMess(teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 137, 620,0x234056,0xff0000,0xff0000);
		}
		drawBotton((byte)2);
		drawMoney();
	}

	private void drawGameMeeting() {
		drawBackBigMap();
		drawMeetingDialog();
	}

	private void drawGameOldMen() {
		drawBasicInterface((byte)21,(byte)18);
		int tempX = 100;
		byte count = 0;
		for (; count < 3; count++) {
			if (count == GameLogic.oldMenIndex) {
				drawSmallOption(320, tempX + count * 30, (byte) 1, true);
			} else {
				drawSmallOption(320, tempX + count * 30, (byte) 0, false);
			}
			g.drawImage(interfaceImage[27], 360, tempX
					+ count * 30, Graphics.LEFT | Graphics.TOP);
			if (GameLogic.currentOldMen != null
					&& count < GameLogic.currentOldMen.length) {
				drawGenLeavel(GameLogic.genInfo[0][GameLogic
						.currentOldMen[count]], 360, tempX + count * 30);
				drawDoubleString(
						genName[GameLogic.currentOldMen[count]], 320,
						tempX + count * 30, Graphics.HCENTER
								| Graphics.TOP, 0x234056);
			}
		}
		if (GameLogic.currentOldMen != null
				&& GameLogic.currentOldMen.length > 1) {
			g.drawImage(interfaceImage[31],
					320, tempX - 4
							- logic.counter / 2 % 2, Graphics.HCENTER
							| Graphics.BOTTOM);
			g.drawImage(interfaceImage[32], 320, tempX + 2
					+ count * 30
					+ logic.counter / 2 % 2,
					Graphics.HCENTER | Graphics.TOP);
		}
		drawCueFrame(225, 640, 99, (byte) 0);
		if (GameLogic.currentOldMen != null
				&& GameLogic.currentOldMen.length > 0) {
			// scroll the skill text upward inside the clipped frame
			int clipX = 20, clipY = 229, clipW = 600, clipH = 91;
			g.setClip(clipX, clipY, clipW, clipH);
			int strh = drawMess(GameGenSkill
					.getGenSkillStr(GameLogic.currentOldMen[GameLogic.oldMenIndex])
					+ ("需要" + GameLogic
							.getGenForMoney(GameLogic.currentOldMen[GameLogic.oldMenIndex]) + "金。"),
					clipX, clipY+clipH-oldMenLoop, clipW, 0x234056, 0,
					0);
			if(strh<=2) {
				oldMenLoop = clipH;
			}else {
			if (oldMenLoop < fontHeight * strh+clipH) {
				oldMenLoop++;
			} else {
				oldMenLoop = fontHeight;
			}
			}
			g.setClip(0,0, 640, 360);
		}
		if (GameLogic.oldMenType == 2) {
			drawCueFrame(155, 640, 50,(byte)0);
			g.setColor(0x234056);
			drawDoubleString("需要"
					+ GameLogic
							.getGenForMoney(GameLogic.currentOldMen[GameLogic.oldMenIndex])
					+ "金,是否招募?", 320, 165, Graphics.HCENTER
					| Graphics.TOP, 0x234056);
		} else if (GameLogic.oldMenType == 1) {
			drawCueFrame(155, 640, 50,(byte)2);
			g.setColor(0x234056);
			drawDoubleString("一回合只能招募一名副将", 320, 165, Graphics.HCENTER
					| Graphics.TOP, 0x234056);
		} else if (GameLogic.oldMenType == 3) {
			drawCueFrame(155, 640, 50,(byte)0);
			g.setColor(0x234056);
			drawDoubleString("您的金钱不足!", 320, 165, Graphics.HCENTER
					| Graphics.TOP, 0x234056);
		}
		if (GameLogic.oldMenType == 2) {
			drawBotton((byte) 0);
			drawBotton((byte) 1);
		} else {
			drawBotton((byte) 2);
			drawBotton((byte) 3);
		}
		drawMoney();
	}

	private void drawGameSeeGens() {
		drawBasicInterface((byte)21,(byte)9);
		byte startIndex = (byte) (logic.seeGensIndex - logic.seeGensPaintIndex);
		if (startIndex < 0) {
			startIndex = 0;
		}
		byte endIndex = (byte) GameLogic.武将查看列表.length;
		// at most six rows are shown at once
		if (endIndex - startIndex > 6) {
			endIndex = (byte) (startIndex + 6);
		} else if (endIndex == 0) {
			endIndex = 1;
		}
		int tempX = 95;
		g.setColor(0x234056);
		for (byte i = startIndex; i < endIndex; i++) {
			if (i < GameLogic.武将查看列表.length
					&& logic.newGenShow[GameLogic.武将查看列表[i]] != 0) {
				g.drawImage(numsImage[22], 277, tempX
						+ (i - startIndex) * 30 + 3,
						Graphics.TOP | Graphics.RIGHT);
			}
		}
		byte count = 0;
		for (; count < 6; count++) {
			if (count == logic.seeGensPaintIndex) {
				drawSmallOption(320, tempX + count * 30, (byte) 1, true);
			} else {
				drawSmallOption(320, tempX + count * 30, (byte) 0, false);
			}
		}
		for (byte i = startIndex; i < endIndex; i++) {
			g.drawImage(interfaceImage[27], 360, tempX
					+ (i - startIndex) * 30, Graphics.LEFT | Graphics.TOP);
			if (i < GameLogic.武将查看列表.length) {
				drawGenLeavel(GameLogic.genInfo[0][GameLogic
						.武将查看列表[i]], 360, tempX + (i - startIndex)
						* 30);
				drawDoubleString(genName[GameLogic
						.武将查看列表[i]], 320, tempX + (i - startIndex) * 30, Graphics.HCENTER
						| Graphics.TOP, 0x234056);
			}
		}
		if (GameLogic.武将查看列表.length > 1) {
			g.drawImage(interfaceImage[31],
					320, tempX - 2
							- logic.counter / 2 % 2, Graphics.HCENTER
							| Graphics.BOTTOM);
			g.drawImage(interfaceImage[32], 320, tempX
					+ count * 30
					+ logic.counter / 2 % 2,
					Graphics.HCENTER | Graphics.TOP);
		}
		drawBotton((byte)2);
		drawBotton((byte)3);
		drawMoney();
	}

    private void drawGameSeeGen() {
        drawBasicInterface((byte) 21, (byte) 9);
        int tempX = 225;
        int tempY = 75;
        byte genIndex = GameLogic.武将查看列表[logic.seeGenIndex];
        this.g.drawImage(vsHeadImage[logic.headType[genIndex]], tempX + 15 + 20, tempY + 15, 20);
        // blinking up/down arrows when there is more than one general to browse
        if (GameLogic.武将查看列表.length >= 2) {
            this.g.drawImage(interfaceImage[31], tempX + 62 + 20, tempY + 13 - logic.counter / 2 % 2, 33);
            this.g.drawImage(interfaceImage[32], tempX + 62 + 20, tempY + 62 + logic.counter / 2 % 2, 17);
        }
        this.g.drawImage(otherInterFaceImage[11], tempX + 15, tempY + 85, 20);
        if (GameLogic.genInfo[0][genIndex] < 20) {
            drawTwoNums(GameLogic.genInfo[1][genIndex], GameLogic.getUpgradeExperience(GameLogic.genInfo[0][genIndex]),
                    otherInterFaceImage[11].getWidth() + tempX + 20, tempY + 88);
        } else {
            // at the maximum level the experience bar is shown as full
            drawTwoNums(GameLogic.getUpgradeExperience(GameLogic.genInfo[0][genIndex]),
                    GameLogic.getUpgradeExperience(GameLogic.genInfo[0][genIndex]),
                    otherInterFaceImage[11].getWidth() + tempX + 20, tempY + 88);
        }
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
        byte startIndex = (byte) (logic.seeAllGensIndex - logic.seeAllGensPaintIndex);
        if (startIndex < 0) {
            startIndex = 0;
        }
        byte endIndex = (byte) GameLogic.allShowGens.length;
        if (endIndex - startIndex > 6) {
            endIndex = (byte) (startIndex + 6);
        } else if (endIndex == 0) {
            endIndex = 1;
        }
        int y = 95;
        this.g.setColor(2310230);
        byte i;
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
                    this.g.drawImage(roleNameImage[i], 320, (i - startIndex) * 30 + y + 5, 17);
                } else {
                    this.g.drawImage(roleNameImage[56], 320, (i - startIndex) * 30 + y + 5, 17);
                }
            }
        }
        if (GameLogic.allShowGens.length > 1) {
            this.g.drawImage(interfaceImage[31], 320, y - 2 - logic.counter / 2 % 2, 33);
            this.g.drawImage(interfaceImage[32], 320, y + 6 * 30 + logic.counter / 2 % 2, 17);
        }
        drawBotton((byte) 2);
        drawBotton((byte) 3);
    }

    private void drawGameSeeAllGen() {
        drawBasicInterface((byte) 21, (byte) 22);
        int tempX = 225;
        int tempY = 80;
        if (GameLogic.allShowGens[logic.seeAllGenIndex] == 1) {
            this.g.drawImage(vsHeadImage[logic.headType[logic.seeAllGenIndex]], tempX + 15, tempY + 15, 20);
        } else {
            this.g.drawImage(vsHeadImage[11], tempX + 15, tempY + 15, 20);
        }
        if (GameLogic.allShowGens.length >= 2) {
            this.g.drawImage(interfaceImage[31], tempX + 62, tempY + 13 - logic.counter / 2 % 2, 33);
            this.g.drawImage(interfaceImage[32], tempX + 62, tempY + 62 + logic.counter / 2 % 2, 17);
        }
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
        drawDoubleString("" + GameLogic.countryName[GameLogic.getCountryType(GameLogic.allCountry[0])], x + w, y, 20,
                2310230);
        this.g.drawImage(otherInterFaceImage[1], x, y + h, 20);
        drawNums((byte) 0, GameLogic.allCountry[0].city.length, x + w, y + h + 3, true);
        this.g.drawImage(otherInterFaceImage[2], x, y + h * 2, 20);
        drawNums((byte) 0, GameLogic.getCountrySoldierMaxNum(GameLogic.allCountry[0]), x + w, y + h * 2 + 3, true);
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
        if (GameLogic.mode < 3) {
            // list the target cities of the current phase
            String citys = "";
            for (byte i = 0; i < GameLogic.attackWay[GameLogic.currentPhase].length; i++) {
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

    private void drawGameUpdateSoldier() {
        drawBasicInterface((byte) 23, (byte) 21);
        int x = 200;
        int y = 95;
        if (GameLogic.currentSoldierType < GameLogic.soldierInfo.length - 1) {//如果当前兵种不是最后一种兵
            g.drawImage(soldierNameImage[5 + GameLogic.currentSoldierType], x + 80, y, 17);//画当前兵种的名字
            g.drawImage(soldierNameImage[10], x + 80, y + 25, 17);//画当前兵种的等级标识
            g.drawImage(soldierNameImage[GameLogic.currentSoldierType], x + 80, y + 25 + (60 - soldierNameImage[GameLogic.currentSoldierType].getHeight() >> 1) + 120 - 120, 17);//画当前兵种的头
            g.drawImage(numsImage[21], x + 128, y + 56, 3);

            g.drawImage(soldierNameImage[6 + GameLogic.currentSoldierType], x + 176, y, 17);//画要升级兵种的名字
            g.drawImage(soldierNameImage[10], x + 176, y + 25, 17);//画要升级兵种的等级标识
            g.drawImage(soldierNameImage[GameLogic.currentSoldierType + 1], x + 176, y + 25 + (60 - soldierNameImage[GameLogic.currentSoldierType + 1].getHeight() >> 1) + 120 - 120, 17);//画要升级兵种的头
            g.drawImage(otherInterFaceImage[23], x + 120, y + 100, 24);//画“费用”二字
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

    private void drawPrepareFire() {
        drawBasicInterface((byte) 23, (byte) 3);
        if (GameLogic.prepareFireType == 0 || GameLogic.prepareFireType == 5 || GameLogic.prepareFireType == 6 || GameLogic.prepareFireType == 7) {
            byte i;
            byte startIndex = (byte) (GameLogic.prepareFireIndex - GameLogic.prepareFirePaintIndex);
            if (startIndex < 0) {
                startIndex = 0;
            }
            byte endIndex = (byte) prepareFireTitle.length;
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
                    if (i == 0) {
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
            g.drawImage(interfaceImage[31], ((640 + w) >> 1) - 20, y - 2 - logic.counter / 2 % 2, Graphics.HCENTER | Graphics.BOTTOM);//画上箭头
            g.drawImage(interfaceImage[32], ((640 + w) >> 1) - 20, y + (h * 5) + logic.counter / 2 % 2, Graphics.HCENTER | Graphics.TOP);//画下箭头
        }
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
            g.setClip(x + 22, y + 8, (GameLogic.当前选择兵数 * (113) / GameLogic.玩家士兵上限), 13);
            g.drawImage(soldierNameImage[12], x + 22, y + 8, 20);
            g.setClip(0, 0, 640, 360);
            g.drawImage(interfaceImage[33], x - 2 - logic.counter / 2 % 2, y + 12, Graphics.VCENTER | Graphics.RIGHT);//画左箭头
            g.drawImage(interfaceImage[34], x + 160 + logic.counter / 2 % 2, y + 12, Graphics.VCENTER | Graphics.LEFT);//画右箭头
            g.drawImage(otherInterFaceImage[7], x, y + 35, 20);
            drawTwoNums(GameLogic.当前选择兵数, GameLogic.玩家士兵上限, x + 70, y + 38);//画所选兵数/兵数上限
            g.drawImage(otherInterFaceImage[23], x, y + 55, 20);//画招兵费用
            int money = 0;
            if (GameLogic.是否按下0键) {
                money = (GameLogic.当前选择兵数 - GameLogic.玩家当前士兵数备份) * (GameLogic.soldierInfo[GameLogic.currentSoldierType][3]) * GameLogic.adjustSoldierPrice[0] / (GameLogic.soldierInfo[GameLogic.currentSoldierType][4] * GameLogic.adjustSoldierPrice[1]);
            } else {
                if (GameLogic.currentSoldierNum < GameLogic.当前选择兵数) {
                    money = (GameLogic.当前选择兵数 - GameLogic.currentSoldierNum) * (GameLogic.soldierInfo[GameLogic.currentSoldierType][3]) * GameLogic.adjustSoldierPrice[0] / (GameLogic.soldierInfo[GameLogic.currentSoldierType][4] * GameLogic.adjustSoldierPrice[1]);
                }
            }
            if (money >= 0) {
                drawNums((byte) 0, money, x + 70, y + 58, true);//画招兵费用
            } else {
                drawNums((byte) 0, 0, x + 70, y + 58, true);//画招兵费用
            }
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
        if (GameLogic.gameMode == 教学模式 && GameLogic.isShowTeach) {//教学战标志
            if (GameLogic.currentTeach == 0 && GameLogic.teachPiece == 2) {
                drawMeetingDialog();
            } else {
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
            g.drawImage(roleNameImage[GameLogic.上场主角[i]], (x1 + ((65 - roleNameImage[GameLogic.上场主角[i]].getWidth()) >> 1)), ((Y + (Height * 3)) + 35) + (i * 50), 20);
        }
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
            dialog_index_after = drawDialog(currentDialogStr, dialog_index_before, 10, 300, 620, 16777215 & 2752767, 16711680, 16777215 & 2310230);
        }
        if (GameLogic.gameMode == 教学模式 && GameLogic.isShowTeach) {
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
        g.setClip(x + 22, (y + (h * 3)) + 0 + 8, (soldier1 * 113) / allSoldier1, 13);
        g.drawImage(soldierNameImage[12], x + 22, (y + (h * 3)) + 0 + 8, 20);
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
        byte weaponFile = GameRoleManage.weaponPosition[weapon];
        byte step = (byte) (logic.counter % weaponTeXiaoActions[weaponFile].length);
        int i = 0;
        // weapon effect layer
        for (i = 0; i < weaponTeXiaoFrames[weaponTeXiaoActions[weaponFile][step]].length; i++) {
            tg.drawRegion(weaponTeXiaoImage[0], weaponTeXiaoModules[weaponTeXiaoFrames[weaponTeXiaoActions[weaponFile][step]][i][0]][1], weaponTeXiaoModules[weaponTeXiaoFrames[weaponTeXiaoActions[weaponFile][step]][i][0]][2], weaponTeXiaoModules[weaponTeXiaoFrames[weaponTeXiaoActions[weaponFile][step]][i][0]][3], weaponTeXiaoModules[weaponTeXiaoFrames[weaponTeXiaoActions[weaponFile][step]][i][0]][4], weaponTeXiaoFrames[weaponTeXiaoActions[weaponFile][step]][i][1], weaponTeXiaoFrames[weaponTeXiaoActions[weaponFile][step]][i][2] + x, weaponTeXiaoFrames[weaponTeXiaoActions[weaponFile][step]][i][3] + y);
        }
        // weapon image layer
        for (i = 0; i < playerWeaponFrames[geni].length; i++) {
            tg.drawRegion(playerWeaponImage[geni][weaponFile], playerWeaponModules[playerWeaponFrames[geni][i][0]][0], playerWeaponModules[playerWeaponFrames[geni][i][0]][1], playerWeaponModules[playerWeaponFrames[geni][i][0]][2], playerWeaponModules[playerWeaponFrames[geni][i][0]][3], playerWeaponFrames[geni][i][1], playerWeaponFrames[geni][i][2] + x, playerWeaponFrames[geni][i][3] + y);
        }
    }

    protected void createPlayerWeaponImage() {
        if (playerWeaponImage == null) {
            playerWeaponImage = new Image[6][];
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
            for (i = 0; i < playerWeaponImage.length; i = (short) (i + 1)) {
                if (playerWeaponImage[i] != null) {
                    for (short j = 0; j < playerWeaponImage[i].length; j = (short) (j + 1)) {
                        playerWeaponImage[i][j] = null;
                    }
                }
            }
            playerWeaponImage = null;
            Util.gameGC();
        }
        if (weaponTeXiaoImage != null) {
            for (i = 0; i < weaponTeXiaoImage.length; i = (short) (i + 1)) {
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
        int firstRow = (byte) (GameLogic.choiceGenIndex - GameLogic.choiceGenPaintIndex);
        if (firstRow < 0) {
            firstRow = 0;
        }
        int endRow = (byte) GameLogic.主角待选武将.length;
        if (endRow - firstRow > Max_Gen) {
            endRow = (byte) (firstRow + Max_Gen);
        } else if (endRow == 0) {
            endRow = 1;
        }
        if (GameLogic.主角待选武将.length > 0) {
            for (byte j = (byte) firstRow; j < endRow; j = (byte) (j + 1)) {
                if (GameLogic.主角待选武将[j] >= 0 && logic.newGenShow[GameLogic.主角待选武将[j]] != 0) {
                    g.drawImage(numsImage[22], 277, ((j - firstRow) * Height) + Y + 3, 24);
                }
                if (j == GameLogic.choiceGenIndex) {
                    drawSmallOption(X, ((j - firstRow) * Height) + Y, (byte) 1, true);
                } else {
                    drawSmallOption(X, ((j - firstRow) * Height) + Y, (byte) 0, false);
                }
                if (GameLogic.主角待选武将[j] >= 0) {
                    g.drawImage(interfaceImage[27], X + 40, ((j - firstRow) * Height) + Y, 20);
                    drawGenLeavel(GameLogic.genInfo[0][GameLogic.主角待选武将[j]], X + 40, ((j - firstRow) * Height) + Y);
                    drawDoubleString(genName[GameLogic.主角待选武将[j]], X, Y + ((j - firstRow) * Height), 17, 16777215 & 2310230);
                } else {
                    drawDoubleString("(空)", X, ((j - firstRow) * Height) + (Y + 3), 17, 16777215 & 2310230);
                }
            }
        }
        if (GameLogic.主角待选武将.length > 1) {
            g.drawImage(interfaceImage[31], X, Y - 2 - ((logic.counter / 2) % 2), 33);
            g.drawImage(interfaceImage[32], X, (Y + (Max_Gen * Height)) + ((logic.counter / 2) % 2), 17);
        }
        drawCueFrame((Y + (Max_Gen * Height)) + 10, 640, 320 - (Y + (Max_Gen * Height)), (byte) 0);
        if (GameLogic.choiceGenIndex == 0) {
            drawMess("不带领副将。", 20, (Y + (Max_Gen * Height)) + 15, w, 16777215 & 2310230, 0, 0);
        } else {
            int x = 20;
            int y = (Y + (Max_Gen * Height)) + 14;
            int h = 312 - (Y + (Max_Gen * Height));
            g.setClip(x, y, w, h);
            // scroll the skill description inside the clip area
            int strh = drawMess(GameGenSkill.getGenSkillStr(GameLogic.主角待选武将[GameLogic.choiceGenIndex]), x, (y + 87) - choiceGenLoop, w, 16777215 & 2310230, 0, 0);
            if (strh <= 2) {
                choiceGenLoop = h;
            } else if (choiceGenLoop < fontHeight * strh + 87) {
                choiceGenLoop++;
            } else {
                choiceGenLoop = fontHeight;
            }
            g.setClip(0, 0, 640, 360);
        }
        if (GameLogic.gameMode == 教学模式 && GameLogic.isShowTeach) {
            int h = setMessRow(teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10, 140, 620);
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

    private void drawGameBigMap() {
        //绘制大地图背景。
        drawBackBigMap();
        //绘制大地图上主要面板内容。
        switch (GameLogic.bigMapShowType) {
            case 0:
                if (GameLogic.gameMode == 教学模式 && GameLogic.isShowTeach) {
                    if (GameLogic.currentTeach == 13) {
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
                    if (strh <= 2) {
                        this.bigMapLoop = h;
                    } else if (this.bigMapLoop < this.fontHeight * strh + h) {
                        this.bigMapLoop++;
                    } else {
                        this.bigMapLoop = this.fontHeight;
                    }
                    this.g.setClip(0, 0, 640, 360);
                }
                drawBotton((byte) 5); //绘制底部按钮。
                drawBotton((byte) 4);
                break;
            case 1:
                fillCueFrame(320, 360 - GameBigMap.bigMapTiShiType.length * 35 >> 1,
                        (GameBigMap.bigMapTiShiType.length * 35) + 10);
                for (byte i = 0; i < GameBigMap.bigMapTiShiType.length; i++) {
                    if (i == GameLogic.bigMapChoiceIndex) {
                        drawSmallOption(320, (360 - GameBigMap.bigMapTiShiType.length * 35 >> 1) + 10 + i * 35, (byte) 1, true);
                    } else {
                        drawSmallOption(320, (360 - GameBigMap.bigMapTiShiType.length * 35 >> 1) + 10 + i * 35, (byte) 0, false);
                    }
                    byte tempType = GameBigMap.bigMapTiShiType[i];
                    if (tempType == 8) {
                        tempType = 4;
                    }
                    this.g.drawImage(GameBigMap.otherImage[tempType], 320, (360 - GameBigMap.bigMapTiShiType.length * 35 >> 1) + 16 + i * 35, 17);
                }
                if (GameLogic.gameMode == 教学模式 && GameLogic.isShowTeach) {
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
        this.g.drawImage(this.cityNameImage[this.cityNameID[GameBigMap.currentTempMapIndex]], 328, y, 17);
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
            if (tempCountry != null && !tempCountry.equals(GameLogic.allCountry[0])) {
                this.g.drawImage(this.otherInterFaceImage[4], x, y + h * 4, 20);
                if (this.logic.城市太守列表[GameBigMap.currentTempMapIndex] >= 0) {
                    this.g.drawImage(this.roleNameImage[this.logic.城市太守列表[GameBigMap.currentTempMapIndex]], x + w, y + h * 4 + 1, 20);
                }
                this.g.drawImage(this.otherInterFaceImage[18], x, y + h * 5, 20);
                最大守将人数 = 0;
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
                drawNums((byte) 0, GameLogic.getCountrySoldierMaxNum(tempCountry) * 2, x + w, y + h * 6 + 3, true);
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
        if (logic.currentCityWeaponInfo.length / 2 > 1) {
            this.g.drawImage(this.interfaceImage[31], 320, 78 - logic.counter / 2 % 2, 33);
            this.g.drawImage(this.interfaceImage[32], 320, logic.counter / 2 % 2 + 105, 17);
        }
        drawDoubleString(this.weaponName[this.logic.currentCityWeaponInfo[this.logic.seeWeaponIndex * 2]][this.logic.currentCityWeaponInfo[this.logic.seeWeaponIndex * 2 + 1]], 320, 80, 17, 0x234056);
        this.g.drawImage(this.otherInterFaceImage[13], x, y + h, 20);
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
        this.bigMapLoop = this.fontHeight;
        Country tempCountry = GameLogic.getCityCountry(city);
        if (tempCountry != null) {
            if (tempCountry.equals(GameLogic.山寨势力)) {
                this.currentCityMessage = "山寨，剿灭山寨有机会招降其寨主！";
            } else {
                String weaponText = "";
                String cityText;
                String countryStr = GameLogic.countryName[GameLogic.getCountryType(tempCountry)];
                if (city == 9) {
                    cityText = "长安，现属" + countryStr + "，汉朝旧都，辉煌一时。";
                } else if (city == 4) {
                    cityText = "成都，现属" + countryStr + "，蜀地重镇，物产丰富，易守难攻。";
                } else if (city == 16) {
                    cityText = "洛阳，现属" + countryStr + "，东汉旧都，乃中原第一城！";
                } else if (city == 37) {
                    cityText = "建业，现属" + countryStr + "，东吴新都，坐拥江滨，气势不凡！";
                } else if (city == 21) {
                    cityText = "许昌，现属" + countryStr + "，曹氏迁都至此，如今堪比洛阳！";
                } else if (GameLogic.cityEarning[city] == 1700) {
                    if (Util.getARandomInt(100) < 50) {
                        cityText = cityName[city] + "，现属" + countryStr + "，地处交通要道，乃兵家必争之地！";
                    } else {
                        cityText = cityName[city] + "，现属" + countryStr + "，军事重镇，必有重兵把守。";
                    }
                } else {
                    cityText = cityName[city] + "，现属" + countryStr + "。";
                }
                this.logic.getCurrentCityHaveWeapon(city);
                if (this.logic.currentCityWeaponInfo.length > 0) {
                    if (this.logic.currentCityWeaponInfo.length == 4) {
                        weaponText = "此城还藏有绝世武器，"
                                + this.weaponName[this.logic.currentCityWeaponInfo[0]][this.logic.currentCityWeaponInfo[1]] + "、"
                                + this.weaponName[this.logic.currentCityWeaponInfo[2]][this.logic.currentCityWeaponInfo[3]] + "。";
                    } else {
                        weaponText = "此城还藏有一绝世武器，"
                                + this.weaponName[this.logic.currentCityWeaponInfo[0]][this.logic.currentCityWeaponInfo[1]] + "。";
                    }
                }
                this.currentCityMessage = cityText + weaponText;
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

        if (GameLogic.gameMode == 流程模式 && this.isLiuCheng) {
            byte[] tempTitle = new byte[]{11, 12, 13, 14, 14};
            int y = 120, w = 166, h = 30;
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
                    if (GameLogic.主角上场武将[i - 3] >= 0) {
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

	private void drawGameFight() {
		keyTime++;
		if (GameLogic.chargeing) {
			drawCharge();
		} else if (GameLogic.roundState == ROUND_DIE) {
			// flash the screen once one side has fallen
			if (GameRoleManage.player.nonceLife <= 0 || logic.role.enemy.nonceLife <= 0) {
				if (logic.counter % 4 < 2) {
					g.setColor(0xffffff);
				} else {
					g.setColor(0xff0000);
				}
				g.fillRect(0, 0, 640, 360);
			}
		} else if (GameLogic.isFlash) {
			if (logic.counter % 2 == 0) {
				g.setColor(0x000000);
			} else {
				g.setColor(0xff0000);
			}
			g.fillRect(0, 0, 640, 360);
			if (!gamePause&&!GameLogic.fightPause) {
				GameLogic.flashLoop--;
				if (GameLogic.flashLoop <= 0) {
					GameLogic.isFlash = false;
					GameLogic.flashLoop = 0;
				}
			}
		} else if (GameLogic.isFollow != 0) {
			g.setColor(0x000000);
			g.fillRect(0, 0, 640, 360);
		} else if (GameRoleManage.player.nonceBlockDefend > 0
				&& logic.role.enemy.nonceBlockDefend > 0) {
			// parallax: the back layer scrolls at half speed
			int tempX = c.CameraX;
			c.CameraX -= (c.CameraX >> 1);
			map.drawLayer((byte) 0, true);
			c.CameraX = tempX;
			map.drawLayer((byte) 1, false);
		} else {
			if (GameLogic.fightPauseLoop > 1) {
				g.setColor(0xff0000);
			} else {
				g.setColor(0xffffff);
			}
			g.fillRect(0, 0, 640, 360);
		}
		if (GameLogic.isFollow != 0) {
			drawFollow();
		}
		logic.role.drawRole(c);
		if (!GameLogic.chargeing) {
			map.drawLayer((byte) 2, false);
		}
		drawBuffer();
		drawEffect();
		drawDamage();
		drawHit();
		if (GameLogic.chargeing) {
			drawRoleCharge();
		}
		drawSurface();
		drawWinkTime();
		drawRound();
		drawNoSkillKey();
	}

	protected static void setShowNoSkill() {
		showNoSkill = true;
		showNoSkillIndex = 0;
	}

	private void drawNoSkillKey() {
		if (showNoSkill) {
			drawDoubleString("该必杀未开启", 320, 120, Graphics.TOP
					| Graphics.HCENTER, 0xf6ff00);
			if (showNoSkillIndex >= 10) {
				showNoSkill = false;
				showNoSkillIndex = 0;
			} else {
				showNoSkillIndex++;
			}
		}
	}

	private void drawRound() {
		switch (GameLogic.roundState) {
		case ROUND_PREWAR_DIALOG:
		case ROUND_AFTERWAR_DIALOG:
			drawMeetingDialog();
			break;
		case ROUND_GEN:
			oldIndex = meetingIndex;
			drawMeetingDialog();
			if (meetingIndex > oldIndex) {
				byte bufferCount = (byte) GameGenSkill.genSkillBuffer[GameGenSkill.当前发动武将计[meetingIndex]].length;
				if (bufferCount > 0) {
					if (bufferCount == 1) {
						makeBuffer(
								GameGenSkill.genSkillBuffer[GameGenSkill.当前发动武将计[meetingIndex]][0],
								320, 250);
					} else {
						makeBuffer(
								GameGenSkill.genSkillBuffer[GameGenSkill.当前发动武将计[meetingIndex]][0],
								290, 250);
						makeBuffer(
								GameGenSkill.genSkillBuffer[GameGenSkill.当前发动武将计[meetingIndex]][1],
								350, 250);
					}
				}
			}
			break;
		case ROUND_READY:
			// count-down images, each loaded only while shown
			if (GameLogic.roundLoop < 5) {
				if (readyImage[0] == null) {
					readyImage[0] = Util.createImage("/ready/0.png");
				}
				g.drawImage(readyImage[0], 320, GameLogic.roundLoop
						* 2 + 180, Graphics.BOTTOM
						| Graphics.HCENTER);
			} else if (GameLogic.roundLoop < 10) {
				readyImage[0] = null;
				Util.gameGC();
				if (readyImage[1] == null) {
					readyImage[1] = Util.createImage("/ready/1.png");
				}
				g.drawImage(readyImage[1], 320, (GameLogic.roundLoop - 5)
						* 2 + 180, Graphics.BOTTOM
						| Graphics.HCENTER);
			} else if (GameLogic.roundLoop < 15) {
				readyImage[1] = null;
				Util.gameGC();
				if (readyImage[2] == null) {
					readyImage[2] = Util.createImage("/ready/2.png");
				}
				g.drawImage(readyImage[2], 320, (GameLogic.roundLoop - 10)
						* 2 + 180, Graphics.BOTTOM
						| Graphics.HCENTER);
			} else if (GameLogic.roundLoop < 20) {
				readyImage[2] = null;
				Util.gameGC();
				if (readyImage[3] == null) {
					readyImage[3] = Util.createImage("/ready/3.png");
				}
				g.drawImage(readyImage[3], 320, 210, Graphics.BOTTOM
						| Graphics.HCENTER);
			} else {
				readyImage[3] = null;
				Util.gameGC();
				if (GameLogic.roundLoop == 20) {
					g.setColor(0xedf7ff);
					g.fillRect(0, 0, 640, 360);
				}
			}
			break;
		case ROUND_OVER:
			if (GameRoleManage.player.isWin) {
				if (fightResultImage == null) {
					for (byte i = 0; i < GameRoleManage.playerContainer.length; i++) {
						if (GameRoleManage.playerContainer[i].name == GameRoleManage.player.name) {
							if (GameRoleManage.player.nonceLife >= GameRoleManage.playerContainer[i].nonceLife
									&& GameRoleManage.player.nonceSoldierNum >= GameRoleManage.playerContainer[i].nonceSoldierNum) {
								fightResultImage = Util
										.createImage("/fightResult/1.png");
							} else {
								fightResultImage = Util
										.createImage("/fightResult/0.png");
							}
							break;
						}
					}
				}
			} else {
				if (fightResultImage == null) {
					for (byte i = 0; i < GameRoleManage.enemyContainer.length; i++) {
						if (logic.role.enemy.name == GameRoleManage.enemyContainer[i].name) {
							if (logic.role.enemy.nonceLife >= GameRoleManage.enemyContainer[i].nonceLife
									&& logic.role.enemy.nonceSoldierNum >= GameRoleManage.enemyContainer[i].nonceSoldierNum) {
								fightResultImage = Util
										.createImage("/fightResult/3.png");
							} else {
								fightResultImage = Util
										.createImage("/fightResult/2.png");
							}
							break;
						}
					}
				}
			}
			g.drawImage(fightResultImage, 320, 210, Graphics.BOTTOM
					| Graphics.HCENTER);
			break;
		case ROUND_TEACH: {
			int h = setMessRow(
					teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10,
					140, 620);
			if (h == 1) {
				drawCueFrame(130, 640, 50, (byte) 2);
			} else {
				drawCueFrame(130, 640, h * 50, (byte) 2);
			}
			drawMess(teachStr[GameLogic.currentTeach][GameLogic.teachPiece], 10,
					140, 620, 0x234056, 0xff0000, 0xff0000);
			break;
		}
		}
	}

	protected void createHitImage() {
		if (hitImage == null) {
			hitImage = Util.createImages("/hitImage", 13);
		}
		if (hitImage1 == null) {
			hitImage1 = Util.createImages("/hitImage1", 12);
		}
		if (damageImage == null) {
			damageImage = Util.createImages("/damageImage", 20);
		}
		for (int i = 0; i < damage.length; i++) {
			damage[i][0] = 0;
		}
		if (readyImage == null) {
			readyImage = new Image[4];
		}
	}

	protected void cleanHitImage() {
		if (hitImage != null) {
			for (byte i = 0; i < hitImage.length; i++) {
				hitImage[i] = null;
			}
			hitImage = null;
			Util.gameGC();
		}
		if (hitImage1 != null) {
			for (byte i = 0; i < hitImage1.length; i++) {
				hitImage1[i] = null;
			}
			hitImage1 = null;
			Util.gameGC();
		}
		if (damageImage != null) {
			for (byte i = 0; i < damageImage.length; i++) {
				damageImage[i] = null;
			}
			damageImage = null;
			Util.gameGC();
		}
		if (readyImage != null) {
			for (byte i = 0; i < readyImage.length; i++) {
				readyImage[i] = null;
			}
			readyImage = null;
			Util.gameGC();
		}
	}

	private void drawHit() {
		int x;
		int y;
		byte temp;
		Image[] tempHitImage;
		if (logic.role.enemy.count > 0) {
			x = 20;
			y = 120;
			g.drawImage(hitImage[12], 0, y - 20, Graphics.LEFT
					| Graphics.TOP);
			temp = (byte) (logic.role.enemy.count / 100);
			if (logic.role.enemy.countLoop < 2) {
				tempHitImage = hitImage1;
			} else {
				tempHitImage = hitImage;
			}
			if (GameRoleManage.player.isOverDefend == 2) {
				g.drawImage(tempHitImage[11], 55, y, Graphics.VCENTER | Graphics.HCENTER);
			} else if (temp > 0) {
				g.drawImage(tempHitImage[temp], x, y, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(tempHitImage[(logic.role.enemy.count % 100) / 10], x + 37, y,
						Graphics.VCENTER | Graphics.HCENTER);
				g
						.drawImage(tempHitImage[(logic.role.enemy.count % 100) % 10],
								x + 74, y, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(tempHitImage[10], x + 120, y, Graphics.VCENTER
						| Graphics.HCENTER);
			} else {
				temp = (byte) (logic.role.enemy.count / 10);
				if (temp > 0) {
					g.drawImage(tempHitImage[temp], x, y, Graphics.VCENTER | Graphics.HCENTER);
					g.drawImage(tempHitImage[logic.role.enemy.count % 10], x + 37, y,
							Graphics.VCENTER | Graphics.HCENTER);
					g.drawImage(tempHitImage[10], x + 82, y, Graphics.VCENTER
							| Graphics.HCENTER);
				} else {
					g.drawImage(tempHitImage[logic.role.enemy.count], x, y, Graphics.VCENTER
							| Graphics.HCENTER);
					g.drawImage(tempHitImage[10], x + 45, y, Graphics.VCENTER
							| Graphics.HCENTER);
				}
			}
		}
		if (GameRoleManage.player.count > 0) {
			x = 615;
			y = 120;
			tg.drawImage(hitImage[12], 640, y - 20, Sprite.TRANS_MIRROR, Graphics.TOP
					| Graphics.RIGHT);
			temp = (byte) (GameRoleManage.player.count / 100);
			if (GameRoleManage.player.countLoop < 2) {
				tempHitImage = hitImage1;
			} else {
				tempHitImage = hitImage;
			}
			if (logic.role.enemy.isOverDefend == 2) {
				g.drawImage(tempHitImage[11], 585, y, Graphics.VCENTER
						| Graphics.HCENTER);
			} else if (temp > 0) {
				g.drawImage(tempHitImage[temp], x - 120, y, Graphics.VCENTER
						| Graphics.HCENTER);
				g.drawImage(tempHitImage[(GameRoleManage.player.count % 100) / 10], x - 82, y,
						Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(tempHitImage[(GameRoleManage.player.count % 100) % 10],
						x - 45, y, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(tempHitImage[10], x, y, Graphics.VCENTER | Graphics.HCENTER);
			} else {
				temp = (byte) (GameRoleManage.player.count / 10);
				if (temp > 0) {
					g.drawImage(tempHitImage[temp], x - 82, y, Graphics.VCENTER
							| Graphics.HCENTER);
					g.drawImage(tempHitImage[GameRoleManage.player.count % 10], x - 45,
							y, Graphics.VCENTER | Graphics.HCENTER);
					g.drawImage(tempHitImage[10], x, y, Graphics.VCENTER | Graphics.HCENTER);
				} else {
					g.drawImage(tempHitImage[GameRoleManage.player.count], x - 45, y,
							Graphics.VCENTER | Graphics.HCENTER);
					g.drawImage(tempHitImage[10], x, y, Graphics.VCENTER | Graphics.HCENTER);
				}
			}
		}
	}

	private void drawWinkTime() {
		if (GameLogic.isWinkTime) {
			if (GameLogic.winkLoop >= 5) {
				if (GameLogic.winkLoop < 11) {
					g.setColor(0x000000);
					g.fillRect(0, 0, 640, 360);
					drawWink();
				} else if (GameLogic.winkLoop < winkTimeMax + 11) {
					if (GameLogic.roundState == ROUND_TIMEOUT) {
						GameLogic.isWinkTime = false;
						GameRoleManage.player.framePause = false;
						logic.role.enemy.framePause = false;
						logic.role.enemy.setAction((byte) 0);
						GameRoleManage.player.setAction((byte) 0);
					} else {
						if (GameRoleManage.player.isAttacking) {
							logic.role.enemy.isToAttack = true;
							周瑜瞬杀伤害(GameRoleManage.player.oldState, GameRoleManage.player, logic.role.enemy);
						} else {
							GameRoleManage.player.isToAttack = true;
							周瑜瞬杀伤害(logic.role.enemy.oldState, logic.role.enemy, GameRoleManage.player);
						}
					}
				} else {
					GameRoleManage.player.framePause = false;
					logic.role.enemy.framePause = false;
					if (GameRoleManage.player.isAttacking) {
						logic.role.enemy.setAction((byte) 5);
					} else {
						GameRoleManage.player.setAction((byte) 5);
					}
					GameLogic.isWinkTime = false;
				}
			}
			GameLogic.winkLoop++;
		}
	}

	private void drawWink() {
		byte[] winkActions = { 38, 39, 40, 60, 61, 62 };
		int loop = GameLogic.winkLoop - 5;
		// the attacker's frames are drawn at the defender's position
		if (GameRoleManage.player.isAttacking) {
			for (int i = 2; i < GameRoleManage.player.frames[winkActions[loop]].length; i++) {
				drawModule(c, GameRoleManage.player.frames[winkActions[loop]][i][0],
						GameRoleManage.player.frames[winkActions[loop]][i][1], logic.role.enemy.x,
						GameRoleManage.player.frames[winkActions[loop]][i][2],
						logic.role.enemy.y - 40 + GameRoleManage.player.frames[winkActions[loop]][i][3],
						GameRoleManage.player.face, GameRoleManage.player.image,
						GameRoleManage.player.modules);
			}
		} else {
			for (int i = 2; i < logic.role.enemy.frames[winkActions[loop]].length; i++) {
				drawModule(c, logic.role.enemy.frames[winkActions[loop]][i][0],
						logic.role.enemy.frames[winkActions[loop]][i][1], GameRoleManage.player.x,
						logic.role.enemy.frames[winkActions[loop]][i][2],
						GameRoleManage.player.y - 40 + logic.role.enemy.frames[winkActions[loop]][i][3],
						logic.role.enemy.face, logic.role.enemy.image, logic.role.enemy.modules);
			}
		}
	}

	protected void createChargeImage() {
		if (cloudImage == null) {
			cloudImage = Util.createImages("/cloud", 1);
		}
	}

	protected void cleanChargeImage() {
		if (cloudImage != null) {
			for (byte i = 0; i < cloudImage.length; i++) {
				cloudImage[i] = null;
			}
			cloudImage = null;
			Util.gameGC();
		}
	}

	protected void createRoleCloud() {
		if (GameRoleManage.player.name > 5) {
			playerCloudImage = null;
		} else {
			playerCloudImage = new Image[2];
			if (GameRoleManage.player.name == 0 || GameRoleManage.player.name == 1) {
				playerCloudImage[0] = Util.createImage("/roleCloud/6.png");
			} else if (GameRoleManage.player.name == 2 || GameRoleManage.player.name == 3) {
				playerCloudImage[0] = Util.createImage("/roleCloud/7.png");
			} else {
				playerCloudImage[0] = Util.createImage("/roleCloud/8.png");
			}
			playerCloudImage[1] = Util.createImage("/roleCloud/" + GameRoleManage.player.name + ".png");
		}
		if (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name > 5) {
			enemyCloudImage = null;
		} else {
			enemyCloudImage = new Image[2];
			// the cloud background is shared with the player when both use the same one
			if (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name == 0
					|| GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name == 1) {
				if (playerCloudImage != null &&(GameRoleManage.player.name == 0 || GameRoleManage.player.name == 1)) {
					enemyCloudImage[0] = playerCloudImage[0];
				} else {
					enemyCloudImage[0] = Util.createImage("/roleCloud/6.png");
				}
			} else if (GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name == 2
					|| GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name == 3) {
				if (playerCloudImage != null &&(GameRoleManage.player.name == 2 || GameRoleManage.player.name == 3)) {
					enemyCloudImage[0] = playerCloudImage[0];
				} else {
					enemyCloudImage[0] = Util.createImage("/roleCloud/7.png");
				}
			} else {
				if (playerCloudImage != null &&(GameRoleManage.player.name == 4 || GameRoleManage.player.name == 5)) {
					enemyCloudImage[0] = playerCloudImage[0];
				} else {
					enemyCloudImage[0] = Util.createImage("/roleCloud/8.png");
				}
			}
			enemyCloudImage[1] = Util.createImage("/roleCloud/"
					+ GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name + ".png");
		}
	}

	protected void cleanRoleCloud() {
		if (playerCloudImage != null) {
			playerCloudImage[0] = null;
			playerCloudImage[1] = null;
			playerCloudImage = null;
		}
		if (enemyCloudImage != null) {
			enemyCloudImage[0] = null;
			enemyCloudImage[1] = null;
			enemyCloudImage = null;
		}
		Util.gameGC();
	}

	void drawRoleCharge() {
		if (GameLogic.chargeLoop >= 2) {
			int y = 90;
			if (GameRoleManage.player.chargeing) {
				if (playerCloudImage != null) {
					if (GameRoleManage.player.face) {
						tg.drawImage(playerCloudImage[0], 320, y,
								Sprite.TRANS_MIRROR, Graphics.TOP | Graphics.HCENTER);
						tg.drawImage(playerCloudImage[1], 165, y + 13,
								Sprite.TRANS_MIRROR, Graphics.LEFT | Graphics.TOP);
					} else {
						g.drawImage(playerCloudImage[0], 320, y, Graphics.TOP
								| Graphics.HCENTER);
						g.drawImage(playerCloudImage[1], 475, y
								+ 13, Graphics.TOP | Graphics.RIGHT);
					}
				}
			} else if (logic.role.enemy.chargeing) {
				if (enemyCloudImage != null) {
					if (logic.role.enemy.face) {
						tg.drawImage(enemyCloudImage[0], 320, y,
								Sprite.TRANS_MIRROR, Graphics.TOP | Graphics.HCENTER);
						tg.drawImage(enemyCloudImage[1], 165, y + 13,
								Sprite.TRANS_MIRROR, Graphics.LEFT | Graphics.TOP);
					} else {
						g.drawImage(enemyCloudImage[0], 320, y, Graphics.TOP
								| Graphics.HCENTER);
						g.drawImage(enemyCloudImage[1], 475, y
								+ 13, Graphics.TOP | Graphics.RIGHT);
					}
				}
			}
		}
	}

	void drawCharge() {
		if (GameLogic.chargeLoop == 0) {
			g.setColor(0xffffff);
			g.fillRect(0, 0, 640, 360);
		} else if (GameLogic.chargeLoop == 1) {
			g.setColor(0x234056);
			g.fillRect(0, 0, 640, 360);
		} else {
			g.setColor(9);
			g.fillRect(0, 0, 640, 360);
		}
		int x = 0;
		int y = 0;
		if (GameRoleManage.player.chargeing) {
			x = GameRoleManage.player.x;
			y = GameRoleManage.player.y - (Math.abs(GameRoleManage.player.cb
					- GameRoleManage.player.ct));
		} else if (logic.role.enemy.chargeing) {
			x = logic.role.enemy.x;
			y = logic.role.enemy.y - (Math.abs(logic.role.enemy.cb - logic.role.enemy.ct));
		}
		for (int i = 0; i < cloudFrames[cloudAction[GameLogic.chargeLoop]].length; i++) {
			drawModule(c, cloudFrames[cloudAction[GameLogic.chargeLoop]][i][0],
					cloudFrames[cloudAction[GameLogic.chargeLoop]][i][1], x,
					cloudFrames[cloudAction[GameLogic.chargeLoop]][i][2], y
							+ cloudFrames[cloudAction[GameLogic.chargeLoop]][i][3], true, cloudImage,
					cloudModules);
		}
		if (!gamePause&&!GameLogic.fightPause) {
			if (GameLogic.chargeLoop < cloudAction.length - 1) {
				GameLogic.chargeLoop++;
			} else {
				GameLogic.chargeLoop = 0;
				GameLogic.chargeing = false;
				if (GameRoleManage.player.chargeing) {
					GameRoleManage.player.chargeing = false;
				} else if (logic.role.enemy.chargeing) {
					logic.role.enemy.chargeing = false;
				}
			}
		}
	}

	void drawFollow() {
		if (GameLogic.isFollow == 2) {
				for(int i=0;i<followFrames[followActions[GameLogic.followLoop]].length;i++){
					drawModule(this.c, followFrames[followActions[GameLogic.followLoop]][i][0]
							,followFrames[followActions[GameLogic.followLoop]][i][1], GameLogic.followX,
							followFrames[followActions[GameLogic.followLoop]][i][2], followFrames[followActions[GameLogic.followLoop]][i][3]
							+ GameLogic.followY, true, followImage, followModules);
				}
		}
		if(!gamePause && !GameLogic.fightPause){
			if (GameLogic.followLoop < followActions.length - 1)	GameLogic.followLoop++;
			else {
				GameLogic.followLoop = 0;
				GameLogic.isFollow = 0;
			}
		}
	}

	protected void createSSXeffect() {
		if (GameRoleManage.player.type == 5
				|| GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].type == 5) {
			if (followImage == null) {
				followImage = new Image[1];
				followImage[0] = Util.createImage("/actors/5/follow.png");
			}
		}
	}

	protected void cleanSSXeffect() {
		if (followImage != null) {
			for (byte i = 0; i < followImage.length; i++)	followImage[i] = null;
			followImage = null;
			Util.gameGC();
		}
	}

	/**
	 * @param id :the distance type id
	 * @param posX :the x of the distance type id
	 * @param posY :the y of the distance type id
	 */
	protected void makeBuffer(byte id, int posX, int posY) {
		for (byte c = 0; c < buffer.length; c++) {
			if (buffer[c][0] != 0) continue;
			buffer[c][0] = 1;//is show
			buffer[c][1] = id;//the distance type id
			buffer[c][2] = posX;//the destination of x
			buffer[c][3] = posY;//the destination of y
			buffer[c][4] = 0;// the distance time
			findBuffer(id, c);//find buffer array id from position 
			buffer[c][6] = Math.abs((posX - GameGenSkill.bufferPosition[0][buffer[c][5]]) / 5);//the distance move x one time
			buffer[c][7] = Math.abs((posY - GameGenSkill.bufferPosition[1][buffer[c][5]]) / 5);//the distance move y one time
			buffer[c][8] = buffer[c][1] < 0 ? 1 : 0;//1 when the type id is negative
			break;
		}
	}

	/**
	 * @param id:the distance type id
	 * @param slot:the position in the array
	 */
	protected void findBuffer(byte id, byte slot) {
		for (byte i = 0; i < buffer.length; i++) {
			if (slot == i || buffer[i][0] != 1)	continue;
			if (buffer[i][1] == id) {
				buffer[slot][5] = buffer[i][5];
				return;
			}
		}
		if (id > 0) {
			buffer[slot][5] = buffer1;
			buffer1 += 1;
		} else {
			buffer[slot][5] = buffer2;
			buffer2 += 1;
		}
	}

	/**
	 *the distances update
	 */
	protected void bufferUpdate() {
		for (byte i = 0; i < buffer.length; i++) {
			if (buffer[i][0] == 0)	continue;
			if (buffer[i][4] > 5) {
				if (buffer[i][8] > 0) {
					buffer[i][2] += buffer[i][6];
					buffer[i][3] -= buffer[i][7];
					if (buffer[i][2] >= GameGenSkill.bufferPosition[0][buffer[i][5] + 4]
							|| buffer[i][3] <= GameGenSkill.bufferPosition[1][buffer[i][5] + 4]) {
						buffer[i][2] = GameGenSkill.bufferPosition[0][buffer[i][5] + 4];
						buffer[i][3] = GameGenSkill.bufferPosition[1][buffer[i][5] + 4];
					}
				} else {
					buffer[i][2] -= buffer[i][6];
					buffer[i][3] -= buffer[i][7];
					if (buffer[i][2] <= GameGenSkill.bufferPosition[0][buffer[i][5]]
							|| buffer[i][3] <= GameGenSkill.bufferPosition[1][buffer[i][5]]) {
						buffer[i][2] = GameGenSkill.bufferPosition[0][buffer[i][5]];
						buffer[i][3] = GameGenSkill.bufferPosition[1][buffer[i][5]];
					}
				}
			} else {
				buffer[i][4] += 1;
			}
		}
	}

	/**
	 * draw the the buffers
	 */
	protected void drawBuffer() {
		for (byte i = 0; i < buffer.length; i++) {
			if (buffer[i][0] == 0)	continue;
			if (buffer[i][4] <= 4)	g.drawImage(bufferImage_actionBack[buffer[i][4]], buffer[i][2],buffer[i][3], Graphics.HCENTER | Graphics.VCENTER);
			if (buffer[i][4] > 0) {
				if (buffer[i][4] == 1)	g.drawImage(bufferImage[Math.abs(buffer[i][1]) - 1][0], buffer[i][2],buffer[i][3], Graphics.HCENTER | Graphics.VCENTER);
				else if (buffer[i][4] == 2)	g.drawImage(bufferImage[Math.abs(buffer[i][1]) - 1][1], buffer[i][2],buffer[i][3], Graphics.HCENTER | Graphics.VCENTER);
				else if (buffer[i][4] == 3)	g.drawImage(bufferImage[Math.abs(buffer[i][1]) - 1][2], buffer[i][2],buffer[i][3], Graphics.HCENTER | Graphics.VCENTER);
				else if (buffer[i][4] == 4)	g.drawImage(bufferImage[Math.abs(buffer[i][1]) - 1][0], buffer[i][2],buffer[i][3], Graphics.HCENTER | Graphics.VCENTER);
				else {
					g.drawImage(bufferImage[Math.abs(buffer[i][1]) - 1][0], buffer[i][2],buffer[i][3], Graphics.HCENTER | Graphics.VCENTER);
					if (buffer[i][1] < 0)	g.drawImage(bufferImage_actionBack[5], buffer[i][2] + 16,buffer[i][3],Graphics.HCENTER | Graphics.VCENTER);
					else	tg.drawImage(bufferImage_actionBack[5],buffer[i][2] + 16, buffer[i][3],3, Graphics.HCENTER | Graphics.VCENTER);
				}
			}
		}
	}

	protected void createGenSkillImage() {
		if (bufferImage == null) {
			bufferImage = new Image[7][];
			for (byte i = 0; i < bufferImage.length; i++)	bufferImage[i] = Util.createImages("/buffer/" + i, 3);
		}
		if (bufferImage_actionBack == null)	bufferImage_actionBack = Util.createImages("/buffer/action", 6);
	}

	protected void cleanGenSkillImage() {
		if (bufferImage != null) {
			for (byte i = 0; i < bufferImage.length; i++) {
				for (byte j = 0; j < bufferImage[i].length; j++)	bufferImage[i][j] = null;
				bufferImage[i] = null;
			}
			bufferImage = null;
			Util.gameGC();
		}
		if (bufferImage_actionBack != null) {
			for (byte i = 0; i < bufferImage_actionBack.length; i++)	bufferImage_actionBack[i] = null;
			bufferImage_actionBack = null;
		}
		Util.gameGC();
	}

	private void drawSurface() {
		tg.drawImage(fightImage[0], 640, 0, 2, 24);
		g.drawImage(fightImage[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(headImage[logic.headType[GameRoleManage.player
				.name]], 3, 31, Graphics.TOP | Graphics.LEFT);
		byte enemyHeadType;
		if (logic.role.enemy.name == 55|| logic.role.enemy.name == 56) {
			switch (logic.role.enemy.type) {
			case 6:
				enemyHeadType = 7;
				break;
			case 8:
				enemyHeadType = 9;
				break;
			case 9:
				enemyHeadType = 10;
				break;
			default:
				enemyHeadType = 8;
				break;
			}
		} else
			enemyHeadType = logic.headType[logic.role.enemy.name];
		tg.drawImage(headImage[enemyHeadType], 637, 31, 2, 24);
		drawFightTime(GameLogic.fightTime, 4);
		g.drawImage(fightImage[7], 320, 37, Graphics.HCENTER | Graphics.TOP);

		if (bloodMoveX1 > GameRoleManage.player.nonceLife * 290/ GameRoleManage.player.life)	bloodMoveX1--;
		else bloodMoveX1 = GameRoleManage.player.nonceLife * 290/ GameRoleManage.player.life;
		g.setColor(0xCF0000);
		if (GameRoleManage.player.nonceLife > 0
				)
			g.fillRect(
					0,
					2,
					bloodMoveX1,
					15);
		
		g.setClip(
				0,
				2,
				GameRoleManage.player.nonceLife * 290
						/ GameRoleManage.player.life, 15);
		g.drawImage(fightImage[5], 0, 2, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, 640, 360);

		if (bloodMoveX2 > logic.role.enemy.nonceLife * 290/ logic.role.enemy.life)
			bloodMoveX2--;
		else bloodMoveX2 = logic.role.enemy.nonceLife * 290/ logic.role.enemy.life;
		g.setColor(0xCF0000);
		if (logic.role.enemy.nonceLife > 0)
			g.fillRect(640 - bloodMoveX2, 2, bloodMoveX2, 15);
		
		g.setClip(
				640
						- logic.role.enemy.nonceLife
						* 290
						/ logic.role.enemy.life,
				2,
				logic.role.enemy.nonceLife
						* 290
						/ logic.role.enemy.life,
				15);
		g.drawImage(fightImage[5], 640, 2, Graphics.TOP | 24);
		g.setClip(0, 0, 640, 360);

		g.setClip(
				1,
				22,
				299 * GameRoleManage.player.nonceSoldierNum
						/ GameRoleManage.player.soldierNum, 20);
		g.drawImage(fightImage[6], 1, 22, Graphics.TOP
				| Graphics.LEFT);
		g.setClip(0, 0, 640, 360);

		g.setClip(639- 299* logic.role.enemy.nonceSoldierNum/ logic.role.enemy.soldierNum, 22,
				299* logic.role.enemy.nonceSoldierNum/ logic.role.enemy.soldierNum,20);
		tg.drawImage(fightImage[6],639, 22, 2, Graphics.TOP | 24);
		g.setClip(0, 0, 640, 360);

		if (GameLogic.gameMode == 对战模式|| GameLogic.gameMode == 练习模式) {
			if (GameRoleManage.player.name == 56)	g.drawImage(roleNameImage[55],29, 65, Graphics.HCENTER | Graphics.TOP);
			else g.drawImage(roleNameImage[GameRoleManage.player.name], 29, 65, Graphics.HCENTER | Graphics.TOP);
		} else {
			if (GameRoleManage.player.name == 56)	g.drawImage(roleNameImage[55],3, 65, Graphics.TOP | Graphics.LEFT);
			else g.drawImage(roleNameImage[GameRoleManage.player.name], 3, 65, Graphics.TOP | Graphics.LEFT);
			drawFightLeavel(57, 67, GameRoleManage.player.grade, false);
		}

		if (GameLogic.gameMode == 对战模式|| GameLogic.gameMode == 练习模式) {
			if (logic.role.enemy.name == 56)	g.drawImage(roleNameImage[55],
					611, 65, Graphics.HCENTER | Graphics.TOP);
			else g.drawImage(roleNameImage[logic.role.enemy.name],611, 65, Graphics.HCENTER | Graphics.TOP);
		} else {
			if (logic.role.enemy.name == 56)	g.drawImage(roleNameImage[55],637, 65, Graphics.TOP | 24);
			else g.drawImage(roleNameImage[logic.role.enemy.name],637, 65, Graphics.TOP | 24);
			drawFightLeavel(583, 67, logic.role.enemy.grade, true);
		}
		
		if (GameLogic.gameMode == 对战模式) {
			if (GameRoleManage.player.winTime > 0)	g.drawImage(fightImage[8], 36, 82,Graphics.TOP | Graphics.LEFT);
			if (GameRoleManage.player.winTime > 1)	g.drawImage(fightImage[8], 12, 82,Graphics.TOP | Graphics.LEFT);
			if (logic.role.enemy.winTime > 0)	g.drawImage(fightImage[8], 604, 82,Graphics.TOP | 24);
			if (logic.role.enemy.winTime > 1)	g.drawImage(fightImage[8], 628, 82,Graphics.TOP | 24);
		}

		tg.drawImage(fightImage[1], 0, 360, 2, 36);
		g.drawImage(fightImage[9], 4, 354, 36);
		if (GameRoleManage.player.nonceDanderNum > 0) {
			if (logic.counter % 4 < 2)
				g.drawImage(fightImage[2], 25,
						332, Graphics.TOP | Graphics.LEFT);
			else
				g.drawImage(fightImage[3], 25,
						332, Graphics.TOP | Graphics.LEFT);
			g.drawImage(
					danderNumImage[GameRoleManage.player.nonceDanderNum - 1],
					36, 343, Graphics.HCENTER | Graphics.VCENTER);
		}
		g
				.setClip(
						95 - GameRoleManage.player.nonceDander * 43
								/ GameRoleManage.player.dander,
						348, GameRoleManage.player.nonceDander * 43
								/ GameRoleManage.player.dander, 4);
		g.drawImage(fightImage[4], 52, 348, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, 640, 360);
		if (GameRoleManage.player.nonceDanderNum > 0)	drawDanderAction( GameRoleManage.player, 35, 316, true);
		g.drawImage(fightImage[1], 640, 360, 40);
		g.drawImage(fightImage[10], 636, 354, 40);

		if (logic.role.enemy.nonceDanderNum > 0) {
			if (logic.counter % 4 < 2)	tg.drawImage(fightImage[2], 615, 332, 2, Graphics.TOP | 24);
			else tg.drawImage(fightImage[3], 615, 332, 2, Graphics.TOP | 24);
			g.drawImage(danderNumImage[logic.role.enemy.nonceDanderNum - 1], 604, 343, Graphics.HCENTER | Graphics.VCENTER);
		}
		g.setClip(545, 348, logic.role.enemy.nonceDander * 43/ logic.role.enemy.dander,4);
		tg.drawImage(fightImage[4], 588, 348, 2, Graphics.TOP | 24);
		g.setClip(0, 0, 640, 360);
		if (logic.role.enemy.nonceDanderNum > 0)	drawDanderAction(logic.role.enemy, 605, 316, false);
	}

	private void drawFightLeavel(int x, int y, int num, boolean isRight) {
		byte tens = (byte) (num / 10);
		if (tens > 0) {
			if (isRight) {
				g.drawImage(fightLeavelImage[tens], x + 1, y, Graphics.TOP | Graphics.LEFT);
				g.drawImage(fightLeavelImage[num - tens * 10], x + 8,y, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(fightLeavelImage[tens], x - 8, y, Graphics.TOP | 24);
				g.drawImage(fightLeavelImage[num - tens * 10], x - 1,y, Graphics.TOP | 24);
			}
		} else {
			if (isRight)	g.drawImage(fightLeavelImage[num], x + 6, y,Graphics.TOP | Graphics.LEFT);
			else g.drawImage(fightLeavelImage[num], x - 6, y, Graphics.TOP | 24);
		}
	}

	private void drawFightTime(int num, int y) {
		if (num > 99)	num = 99;
		byte tens = (byte) (num / 10);
		if (tens > 0) {
			g.drawImage(fightTimeImage[tens], 313, y, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(fightTimeImage[num - tens * 10], 327, y,Graphics.TOP | Graphics.HCENTER);
		} else {
			g.drawImage(fightTimeImage[0], 313, y, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(fightTimeImage[num], 327, y, Graphics.TOP | Graphics.HCENTER);
		}
	}

	protected void createRoleName() {
		if (roleNameImage == null)
			roleNameImage = Util.createImages("/name", 57);
	}

	protected void cleanRoleName() {
		if (roleNameImage != null) {
			for (byte i = 0; i < roleNameImage.length; i++)
				roleNameImage[i] = null;
			roleNameImage = null;
			Util.gameGC();
		}
	}

	protected void createFightImage() {
		if (fightImage == null)
			fightImage = Util.createImages("/fightInterface/other", 11);
		
		if(danderActionImage == null)
			danderActionImage = Util.createImages("/fightInterface/danderAction", 1);
		
		if (danderNumImage == null)
			danderNumImage = Util.createImages("/fightInterface/dander", 5);
		
		if (fightLeavelImage == null)
			fightLeavelImage = Util.createImages("/fightInterface/leavel", 10);
		
		if (fightTimeImage == null)
			fightTimeImage = Util.createImages("/fightInterface/time", 10);
	}

	protected void cleanFightImage() {
		if (fightImage != null) {
			for (byte i = 0; i < fightImage.length; i++)
				fightImage[i] = null;
			fightImage = null;
		}
		if (danderActionImage != null) {
			for (short i = 0; i < danderActionImage.length; i++)
				danderActionImage[i] = null;
			danderActionImage = null;
		}
		if (danderNumImage != null) {
			for (byte i = 0; i < danderNumImage.length; i++)	danderNumImage[i] = null;
			danderNumImage = null;
		}
		if (fightLeavelImage != null) {
			for (byte i = 0; i < fightLeavelImage.length; i++)	fightLeavelImage[i] = null;
			fightLeavelImage = null;
		}
		if (fightTimeImage != null) {
			for (byte i = 0; i < fightTimeImage.length; i++)
				fightTimeImage[i] = null;
			fightTimeImage = null;
		}
		Util.gameGC();
	}

	private void drawDanderAction(GameRole role, int x, int y, boolean face) {
		if (!role.danderFullAble
				|| role.danderFullLoop >= danderActions.length)	return;

		for (int i = 0; i < danderFrames[danderActions[role.danderFullLoop]].length; i++) {
			if (face)
				tg.drawRegion(danderActionImage[0],danderModules[danderFrames[danderActions[role.danderFullLoop]][i][0]][1],
						danderModules[danderFrames[danderActions[role.danderFullLoop]][i][0]][2],
						danderModules[danderFrames[danderActions[role.danderFullLoop]][i][0]][3],
						danderModules[danderFrames[danderActions[role.danderFullLoop]][i][0]][4],
						0,
						x
								- danderFrames[danderActions[role.danderFullLoop]][i][2],
						y
								+ danderFrames[danderActions[role.danderFullLoop]][i][3]);
			else 
				tg.drawRegion(danderActionImage[0],danderModules[danderFrames[danderActions[role.danderFullLoop]][i][0]][1],
						danderModules[danderFrames[danderActions[role.danderFullLoop]][i][0]][2],
						danderModules[danderFrames[danderActions[role.danderFullLoop]][i][0]][3],
						danderModules[danderFrames[danderActions[role.danderFullLoop]][i][0]][4],
						2,
						x
								+ danderFrames[danderActions[role.danderFullLoop]][i][2],
						y
								+ danderFrames[danderActions[role.danderFullLoop]][i][3]);
		}
		role.danderFullLoop++;
		if (role.danderFullLoop >= danderActions.length)
			role.danderFullLoop = 0;
	}

	private void drawMoney()	{
		drawMoneyNum( GameLogic.currentPlayerMoney,358);
	}

	private void drawMoneyNum(int num, int y) {
		String nums = String.valueOf(num);
		int tempX = (620 - nums.length() * 9 >> 1);
		g.drawImage(moneyImage[10],tempX, y - 1, Graphics.BOTTOM | Graphics.LEFT);
		for (byte i = 0; i < nums.length(); i++)
			g.drawImage(moneyImage[Integer.valueOf(
							String.valueOf(nums.charAt(i))).intValue()],
					tempX + 20 + i * 9, y, Graphics.BOTTOM | Graphics.LEFT);
	}
	private void drawGenLeavel(int num, int x, int y) {
		byte[] nums = new byte[0];
		if (num / 10 < 1)	nums = new byte[] { (byte) num };
		else if (num / 100 < 1) {
			nums = new byte[2];
			nums[0] = (byte) (num / 10);
			nums[1] = (byte) (num - nums[0] * 10);
		}
		int i = nums.length > 1 ? x + 2 : x + 4;
		for (byte digit = 0; digit < nums.length; digit++)
			drawOneNumLeavel(nums[digit], digit * 4 + i, y + 1);
	}

	private void drawOneNumLeavel(byte num, int x, int y) {
		g.setClip(x, y, 3, 5);
		tg.drawImage(interfaceImage[30], x
				- num * 4, y, 0, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, 640, 360);
	}

	protected void clearScreen() {
		g.setClip(0, 0, 640, 360);
		g.setColor(0);
		g.fillRect(0, 0, 640, 360);
	}

	private int drawMessLines(String s, int x, int y, int w, int color) {
		g.setColor(color);
		int h = 2;
		int ch = w / fontWidth;
		int strH = s.length() / ch;
		for (int i = 0; i <= strH; i++) {
			int lineLen;
			if (i == strH)
				lineLen = s.length() % ch;
			else
				lineLen = ch;
			if (lineLen == 0)
				continue;
			int oldColor = g.getColor();
			g.setColor(0x7598AB);
			g.drawSubstring(s, i * ch, lineLen, x + w % fontWidth / 2, fontHeight
							* i + y + h + 1, Graphics.LEFT | Graphics.TOP);
			g.setColor(oldColor);
			g.drawSubstring(s, i * ch, lineLen, x + w % fontWidth
							/ 2, fontHeight * i + y + h, Graphics.LEFT | Graphics.TOP);
		}
		return strH + 1;
	}

	private int setMessRow(String mess, int x, int y, int w) {
		// 每行的长度为width
		int ch = w / fontWidth;
		// 解析出的字符串
		StringBuffer sb = new StringBuffer(mess);
		int strH = 0;
		try {
			int ti = 0;
			for (int i = 0; i < sb.length(); i++) {
				char tempS = sb.charAt(i);
				if (tempS == '#') {
					ti--;
				} else if (tempS == '&') {
					ti--;
				} else if (tempS == '*') {
					ti--;
				} else if (tempS == '|') {
					
					if ((i + ti) % ch != 0) {
						
						ti += ch - (i + ti) % ch - 1;
					} else {
						ti--;
					}
				} else {
					strH = (ti + i) / ch;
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

	public void rollString(String str, int spaceTime, int speed, int x, int y,
			int w, int anchor, int color) {
		if (rollLoop < spaceTime) {
			drawDoubleString(str, x + w - rollLoop * speed, y, anchor, color);
			rollLoop++;
		} else {
			rollLoop = 0;
		}
	}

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
		if (!isDialog) {
			if (meetingIndex < currentMeetingDialog.length - 1) {
				meetingIndex++;
				initDialog(currentMeetingDialog[meetingIndex][1]);
				createDialogHeadImage(Byte
						.parseByte(currentMeetingDialog[meetingIndex][0]));
			}
		}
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
						endIndex = i + 1;
						break;
					}
				} else {
					int oldColor = g.getColor();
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
			g.setClip(0, 0, 640, 360);
			return endIndex;
		}
		return 0;
	}

	@Override
	public void hideNotify() {
		Control.ClearKey();
		if (GameLogic.gameState != GAME_PAUSE && GameLogic.gameState != GAME_SOUND_SWITCH) {
			gamePause = true;
		}
	}

	public boolean getGamePause() {
		return gamePause;
	}

	public void pointerProcess() {
		if (gamePause) {
			pointerState = 3;
		} else {
			switch (GameLogic.gameState) {

			case GAME_MAP:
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
			case GAME_PREPARE_FIRE:
				if (GameLogic.prepareFireType == 1) {
					pointerState = 10;
				} else if (GameLogic.prepareFireType == 2) {
					pointerState = 9;
				} else {
					pointerState = 6;
				}

				break;
			case GAME_FIGHT:
				pointerState = 1;

				break;
			case GAME_SEE_GENS:

				pointerState = 7;

				break;
			case GAME_SEE_ALLGENS:

				pointerState = 7;

				break;
			case GAME_SYSTEM:
				pointerState = 4;

				break;
			case GAME_SEE_WEAPON:
				pointerState = 19;

				break;
			case GAME_OLDMEN:
				pointerState = 18;

				break;
			case GAME_SMS_SHOP:
				pointerState = 4;

				break;
			case GAME_INTERIOR:
				pointerState = 5;

				break;
			case GAME_MENU:
				if(logic.menuProgram != 0){
					pointerState = 3;
				}else{
					pointerState = 11;
				}


				break;
			case GAME_SEE_ALLGEN:
				pointerState = 10;

				break;
			case GAME_CHANGE_PLAYER:
				pointerState = 10;

				break;
			case GAME_SEE_GEN:
				pointerState = 10;

				break;
			case GAME_PREWAR_FIRE:
				if(logic.prewarFireType == 1){
				pointerState = 14;
				}
				else{
				pointerState = 3;
				}

				break;
			case GAME_CHOICE_PLAYER:

				pointerState = 20;

				break;
			case GAME_CHOICE_GEN:

				pointerState = 8;

				break;
			case GAME_HELP:

				pointerState = 17;

				break;
			case GAME_HORTATION:
				if(logic.currentGetGenType == 1){
				pointerState = 22;
				}else if(logic.currentGetGenType == 4){
				pointerState = 23;
				}else{
					pointerState = 3;
				}

				break;
			case GAME_SET:

				pointerState = 21;

				break;
			case GAME_CHOICE_COUNTRY:
				pointerState = 2;

				break;
			default:
				pointerState = 3;

				break;

			}
		}
	}

	public void pointerPressed(int x, int y) {
		if (GameLogic.gameState == GAME_MAP && GameLogic.bigMapShowType == 0){
			bigMapKey(x, y);
		}
		for (int i = 0; i < Control.keyCode[pointerState].length; i++) {
			if (isInArea(Control.keyCode[pointerState][i], x, y)) {
				n97Control(i);
				isKeyDown = true;
			} else if (isInArea(Control.keyCode[0][0], x, y) && !isKeyDown) {
				tx = x;
				ty = y;
				switch (GameLogic.gameState) {
				case GAME_MAP:
				case GAME_CHOICE_PLAYER:
				case GAME_CHOICE_GEN:
				case GAME_OLDMEN:
				case GAME_SEE_GENS:
				case GAME_SYSTEM:
				case GAME_INTERIOR:
				case GAME_CHOICE_COUNTRY:
				case GAME_SEE_ALLGENS:
				case GAME_SMS_SHOP:
					pressFlag = false;
					continue;
				case GAME_PREPARE_FIRE:
					if(GameLogic.currentTeach == 0 && GameLogic.teachPiece == 2){
						pressFlag = true;
						continue;
					}
					pressFlag = false;
					continue;
				case GAME_HORTATION:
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
				case GAME_MENU:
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
				if (absDisx > 10 || absDisy > 10) {

					pressFlag = false;
					tx = x;
					ty = y;
					if (delaytime <= 0) {
						if (absDisx > absDisy) {
							if (disx > 0) {
								Control.clearKeyCode(KeyLeft);
								Control.setKeyCode(KeyRight);

							} else {
								Control.clearKeyCode(KeyRight);
								Control.setKeyCode(KeyLeft);

							}
						} else if (absDisx < absDisy) {
							if (disy > 0) {
								Control.clearKeyCode(KeyUp);
								Control.setKeyCode(KeyDown);

							} else {
								Control.clearKeyCode(KeyDown);
								Control.setKeyCode(KeyUp);

							}
						}
						if (GameLogic.gameState != GAME_FIGHT) {
							delaytime = 3;
						} else {
							delaytime = 0;
						}
					}
				}
			}
			break;

		case GAME_FIGHT:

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
							Control.clearKeyCode(KeyLeft);
							Control.setKeyCode(KeyRight);

						} else if (disx < 0) {
							Control.clearKeyCode(KeyRight);
							Control.setKeyCode(KeyLeft);

						}
						if(disy < -20){
							if (disx > 0 && absDisx > 20) {
								Control.clearKeyCode(KeyDown);
								Control.setKeyCode(8);

							} else if (disx < 0 && absDisx > 20) {
								Control.clearKeyCode(KeyDown);
								Control.setKeyCode(2);

							} else {
								Control.clearKeyCode(KeyDown);
								Control.setKeyCode(KeyUp);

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
		if (pressFlag && !isKeyDown) {
			Control.setKeyCode(KeyFire);
			pressFlag = false;
		} else {
			Control.clearKeyCode(Control.KeyState);
			isKeyDown = false;
		}
		tx = 0;
		ty = 0;
	}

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

		if (Control.KeyState == KeyFire) {
			Control.clearKeyCode(KeyFire);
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

	/**
	 * Digits 0 to 9 and the coin (10) that drawMoneyNum draws.
	 */
	protected void createMoneyImage() {
		if (moneyImage == null) {
			moneyImage = Util.createImages("/money", 11);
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

	private void drawTwoNums(int num1, int num2, int x, int y) {
		String nums = num1 + "";
		drawNums((byte)0, num1, x, y, true);
		g.drawImage(numsImage[20], 6 * nums.length() + x + 2, y, 20);
		drawNums((byte)0, num2, 6 * nums.length() + x + 8, y, true);
	}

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
        if (otherInterFaceImage == null)
            otherInterFaceImage = Util.createImages("/otherInterface", 26);
    }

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
        if (titleStr != -1)
            g.drawImage(titleImage[titleStr], 255, 37, 36);
    }

    private void drawCueFrame(int y, int width, int height, byte type){//绘制提示框 
        g.setClip(640 - width >> 1, y, width, height);
        byte i;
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
        g.setClip(0, 0, 640, 360);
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
        for (i = 0; i < nums.length(); i++){
            g.drawImage(GameBigMap.timeImage[Integer.valueOf(String.valueOf(nums.charAt(i))).intValue()], i * 8 + tempX, tempY, 20);
        }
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

    private void drawBotton(byte word){
        int x = 0;
        switch (word){
            case 0:
            case 2:
                
            case 6:
                g.drawImage(interfaceImage[7], x, 360, 36);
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
            if (trans < 4){
                if (camera.drawAble(X - xd, Y, w, h, trans ^ 2))
                    camera.tg.drawRegion(image[img], x, y, w, h, trans ^ 2, camera.getX(X - xd), camera.getY(Y));
            }else{
                if (camera.drawAble(X - xd, Y, w, h, trans ^ 1))
                    camera.tg.drawRegion(image[img], x, y, w, h, trans ^ 1, camera.getX(X - xd), camera.getY(Y));
            }
        }
    }

    protected static void makeEffect(byte type, int x, int y, boolean face){
        int dir = 0;
        for (int i = 0; i < effect.length; i++){
            if (effect[i][0] == 0){
                effect[i][0] = 1;
                effect[i][1] = type;
                effect[i][2] = x;
                effect[i][3] = y;
                effect[i][4] = (!face) ? 1 : dir;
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
        if (role1.threeHit == 0)
            makeEffect((byte) Util.getARandomInt(typeEffect[1][0], typeEffect[1][1]), position[0], position[1], role1.face);
        else
            makeEffect((byte) Util.getARandomInt(typeEffect[attackEffectType[role1.threeHit - 1][role1.type]][0], typeEffect[attackEffectType[role1.threeHit - 1][role1.type]][1]), position[0], position[1], role1.face);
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
            makeEffect((byte) Util.getARandomInt(typeEffect[1][0], typeEffect[1][1]), position[0], position[1], face);
        else
            makeEffect((byte) Util.getARandomInt(typeEffect[attackEffectType[role1.threeHit - 1][role1.type]][0], typeEffect[attackEffectType[role1.threeHit - 1][role1.type]][1]), position[0], position[1], face);
        makeEffect((byte) 9, position[0], position[1], face); 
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

    protected static byte makeDefendEffect(GameRole role1, GameRole role2){
        if (GameLogic.mode == 蜀传 && GameLogic.teachPlan[防御教学] == 0 && GameLogic.gameMode == 流程模式){
            GameLogic.openTeach(防御教学, true);
            GameLogic.roundState = ROUND_TEACH;
            GameLogic.roundLoop = 0;
        }
        int[] position = getEffectPosition(role1.al, role1.at, role1.ar, role1.ab, role2.cl, role2.ct, role2.cr, role2.cb);
        if (role2.face)
            position[0] -= 10;
        else
            position[0] += 10;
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

        if (setDamage(state, role1, role2) != 0)
            return 1;
        makeEffect((byte) 10, position[0], position[1], role1.face);
        addDander(state, role1, role2);
        return 0;
    }

    protected static byte makeWaveDefendEffect(int x1, int y1, int x2, int y2, boolean face, byte state, GameRole role1, GameRole role2){
        if (GameLogic.mode == 蜀传 && GameLogic.teachPlan[防御教学] == 0 && GameLogic.gameMode == 流程模式){
            GameLogic.openTeach(防御教学, true);
            GameLogic.roundState = ROUND_TEACH;
            GameLogic.roundLoop = 0;
        }
        int[] position = getEffectPosition(x1, y1, x2, y2, role2.cl, role2.ct, role2.cr, role2.cb);
        if (role2.face)
            position[0] -= 10;
        else
            position[0] += 10;
        if (setDamage(state, role1, role2) != 0)
            return 1;
        makeEffect((byte) 10, position[0], position[1], face);
        addDander(state, role1, role2);
        return 0;
    }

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
        for (int i = 0; i < effect.length; i++){
            effect[i][0] = 0;
        }
    }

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

    //格挡值耗尽时返回1
    private static byte setDamage(byte type, GameRole de1, GameRole de2) {
        int random = Util.getARandomInt(100);
        boolean isRandomAttack = false;
        int 基数 = de1.attack * 240 / de2.defend;
        if (基数 <= 0) {
            基数 = 1;
        }
        int 伤害;
        if (type >= 24) {
            if (de1.type < 6) {
                伤害 = 特技修正[de1.type][type - 24] * 基数 / 10 + de1.brains / 2;
            } else {
                伤害 = 特技修正[6][de1.type - 6] * 基数 / 10 + de1.brains / 2;
            }
        } else {
            伤害 = 基数;
        }
        if (de1.currentRandomAttack > random) {
            伤害 += 伤害 * 3 / 10;
            isRandomAttack = true;
        }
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
        if (伤害 <= 0) {
            伤害 = 1;
        }
        if (de2.nonceSoldierNum > 0) {
            de2.nonceSoldierNum -= 伤害 / 2;
        } else {
            de2.nonceLife -= 伤害;
        }
        if (isRandomAttack) {
            makeDamage((byte) 2, 伤害, de2.x, de2.y - Math.abs(de2.cb - de2.ct));
        } else {
            makeDamage((byte) 1, 伤害, de2.x, de2.y - Math.abs(de2.cb - de2.ct));
        }
        if (de2.nonceLife < 0) {
            de2.nonceLife = 0;
        }
        if (de2.nonceSoldierNum < 0) {
            de2.nonceSoldierNum = 0;
        }
        return 0;
    }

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

    private void drawDamageNum(byte type, int num, int x, int y, int add) {
        String s = String.valueOf(num);
        int tempX;
        if (type == 1) {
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
        if (type == -1) {
            if (GameLogic.gameMode == 流程模式) {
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
        if (de1.nonceDander >= de1.dander) {
            de1.nonceDanderNum++;
            if (de1.nonceDanderNum < 5) {
                de1.nonceDander = 0;
            } else {
                de1.nonceDanderNum = 5;
                de1.nonceDander = de1.dander;
            }
            if (!de1.danderFullAble) {
                de1.danderFullLoop = 0;
            }
            de1.danderFullAble = true;
            if (GameLogic.mode == 蜀传) {
                //玩家满士气第一次开启教学
                if (GameLogic.teachPlan[6] == 0) {
                    if (GameBout.战报 != null) {
                        if (GameBout.战报[0] == 1) {
                            if (GameBout.战报[3] == 6) {
                                GameLogic.openTeach((byte) 6, true);
                                GameLogic.roundState = ROUND_TEACH;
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

    public String getJad(String str) {
        return instance.getAppProperty(str);
    }

    public void createN97Image() {
        n97_Image = new Image[11];
        for (int i = 0; i < n97_Image.length; i++) {
            n97_Image[i] = Util.createImage("/N97/" + i + ".png");
        }
    }

    public void n97Control(int index) {
        switch (GameLogic.gameState) {
            case GAME_MAP:
                if (Control.keyCode[pointerState][index][4] == KeyOK
                        | Control.keyCode[pointerState][index][4] == KeyCancel) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                    break;
                } else {
                    if (GameLogic.bigMapShowType == 1) {
                        // Tapping the entry that is already chosen sends KeyFire; the first tap
                        // only moves the choice.
                        if (GameLogic.bigMapChoiceIndex == Control.keyCode[pointerState][index][4]) {
                            Control.setKeyCode(KeyFire);
                        }
                        GameLogic.bigMapChoiceIndex = (byte) Control.keyCode[pointerState][index][4];
                    } else if (GameLogic.bigMapShowType == 0) {
                        Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                    }
                }
                break;
            case GAME_PREPARE_FIRE:
                //道具
                if (GameLogic.prepareFireType == 2) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                } else {
                    if (GameLogic.prepareFireType == 1) {
                        Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                    } else {
                        if (Control.keyCode[pointerState][index][4] == KeyOK
                                | Control.keyCode[pointerState][index][4] == KeyCancel) {
                            Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                            break;
                        }
                        if (GameLogic.prepareFireIndex == Control.keyCode[pointerState][index][4]) {
                            Control.setKeyCode(KeyFire);
                        }
                        GameLogic.prepareFireIndex = (byte) Control.keyCode[pointerState][index][4];
                        GameLogic.prepareFirePaintIndex = (byte) Control.keyCode[pointerState][index][4];
                    }
                }
                break;
            case GAME_CHOICE_GEN:
                if (Control.keyCode[pointerState][index][4] == KeyUp
                        | Control.keyCode[pointerState][index][4] == KeyDown
                        | Control.keyCode[pointerState][index][4] == KeyCancel
                        | Control.keyCode[pointerState][index][4] == KeyOK) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                }else{
                    // The tapped value is the on-screen row; adding the current index-minus-row
                    // offset keeps the scroll, e.g. index 7 drawn at row 2 with row 4 tapped gives
                    // index 9. Tapping the selected row again sends KeyOK.
                    if (GameLogic.choiceGenIndex == Control.keyCode[pointerState][index][4] + GameLogic.choiceGenIndex
                            - GameLogic.choiceGenPaintIndex) {
                        Control.setKeyCode(KeyOK);
                    }
                    byte lastIndex = GameLogic.choiceGenIndex;
                    byte lastPaintIndex = GameLogic.choiceGenPaintIndex;
                    GameLogic.choiceGenIndex = (byte) (Control.keyCode[pointerState][index][4] + GameLogic.choiceGenIndex
                            - GameLogic.choiceGenPaintIndex);
                    GameLogic.choiceGenPaintIndex = (byte) Control.keyCode[pointerState][index][4];
                    if (GameLogic.choiceGenPaintIndex > (byte) (GameLogic.主角待选武将.length - 1)) {
                        GameLogic.choiceGenIndex = lastIndex;
                        GameLogic.choiceGenPaintIndex = lastPaintIndex;
                    }
                }
                break;
            case GAME_OLDMEN:
                if (Control.keyCode[pointerState][index][4] == KeyUp
                        | Control.keyCode[pointerState][index][4] == KeyDown
                        | Control.keyCode[pointerState][index][4] == KeyOK
                        | Control.keyCode[pointerState][index][4] == KeyCancel) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                }else{
                    if (GameLogic.oldMenIndex == Control.keyCode[pointerState][index][4]) {
                        Control.setKeyCode(KeyOK);
                    }
                    GameLogic.oldMenIndex = (byte) Control.keyCode[pointerState][index][4];
                }
                break;
            case GAME_SEE_GENS:
                if (Control.keyCode[pointerState][index][4] == KeyUp
                        | Control.keyCode[pointerState][index][4] == KeyDown
                        | Control.keyCode[pointerState][index][4] == KeyOK
                        | Control.keyCode[pointerState][index][4] == KeyCancel) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                } else {
                    if (logic.seeGensIndex == Control.keyCode[pointerState][index][4] + logic.seeGensIndex
                            - logic.seeGensPaintIndex) {
                        Control.setKeyCode(KeyOK);
                    }
                    byte lastIndex = logic.seeGensIndex;
                    byte lastPaintIndex = logic.seeGensPaintIndex;
                    logic.seeGensIndex = (byte) (Control.keyCode[pointerState][index][4] + logic.seeGensIndex
                            - logic.seeGensPaintIndex);
                    logic.seeGensPaintIndex = (byte) Control.keyCode[pointerState][index][4];
                    if (logic.seeGensPaintIndex > (byte) (GameLogic.武将查看列表.length - 1)) {
                        logic.seeGensIndex = lastIndex;
                        logic.seeGensPaintIndex = lastPaintIndex;
                    }
                }
                break;
            case GAME_SYSTEM:
                if (Control.keyCode[pointerState][index][4] == KeyOK
                        | Control.keyCode[pointerState][index][4] == KeyCancel) {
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
                            Control.setKeyCode(KeyOK);
                        }
                        GameLogic.systemIndex = (byte) Control.keyCode[pointerState][index][4];
                        GameLogic.systemPaintIndex = (byte) Control.keyCode[pointerState][index][4];
                    }
                }
                break;
            case GAME_INTERIOR:
                if (Control.keyCode[pointerState][index][4] == KeyUp
                        | Control.keyCode[pointerState][index][4] == KeyDown
                        | Control.keyCode[pointerState][index][4] == KeyOK
                        | Control.keyCode[pointerState][index][4] == KeyCancel) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                } else {
                    if (GameLogic.interionIndex == Control.keyCode[pointerState][index][4] + GameLogic.interionIndex
                            - GameLogic.interionPaintIndex) {
                        Control.setKeyCode(KeyOK);
                    }
                    GameLogic.interionIndex = (byte) (Control.keyCode[pointerState][index][4] + GameLogic.interionIndex
                            - GameLogic.interionPaintIndex);
                    GameLogic.interionPaintIndex = (byte) Control.keyCode[pointerState][index][4];
                }
                break;
            case GAME_HORTATION:
                if (Control.keyCode[pointerState][index][4] == KeyOK
                        | Control.keyCode[pointerState][index][4] == KeyCancel) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                } else {
                    if (logic.currentGetGenType == 1) {
                        if (logic.currentGetGenMark == Control.keyCode[pointerState][index][4]) {
                            Control.setKeyCode(KeyFire);
                        }
                        logic.currentGetGenMark = (byte) Control.keyCode[pointerState][index][4];
                    } else if (logic.currentGetGenType == 4) {
                        if (logic.currentGetGenMark == Control.keyCode[pointerState][index][4]) {
                            Control.setKeyCode(KeyFire);
                        }
                        logic.currentGetGenMark = (byte) Control.keyCode[pointerState][index][4];
                    }
                }
                break;
            case GAME_MENU:
                if (Control.keyCode[pointerState][index][4] == KeyLeft
                        | Control.keyCode[pointerState][index][4] == KeyRight
                        | Control.keyCode[pointerState][index][4] == KeyOK) {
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
            case GAME_PREWAR_FIRE:
                if (Control.keyCode[pointerState][index][4] == KeyOK
                        | Control.keyCode[pointerState][index][4] == KeyCancel) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                } else if (logic.prewarFireType == 1) {
                    if (logic.prewarFireIndex == Control.keyCode[pointerState][index][4]) {
                        Control.setKeyCode(KeyFire);
                    }
                    logic.prewarFireIndex = (byte) Control.keyCode[pointerState][index][4];
                }
                break;
            case GAME_SEE_ALLGENS:
                if (Control.keyCode[pointerState][index][4] == KeyUp
                        | Control.keyCode[pointerState][index][4] == KeyDown
                        | Control.keyCode[pointerState][index][4] == KeyOK
                        | Control.keyCode[pointerState][index][4] == KeyCancel) {
                    Control.setKeyCode(Control.keyCode[pointerState][index][4]);
                } else {
                    if (logic.seeAllGensIndex == Control.keyCode[pointerState][index][4] + logic.seeAllGensIndex
                            - logic.seeAllGensPaintIndex) {
                        Control.setKeyCode(KeyOK);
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

    private void bigMapKey(int x, int y) {
        int sx = x + GameBigMap.mapX;
        int sy = y + GameBigMap.mapY;
        if (GameLogic.mode == 蜀传 && GameLogic.currentPhase < 3) {
            //前期只能选择部分城池
            for (int i = 0; i < GameBigMap.bigMapData[0].length; i++) {
                byte city = (byte) i;
                if ((city == 9 || city == 10 || city == 17 || city == 6 || city == 5 || city == 12 || city == 4
                        || city == 1 || city == 8) && sx > GameBigMap.bigMapData[0][i] - 20
                        && sx < GameBigMap.bigMapData[0][i] + 20 && sy < GameBigMap.bigMapData[1][i] + 20
                        && sy > GameBigMap.bigMapData[1][i] - 20) {
                    if (GameLogic.gameMode == 教学模式 && GameLogic.teachPlan[汉中教学] == 0) {
                        if (GameBigMap.currentTempMapIndex == 6 && city == 6) {
                            Control.setKeyCode(KeyFire);
                        }
                        if (city == 6) {
                            GameBigMap.currentTempMapIndex = 6;
                        }
                        System.out.println("+++++++++++++++");
                    } else {
                        if (GameBigMap.currentTempMapIndex == (byte) i) {
                            Control.setKeyCode(KeyFire);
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
                // city sends KeyFire.
                for (int j = 0; j < GameBigMap.currentMapAllCity.length; j++) {
                    if ((byte) i == GameBigMap.currentMapAllCity[j]) {
                        if (GameBigMap.currentTempMapIndex == (byte) i) {
                            Control.setKeyCode(KeyFire);
                        }
                        GameBigMap.currentTempMapIndex = (byte) i;
                    }
                }
            }
        }
    }

    private void cutKeyImgRes() {
        keyImg = new Image[modules.length];
        for (int i = 0; i < modules.length; i++) {
            keyImg[i] = Image.createImage(n97_Image[modules[i][0]], modules[i][1],
                    modules[i][2], modules[i][3], modules[i][4], 0);
        }
    }

    private void drawKey(byte num) {
        for (int i = 2; i < frames[num].length; i++) {
            tg.drawImage(keyImg[frames[num][i][0]], frames[num][i][2] + 320,
                    frames[num][i][3] + 180, frames[num][i][1], 0);
        }
    }

    @Override
    public void onStartGame(CpInvokeOnGameEnd inv) {
        cpinvoke = inv;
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

    public void gameOver(int score) {
        if (cpinvoke != null) {
            cpinvoke.submitScore(CwaActivity.getInstance(), score, "");
            cpinvoke = null;
        }
    }
}
