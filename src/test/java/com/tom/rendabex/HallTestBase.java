package com.tom.rendabex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tom.rendabex.apis.Apis;
import com.tom.rendabex.apis.CpInvokeOnGameEnd;
import com.tom.rendabex.server.GameServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Properties;
import java.util.function.BooleanSupplier;

/** Opens the hall as the game does, with the server stand-in running; the test plays the game's listener. */
@RunWith(RobolectricTestRunner.class)
public abstract class HallTestBase {
	Application app;
	GameServer server;
	RendaBex hall;
	CpInvokeOnGameEnd started;

	@Before
	public void openHall() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Properties settings = new Properties();
		settings.load(app.getAssets().open("rendabex.properties"));
		server = GameServer.start(settings.getProperty("server"));
		Apis.getInstance().init(app, 3, "000", "000", "000", "000");
		Apis.getInstance().setGameListener(inv -> started = inv);
		hall = Robolectric.buildActivity(RendaBex.class).setup().get();
		await(() -> shown("收件箱: 2封新战书") != null);
	}

	/** Runs UI-thread work until the condition holds, while the hall's requests finish. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(5);
		}
		fail("timed out");
	}

	/** The view on the shown page whose text contains the given text, or null. */
	TextView shown(String text) {
		return find(hall.flipper.getCurrentView(), text);
	}

	static TextView find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the shown view with this text, then waits for the page to show the expected text. */
	void tap(String text, String expected) throws InterruptedException {
		View view = shown(text);
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
		await(() -> shown(expected) != null);
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	void back() {
		hall.onBackPressed();
	}
}
