/*
 * Checks that the free starts run out. Apis is set up with 3, two starts are made, Apis is set up
 * again and two more starts are made. Only three reach the game listener, and the fourth is
 * refused with a toast.
 */
package com.tom.rendabex.apis;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The free starts are counted on the device; past them the game does not start unpaid. */
@RunWith(RobolectricTestRunner.class)
public class FreeCountTest {
	/**
	 * Counts the starts the game listener is told of. It is a field of the test, so it keeps
	 * counting across both launches.
	 */
	int starts;

	void launch(Application app) {
		Apis.getInstance().init(app, 3, "000", "000", "000", "000");
		Apis.getInstance().setGameListener(inv -> starts++);
	}

	@Test
	public void theStartAfterTheLastFreeOneDoesNotStartTheGame() {
		Application app = RuntimeEnvironment.getApplication();
		launch(app);
		Apis.getInstance().getGamehallService().startSingleGame(app);
		Apis.getInstance().getGamehallService().startSingleGame(app);
		// A second init replaces the listener. The third start still goes through, so the count of
		// free starts is not reset by init.
		launch(app);
		Apis.getInstance().getGamehallService().startSingleGame(app);
		assertEquals(3, starts);
		// Fourth start: starts stays at 3 and the refusal text is the latest toast.
		Apis.getInstance().getGamehallService().startSingleGame(app);
		assertEquals(3, starts);
		assertEquals("免费游戏次数已用完，请付费后继续游戏", ShadowToast.getTextOfLatestToast());
	}
}
