/*
 * Collects the game's shared numeric constants as fields of one interface, so any class that
 * implements it can use them without a qualifier. The values fall into groups: loop states, screen
 * and scene size, key bit masks, screen-state and battle-round codes, drawing anchors and
 * transforms, then many small byte IDs such as modes, factions, people, places, actions, tutorials
 * and menu entries. Values need only be distinct inside their own group. Across groups they
 * overlap freely; for example, 0 appears in many groups. Every field of a Java interface is
 * implicitly public, static and final, so none of these can be reassigned at run time.
 */
package main;

public interface GameData {
	public final static  byte WAITING=0;
    public final static  byte EVENTING=1;
    public final static  byte RUNNING=2;
    public final static  byte FINISH=3;
    public final static  short PER_FRAME_TIME=80;
    /**
     * Both size pairs hold 640 by 360. They are shorts because 640 is above the byte maximum of
     * 127.
     */
    public static final short WIDTH = 640;
	public static final short HEIGHT = 360;
	public final static short WORLDW = 640;		//场景宽
	public final static short WORLDH = 360;     //场景长
	/**
	 * Each direction mask has exactly two bits set: KeyUp 4100 = 4096 + 4, KeyDown 8448 = 8192 +
	 * 256, KeyLeft 16400 = 16384 + 16, KeyRight 32832 = 32768 + 64. No bit is shared between
	 * directions, OK, Cancel or Fire, so these masks can be ORed into one key-state word and
	 * tested with a bitwise AND.
	 */
	public final static int KeyUp = 4100;  //上
	public final static int KeyDown = 8448;   //下
	public final static int KeyLeft = 16400;  //左
	public final static int KeyRight = 32832;  //右
	public static final int KeyOK = 65536;  //A键
	public static final int KeyCancel = 131072;  //B键
	/**
	 * KeyPause1 equals KeyOK and KeyPause2 equals KeyCancel, so a test for either pause mask also
	 * matches the OK or Cancel bit.
	 */
	public final static int KeyPause1 = 65536;   //暂停
	public final static int KeyPause2 = 131072;   //暂停
	/**
	 * 262176 = 262144 + 32, which is again two bits and does not overlap any direction mask.
	 */
	public final static int KeyFire = 262176;   //F
	/**
	 * The GAME_ screen-state codes run from 0 to 51 in order, each used once. A new state can take
	 * 52, and it must stay at 127 or below because the type is byte.
	 */
	public final static byte GAME_LOGO1 = 0;
	public final static byte GAME_LOGO2 = 1;
	/**
	 * It has no final keyword, but as an interface field it is still a compile-time constant.
	 */
	public static String storeName = "ZWSG_N73";
	public final static byte GAME_SOUND_SWITCH = 2;
	public final static byte GAME_LOADING = 3;
	public final static byte GAME_BOUT_START = 4;          //游戏回合刚开始时
	public final static byte GAME_EVENT = 5;
	public final static byte GAME_MEETING = 6;
	public final static byte GAME_MAP = 7;            //地图界面
	public final static byte GAME_CHOICE_PLAYER = 8;    //英雄人物选择
	public final static byte GAME_PREPARE_FIRE = 9;     //战争准备界面
	public final static byte GAME_CHOICE_GEN = 10;       //选择副将
	public final static byte GAME_FIGHT = 11;
	public final static byte GAME_FIGHT_OVER = 12;
	public final static byte GAME_BOUT_END = 13;       //游戏每回合结束
	public final static byte GAME_OLDMEN = 14;
	public final static byte GAME_SEE_GENS = 15;
	public final static byte GAME_SEE_GEN = 16;
	public final static byte GAME_SEE_MEETING = 17;
	public final static byte GAME_SYSTEM = 18;
	public final static byte GAME_INTERIOR = 19;
	public final static byte GAME_SEE_CITY = 20;
	public final static byte GAME_PREWAR_ACTION = 21;
	public final static byte GAME_VS = 22;
	public final static byte GAME_VS_LOAD = 23;
	public final static byte GAME_HORTATION = 24;
	public final static byte GAME_MENU_CARTOON = 25;
	public final static byte GAME_MENU_START = 26;
	public final static byte GAME_MENU = 27;
	public final static byte GAME_AFTERWAR = 28;
	public final static byte GAME_OVER = 29;
	public final static byte GAME_HELP = 30;
	public final static byte GAME_ABOUT = 31;
	public final static byte GAME_SET = 32;
	public final static byte GAME_SEE_COUNTRY = 33;
	public final static byte GAME_PAUSE = 34;
	public final static byte GAME_INFO = 35;
	public final static byte GAME_BOUT_ENEMY = 36;
	public final static byte GAME_WIN_VS = 37;
	public final static byte GAME_LOSS_VS = 38;
	public final static byte GAME_KEEP = 39;
	public final static byte GAME_CHOICE_COUNTRY = 40;
	public final static byte GAME_SEE_WEAPON = 41;
	public final static byte GAME_CHANGE_PLAYER = 42;
	public final static byte GAME_PREWAR_FIRE=43;
	public final static byte GAME_SOLDIER_FIRE=44;
	public final static byte GAME_AFTERWAR_GENSET=45;
	public final static byte GAME_UPDATE_SOLDIER=46;
	public final static byte GAME_SEE_ALLGEN=47;
	public final static byte GAME_SEE_ALLGENS=48;
	public final static byte GAME_SMS_SHOP=49;
	public final static byte  GAME_SMS_WEAPON=50;
	public final static byte GAME_SMS=51;
	/**
	 * The ROUND_ codes cover 0 to 11 with each value used once, although they are declared out of
	 * numeric order.
	 */
	public final static byte ROUND_GEN = 2;          //将领准备
	public final static byte ROUND_PREWAR_SET = 0;   //战前设置阵型
	public final static byte ROUND_PREWAR_DIALOG = 1;  //战前标题
	public final static byte ROUND_START = 3;
	public final static byte ROUND_READY = 4;
	public final static byte ROUND_FIGHT = 5;
	public final static byte ROUND_DIE = 6;
	public final static byte ROUND_OVER = 7;
	public final static byte ROUND_RESULT = 8;
	public final static byte ROUND_TIMEOUT = 9;
	public final static byte ROUND_AFTERWAR_DIALOG = 10;
	public final static byte ROUND_TEACH = 11;
	//锚点组合
	public final static byte VL = 6;
	public final static byte VH = 3;
	public final static byte VR = 10;
	public final static byte TR = 24;
	public final static byte TH = 17;
	public final static byte TL = 20;
	public final static byte BH = 33;
	public final static byte BR = 40;
	public final static byte BL = 36;
	public final static byte A = 0;
	public final static byte B = 1;
	public final static byte C = 2;
	public final static byte D = 3;
	public final static short Y0 = 335;
	public final static short EDGE = 15;
	/**
	 * Kept as short, like the other timing values, even though both numbers would fit in a byte.
	 */
	public final static short logo1Time = 35;	//第一logo显示时间
	public final static short logo2Time = 20;	//第2logo显示时间
	/**
	 * Both colours are above the short range of 32767 (0x234056 is 2310230), so they need int.
	 */
	public final static int highColor = 0x234056;
	public final static int lowColor = 0x7598ab;
	/**
	 * These are declared without final but are implicitly constant. The eight transforms take each
	 * value from 0 to 7 once, in a different order from their declarations.
	 */
	public static int TRANS_NONE= 0;
	public static int TRANS_ROT90 =5;
	public static int TRANS_ROT180 =3;
	public static int TRANS_ROT270 =6;
	public static int TRANS_MIRROR_ROT180=1;
	public static int TRANS_MIRROR_ROT270=4;
	public static int TRANS_MIRROR_ROT90=7;
	public static int TRANS_MIRROR=2;
	public static final byte 西凉 = 0;
    /**
     * Each 自由传 value is its base value plus 3: 蜀传 0 gives 3, 魏传 1 gives 4, and 吴传 2 gives 5.
     */
    public final static byte 蜀传=0;
    public final static byte 吴传=2;
    public final static byte 魏传=1;
    public final static byte 吴_自由传=5;
    public final static byte 蜀_自由传=3;
    public final static byte 魏_自由传=4;


  
	/**
	 * The four modes take 0 to 3, each once.
	 */
	public final static byte 教学模式=3;
	public final static byte 流程模式=0;
	public final static byte 对战模式=1;
	public final static byte 练习模式=2;

	
	/**
	 * Both durations are bytes, so neither can go above 127 without changing the type.
	 */
	public final static byte 流程战斗时间=60;
	public final static byte 对战战斗时间=99;
	public final static byte 月收入= 3;
	//势力
	public final static byte 君主_董卓=0;
	public final static byte 君主_刘表=1;
	public final static byte 君主_袁绍=2;
	public final static byte 君主_曹操=3;
	public final static byte 君主_刘备=4;
	public final static byte 君主_马腾=5;
	public final static byte 君主_孙权=6;
	public final static byte 君主_张鲁=7;
	public final static byte 君主_山寨=8;
	public final static byte 君主=0;
	public final static byte 君主增值=60;
	//武将
	public static final byte 系统=5;
	public final static byte 智=4;
	public static final byte 经=6;
	public static final byte 所属势力=8;
	public static final byte 等级=10;
	public static final byte 兵种=24;
	public final static byte 主将=11;
	public final static byte 文官=8;
	public final static byte 猛男=9;
	//类型
	public final static byte 攻 = 1;
	public final static byte 兵力 = 12;
	public final static byte 命 = 3;
	public final static byte 时 = 5;
	public final static byte 爆 = 7;
	public final static byte 守将数量=18;
	public static final byte 防 = 2;
	/**
	 * Together with the other constants whose names end in 教学, these take every value from 0 to 22
	 * exactly once, so a new tutorial ID would be 23.
	 */
	public final static byte 攻城战教学=14;
	public final static byte 守城战教学=15;
	public final static byte 战场战教学=16;
	public final static byte 兵力1 = 25;
	public final static byte 汉中教学=0;
	public final static byte 征兵教学=2;
	public final static byte 未征兵教学=3;
	public final static byte 单挑教学=4;
	public static final byte 防御教学=21;
	public final static byte 换人教学=20;
	public final static byte 总兵力=2;
	public final static byte 金钱总量=9;
	public final static byte 花费金额=23;

	public final static byte 攻击山寨=8;
	//武将参战ID
	public static final byte 赵云=0;
	public static final byte 诸葛亮=1;
	public static final byte 夏侯惇 = 2;
	public static final byte 典韦=3;
	public static final byte 周瑜=4;
	public static final byte 孙尚香=5;
	public static final byte 华雄 = 6;
    public static final byte 张鲁=12;
    public static final byte 皇甫嵩=17;
    public static final byte 鲁肃=23;
    public static final byte 徐晃=29;
    public static final byte 周泰=31;
    public static final byte 张辽=33;
    public static final byte 张郃=37;
    public static final byte 高览=42;
    public static final byte 田丰=45;
    public static final byte 沮授=46;
    public static final byte 胡车儿=47;
    public static final byte 程普=48;
    public static final byte 山寨副将1=55;
    public static final byte 山寨副将2=56;
	/**
	 * 必杀 and 直跳 are both 15, so a comparison against one value cannot tell them apart.
	 */
	public final static byte 必杀=15;
	public final static byte 暴击=16;
	public final static byte 落地=18;
	public final static byte 直跳=15;
	public final static byte 击飞=6;


	public final static byte 潼关=10;
	public final static byte 长安=9;
	public final static byte 官渡=24;
	public final static byte 宛=17;
	public final static byte 成都=4;
	public final static byte 汉中=6;
	public final static byte 江州=7;
	public final static byte 襄阳=12;
	public final static byte 长坂坡=13;
	public final static byte 江陵=14;
	public final static byte 长沙=15;
	public final static byte 新野=18;
	public final static byte 江夏=20;
	public final static byte 濮阳=29;
	public final static byte 平原=34;
	public final static byte 北海=35;
	public final static byte 城市防御=20;
	public final static byte 守军主将=21;
	public final static byte 攻击=13;
	public static final byte 姜维=20;
	public final static byte 招募武将=0;
	public final static byte 军议目标=2;
	public final static byte 内政=4;
	public final static byte 出征=6;
	public final static byte 招兵数量=7;
	public final static byte 招降=19;
	public final static byte 战前提示教学=1;
	public final static byte 操作教学1 = 5;
	public final static byte 操作教学2 = 6;
	public final static byte 操作教学3 = 7;
	public final static byte 招募武将教学=22;
	public final static byte 城池数量=1;
	public static final byte 庞德 = 21;
	public static final byte 濡须口 = 31;
	public static final byte 甘宁 = 19;
	public static final byte 大乔 = 50;
    //动作
	public final static byte 站立=0;
	public final static byte 前进=1;
	public final static byte 后退=2;
	public final static byte 仰挨打=3;
	public final static byte 腹挨打=4;
	public final static byte 原地击飞=5;
	public final static byte 急进=9;
	public final static byte 急退=10;
	public final static byte 跳击=14;
	public final static byte 受典韦挨打1=19;
	public final static byte 受典韦挨打2=20;
	public final static byte 释放=20;
	public final static byte 受孙尚香挨打2=21;
	public final static byte 受赵云特殊挨打=22;
	public final static byte 特殊收招1=30;
	public final static byte 特殊收招2=31;

    public static final byte 小乔 = 51;
    public final static byte 刘晔 = 38;
    public static final byte 黄盖 = 22;
    public final static byte 城市太守=4;
    public final static byte 张苞 = 34;
    public static final byte 吕蒙 = 28;
    public static final byte 颜良 = 11;
    public final static byte 文丑 = 10;
    public final static byte 城市收入= 6;
    public static final byte 司马懿 = 41;
    public final static byte 太史慈 = 18;
    public final static byte 小沛 =30;
    public final static byte 庐江 =26;
    public final static byte 短武器= 6;
    public final static byte 马岱 = 36;
    public final static byte 北平 = 33;
    public final static byte 公孙瓒 = 7;
    public final static byte 小城市=0;
    public final static byte 魏延=8;
    public final static byte 大城市= 3;
    public final static byte 会稽 = 38;
    public final static byte 弓武器 = 10;
    public final static byte 弩武器 = 11;
    public final static byte 长武器 = 7;


    public final static byte 武将图谱=7;
    public final static byte 营地=2;
    public final static byte 山地战场=4;
    public static final byte 曹仁 = 16;
    public static final byte 许昌 = 21;
    public static final byte 关兴 = 40;
    public final static byte 柴桑 = 27;
    /**
     * 乐进 and 柴桑 share 27. The same holds for 洛阳 and 单挑 at 16, and for 武将计 and 故事 at 17. They are
     * only safe to mix when their values are never compared to each other.
     */
    public final static byte 乐进 =  27;
    public final static byte 李儒 = 49;
    public final static byte 倒地 = 7;
    public static final byte 华佗 = 14;
    public final static byte 下邳 = 36;
    public final static byte 贾诩 = 32;
    public static final byte 争霸 = 18;
    public static final byte 蒯良 = 39;
    public final static byte 荀攸 = 26;
    public final static byte 夏侯渊 = 15;
    public static final byte 建业 = 37;
    public final static byte 李丰 = 44;
    public final static byte 陆逊 = 25;


    public final static byte 荀彧 = 13;
    public final static byte 纪灵 =43;
    public static final byte 庞统 = 35;
    public final static byte 陈留 = 25;


    /**
     * The 必杀1 to 必杀6 codes run from 24 to 29 in order, just below 特殊收招1 at 30.
     */
    public final static byte 必杀1=24;
    public final static byte 必杀2=25;
    public final static byte 必杀3=26;
    public final static byte 必杀4=27;
    public final static byte 必杀5=28;
    public final static byte 必杀6=29;
    public static final byte 邺 = 23;
    public final static byte 许褚 = 30;
    public static final byte 赤壁 = 19;


    public static final byte 兵力升级 = 1;
    public static final byte 洛阳 = 16;
    public static final byte 单挑 = 16;
    public final static byte 程昱 = 24;
    public static final byte 兵战 = 15;
    public static final byte 张任 = 9;
    /**
     * The three 点将教学 steps run from 17 to 19 in order.
     */
    public final static byte 点将教学1 = 17;
    public final static byte 点将教学2 = 18;
    public final static byte 点将教学3 = 19;


    /**
     * The three 副将教学 steps run from 10 to 12 in order.
     */
    public final static byte 副将教学1 = 10;
    public final static byte 副将教学2 = 11;
    public final static byte 副将教学3 = 12;
    public final static byte 副将 = 14;
    public static final byte 攻击城市=4;


    public final static byte 占领教学=8;
    public final static byte 攻方主将=22;
    public final static byte 回合结束=5;

    public static final byte 前跳 = 16;
    public static final byte 水战场=5;


    public static final byte 后跳 = 17;
    public final static byte  斩首 = 21;
    public static final byte  返回=3;


    public final static byte  进攻山寨教学 = 13;

    public final static byte  提示查看 = 6;
    public final static byte  提示占领 = 5;
    public static final byte  天水 = 2;




    public static final byte 五丈原 = 5;




    public static final byte 宝物 =5;
    public static final byte 提示宝物=7;
    public static final byte 守城兵力=19;


    /**
     * 山寨 and 山寨1 are both 1. The values 1, 8, 11, 22, 28 and 32 of 山寨1 to 山寨6 fill the gaps left
     * by the place-named constants such as 天水 2 and 长安 9. Together they cover 0 to 38 with each
     * value used once.
     */
    public static final byte 山寨=1;
    public static final byte 山寨1=1;
    public static final byte 山寨2=8;
    public static final byte 山寨3=11;
    public static final byte 山寨4=22;
    public static final byte 山寨5=28;
    public static final byte 山寨6=32;

    public static final byte 大地图移动教学=9;
    public static final byte 游戏帮助=8;

    public static final byte 游戏设置=9;
    public static final byte 回主菜单=10;

    public static final byte 武将计=17;
    public static final byte 故事=17;





	public static final byte 下页=7;
	public static final byte 首页=8;




	public final static byte 武器=13;    //武器
    public static final byte 生命=12;
    public final static byte  经验=11;

	public static final byte 祁山=3;

	public static final byte 防御=8;
	public static final byte 防御字=14;

    public static final byte 继续游戏 = 6;
    //菜单
    public static final byte 菜单开始游戏 = 0;
    public static final byte 菜单继续游戏 = 1;
    public static final byte 菜单自由对战 = 2;
    public static final byte 菜单练习模式 = 3;
    public static final byte 菜单武将图谱 = 4;
    public static final byte 菜单游戏设置 = 5;
    public static final byte 菜单游戏帮助 = 6;
    public static final byte 菜单关于 = 7;
    public static final byte 菜单退出游戏 = 8;
    public static final byte 菜单对战大厅 = 9;

    /**
     * The three hit codes run from 11 to 13 and are followed directly by 跳击 at 14.
     */
    public static final byte  第一击=11;
    public static final byte  第二击= 12;
    public static final byte  第三击=13;
	public static final byte  月英=52;
	public static final byte 甄姬=53;
	public static final byte  貂蝉=54;
	/**
	 * These three choices take 0, 1 and 2, the same values as A, B and C above.
	 */
	public final static byte 是=0;
	public final static byte 否=1;
	public final static byte 确定=2;
	public final static byte 胜利=23;
	public final static byte 武将查看=3;
	public final static byte 势力查看=4;
}
