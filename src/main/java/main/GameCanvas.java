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

public class GameCanvas extends Canvas implements Runnable, GameData, RendaBexListener {
    /**
     * Stays null until assigned elsewhere, so it must be checked before use.
     */
    public static CpInvokeOnGameEnd cpinvoke = null;
    protected static Image currentDialogBack;
    protected static Image currentDialogHead;
    protected static Image currentDialogName;
    protected static String currentDialogStr;
    protected static String[][] currentMeetingDialog;
    static String currentTishiStr;
    protected static byte dialogState;
    protected static int dialog_index_after;
    protected static int dialog_index_before;
    protected static boolean isDialog;
    protected static byte meetingIndex;
    static Image[][] playerWeaponImage;
    protected static byte returnTime;
    /**
     * Upper bound for returnTime, which is also a byte, so the limit must stay at or below 127.
     */
    protected static final byte returnTimeMax = 30;
    static boolean showNoSkill;
    static byte showNoSkillIndex;
    private static Image[] vsInterfaceImage;
    static byte winkTimeMax;
    /**
     * Declared short because 240 is above the byte maximum of 127.
     */
    final static short 伤害修正值 = 240;
    /**
     * These four codes are the distinct values 0 to 3 and must stay distinct.
     */
    final static byte 全 = 3;
    final static byte 横 = 0;
    final static byte 竖 = 1;
    final static byte 钝 = 2;
    static int tishi_X = 660;
    /**
     * Fifteen tips, so a valid index is 0 to 14.
     */
    static String[] tiShi_load = new String[]{"怒气攒满要及时释放必杀！", "有的城市中藏有绝世武器，占领城市获得这些武器吧！", "每场战斗可以带两名武将出战!", "参战可提升武将等级，使武将计更加强大。", "通过反复进攻山寨提高您的等级，并获得山寨中的武将。", "玩家可招降每个城市的太守。", "攻城战要抓紧时间，在规定时间战胜敌人！", "守城战消耗全部时间，敌人自然退兵！", "招募士兵可为主角提升更多的生命！", "用赵云通关后，还有更多精彩内容等待玩家探索！", "在故事模式中获得武器，相应必杀在自由对战中同样会开启。", "在招募武将处可招募下野的武将。", "在内政界面可查看自己势力的详细信息。", "占领更多城市，获得更多收入！", "敌人会进攻我方城市，要小心！"};
    /**
     * Array position is the city index, 39 entries (0 to 38), so reordering or inserting changes
     * which city every stored index names. Every index fits in a byte such as those in cityNameID.
     */
    protected static String[] cityName = new String[]{"西凉", "山寨1", "天水", "祁山", "成都", "五丈原", "汉中", "江州", "山寨2", "长安", "潼关", "山寨3", "襄阳", "长坂坡", "江陵", "长沙", "洛阳", "宛", "新野", "赤壁", "江夏", "许昌", "山寨4", "邺", "官渡", "陈留", "庐江", "柴桑", "山寨5", "濮阳", "小沛", "濡须口", "山寨6", "北平", "平原", "北海", "下邳", "建业", "会稽"};
    protected static byte[] mapType;
    /**
     * A blank static final, so it must be assigned exactly once in a static initializer, or the
     * class will not compile.
     */
    final static String[] genName;
    protected static int[] messageSpeed;
    public static int[][] effect;
    static byte[][] attackEffectType;
    static byte[][] typeEffect;
    static byte[][] 特技修正;
    protected static int[][] damage;
    int[] argb;
    protected int bigMapLoop;
    int bloodMoveX1;
    int bloodMoveX2;
    private Image[] bottonImage;
    byte buffer1;
    byte buffer2;
    Image[][] bufferImage;
    Image[] bufferImage_actionBack;
    protected int choiceGenLoop;
    byte choicePlayerIndex;
    int choicePlayerLoop;
    Image[] choicePlayer_mode;
    Image[] choicePlayer_player;
    Image[] choicePlayer_surface;
    protected Image[] cityNameImage;
    Image[] cloudImage;
    protected String currentCityMessage;
    private short currentSleepTime;
    private Image cwaImage;
    protected Image[] damageImage;
    Image[] danderActionImage;
    Image[] danderNumImage;
    byte delaytime;
    private Image[] effectImage;
    Image[] enemyCloudImage;
    Image[] fightImage;
    Image[] fightLeavelImage;
    Image fightResultImage;
    Image[] fightTimeImage;
    Image[] followImage;
    int fontHeight;
    int fontWidth;
    Graphics g;
    int gameOverLoop;
    boolean gamePause;
    private Image[] headImage;
    byte helpIndex;
    byte helpIndex_mark;
    protected Image[] hitImage;
    protected Image[] hitImage1;
    int hortationLoop;
    public int index;
    protected Image infoModeImage;
    private Image[] interfaceImage;
    boolean isMove;
    boolean isMoveUp;
    private boolean isQuit;
    Image[] keyImg;
    int keyTime;
    private Image[] loadImage;
    private Image logoImage;
    GameLayer map;
    Image[] menuImage;
    Image[] moneyImage;
    byte moveStep;
    Image[] n97_Image;
    private Image[] numsImage;
    byte oldIndex;
    protected int oldMenLoop;
    private Image[] otherInterFaceImage;
    Image[] playerCloudImage;
    int pointerState;
    boolean pressFlag;
    Image[] qq_Image;
    Image[] readyImage;
    Image[] roleNameImage;
    long runTime;
    int seeGenLoop;
    protected Image[] soldierNameImage;
    private Image[] titleImage;
    int tx;
    int ty;
    private Image[] vsHeadImage;
    int vsLoop;
    int vsX1;
    int vsX2;
    private Image[] weaponTeXiaoImage;
    private Image[] wordImage;
    int zhuJiangIndex;
    Camera c = new Camera();
    TGraphics tg = new TGraphics();
    /**
     * The MIDP constants 32, 0 and 8 are FACE_MONOSPACE, STYLE_PLAIN and SIZE_SMALL.
     */
    Font font = Font.getFont(32, 0, 8);
    /**
     * Each inner array holds one help page split over several strings. The embedded '|' characters
     * are part of the text data.
     */
    String[][] helpStr = new String[][]{new String[]{"概况:| 本游戏玩家可以扮演三国时期六个著名人物：赵云、诸葛亮、夏侯惇、典韦、周瑜、孙尚香。并分别代表不同势力，带领手下的武将挑", "战众多强敌，完成最终的统一大业。| 游戏为回合制，玩家通过占领城市挑战不同武将可以获得更多武将、士兵，武器并开启威力更强，效果更炫的必", "杀。当玩家按照军议规定的目标以此占领地图中全部城市后，即可获得游戏最后的胜利，完成统一的伟业。"}, new String[]{"战斗操作:| 左右滑动对应前后移动。| 敌人攻击时往后滑动是防御,点击屏幕攻击。| “左上、上方、右上”滑动跳跃。| 下面三个图标分别为“必杀一、二、三”，点击释放必杀。"}, new String[]{"触屏操作说明：|向上下左右方向拖动屏幕：是相应的上下左右方向键|点击屏幕：相当于确定键|"}, new String[]{"特别提示：|本游戏只支持横屏和触屏操作"}, new String[]{"属性介绍:| 等级：主角当前的等级| 生命：主角可以承受的伤害的总数。当生命变为0后,主角死亡。", " 兵力：功能与生命相同，玩家占领城市越多，可征得士兵越多。对战中，先消耗兵力，当兵力为0后，再消耗血量。", " 怒气：玩家攒够一个可允许施放一个必杀。怒气可以通过攻击敌人或被敌人攻击积攒。 攻击：主角对敌人的伤害能力。", " 防御：主角减少伤害的能力。| 智力：影响主角必杀的威力。|", " 暴击：玩家打出高伤害的几率，以百分数计算。"}, new String[]{"地图种类:| 城市：游戏中有大大小小三十余座城市，占领城市可获得更多士兵、收入，以及守城武将。某些城市还藏有绝世武器，等待玩家发现。", " 战场：地图中有若干个战场，在战场爆发的战斗都是十万火急，不可退出的关键战斗。|", " 山寨：山寨中由一名武将和若干山寨头目镇守。进攻山寨提高玩家 等级，并有机会招降山寨武将。"}};
    /**
     * Three messages. The '&' and '#' markers around the menu name are part of the data and are
     * kept.
     */
    private String[] missionOverStr = {"恭喜您天下一统，完成伟业。赵云、诸葛亮的武器已经保存，魏传、吴传已经开启，在&开始游戏#中选择新人物挑战更多精彩内容！", "恭喜您天下一统，完成伟业。夏侯惇、典韦的武器已经保存，在&开始游戏#中选择新人物挑战更多精彩内容！", "恭喜您天下一统，完成伟业。周瑜、孙尚香的武器已经保存，在&开始游戏#中选择新人物挑战更多精彩内容！"};
    short[][] menuModules;
    private String[] menuProgramStr;
    byte[] player;
    byte[] playerModeID;
    private String[] playerIntro;
    byte[] maxCity;
    private byte[][] 人物形态;
    private short[][] 人物形态位置;
    /**
     * This and the other blank finals (系统绘制个数, 绘制个数, 战前准备绘制个数) must be assigned exactly once on
     * every constructor path.
     */
    final int infoBackY;
    byte[] systemTitle;
    protected final byte 系统绘制个数;
    protected byte[] interionTitle;
    protected final byte 绘制个数;
    protected final byte 战前准备绘制个数;
    byte[] prepareFireTitle;
    private short[][] weaponTeXiaoModules;
    private byte[][][] weaponTeXiaoFrames;
    byte[][] weaponTeXiaoActions;
    byte[][] playerWeaponModules;
    byte[][][] playerWeaponFrames;
    private String[][] weaponName;
    private String[][] weaponSkillName;
    boolean isLiuCheng;
    short[][] cloudModules;
    int[][][] cloudFrames;
    byte[] cloudAction;
    short[][] followModules;
    short[][][] followFrames;
    byte[] followActions;
    int[][] buffer;
    short[][] danderModules;
    short[][][] danderFrames;
    byte[] danderActions;
    int rollLoop;
    boolean isKeyDown;
    int[][] changedate;
    byte[] cityNameID;
    private byte[][] effectActions;
    short[][] effectModules;
    short[][][] effectFrames;
    String[][] teachStr;
    byte[][][] 对话ID;
    byte[][] dialogTimes;
    String[] againDialogStr;
    String[][][] 武将对话;
    int[][] modules;
    int[][][] frames;
    byte 必杀一;
    byte 必杀一提示;
    byte 必杀一按下;
    byte 必杀二;
    byte 必杀二提示;
    byte 必杀二按下;
    byte 必杀三;
    byte 必杀三提示;
    byte 必杀三按下;
    public Handler mHandler;
    GameMIDlet instance;
    private Thread thread;
    GameLogic logic;

}
