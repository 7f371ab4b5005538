/*
 * Checks the path from touch to key: a press inside a button's area returns and sets its bits,
 * GetKey snapshots them as down and held, and a release turns them into up.
 */
package tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A tap on one of the touch buttons becomes that button's key bits for one frame. */
public class ControlTest {
	@Test
	public void tapOnTouchAreaSetsItsKeyBits() {
		Control.KeyEnable = true;
		assertEquals(Control.KeyUp, Control.pointerPressed(60, 120)); // the up arrow: KeyUp, the bits 4096 and 4
		// Each press or release is seen by the IsKey queries only after a GetKey call.
		Control.GetKey();
		assertTrue(Control.IsKeyDown(4096));
		assertTrue(Control.IsKeyHold(4));
		Control.pointerReleased(60, 120);
		Control.GetKey();
		assertFalse(Control.IsKeyHold(4096)); // the release wipes the held bits
		assertFalse(Control.IsKeyDown(4096));
		assertTrue(Control.IsKeyUp(4096));
		assertEquals(0, Control.pointerPressed(300, 20)); // outside every area
	}
}
