/*
 * Draws the same two-piece sprite into a 120x60 bitmap twice, once facing right and once facing
 * left, and compares the two images under a horizontal flip. Before each draw the helper puts a
 * Graphics on the bitmap and links it through TGraphics and the Camera.
 */
package tool;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tom.pkzsg.src.J2meRobolectricRunner;

/** Fighters are drawn piece by piece through the camera; facing left must mirror facing right about x. */
@RunWith(J2meRobolectricRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpriteDrawTest {
	private static Bitmap draw(Sprite s, Camera c) throws Exception {
		Bitmap frame = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
		Constructor<Graphics> onBitmap = Graphics.class.getDeclaredConstructor(Bitmap.class);
		onBitmap.setAccessible(true); // the layer's Canvas makes one per frame; no public way to get it
		TGraphics tg = new TGraphics();
		tg.setGraphics(onBitmap.newInstance(frame));
		tg.setCamera(c);
		// TGraphics and Camera each keep the other, so both links are set before drawing.
		c.setGraphics(tg);
		tg.g.setColor(0);
		// Both draws start from the same filled frame, so the pixels the sprite leaves uncovered
		// match in the comparison.
		tg.g.fillRect(0, 0, 120, 60);
		s.draw(c);
		return frame;
	}

	@Test
	public void mirroredSpriteIsTheMirrorImageAboutItsPosition() throws Exception {
		Bitmap src = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 24; i++) {
			// Each of the 24 source pixels gets its own opaque colour, so a piece taken from the
			// wrong place or turned the wrong way changes the compared pixels.
			src.setPixel(i % 6, i / 6, 0xFF000000 | i * 0x0A0B0C);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		src.compress(Bitmap.CompressFormat.PNG, 100, png);
		Image[] img = { Image.createImage(png.toByteArray(), 0, png.size()) };
		Sprite s = new Sprite();
		// Two pieces of module 0 (the 4x2 region at 1,1): plain at (+3,-5) and rotated 90 degrees at (-2,+4).
		s.setSprite(img, new short[][] { { 1, 1, 4, 2 } },
				new short[][][] { { { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 3, -5 }, { 0, 5, -2, 4 } } });
		s.setPosition(100, 40);
		Camera c = new Camera();
		c.WorldW = 1000;
		c.CameraX = 40; // the sprite stands at screen x 60
		c.moveCamera(0, 0);
		s.face = true;
		Bitmap right = draw(s, c);
		// The plain piece's top-left lands at (60+3, 40-5) = (63,35) and shows the first pixel of
		// module 0, source (1,1).
		assertEquals(src.getPixel(1, 1), right.getPixel(63, 35)); // pivot of the plain piece
		s.face = false;
		Bitmap left = draw(s, c);
		for (int y = 0; y < 60; y++) {
			for (int x = 0; x < 120; x++) {
				// Mirroring about x = 60 in a 120-wide frame maps pixel x to 119 - x, so the whole
				// left image must equal the right image flipped.
				assertEquals(x + "," + y, right.getPixel(119 - x, y), left.getPixel(x, y));
			}
		}
	}
}
