package main;

import android.os.Handler;
import android.os.Message;

import com.tom.rendabex.apis.Apis;
import com.tom.rendabex.apis.RendaBexListener;

import java.io.InputStream;
import java.util.Properties;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CwaActivity;

import tool.Camera;

/*
 * 主要的绘图类
 */
public class GameCanvas extends Canvas implements Runnable, GameData, RendaBexListener
{
	Camera c = new Camera();// 摄像机，交给 GameLogic 使用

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

	private String[] menuProgramStr = {
			"在*开始游戏#中可选择新人物开始新的征程！",
	"争霸模式已经开启，点击开始游戏选择，内容更丰富，行动更自由，等你来挑战！" };

	/**
	 * Hero order 0..5 is shared by playerIntro, maxCity, the rows of weaponName and
	 * weaponSkillName, and the speaker numbers in 武将对话.
	 */
	byte player[] = { 0, 1, 2, 3, 4, 5 };
	/**
	 * Two heroes per value. Values 0..2 match the three rows of 人物形态 and 人物形态位置, and this same
	 * grouping decides where 对话ID holds -1.
	 */
	byte playerModeID[] = { 0, 0, 1, 1, 2, 2 };
	private String[] playerIntro = {
			"赵云：字子龙，三国时期著名英雄，蜀国五虎将之首，武功盖世，名垂青史。",
			"诸葛亮：字孔明，三国最具传奇色彩人物，以一己之力，使蜀国鼎力三国。",
			"夏侯惇：字元让，曹军独目大将军，战功赫赫，威严正直，深得曹操信任。",
			"典韦：曹操身边第一猛将，勇猛异于常人，鞍前马后，忠心耿耿。",
			"周瑜：字公瑾，东吴大都督，江东第一英才，文武双全，雄姿英发，气度不凡。",
			"孙尚香：孙策之妹，三国第一女将，炎舞双刀，疾风如燕。" };
	byte maxCity[] = { 24, 25, 22, 33, 33, 33 };

	private byte[][] 人物形态 = { { 1, 0 }, { 2, 3 }, { 4, 5 } };
	private short[][] 人物形态位置 = { { 369, 194, 420, 208 },
			{ 376, 194, 405, 208 }, { 371, 194, 407, 208 }, };

	final int infoBackY = 300;
	byte systemTitle[] = { 6, 7, 8, 9, 10 };
	/**
	 * Equals the five entries of systemTitle.
	 */
	protected final byte 系统绘制个数 = 5;
	protected byte[] interionTitle = { 0, 1, 2, 3, 4, 5 };
	protected final byte 绘制个数 = 5;
	protected final byte 战前准备绘制个数 = 5;
	byte[] prepareFireTitle = { 11, 12, 13, 14, 14 };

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
	 * 16 frames. Each draws one row twice, with second values 0 and 2 at offsets -28 and +29, plus
	 * row 17, the single 59×121 entry. First values stay within the 18 rows of
	 * weaponTeXiaoModules.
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
	 * Four actions of four frames each. Values 0..15 use every weaponTeXiaoFrames entry exactly
	 * once.
	 */
	byte[][] weaponTeXiaoActions = {
			{ 0, 1, 2, 3 },
			{ 4, 5, 6, 7 },
			{ 8, 9, 10, 11 },
			{ 12, 13, 14, 15 }, };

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
	 * Six frames, as many as heroes. First values 0..6 stay within the seven rows of
	 * playerWeaponModules.
	 */
	byte[][][] playerWeaponFrames = {
		{ { 5, 6, -17, -39 }, { 6, 5, 1, -53 } },
		{ { 4, 0, -13, -77 } },
		{ { 0, 0, -11, -104 } },
		{ { 1, 0, -16, -94 } },
		{ { 2, 5, 10, -96 } },
		{ { 3, 0, -13, -97 } },
	};

	private String[][] weaponName = {
			{ "浑铁枪", "乌金枪", "凿金龙牙", "碧血龙枪", "苍龙逆鳞", "真龙无双" },
			{ "羽扇", "金羽扇", "浮云翎羽", "青松明月", "苍龙入云", "卧龙涅槃" },
			{ "玄铁剑", "青釭剑", "乾坤大剑", "麒麟之刃", "虎贲降龙", "九天破军" },
			{ "双戟", "双铁戟", "铁牙战戟", "浴血天戟", "虎贲红莲", "灭世战神" },
			{ "护身剑", "白虹剑", "绯云护体", "赤壁流星", "朱雀御火", "运筹华夏" },
			{ "双弯刀", "金双刃", "金蝉双子", "夕影血薇", "龙魂朱雀", "绝代双娇" },
	};
	private String[][] weaponSkillName = {
			{ "白龙袭", "蛟龙出海", "真龙乱舞", "见龙在田", "沧海升龙", "亢龙有悔" },
			{ "东风使者", "晓风舞", "残风落雁", "三借东风", "烈风舞", "沐浴春风" },
			{ "夺命迎风斩", "力拔千军", "长河落日", "天霸封神斩", "横扫千军", "气贯长虹" },
			{ "铁牛奔腾", "霸王降世", "百鬼咆哮", "万兽奔腾", "战神天下", "罗刹咆哮" },
			{ "爆炎斩", "却炎火影", "炎龙缠身", "降炎袭", "疾风火影", "浴火凤凰" },
			{ "圆月弯刀", "风间行者", "绝代风华", "月影碧空", "夜风行者", "风华乱舞" },
	};

	boolean isLiuCheng = false;

	short[][] cloudModules = {
			{ 0, 80, 80, 79, 79 },
			{ 0, 0, 80, 79, 79 },
			{ 0, 80, 0, 79, 80 },
			{ 0, 0, 0, 79, 79 }, };
	/**
	 * The fifth frame is empty, and cloudAction ends on index 4, so the last step of that sequence
	 * draws nothing.
	 */
	int[][][] cloudFrames = {
			{ { 1, 0, -79, -79 }, { 1, 1, -79, 79 }, { 1, 3, 79, 79 }, { 1, 2, 79, -79 } },
			{ { 0, 3, 79, 79 }, { 0, 1, -79, 79 }, { 0, 0, -79, -79 }, { 0, 2, 79, -79 } },
			{ { 3, 0, -79, -79 }, { 3, 1, -79, 79 }, { 3, 2, 79, -79 }, { 3, 3, 79, 79 } },
			{ { 2, 0, -79, -79 }, { 2, 2, 79, -79 }, { 2, 1, -79, 79 }, { 2, 3, 79, 79 } },
			{} };
	/**
	 * 11 steps: frame 0 for four steps, frames 1..3 for two steps each, then the empty frame.
	 */
	byte cloudAction[] = { 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4 };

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
	 * Three frames of three parts each. Their first values cover all nine followModules rows once
	 * per frame.
	 */
	short[][][] followFrames = {
			{ { 3, 0, -86, -65 }, { 5, 0, -75, 34 }, { 0, 0, 29, -43 } },
			{ { 6, 0, -75, 34 }, { 1, 0, 31, -43 }, { 4, 0, -86, -65 } },
			{ { 7, 0, -75, 34 }, { 2, 0, 30, -43 }, { 8, 0, -86, -65 } } };
	/**
	 * Frame 2 is listed twice, so the last frame holds for two steps.
	 */
	byte[] followActions = { 0, 1, 2, 2 };
	int[][] buffer = new int[4][9];

	short[][] danderModules = {
			{ 0, 183, 38, 37, 30 },
			{ 0, 184, 8, 23, 28 },
			{ 0, 88, 29, 94, 39 },
			{ 0, 100, 0, 84, 28 },
			{ 0, 0, 30, 87, 41 },
			{ 0, 0, 0, 94, 30 } };
	/**
	 * Frames 2, 3 and 4 are empty. danderActions passes through 2, 3, 2, 3 and then 4, so those
	 * five steps draw nothing.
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
	 * Values 0..8 cover all nine danderFrames entries.
	 */
	byte[] danderActions = { 0, 1, 2, 3, 2, 3, 4, 5, 6, 7, 8 };

	int rollLoop = 640;
	boolean isKeyDown = false;
	/**
	 * Six pairs covering every combination of 0..1 with 0..2, with the first value changing
	 * fastest.
	 */
	int[][] changedate = { { 0, 0 }, { 1, 0 }, { 0, 1 }, { 1, 1 }, { 0, 2 }, { 1, 2 } };

	byte cityNameID[] = { 0, 1, 2, 3, 4, 27, 14, 19, 1, 8, 25, 1, 29, 9, 17,
			10, 21, 26, 31, 12, 18, 32, 1, 33, 13, 11, 20, 7, 1, 23, 30, 24, 1,
			6, 22, 5, 28, 16, 15 };

	/**
	 * 11 actions. Values 0..42 use each of the 43 effectFrames entries exactly once. The first six
	 * actions have three frames each, and the others four to six.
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
	 * The leading value runs 0..5 in blocks of 4, 8, 5, 6, 13 and 6 rows. The first values in
	 * effectFrames span 0..41, one for each row here, so inserting a row would shift every later
	 * reference.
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
	 * Indexed [row hero][outcome][opposing hero], with heroes in playerIntro order. Outcome 0 is
	 * the opening exchange, 1 the lines when the row hero wins, and 2 when that hero loses. This
	 * is why mirrored pairs swap the last two: 对话ID[0][1][2] is 1, while 对话ID[2][1][0] is 2. -1
	 * sits exactly where both heroes share a playerModeID value. Every other value is a row of
	 * 武将对话, 0..35.
	 */
	byte[][][] 对话ID = {
			{ { -1, -1, 0, 3, 9, 6 }, { -1, -1, 1, 4, 10, 7 }, { -1, -1, 2, 5, 11, 8 } },
			{ { -1, -1, 33, 30, 24, 27 }, { -1, -1, 34, 31, 25, 28 }, { -1, -1, 35, 32, 26, 29 } },
			{ { 0, 33, -1, -1, 18, 15 }, { 2, 35, -1, -1, 20, 17 }, { 1, 34, -1, -1, 19, 16 } },
			{ { 3, 30, -1, -1, 21, 12 }, { 5, 32, -1, -1, 23, 14 }, { 4, 31, -1, -1, 22, 13 } },
			{ { 9, 24, 18, 21, -1, -1 }, { 11, 26, 19, 22, -1, -1 }, { 10, 25, 20, 23, -1, -1 } },
			{ { 6, 27, 15, 12, -1, -1 }, { 8, 29, 16, 13, -1, -1 }, { 7, 28, 17, 14, -1, -1 } } };
	/**
	 * Same 6×6 hero-pair shape as the first and last index of 对话ID.
	 */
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
	 * Nine frames, each starting with two all-zero parts. Their other first values stay within the
	 * nine rows of modules.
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
	 * Three skills with three states each, numbered 0..8. That is the same count as the entries of
	 * frames and modules.
	 */
	byte 必杀一 = 0, 必杀一提示 = 1, 必杀一按下 = 2, 必杀二 = 3, 必杀二提示 = 4, 必杀二按下 = 5, 必杀三 = 6, 必杀三提示 = 7, 必杀三按下 = 8;

	// 0：结束游戏并提交积分；1：启动单机游戏
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// new Handler() with no Looper binds to the thread that builds this canvas, so these
			// cases run on that thread, not on the game thread.
			switch (msg.what) {
			case 0:
				// logic.jifen is read when the message is handled, not when it was posted, so the
				// score passed on is the value at that moment.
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

	GameMIDlet instance;

	private Thread thread;

	GameLogic logic;

	/**
	 * Sets up the logic, key images and game-platform link before starting the thread. run()
	 * belongs to this object, so it only begins once all of them are set.
	 */
	GameCanvas(GameMIDlet p_instance) {
		instance = p_instance;
		// The thread is only created here. It is started as the very last step, after the platform
		// is initialised and the listener is set.
		thread = new Thread(this);
		logic = new GameLogic(this, c);
		cutKeyImgRes();
		// 读取 PK 游戏平台配置并初始化
		Properties prop=new Properties(); 

		// A missing or unreadable asset is only printed. prop then stays empty, and every key
		// below falls back to its "000" default.
		try {

			InputStream in=CwaActivity.getInstance().getAssets().open("tompkgame.properties") ; 

			prop.load(in);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// parseInt("000") yields 0, so without the file the free count is 0. A non-numeric value
		// in the file throws NumberFormatException out of this constructor, and the thread is
		// never started.
		int tompkgamefreecount=Integer.parseInt(prop.getProperty("tompkgamefreecount","000"));
		String tompkgamecpid=prop.getProperty("tompkgamecpid","000");
		String tompkgamegameid=prop.getProperty("tompkgamegameid","000");
		String tompkgamechannelid=prop.getProperty("tompkgamechannelid","000");
		String tompkgameversion=prop.getProperty("tompkgameversion","000");
		// Needs all five values read above. The listener is registered on the next line, after
		// this init.
		Apis.getInstance().init(CwaActivity.getInstance(), tompkgamefreecount, tompkgamecpid, tompkgamegameid, tompkgamechannelid, tompkgameversion);
		Apis.getInstance().setGameListener(this);
		thread.start();
	}

}
