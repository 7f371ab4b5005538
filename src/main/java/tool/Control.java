/*
 * Turns raw key codes and touch points into bit flags and records them as three bitmasks: keys
 * held now, keys pressed since the last poll, and keys released since the last poll. Input
 * callbacks (keyPressed, keyReleased, pointerPressed, pointerReleased, setKeyCode, clearKeyCode)
 * only write the pending masks. Once per frame GetKey copies them into the Cur snapshot and clears
 * the press and release edges. IsKeyDown, IsKeyUp and IsKeyHold then read only that snapshot. All
 * state is static and shared, so callbacks and the frame poll act on the same fields.
 */
package tool;

import main.GameData;

public class Control implements Keys, GameData{

	/**
	 * Bitmask of keys currently held: a press sets a bit and a release clears it. GetKey does not
	 * reset it, so a held key stays visible from frame to frame.
	 */
	public static int KeyState = 0;
	/**
	 * Press and release edges collected since the last GetKey. Several events within one frame are
	 * OR-ed together, so a quick press and release in the same frame shows up as both a press and
	 * a release.
	 */
	private static int KeyDownState = 0;
	private static int KeyUpState = 0;
	/**
	 * Snapshot taken by GetKey. The IsKey queries read only these fields, so every query within
	 * one frame sees the same values.
	 */
	private static int CurKeyState = 0;
	private static int CurKeyDownState = 0;
	private static int CurKeyUpState = 0;

	
	/**
	 * While false, every input entry point clears the pending masks instead of recording anything,
	 * so input is dropped rather than queued.
	 */
	public static boolean KeyEnable = true;
	
	/**
	 * Maps a device key code to a single bit. Codes 48 to 57 ('0' to '9') become 1 to 512, one bit
	 * each. Several raw codes can share one bit, for example -1 and 1 both give 4096. Any unmapped
	 * code returns 0, which makes the press or release that called this have no effect.
	 */
	public static final int GetKeyValue(int keyCode) {
		int Code = 0;

		switch (keyCode) {
		case 48:
			Code = 1;
			break;
		case 49:
			Code = 2;
			break;
		case 50:
			Code = 4;
			break;
		case 51:
			Code = 8;
			break;
		case 52:
			Code = 16;
			break;
		case 53:
			Code = 32;
			break;
		case 54:
			Code = 64;
			break;
		case 55:
			Code = 128;
			break;
		case 56:
			Code = 256;
			break;
		case 57:
			Code = 512;
			break;
		case -1:
		case 1:
			Code = 4096;
			break;
		case 6:
		case -2:
			Code = 8192;
			break;
		case 2:
		case -3:
			Code = 16384;
			break;
		case -4:
		case 5:
			Code = 32768;
			break;
		case -20:
		case -5:
		case 20:
			Code = 262144;
			break;
		case -6:
		case -21:
		case 21:
			Code = KeyOK;
			break;
		case -22:
		case -7:
		case 22:
			Code = KeyCancel;
			break;
		case 42:
			Code = 2048;
			break;
		case 35:
			Code = 1024;
			break;
		}

		return Code;
	}

	/**
	 * Clears only the pending masks. The Cur snapshot is untouched, so queries for the current
	 * frame keep their answers until the next GetKey.
	 */
	public static final void KeyStateDestroy() {
		KeyState = 0;
		KeyDownState = 0;
		KeyUpState = 0;
	}

	/**
	 * Takes the per-frame snapshot. Edges are zeroed right after they are copied, so each press or
	 * release is reported in exactly one frame. KeyState is copied but kept, because it is a
	 * level, not an edge.
	 */
	public static final void GetKey() {
		CurKeyDownState = KeyDownState;
		CurKeyState = KeyState;
		CurKeyUpState = KeyUpState;
		KeyDownState = 0;
		KeyUpState = 0;
	}

	/**
	 * Clears the snapshot only, so the rest of the current frame sees no input. Pending events
	 * still arrive at the next GetKey.
	 */
	public static final void ClearKey() {
		CurKeyDownState = 0;
		CurKeyState = 0;
		CurKeyUpState = 0;
	}

	/**
	 * TheKey may combine several bits, and the result is true if any one of them was pressed. For
	 * example, 4096|16384 tests either of those two keys.
	 */
	public static final boolean IsKeyDown(int TheKey) {
		return ((CurKeyDownState & TheKey) != 0);
	}

	public static final boolean IsKeyUp(int TheKey) {
		return ((CurKeyUpState & TheKey) != 0);
	}

	public static final boolean IsKeyHold(int TheKey) {
		return ((CurKeyState & TheKey) != 0);
	}

	/**
	 * Sets the key's bit both as a fresh press edge and as held.
	 */
	public static final void keyPressed(int keyCode) {
		if (!KeyEnable) {
			KeyStateDestroy();
		} else {
			int Code = GetKeyValue(keyCode);
			KeyDownState |= Code;
			KeyState |= Code;
		}
	}

	/**
	 * Records a release edge and drops the bit from the held mask. An unmapped code gives 0, so ~0
	 * leaves KeyState unchanged.
	 */
	public static final void keyReleased(int keyCode) {
		if (!KeyEnable) {
			KeyStateDestroy();
		} else {
			int Code = GetKeyValue(keyCode);
			KeyUpState |= Code;
			KeyState &= ~Code;
		}
	}

	/**
	 * Same as keyPressed, but the argument is already a bitmask and skips GetKeyValue, so callers
	 * can inject one or several logical keys directly.
	 */
	public static final void setKeyCode(int key) {
		if (!KeyEnable) {
			KeyStateDestroy();
		} else {
			int Code = key;
			KeyDownState |= Code;
			KeyState |= Code;
		}
	}

	/**
	 * Wipes all pending state before recording the release, so any other pending presses or held
	 * keys are discarded too.
	 */
	public static final void clearKeyCode(int key) {
		if (!KeyEnable) {
			KeyStateDestroy();
		} else {
			KeyStateDestroy();
			int Code = key;
			KeyUpState |= Code;
			KeyState &= ~Code;
		}
	}

	// 按照坐标查清调用哪个键值
	public static int[][][] keyCode = {

	/** 子状态0，闪屏界面 */
	{
	/** 闪屏界面 */
	{ 0, 0, 640, 360 } },

	/** 子状态1，主菜单界面 */
	{
	/** 文档 */
	{ 212, 270, 84, 80, 128 },

	/** 游戏 */
	{ 300, 270, 90, 80, 256 },

	/** 帮助 */
	{ 393, 270, 90, 80, 512 },

	/** 左方向键 */
	{ 0, 290, 50, 70, 65536 },

	/** 右方向 */
	{ 590, 290, 50, 70, 131072 } },

	/** 子状态2，关于菜单按钮界面 */
	{
	/** 左方向键 */
	{ 55, 90, 80, 100, 16400 },

	/** 右方向键 */
	{ 501, 90, 80, 100, 32832 },

	/** 触屏后按任意键键 */
	{ 260, 330, 120, 30, 1 },

	/** 左方向 */
	{ 0, 320, 70, 40, 65536 },

	/** 右方向 */
	{ 570, 320, 70, 40, 131072 } },

	/** 子状态3，帮助界面 */
	{
	/** 左方向 */
	{ 0, 320, 70, 40, 65536 },

	/** 右方向 */
	{ 570, 320, 70, 40, 131072 } },

	/** 子状态4，文档界面 */
	{
	/** 触摸后按任意键键 */
	{ 259, 99, 130, 27, 0 },

	/** 一键 */
	{ 259, 134, 130, 27, 1 },

	/** 二键 */
	{ 259, 169, 130, 27, 2 },

	/** 三键 */
	{ 259, 203, 130, 27, 3 },

	/** 四键 */
	{ 259, 239, 130, 27, 4 },

	/** 爱情佳人 */
	{ 95, 50, 75, 65, 5 },

	/** 黑道狂徒 */
	{ 95, 115, 75, 65, 6 },

	/** 修真魔神 */
	{ 95, 180, 75, 65, 7 },

	/** 左方向 */
	{ 0, 320, 70, 40, 65536 },

	/** 右方向 */
	{ 570, 320, 70, 40, 131072 } },

	/** 子状态5，一键选择人物界面 */
	{
	/** 触摸后按任意键键 */
	{ 259, 99, 130, 27, 0 },

	/** 黑道狂徒 */
	{ 259, 134, 130, 27, 1 },

	/** 修真魔神 */
	{ 259, 169, 130, 27, 2 },

	/** 爱情佳人 */
	{ 259, 203, 130, 27, 3 },

	/** 开始游戏 */
	{ 259, 239, 130, 27, 4 },

	/** 前一页 */
	{ 294, 70, 49, 27, 4100 },

	/** 后一页 */
	{ 294, 269, 49, 27, 8448 },

	/** 左方向 */
	{ 0, 320, 70, 40, 65536 },

	/** 右方向 */
	{ 570, 320, 70, 40, 131072 } },

	/** 子状态6，其它模式性别界面 */
	{
	/** 邪修女 */
	{ 236, 134, 167, 28, 0 },

	/** 真侠女 */
	{ 236, 164, 167, 28, 1 },

	/** 邪修男 */
	{ 236, 194, 167, 28, 2 },

	/** 真侠男 */
	{ 236, 224, 167, 28, 3 },

	/** 魔 */
	{ 236, 254, 167, 28, 4 },

	/** 左方向键 */
	{ 0, 320, 70, 40, 65536 },

	/** 右方向键 */
	{ 570, 320, 70, 40, 131072 } },

	/** 子状态7，其它模式人物选择界面 */
	{
	/** 人物选择 */
	{ 279, 94, 82, 27, 0 },

	/** 人物选择 */
	{ 279, 124, 82, 27, 1 },

	/** 人物选择 */
	{ 279, 154, 82, 27, 2 },

	/** 人物选择 */
	{ 279, 184, 82, 27, 3 },

	/** 人物选择 */
	{ 279, 214, 82, 27, 4 },

	/** 人物选择 */
	{ 279, 244, 82, 27, 5 },

	/** 左方向 */
	{ 0, 320, 70, 40, 65536 },

	/** 右方向 */
	{ 570, 320, 70, 40, 131072 },

	/** 上翻页 */
	{ 300, 70, 40, 22, 4100 },

	/** 下翻页 */
	{ 300, 275, 40, 20, 8448 } },

	/** 子状态8，其它模式伙伴选择界面 */
	{
	/** 伙伴选择 */
	{ 279, 74, 81, 27, 0 },

	/** 伙伴选择 */
	{ 279, 104, 81, 27, 1 },

	/** 伙伴选择 */
	{ 279, 134, 81, 27, 2 },

	/** 伙伴选择 */
	{ 279, 164, 81, 27, 3 },

	/** 伙伴选择 */
	{ 279, 194, 81, 27, 4 },

	/** 左方向 */
	{ 0, 320, 70, 40, 65536 },

	/** 右方向 */
	{ 570, 320, 70, 40, 131072 },
	/** 上翻页 */
	{ 300, 40, 40, 32, 4100 },

	/** 下翻页 */
	{ 300, 225, 40, 32, 8448 } },

	/** 子状态9，引导界面 */
	{
	/** 左方向测试 */
	{ 215, 160, 35, 25, 16400 },

	/** 右方向测试 */
	{ 405, 160, 35, 25, 32832 },

	/** 左方向键 */
	{ 0, 320, 70, 40, 65536 },

	/** 右方向键 */
	{ 570, 320, 70, 40, 131072 } },

	/** 子状态10，改键界面 */
	{
	/** 上翻页 */
	{ 260, 50, 95, 37, 4100 },

	/** 下翻页 */
	{ 260, 136, 95, 37, 8448 },

	/** 你输入的按键 */
	{ 355, 90, 80, 45, 32832 },

	/** 清除 */
	{ 200, 90, 60, 45, 16400 },

	/** 左方向 */
	{ 0, 320, 70, 40, 65536 },

	/** 右方向 */
	{ 570, 320, 70, 40, 131072 } },

	/** 子状态11，制作人员界面 */
	{
	/** 策划 */
	{ 110, 5, 75, 65, 0 },

	/** 美术 */
	{ 205, 5, 75, 65, 1 },

	/** 程序 */
	{ 305, 5, 75, 65, 2 },

	/** 上翻页 */
	{ 145, 280, 90, 75, 16400 },

	/** 下翻页 */
	{ 400, 280, 90, 75, 32832 },

	/** 触屏任意键 */
	{ 240, 280, 159, 75, 65536 } },

	/** 子状态12，军团详情界面 */
	{
	/** 按钮0 */
	{ 185, 200, 75, 70, 16400 },

	/** 按钮1 */
	{ 375, 200, 75, 70, 32832 },

	/** 左方向 */
	{ 0, 320, 70, 40, 65536 },

	/** 右方向 */
	{ 590, 290, 50, 70, 131072 } },

	/** 子状态13，特殊模式-生存界面 */
	{
	/** 人物选择 */
	{ 279, 171, 82, 27, 0 },

	/** 左方向 */
	{ 0, 320, 70, 40, 65536 },

	/** 右方向 */
	{ 570, 320, 70, 40, 131072 } },

	/** 子状态14，特殊模式-无畏界面 */
	{
	/** 人物选择 */
	{ 279, 154, 82, 27, 0 },

	/** 人物选择 */
	{ 279, 189, 82, 27, 1 },

	/** 左方向 */
	{ 0, 320, 70, 40, 65536 },

	/** 右方向 */
	{ 570, 320, 70, 40, 131072 } },

	/** 子状态15，特殊模式-暗黑界面 */
	{
	/** 人物选择 */
	{ 279, 135, 82, 27, 0 },

	/** 伙伴选择 */
	{ 279, 170, 82, 27, 1 },

	/** 伙伴选择 */
	{ 279, 205, 82, 27, 2 },

	/** 左方向 */
	{ 0, 320, 70, 40, 65536 },

	/** 右方向 */
	{ 570, 320, 70, 40, 131072 } },

	/** 子状态16，特殊模式-征途界面 */
	{
	/** 0 */
	{ 280, 0, 80, 40, 4100 },

	/** 1 */
	{ 280, 320, 80, 40, 8448 },

	/** 2 */
	{ 0, 150, 50, 75, 16400 },

	/** 3 */
	{ 590, 150, 50, 75, 32832 },

	/** 左方向 */
	{ 0, 320, 70, 40, 65536 },

	/** 右方向 */
	{ 570, 320, 70, 40, 131072 } },
	/** 子状态17，其它模式女性性别界面 */
	{
	/** 邪修女 */
	{ 280, 30, 90, 45, 4100 },

	/** 真侠女 */
	{ 280, 300, 90, 45, 8448 },

	/** 左方向键 */
	{ 175, 160, 40, 40, 16400 },
	/** 右方向键 */
	{ 435, 160, 40, 40, 32832 },
	/** 右方向 */
	{ 570, 320, 70, 40, 131072 } },
	/** 子状态18，其它模式男性性别界面 */
	{
	/** 其它男选择 */
	{ 279, 99, 82, 27, 0 },

	/** 其它男选择 */
	{ 279, 129, 82, 27, 1 },

	/** 其它男选择 */
	{ 279, 159, 82, 27, 2 },

	/** 翻页填充 */
	{ 279, 62, 82, 35, 4100 },
	/** 翻页填充 */
	{ 279, 189, 82, 32, 8448 },
	/** 左方向 */
	{ 0, 320, 70, 40, 65536 },

	/** 右方向 */
	{ 570, 320, 70, 40, 131072 } },
	/** 子状态19，其它模式性别选择界面 */
	{
	/** 女性 */
	{ 273, 40, 90, 40, 4100 },

	/** 翻页填充 */
	{ 273, 99, 90, 40, 8448 },
	/** 右方向 */
	{ 570, 320, 70, 40, 131072 } },
	/** 子状态20，改名界面 */
	{
	/** 上翻页 */
	{ 275, 0, 75, 55, 4100 },

	/** 下翻页 */
	{ 275, 305, 75, 55, 8448 },

	/** 左方向 */
	{ 0, 320, 70, 40, 65536 },

	/** 右方向 */
	{ 570, 320, 70, 40, 131072 } },

	/** 子状态21，标题界面 */
	{
	/** 上翻页 */
	{ 115, 160, 85, 65, 16400 },

	/** 下翻页 */
	{ 445, 160, 85, 65, 32832 },

	/** 右方向 */
	{ 570, 320, 70, 40, 131072 } },

	/** 子状态22，升级界面 */
	{
	/** 属性加点 */
	{ 279, 146, 81, 26, 0 },

	/** 属性加点 */
	{ 279, 181, 81, 26, 1 },

	/** 属性加点 */
	{ 279, 216, 81, 26, 2 },

	/** 左方向 */
	{ 0, 320, 70, 40, 65536 } },
	/** 子状态23，公告界面 */
	{
	/** 属性加点 */
	{ 279, 154, 82, 28, 0 },

	/** 属性加点 */
	{ 279, 189, 82, 28, 1 },

	/** 左方向 */
	{ 0, 320, 70, 40, 65536 } },

	};

	/**
	 * Same test as inArea_n97, but with the rectangle moved 140 units to the right.
	 */
	private static final boolean getkey(int[] area, int x, int y) {
		return x > area[0] + 140 && x < area[0] + area[2] + 140 && y > area[1]
				&& y < area[1] + area[3];
	}

	/**
	 * Uses strict comparisons, so a point exactly on a rectangle's edge counts as outside. Each
	 * area holds x, y, width and height.
	 */
	private static final boolean inArea_n97(int[] area, int x, int y) {
		return x > area[0] && x < area[0] + area[2] && y > area[1]
				&& y < area[1] + area[3];
	}

	/**
	 * Returns the value of the first rectangle that contains the point, so earlier rows win where
	 * rectangles overlap. Example: (60,120) is inside row 0 {52,110,36,46}, because 52<60<88 and
	 * 110<120<156, so it returns KeyUp. A point matching no row returns 0.
	 */
	private static final int GetKeyValue_n97(int x, int y) {
		int key = 0;
		for (int i = 0; i < pointerArea_n97.length; i++) {
			if (inArea_n97(pointerArea_n97[i], x, y)) {
				key = pointerArea_n97[i][4];
				break;
			}
			key = 0;
		}
		return key;
	}

	// 触屏区域：x, y, 宽, 高, 键值
	public static final int[][] pointerArea_n97 = new int[][] {

	{ 52,110,36,46,KeyUp},
	{ 50,195,36,46,KeyDown},
	{ 5,155,36,35,KeyLeft},
	{ 95,155,36,35,KeyRight},
	{ 5,110,38,38,2},
	{95,110,38,38,8},
	{520,65,50,80,KeyFire},
	{575,50,50,80,128},
	{520,175,50,80,256},
	{575,160,50,80,512},
	{545,260,50,37,1024},
	{40,255,60,42,1},
	{25,300,90,44,KeyOK},
	{523,300,90,44,KeyCancel},
	};

	/**
	 * Clears pending state first, so a touch replaces any pending or held key state instead of
	 * adding to it. It returns the bit it recorded, 0 if the point hit no area, or -1 if input is
	 * disabled.
	 */
	public static final int pointerPressed(int x, int y) {
		int Code = -1;
		if (!KeyEnable) { // 按键被禁能
			KeyStateDestroy();
		} else {
			KeyStateDestroy();
			Code = GetKeyValue_n97(x, y);
			KeyDownState |= Code;
			KeyState |= Code;
		}
		return Code;
	}

	/**
	 * The masks are cleared before the release is recorded, so KeyState ends at zero and only the
	 * release edge for the touched area survives. The return value follows the same rule as
	 * pointerPressed.
	 */
	public static final int pointerReleased(int x, int y) {
		int Code = -1;
		if (!KeyEnable) { // 按键被禁能
			KeyStateDestroy();
		} else {
			KeyStateDestroy();
			Code = GetKeyValue_n97(x, y);
			KeyUpState |= Code;
			KeyState &= ~Code;
		}

		return Code;
	}
}
