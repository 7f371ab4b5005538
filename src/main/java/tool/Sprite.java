/*
 * Holds an animated sprite's images, module rectangles and frame tables, and draws or measures one
 * frame through a Camera. Each frame row 0 is the a-box and row 1 the c-box, both as left, top,
 * right, bottom offsets from x, y. Rows from 2 on place modules. setA and setC turn the boxes of
 * the current framesIndex into world coordinates, mirrored when face is false, and drawA and drawC
 * outline those stored results, so call setA or setC first.
 */
package tool;

import javax.microedition.lcdui.Image;

public class Sprite {
	/**
	 * Each row is either image, x, y, w, h, or just x, y, w, h, which uses image 0.
	 */
	public short[][] modules;
	public Image[] image;
	/**
	 * frames[f][k] for k of 2 or more is module index, transform, x offset, y offset from the
	 * sprite position.
	 */
	public short[][][] frames;
	
	public int x, y;
	public int currentFrame;
	public int noteFrame, framesIndex;
	public boolean face;
	
	public int al, at, ar, ab;
	public int cl, ct, cr, cb;
	public boolean aAble, cAble;
	
	public boolean isDrawSprite, shadowAble;
	public boolean noPush;

	public void setSprite(Image[] image, short[][] modules, short[][][] frames) {
		this.image = image;
		this.modules = modules;
		this.frames = frames;
	}
	
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setImage(Image[] image) {
		this.image = image;
	}
	
	public void setModules(short[][] modules) {
		this.modules = modules;
	}
	
	public void setFrames(short[][][] frames) {
		this.frames = frames;
	}
	
	public void drawModule(Camera c, int i, int trans, int X, int xd, int Y, boolean face) {
		int img;
		int x, y, w, h;
		if (modules[i].length == 5) {
			img = modules[i][0];
			x = modules[i][1];
			y = modules[i][2];
			w = modules[i][3];
			h = modules[i][4];
		} else {
			img = 0;
			x = modules[i][0];
			y = modules[i][1];
			w = modules[i][2];
			h = modules[i][3];
		}
		if (face) {
			if (c.drawAble(X + xd, Y, w, h, trans)) {
				c.tg.drawRegion(image[img], x, y, w, h, trans, c.getX(X + xd), c.getY(Y));
			}
		} else {
			// XOR pairs transform codes: below 4 it swaps 0 with 2 and 1 with 3; from 4 up it
			// swaps 4 with 5 and 6 with 7.
			if (trans < 4) {
				if (c.drawAble(X - xd, Y, w, h, trans ^ 2)) {
					c.tg.drawRegion(image[img], x, y, w, h, trans ^ 2, c.getX(X - xd), c.getY(Y));
				}
			} else {
				if (c.drawAble(X - xd, Y, w, h, trans ^ 1)) {
					c.tg.drawRegion(image[img], x, y, w, h, trans ^ 1, c.getX(X - xd), c.getY(Y));
				}
			}			
		}
	}
	
	public void draw(Camera c) {
		for (int i = 2; i < frames[framesIndex].length; i++) {
			drawModule(c, frames[framesIndex][i][0], frames[framesIndex][i][1], x, frames[framesIndex][i][2],
					y + frames[framesIndex][i][3], face);
		}
	}
	
	public void setA() {
		// A framesIndex of -1 is read as frame 1; anything below -1 disables the box.
		if (framesIndex >= -1) {
			framesIndex = Math.abs(framesIndex);
			if (frames[framesIndex][0][0] == 0 &&
					frames[framesIndex][0][1] == 0 &&
					frames[framesIndex][0][2] == 0 &&
					frames[framesIndex][0][3] == 0) {
				aAble = false;
			} else {
				// Offsets -5, -20, 10, 0 at x 100 give left 95 and right 110 facing, but left 90
				// and right 105 when mirrored.
				if (face) {
					al = x + frames[framesIndex][0][0];
					ar = x + frames[framesIndex][0][2];
				} else {
					al = x - frames[framesIndex][0][2];
					ar = x - frames[framesIndex][0][0];
				}
				at = frames[framesIndex][0][1] + y;
				ab = frames[framesIndex][0][3] + y;
				aAble = true;
			}
		} else {
			aAble = false;
		}
		if (!aAble) {
			al = ar = ab = at = 0;
		}
	}
	
	public void drawA(Camera c) {
		c.tg.g.setColor(0xff0000);
		c.tg.g.drawRect(c.getX(al), c.getY(at),
				ar - al, ab - at);		
	}
	
	public void setC() {
		if (framesIndex >= -1) {
			framesIndex = Math.abs(framesIndex);
			if (frames[framesIndex][1][0] == 0 &&
					frames[framesIndex][1][1] == 0 &&
					frames[framesIndex][1][2] == 0 &&
					frames[framesIndex][1][3] == 0) {
				// Unlike setA, a disabled box keeps its old cl, ct, cr, cb values.
				shadowAble = cAble = false;
			} else {
				shadowAble = true;
				if (face) {
					cl = x + frames[framesIndex][1][0];
					cr = x + frames[framesIndex][1][2];
				} else {
					cl = x - frames[framesIndex][1][2];
					cr = x - frames[framesIndex][1][0];
				}
				ct = frames[framesIndex][1][1] + y;
				cb = frames[framesIndex][1][3] + y;
				cAble = true;
			}
		} else {
			cAble = shadowAble = false;
		}
	}
	
	public void drawC(Camera c) {
		c.tg.g.setColor(0x00ff00);
		c.tg.g.drawRect(c.getX(cl), c.getY(ct),
				cr - cl, cb - ct);		
	}

	public void drawPosition(Camera c) {
		c.tg.g.setColor(0xffffff);
		c.tg.g.drawLine(c.CameraXInScreen, y - c.CameraY, c.CameraW, y
				- c.CameraY);
		c.tg.g.drawLine(x - c.CameraX, c.CameraYInScreen, x - c.CameraX,
				c.CameraH);
	}

}
