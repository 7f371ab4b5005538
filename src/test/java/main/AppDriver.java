/*
 * Drives the app from tests through a stack of activity controllers. idle interleaves main-looper
 * work with real sleeps and calls followActivities, which pushes each newly started activity and
 * pops finished ones. tap and key feed input to whichever activity is in front. waitState and
 * tapUntil poll GameLogic's static gameState, which the game thread writes. The navigation helpers
 * encode screen coordinates and must run in story order, each assuming the state the one before it
 * reached.
 */
package main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import tom.pkzsg.src.zhensanguoActivity;

/**
 * Runs the app under Robolectric in real time, the way a user plays it: the game thread runs on its
 * own while the main looper is idled; taps are touches on the view of the activity in front, in game
 * coordinates (one unit is one pixel with the 640x360 mdpi qualifiers). Activities the app starts are
 * built and put in front; when they finish, the one below comes back.
 */
public class AppDriver {
	/**
	 * The top of the deque is the activity in front: started activities are pushed and finished
	 * ones popped. The deque is empty only after finish.
	 */
	private final ArrayDeque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();

	public static AppDriver launch() {
		AppDriver app = new AppDriver();
		app.activities.push(Robolectric.buildActivity(zhensanguoActivity.class).setup());
		return app;
	}

	public Activity front() {
		return activities.peek().get();
	}

	/** Lets the game run for ms, running the main looper's messages meanwhile. */
	public void idle(long ms) {
		// The loop body runs at least once even for ms 0, so every call drains the main looper and
		// follows activities once.
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			followActivities();
			try {
				// The real sleep gives the game's own thread time to advance. The loop ends on
				// wall-clock time, not when the looper runs dry.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	private void followActivities() {
		// getNextStartedActivity removes the intent it returns, so each started activity is built
		// once. Each pass handles either one start or one finish.
		Intent next = shadowOf(front()).getNextStartedActivity();
		if (next != null) {
			try {
				Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				// The activity below is paused but not stopped. It is resumed when the new one
				// finishes.
				activities.peek().pause();
				activities.push(Robolectric.buildActivity(c, next).setup());
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		} else if (activities.size() > 1 && front().isFinishing()) {
			activities.pop().pause().stop().destroy();
			activities.peek().resume();
		}
	}

	/** Waits until the game shows the screen state, or the timeout passes. */
	public boolean waitState(int state, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		// Returns false on timeout instead of throwing, so callers choose whether to assert.
		while (GameLogic.gameState != state && System.currentTimeMillis() < end) {
			idle(20);
		}
		return GameLogic.gameState == state;
	}

	/** A finger down and up at game coordinates on the activity in front. */
	public void tap(int x, int y) {
		View v = laidOutDecor();
		long t = SystemClock.uptimeMillis();
		// Down and up share the down time t. The 100 ms between them lets the game thread see the
		// press before the release.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		idle(100);
		v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle(100);
	}

	/** Presses and releases an Android key (KeyEvent.KEYCODE_*). */
	public void key(int keyCode) {
		front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		idle(100);
		front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle(100);
	}

	/** From the logo through the sound switch (sound on) and "点击屏幕开始" to the menu. */
	public void toMenu() {
		// The waits here are not asserted. If a state is missed, the next tap lands on the wrong
		// screen and the caller's later assertion fails.
		waitState(GameData.GAME_SOUND_SWITCH, 15000);
		tap(30, 340);
		waitState(GameData.GAME_MENU_START, 15000);
		tap(320, 200);
		waitState(GameData.GAME_MENU, 5000);
	}

	/** Steps the menu with its right arrow to the entry (GameData 菜单*) and taps the entry. */
	public void menu(byte entry) {
		GameLogic logic = GameLogic.logic;
		// At most 12 right-arrow steps, reading menuType from the running GameLogic after each. If
		// the entry is never reached, whatever entry is current gets tapped.
		for (int i = 0; i < 12 && logic.menuType[logic.currentMenuType][logic.menuIndex] != entry; i++) {
			tap(445, 320);
		}
		tap(320, 320);
	}

	/**
	 * From the menu's 开始游戏 through the camp choice (确定 on the first camp, 蜀), 故事, the intro and the
	 * first meeting to the big map.
	 */
	public void toBigMap() {
		menu(GameData.菜单开始游戏);
		waitState(GameData.GAME_CHOICE_COUNTRY, 5000);
		tap(30, 340);
		tap(30, 340);
		waitState(GameData.GAME_INFO, 3000);
		tapUntil(GameData.GAME_MEETING, 15000);
		tapUntil(GameData.GAME_MAP, 15000);
	}

	/** Taps the middle of the screen until the game shows the state, or the timeout passes. */
	public boolean tapUntil(int state, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (GameLogic.gameState != state && System.currentTimeMillis() < end) {
			tap(320, 200);
			idle(300);
		}
		return GameLogic.gameState == state;
	}

	/** On the big map: 内政, then the entry (row 0..5: 招募武将 .. 回合结束) chosen and opened (a tap on the chosen row opens it). */
	public void interior(int row) {
		tap(610, 340);
		waitState(GameData.GAME_INTERIOR, 2000);
		if (row > 0) {
			// Row 0 gets one tap at y 112, which opens the entry already chosen. Row 2 is tapped
			// at y 182 to choose it, then again to open it. Rows past 4 are clamped to y 252, and
			// row 5 also taps y 282 before the opening tap.
			tap(320, 112 + 35 * Math.min(row, 4));
		}
		if (row > 4) {
			tap(320, 282);
		}
		tap(320, 112 + 35 * Math.min(row, 4));
	}

	/** The user leaves the app (the activity in front is paused) and comes back. */
	public void leave() {
		// Only pauses, without stopping, which is enough for the game to enter its pause screen.
		activities.peek().pause();
		idle(200);
	}

	public void comeBack() {
		activities.peek().resume();
		idle(200);
	}

	/** Ends the app as the system would. */
	public void finish() {
		// Pops every controller, the launch activity included, through pause, stop and destroy.
		while (!activities.isEmpty()) {
			activities.pop().pause().stop().destroy();
		}
	}

	public Bitmap screen() {
		View v = laidOutDecor();
		// The bitmap takes the laid-out decor's size, 640x360 when laidOutDecor had to lay it out.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new android.graphics.Canvas(b));
		return b;
	}

	public void save(File png) throws IOException {
		// Creates missing folders, then writes the screen as a full-quality PNG.
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private View laidOutDecor() {
		View v = front().getWindow().getDecorView();
		// A width of 0 is taken as not laid out. The decor is then forced to the 640x360 game
		// size, so touch coordinates and drawn pixels are game units.
		if (v.getWidth() == 0) {
			v.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
			v.layout(0, 0, 640, 360);
		}
		return v;
	}
}
