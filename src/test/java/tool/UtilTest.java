/*
 * Exercises tool.Util against an activity built by Robolectric. It covers image and table loading
 * from the assets, with null for missing files, and byte removal from arrays. It also covers a
 * record store that is written, closed and then reopened after a second activity is built.
 */
package tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import javax.microedition.lcdui.Image;

import tom.pkzsg.src.J2meRobolectricRunner;
import tom.pkzsg.src.zhensanguoActivity;

/** tool.Util reads the game's assets and keeps its records through the running activity. */
@RunWith(J2meRobolectricRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilTest {
	@Before
	public void attachActivity() {
		// Attached but not created: the assets and files dir are there, the game is not started.
		Robolectric.buildActivity(zhensanguoActivity.class);
	}

	@Test
	public void loadsImagesAndDataFromTheAssets() {
		Image actor = Util.createImage("/actors/0/0.png");
		assertNotNull(actor);
		assertEquals(true, actor.getWidth() > 0 && actor.getHeight() > 0);
		assertNull(Util.createImage("/actors/0/missing.png"));
		// The table is read as 155 rows of 5 shorts, and the assertions check the row count and
		// that the first module has a positive size.
		short[][] modules = Util.getPlanarArray(155, 5, "/actors/0/0.mou"); // {image, x, y, w, h} per module
		assertEquals(155, modules.length);
		assertEquals(true, modules[0][3] > 0 && modules[0][4] > 0);
		assertNull(Util.getPlanarArray(155, 5, "/actors/0/missing.mou"));
	}

	@Test
	public void removingFromAByteArrayKeepsTheRest() {
		// Only the first match is removed: {1,2,3,2} without 2 gives {1,3,2}, and a value that is
		// absent leaves the contents as they were.
		assertArrayEquals(new byte[]{1, 3, 2}, Util.removeByteFromArray((byte) 2, new byte[]{1, 2, 3, 2}));
		assertArrayEquals(new byte[]{1, 3}, Util.removeByteFromArray((byte) 5, new byte[]{1, 3}));
	}

	@Test
	public void recordsSurviveReopeningTheStoreInANewActivity() {
		// openStore gives 1 for the store this test creates and 0 when reopening it, and the store
		// holds records 1 to 3.
		assertEquals(1, Util.openStore("UtilTest", 3));
		Util.writeIntData(123456, 2);
		Util.writeStringData("保存", 3);
		Util.closeStore();
		// A new activity is built before reopening, so the values read back must have outlived the
		// activity that wrote them.
		Robolectric.buildActivity(zhensanguoActivity.class);
		assertEquals(0, Util.openStore("UtilTest", 3));
		// Record 1 was never written, so it reads as 0.
		assertEquals(0, Util.getByteData(1));
		assertEquals(123456, Util.getIntData(2));
		assertEquals("保存", Util.getStringData(3));
		Util.writeIntData(7, 4); // no record 4: the write is refused, nothing is added
		assertEquals(0, Util.getIntData(4));
		Util.closeStore();
	}
}
