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
 *   mvn -q test -Dtest=StartApp -Dtaps="x,y[,waitMs];x,y[,waitMs];..." [-DstartWait=ms]
 * Taps are in game coordinates (640x360). The screen is written to target/screens/00.png after the start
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
		HallDriver.startServer(RuntimeEnvironment.getApplication());
		AppDriver app = AppDriver.launch();
		app.idle(Long.parseLong(System.getProperty("startWait", "5000")));
		app.save(new File(dir, "00.png"));
		int n = 0;
		for (String tap : System.getProperty("taps", "").split(";")) {
			String[] v = tap.trim().split(",");
			if (v.length < 2) {
				continue;
			}
			int x = Integer.parseInt(v[0].trim()), y = Integer.parseInt(v[1].trim());
			if (app.front() instanceof RendaBex) {
				HallDriver.tap(app.front(), x, y);
			} else {
				app.tap(x, y);
			}
			app.idle(v.length > 2 ? Long.parseLong(v[2].trim()) : 1500);
			File png = new File(dir, String.format("%02d.png", ++n));
			if (app.front() instanceof RendaBex) {
				HallDriver.save(app.front(), png);
			} else {
				app.save(png);
			}
		}
		app.finish();
	}
}
