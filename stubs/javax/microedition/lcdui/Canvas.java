package javax.microedition.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayDeque;

/**
 * Stand-in for the MIDP Canvas class. The game thread paints through repaint()/serviceRepaints() into an
 * off-screen 640x360 bitmap; an Android View shows the latest frame scaled to fit (letterboxed). Touches
 * and keys are queued by the UI thread and handed to the canvas on the game thread, at the start of
 * serviceRepaints(), so they never race the game logic.
 */
public abstract class Canvas {
	static final int FRAME_W = 640, FRAME_H = 360;
	private static final String TAG = "Canvas";
	private static final int KEY_DOWN = 0, KEY_UP = 1, POINTER_DOWN = 2, POINTER_MOVE = 3, POINTER_UP = 4;

	private final Bitmap lcduiBack = Bitmap.createBitmap(FRAME_W, FRAME_H, Bitmap.Config.ARGB_8888);
	private final Bitmap lcduiFront = Bitmap.createBitmap(FRAME_W, FRAME_H, Bitmap.Config.ARGB_8888);
	private final android.graphics.Canvas lcduiFrontCanvas = new android.graphics.Canvas(lcduiFront);
	private final Graphics lcduiGraphics = new Graphics(lcduiBack);
	private final ArrayDeque<int[]> lcduiEvents = new ArrayDeque<>();
	private boolean lcduiRepaintPending;
	private String lcduiLastError;
	boolean lcduiFullScreen;
	/** The thread that drives painting (the game thread); CwaActivity joins it on destroy. */
	volatile Thread lcduiPainter;
	private View lcduiView;

	protected Canvas() {
		lcduiBack.eraseColor(0xFF000000);
		lcduiFront.eraseColor(0xFF000000);
	}

	protected abstract void paint(Graphics g);

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

	public void setFullScreenMode(boolean mode) {
		// Only the flag is stored here; the frame stays 640x360, whereas MIDP's full-screen mode
		// changes the area the canvas can use.
		lcduiFullScreen = mode;
	}

	/**
	 * Unlike MIDP, where repaint leads the platform to call paint later on its own, this only sets
	 * a flag, and nothing is painted until serviceRepaints is called.
	 */
	public final void repaint() {
		lcduiPainter = Thread.currentThread();
		synchronized (lcduiBack) {
			lcduiRepaintPending = true;
		}
	}

	/**
	 * Hands the queued input to the canvas, then paints a pending repaint synchronously on the calling
	 * thread and publishes the frame to the view.
	 */
	public final void serviceRepaints() {
		lcduiPainter = Thread.currentThread();
		// MIDP delivers key and pointer events from its own event thread; here they reach the
		// canvas only through this call, so a game that never calls serviceRepaints gets no input.
		lcduiDeliverEvents();
		synchronized (lcduiBack) {
			if (!lcduiRepaintPending) {
				return;
			}
			lcduiRepaintPending = false;
			lcduiGraphics.reset();
			try {
				paint(lcduiGraphics);
			} catch (RuntimeException e) {
				lcduiLog("paint", e);
			}
			synchronized (lcduiFront) {
				lcduiFrontCanvas.drawBitmap(lcduiBack, 0, 0, null);
			}
		}
		View v = lcduiView;
		if (v != null) {
			v.postInvalidate();
		}
	}

	/** Called on the UI thread: queues a key press or release (MIDP key code) for the game thread. */
	void lcduiKey(boolean down, int keyCode) {
		lcduiQueue(down ? KEY_DOWN : KEY_UP, keyCode, 0);
	}

	private void lcduiQueue(int type, int a, int b) {
		synchronized (lcduiEvents) {
			if (lcduiEvents.size() < 256) {
				lcduiEvents.add(new int[] { type, a, b });
			}
		}
	}

	/**
	 * Delivers queued events in order. A release that follows a press delivered in the same batch waits
	 * for the next frame, so the game's per-frame key snapshot sees every press.
	 */
	private void lcduiDeliverEvents() {
		boolean pressed = false;
		while (true) {
			int[] e;
			synchronized (lcduiEvents) {
				e = lcduiEvents.peekFirst();
				if (e == null || pressed && (e[0] == KEY_UP || e[0] == POINTER_UP)) {
					return;
				}
				lcduiEvents.pollFirst();
			}
			pressed |= e[0] == KEY_DOWN || e[0] == POINTER_DOWN;
			try {
				switch (e[0]) {
				case KEY_DOWN: keyPressed(e[1]); break;
				case KEY_UP: keyReleased(e[1]); break;
				case POINTER_DOWN: pointerPressed(e[1], e[2]); break;
				case POINTER_MOVE: pointerDragged(e[1], e[2]); break;
				default: pointerReleased(e[1], e[2]); break;
				}
			} catch (RuntimeException ex) {
				lcduiLog("input", ex);
			}
		}
	}

	/** Logs a failure once, not on every frame that repeats it. */
	private void lcduiLog(String where, RuntimeException e) {
		String s = where + ": " + e;
		if (!s.equals(lcduiLastError)) {
			lcduiLastError = s;
			Log.w(TAG, s, e);
		}
	}

	/** The view that shows this canvas; made on the UI thread by Display.setCurrent. */
	View lcduiView(Context context) {
		if (lcduiView == null) {
			lcduiView = new FrameView(context);
		}
		return lcduiView;
	}

	/** Shows the latest frame scaled to fit and centred, and turns touches into game coordinates. */
	private final class FrameView extends View {
		private final Paint scalePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		private final Rect dst = new Rect();

		FrameView(Context context) {
			super(context);
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		private float scale() {
			return Math.min(getWidth() / (float) FRAME_W, getHeight() / (float) FRAME_H);
		}

		@Override
		protected void onDraw(android.graphics.Canvas c) {
			c.drawColor(0xFF000000);
			float s = scale();
			int w = Math.round(FRAME_W * s), h = Math.round(FRAME_H * s);
			dst.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
			synchronized (lcduiFront) {
				c.drawBitmap(lcduiFront, null, dst, scalePaint);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			float s = scale();
			if (s <= 0) {
				return false;
			}
			int x = (int) ((ev.getX() - (getWidth() - FRAME_W * s) / 2) / s);
			int y = (int) ((ev.getY() - (getHeight() - FRAME_H * s) / 2) / s);
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: lcduiQueue(POINTER_DOWN, x, y); break;
			case MotionEvent.ACTION_MOVE: lcduiQueue(POINTER_MOVE, x, y); break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: lcduiQueue(POINTER_UP, x, y); break;
			default: break;
			}
			return true;
		}
	}
}
