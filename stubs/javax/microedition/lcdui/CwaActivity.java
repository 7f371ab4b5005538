package javax.microedition.lcdui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the port's host Activity: it plays the part of the MIDP application manager. It builds the
 * MIDlet named by the `MIDlet-1` entry of the asset midlet.jad, shows its Canvas, turns Android keys into
 * MIDP key codes and maps the Activity lifecycle onto startApp/pauseApp/destroyApp.
 */
public class CwaActivity extends Activity {
	private static final String TAG = "CwaActivity";
	private static CwaActivity instance;
	private final Map<String, String> jad = new HashMap<>();
	private MIDlet midlet;
	private volatile boolean midletDestroyed;
	private Canvas current;

	/** The running activity; set as soon as it has a context, so before its MIDlet is built. */
	public static CwaActivity getInstance() {
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		instance = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		readJad();
		String entry = jad.get("MIDlet-1");
		String[] fields = entry == null ? new String[0] : entry.split(",");
		if (fields.length < 3) {
			throw new IllegalStateException("midlet.jad has no MIDlet-1 entry naming a class");
		}
		try {
			midlet = (MIDlet) Class.forName(fields[2].trim()).getDeclaredConstructor().newInstance();
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("cannot build the MIDlet " + fields[2].trim(), e);
		}
	}

	private void readJad() {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open("midlet.jad"), "UTF-8"))) {
			for (String line; (line = in.readLine()) != null;) {
				int colon = line.indexOf(':');
				if (colon > 0) {
					jad.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
				}
			}
		} catch (IOException e) {
			Log.w(TAG, "no midlet.jad", e);
		}
	}

	/** A JAD attribute of the running MIDlet, or null; backs MIDlet.getAppProperty. */
	public String getAppProperty(String key) {
		return jad.get(key);
	}

	/** Backs MIDlet.notifyDestroyed: finishes the activity once, from any thread. */
	public void notifyMidletDestroyed() {
		midletDestroyed = true;
		runOnUiThread(() -> {
			if (!isFinishing() && !isDestroyed()) {
				finish();
			}
		});
	}

	/** Display.setCurrent: makes the canvas the content view, on the UI thread. */
	void show(Canvas canvas) {
		runOnUiThread(() -> {
			current = canvas;
			if (canvas.lcduiFullScreen) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			View v = canvas.lcduiView(this);
			setContentView(v);
			v.requestFocus();
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (current != null) {
			current.showNotify();
		}
		if (midlet != null && !midletDestroyed) {
			midlet.startApp();
		}
	}

	@Override
	protected void onPause() {
		if (midlet != null && !midletDestroyed) {
			midlet.pauseApp();
		}
		if (current != null) {
			current.hideNotify();
		}
		super.onPause();
	}

	/**
	 * Destroys the MIDlet if it has not ended itself, waits briefly for the game thread to leave its loop,
	 * and releases the players, so nothing outlives the activity.
	 */
	@Override
	protected void onDestroy() {
		if (midlet != null && !midletDestroyed) {
			try {
				midlet.destroyApp(true);
			} catch (RuntimeException e) {
				Log.w(TAG, "destroyApp", e);
			}
		}
		Thread game = current == null ? null : current.lcduiPainter;
		if (game != null && game != Thread.currentThread()) {
			try {
				game.join(2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		Player.closeAll();
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/** Android keys as the MIDP key codes that the game reads; BACK is consumed as the right soft key. */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int code = midpKeyCode(event.getKeyCode());
		if (code == 0 || current == null) {
			return super.dispatchKeyEvent(event);
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			current.lcduiKey(true, code);
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			current.lcduiKey(false, code);
		}
		return true;
	}

	private static int midpKeyCode(int keyCode) {
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			return '0' + keyCode - KeyEvent.KEYCODE_0;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_STAR: return '*';
		case KeyEvent.KEYCODE_POUND: return '#';
		case KeyEvent.KEYCODE_DPAD_UP: return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN: return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT: return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT: return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER: return -5;
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_SOFT_LEFT: return -6;
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_SOFT_RIGHT: return -7;
		default: return 0;
		}
	}
}
