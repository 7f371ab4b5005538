/*
 * Draws onto the frame's Graphics in three ways: whole images, pivot-placed modules in screen
 * space, and regions in world space culled against the Camera. The camera must be set before
 * drawImageInCamera is called, and the Graphics before any draw. The pivot maths here is shared
 * with Camera.drawAble, so both agree on where a module lands.
 */
package tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing helpers over the frame's Graphics: whole images with a transform, sprite modules placed by
 * their pivot, and map cells in world coordinates through the camera.
 */
public class TGraphics {
	public Graphics g;
	Camera camera;

	public void setGraphics(Graphics g) {
		this.g = g;
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	/** The whole image with a transform; the anchor applies to the transformed image, 0 meaning TOP|LEFT. */
	public void drawImage(Image img, int x, int y, int trans, int anchor) {
		if (img != null) {
			// An anchor of 0 is passed on as TOP|LEFT explicitly; any other value goes to
			// drawRegion unchanged.
			g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), trans, x, y,
					anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
		}
	}

	/**
	 * A module drawn around its pivot: the region's untransformed top-left corner lands on (x, y) and the
	 * transform turns the region about that point, so a mirrored module (2) spans x-w..x.
	 */
	public void drawRegion(Image img, int xSrc, int ySrc, int w, int h, int trans, int x, int y) {
		// E.g. a mirrored module (trans 2) with w 16 at x 50 is drawn at 34, covering 34..50.
		g.drawRegion(img, xSrc, ySrc, w, h, trans, x + pivotLeft(trans, w, h), y + pivotTop(trans, w, h),
				Graphics.TOP | Graphics.LEFT);
	}

	/** A region at world (x, y), placed on screen through the camera; skipped when it is out of view. */
	public void drawImageInCamera(Image img, int xSrc, int ySrc, int w, int h, int trans, int x, int y, int anchor) {
		int sx = camera.getX(x), sy = camera.getY(y);
		// This uses the same width and height swap for transforms 4 to 7 as Camera.drawAble.
		int tw = trans < 4 ? w : h, th = trans < 4 ? h : w;
		// The box lies within one width/height of the anchor point, whatever the anchor.
		if (sx + tw >= 0 && sx - tw <= camera.CameraW && sy + th >= 0 && sy - th <= camera.CameraH) {
			g.drawRegion(img, xSrc, ySrc, w, h, trans, sx, sy, anchor);
		}
	}

	/** Left edge of a pivot-placed module, relative to the pivot. */
	static int pivotLeft(int trans, int w, int h) {
		// These are MIDP Sprite transform values: 2 mirror and 3 rot180 put the region left of the
		// pivot by its width, while 5 rot90 and 7 mirror-rot90 put it left by its height.
		switch (trans) {
		case 2: case 3: return -w;
		case 5: case 7: return -h;
		default: return 0;
		}
	}

	/** Top edge of a pivot-placed module, relative to the pivot. */
	static int pivotTop(int trans, int w, int h) {
		// 1 mirror-rot180 and 3 rot180 put the region above the pivot by its height, and 6 rot270
		// and 7 mirror-rot90 put it above by its width.
		switch (trans) {
		case 1: case 3: return -h;
		case 6: case 7: return -w;
		default: return 0;
		}
	}
}
