/*
 * Plays one scripted session. It starts the hall server and launches the app, then reads the taps
 * property entry by entry. Each entry is routed to the hall or to the game, depending on which
 * activity is in front, and a numbered screen is saved after the wait that follows it.
 */
package tom.pkzsg.src;

import java.io.File;

import com.tom.rendabex.HallDriver;
import com.tom.rendabex.RendaBex;

import main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here, and plays the taps given on the command line:
 *   mvn -q test -Dtest=StartApp -Dtaps="x,y[,waitMs];back[,waitMs];drag,x1,y1,x2,y2[,waitMs];..." [-DstartWait=ms]
 * Taps are in game coordinates (640x360); "back" presses the back key (the hall's dialog first);
 * "drag,x1,y1,x2,y2" drags a finger, as the hall's pages are scrolled. The screen is written to target/screens/00.png after the start
 * wait (default 5000 ms) and to NN.png after each tap and its wait (default 1500 ms). The hall's server
 * stand-in runs meanwhile; while the hall is in front, taps and screens are the hall's, dialogs included.
 */
@RunWith(J2meRobolectricRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		File dir = new File("target/screens");
		// The server is started before launch, so it is already listening when the app starts.
		HallDriver.startServer(RuntimeEnvironment.getApplication());
		AppDriver app = AppDriver.launch();
		app.idle(Long.parseLong(System.getProperty("startWait", "5000")));
		app.save(new File(dir, "00.png"));
		int n = 0;
		// A missing or empty taps property splits into one empty entry, which the check below
		// skips, so only 00.png is written.
		for (String tap : System.getProperty("taps", "").split(";")) {
			String[] v = tap.trim().split(",");
			boolean back = v[0].trim().equals("back"), drag = v[0].trim().equals("drag");
			// Only a back entry may have a single field; any other entry with fewer than two
			// fields is skipped and takes no screen number.
			if (v.length < 2 && !back) {
				continue;
			}
			// w is the index of the optional wait: field 1 after "back", field 5 after
			// "drag,x1,y1,x2,y2", and field 2 after "x,y"; for example, "320,180,3000" waits 3000
			// ms instead of 1500.
			int w = back ? 1 : drag ? 5 : 2;
			if (drag) {
				HallDriver.drag(app.front(), Integer.parseInt(v[1].trim()), Integer.parseInt(v[2].trim()),
						Integer.parseInt(v[3].trim()), Integer.parseInt(v[4].trim()));
			} else if (back && app.front() instanceof RendaBex) {
				HallDriver.back(app.front());
			} else if (back) {
				app.front().onBackPressed();
			} else if (app.front() instanceof RendaBex) {
				HallDriver.tap(app.front(), Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()));
			} else {
				app.tap(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()));
			}
			app.idle(v.length > w ? Long.parseLong(v[w].trim()) : 1500);
			// Numbers count only the entries that were played, starting at 01, so 00.png stays the
			// start screen.
			File png = new File(dir, String.format("%02d.png", ++n));
			// front() is asked again after the wait, so the screen comes from whichever activity
			// is in front at that moment, which may not be the one tapped.
			if (app.front() instanceof RendaBex) {
				HallDriver.save(app.front(), png);
			} else {
				app.save(png);
			}
		}
		app.finish();
	}
}
