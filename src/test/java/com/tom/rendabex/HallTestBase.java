/*
 * Shared setup and helpers for the hall tests. Before each test it loads the properties, starts
 * GameServer, initialises Apis, registers a game listener that captures the CpInvokeOnGameEnd,
 * builds the activity and waits for the inbox text. The helpers find views by text on the
 * flipper's current page, click them, read dialogs and toasts, and drain the main looper so that
 * UI-thread work runs. await polls with short sleeps so that work the hall does on other threads
 * can finish.
 */
package com.tom.rendabex;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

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
		// Apis is set up before the activity is built so that the hall uses this setup and this
		// listener.
		Apis.getInstance().init(app, 3, "000", "000", "000", "000");
		// The listener only stores the invocation, so tests read started to tell whether the game
		// was launched.
		Apis.getInstance().setGameListener(inv -> started = inv);
		hall = Robolectric.buildActivity(RendaBex.class).setup().get();
		await(() -> shown("收件箱: 2封新战书") != null);
	}

	/** Runs UI-thread work until the condition holds, while the hall's requests finish. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// It makes up to 1000 tries with a 5 ms sleep between them, about 5 s plus idle time,
		// before failing.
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
		TextView exact = find(hall.flipper.getCurrentView(), text, false);
		// An exact match is tried first, then a substring match.
		return exact != null ? exact : find(hall.flipper.getCurrentView(), text, true);
	}

	/** Exactly matching text comes first, so a button is found before a title that holds its label. */
	static TextView find(View view, String text, boolean contains) {
		// The search is depth-first in child order, so the first match in layout order is
		// returned.
		if (view instanceof TextView && (contains ? ((TextView) view).getText().toString().contains(text)
				: ((TextView) view).getText().toString().equals(text))) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text, contains);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the shown view with this text, then waits for the page to show the expected text. */
	void tap(String text, String expected) throws InterruptedException {
		click(text);
		await(() -> shown(expected) != null);
	}

	/** Clicks the shown view with this text, or the clickable view around it. */
	void click(String text) {
		View view = shown(text);
		// This climbs to the nearest clickable ancestor, e.g. so that a label inside a clickable
		// row clicks the row.
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}
	/** Takes up the first letter from the list through the battle dialog's 确认. */
	void accept() throws Exception {
		tap("我要应战", "收到的战书(2封)");
		click("应战");
		AlertDialog battle = dialog();
		// The battle dialog must show the current bean balance from Apis.MYSELF.
		assertTrue(message(battle).contains("应战需要消耗5豆,您目前的tom豆为" + Apis.MYSELF.gameBeans));
		// In this dialog the confirming 确认 button is the negative one.
		press(AlertDialog.BUTTON_NEGATIVE);
	}



	/** The latest dialog shown, wait dialogs aside. */
	static AlertDialog dialog() {
		// reduce keeps the last element, so the result is null when no dialog is showing. The cast
		// expects every dialog that is not a progress dialog to be an AlertDialog.
		return (AlertDialog) dialogs().reduce((first, second) -> second).orElse(null);
	}

	static Stream<Dialog> dialogs() {
		return ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof ProgressDialog));
	}

	/** Presses a button of the latest dialog; its listener runs on the UI thread. */
	static void press(int button) {
		dialog().getButton(button).performClick();
		// Idling runs any work the button's listener posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static String toast() {
		// This is the text of the most recent toast, or null if none has been shown.
		return ShadowToast.getTextOfLatestToast();
	}

	void back() {
		// Back goes straight to the activity here, even when a dialog is showing.
		hall.onBackPressed();
	}
}
