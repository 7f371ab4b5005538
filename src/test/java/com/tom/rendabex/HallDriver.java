/*
 * Provides static helpers that drive the hall activity under Robolectric. startServer reads the
 * bundled properties and starts GameServer at the configured address. tap, drag and back send
 * input to the topmost showing dialog, or else to the activity, and then drain the main looper so
 * that posted clicks run before they return. save renders the activity's decor view with every
 * showing dialog on top into a PNG. Both tap and save treat dialog windows as centred on the
 * activity's screen.
 */
package com.tom.rendabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tom.rendabex.server.GameServer;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * For the start command: starts the hall server stand-in at the app's "server" setting; once the
 * hall activity is in front, taps its screen (dialogs first) and draws it with its dialogs to a PNG.
 */
public final class HallDriver {
	public static GameServer startServer(Context context) throws Exception {
		Properties settings = new Properties();
		// open throws if the asset is missing, and the exception propagates out of startServer.
		settings.load(context.getAssets().open("rendabex.properties"));
		return GameServer.start(settings.getProperty("server"));
	}

	private static Dialog topDialog() {
		Dialog top = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// The last showing dialog in shown order wins, so the most recent one is taken; the
			// result is null when none is showing.
			top = d.isShowing() ? d : top;
		}
		return top;
	}

	/** Taps at screen pixels (into the top dialog when one shows, else into the activity) and runs the click. */
	public static void tap(Activity activity, int x, int y) {
		Dialog dialog = topDialog();
		View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
		View screen = activity.getWindow().getDecorView();
		// A dialog's decor view is centred, so a screen point shifts by half the size difference;
		// e.g. screen 480 wide and dialog 400 give dx 40, so a tap at x 100 lands at x 60 in the
		// dialog.
		float dx = dialog != null ? (screen.getWidth() - root.getWidth()) / 2f : 0;
		float dy = dialog != null ? (screen.getHeight() - root.getHeight()) / 2f : 0;
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - dx, y - dy, 0));
		// UP shares DOWN's downTime and comes 50 ms later, so the view sees a short tap and not a
		// long press.
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x - dx, y - dy, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // a list's click is posted delayed
	}

	/** Drags a finger in the activity from one point to another, as a page is scrolled. */
	public static void drag(Activity activity, int x1, int y1, int x2, int y2) {
		View root = activity.getWindow().getDecorView();
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			// This makes ten steps 20 ms apart, with step i at fraction i/10 and the last one an
			// UP at (x2, y2); e.g. y 400 to 100 puts step 3 at 310.
			root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), i < 10 ? MotionEvent.ACTION_MOVE
					: MotionEvent.ACTION_UP, x1 + (x2 - x1) * i / 10f, y1 + (y2 - y1) * i / 10f, 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/** The back key: to the top dialog when one shows, else to the activity. */
	public static void back(Activity activity) {
		Dialog dialog = topDialog();
		if (dialog != null) {
			dialog.onBackPressed();
		} else {
			activity.onBackPressed();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity's screen with the showing dialogs drawn centred over it. */
	public static void save(Activity activity, File png) throws Exception {
		View screen = activity.getWindow().getDecorView();
		// Math.max(1, ...) is used because a bitmap cannot be created with a zero size before the
		// views are laid out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				View v = d.getWindow().getDecorView();
				canvas.save();
				// Each dialog is centred with the same offset that tap subtracts, so saved
				// pictures match tap coordinates.
				canvas.translate((screen.getWidth() - v.getWidth()) / 2f, (screen.getHeight() - v.getHeight()) / 2f);
				v.draw(canvas);
				canvas.restore();
			}
		}
		// This creates the output folder if it does not exist yet.
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
