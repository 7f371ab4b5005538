package tom.pkzsg.src;

import java.io.File;

import main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here, and plays the taps given on the command line:
 *   mvn -q test -Dtest=StartApp -Dtaps="x,y[,waitMs];x,y[,waitMs];..." [-DstartWait=ms]
 * Taps are in game coordinates (640x360). The screen is written to target/screens/00.png after the start
 * wait (default 5000 ms) and to NN.png after each tap and its wait (default 1500 ms).
 */
@RunWith(J2meRobolectricRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		File dir = new File("target/screens");
		AppDriver app = AppDriver.launch();
		app.idle(Long.parseLong(System.getProperty("startWait", "5000")));
		app.save(new File(dir, "00.png"));
		int n = 0;
		for (String tap : System.getProperty("taps", "").split(";")) {
			String[] v = tap.trim().split(",");
			if (v.length < 2) {
				continue;
			}
			app.tap(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()));
			app.idle(v.length > 2 ? Long.parseLong(v[2].trim()) : 1500);
			app.save(new File(dir, String.format("%02d.png", ++n)));
		}
		app.finish();
	}
}
