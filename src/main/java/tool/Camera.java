/*
 * Maps world coordinates to screen coordinates and keeps the view inside the world. TGraphics
 * reads the offsets and view size from here to place and cull what it draws, so a change to
 * CameraX, CameraY or the shake offset shows in the next draw call.
 */
package tool;

import main.GameData;

/**
 * The view onto the fight world: its position and size in world coordinates, the world's bounds, and a
 * one-frame vertical shake offset (CameraYInScreen) added to every screen y.
 */
public class Camera {
	public int CameraX, CameraY;
	public int CameraW = GameData.WIDTH, CameraH = GameData.HEIGHT;
	public int CameraXInScreen, CameraYInScreen;
	public int WorldX, WorldW = GameData.WORLDW;
	public TGraphics tg;

	public void setGraphics(TGraphics tg) {
		this.tg = tg;
	}

	public int getX(int x) {
		return x - CameraX + CameraXInScreen;
	}

	public int getY(int y) {
		return y - CameraY + CameraYInScreen;
	}

	/** Whether a module placed by its pivot at world (x, y) (see TGraphics.drawRegion) overlaps the view. */
	public boolean drawAble(int x, int y, int w, int h, int trans) {
		// The pivot offsets turn the pivot into the transformed box's top-left corner; e.g. trans
		// 2 with w 20 at x 100 gives left 80.
		int left = x + TGraphics.pivotLeft(trans, w, h), top = y + TGraphics.pivotTop(trans, w, h);
		// Transforms 4 to 7 turn the region a quarter, so the box is h wide and w high.
		int bw = trans < 4 ? w : h, bh = trans < 4 ? h : w;
		return left < CameraX + CameraW && left + bw > CameraX && top < CameraY + CameraH && top + bh > CameraY;
	}

	/** Moves the view and keeps it inside the world (the world is one screen high). */
	public void moveCamera(int dx, int dy) {
		// The lower bound is applied last, so a world narrower than the view pins CameraX to
		// WorldX; e.g. WorldX 0, WorldW 960, CameraW 240, CameraX 700, dx 50 gives min(750, 720) =
		// 720.
		CameraX = Math.max(WorldX, Math.min(CameraX + dx, WorldX + WorldW - CameraW));
		CameraY = Math.max(0, Math.min(CameraY + dy, GameData.WORLDH - CameraH));
	}
}
