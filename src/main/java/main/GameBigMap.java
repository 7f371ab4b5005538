/*
 * Keeps the campaign map's view and cursor as static state shared with GameLogic and the canvas.
 * initMap filters the city and neighbour tables for the mode. setBigMapPosition and scroll move
 * the view and the cursor. update eases the view toward its target every frame and passes a
 * changed cursor city to the canvas, and paint draws the visible cities. The view offset is
 * clamped so the screen stays inside the map image.
 */
package main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tool.Util;

/**
 * The campaign's big map: a 1280x800 map scrolled under the 640x360 screen, the cities with their
 * owners, the city cursor and the popup options of the chosen city.
 */
public class GameBigMap implements GameData {
	static final int MAPW = 1280, MAPH = 800;
	/** screen point + (mapX, mapY) = map point */
	protected static int mapX, mapY;
	/** [0][city] x and [1][city] y of each city in map coordinates */
	protected static short[][] bigMapData = {
			{97, 240, 289, 258, 190, 407, 370, 339, 444, 488, 568, 550, 686, 655, 692, 742, 711, 711, 736, 798, 823, 792, 767, 829,
					804, 860, 1002, 928, 897, 870, 984, 1046, 1002, 1002, 953, 1108, 1052, 1102, 1213},
			{188, 530, 386, 440, 620, 404, 476, 686, 446, 404, 392, 506, 542, 608, 656, 770, 386, 482, 524, 680, 626, 422, 326, 284,
					374, 386, 602, 692, 626, 318, 380, 566, 284, 86, 224, 260, 416, 542, 662}};
	/** neighbours of all 39 cities, 5 slots, -1 = none; nextCityID is this without the cities off the mode's map */
	static final byte[][] 相邻城市 = {
			{1, 0, 0, 2, 1, 2, 3, 4, 6, 5, 9, 6, 11, 12, 13, 14, 10, 10, 17, 14, 18, 16, 16, 22, 21, 21, 28, 20, 20, 23, 25, 26, 30, 34, 23,
					34, 30, 31, 37},
			{2, 2, 1, 5, 6, 3, 4, 14, 9, 8, 16, 12, 17, 14, 7, 19, 21, 12, 12, 15, 19, 17, 23, 24, 23, 24, 31, 26, 26, 25, 36, 37, 34, -1,
					29, 32, 35, 36, -1},
			{-1, 4, 3, 6, 7, 6, 5, -1, -1, 10, 17, -1, 18, -1, 15, -1, 22, 18, 20, 20, 27, 24, -1, 29, 25, 29, 27, -1, -1, 34, 32, 36, 35,
					-1, 33, 36, 37, 38, -1},
			{-1, -1, 5, -1, -1, 9, 8, -1, -1, -1, -1, -1, 13, -1, 19, -1, -1, 21, -1, -1, 28, 25, -1, 34, -1, 30, -1, -1, -1, -1, -1, -1,
					-1, -1, 35, -1, 31, -1, -1},
			{-1, -1, -1, -1, -1, -1, 11, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1, -1, -1, 32, -1, -1, -1, -1}};
	/** the cities off the map of the stories 0..2 (争霸 has them all) */
	static final byte[][] 地图外城市 = {{0, 23, 24, 29, 32, 33, 34, 35, 36, 38}, {0, 1, 2, 3, 4, 7, 15, 27, 38},
			{0, 3, 10, 16, 22, 23, 24, 25, 29, 32, 33, 34, 35}, {}};
	/** owner colours by country type 0..8, then unowned */
	private static final int[] 势力颜色 = {0x6a2c8c, 0x20a0a0, 0xd8b000, 0x2050c0, 0x1e9e3e, 0x8b5a2b, 0xd02020, 0xe070b0, 0x404040,
			0xc8c8c8};
	/** the cursor city */
	protected static byte currentTempMapIndex;
	/**
	 * The cities on the current mode's map in ascending id order, rebuilt by initMap.
	 */
	protected static byte[] currentMapAllCity = new byte[0];
	/** [slot][city] neighbouring city or -1 */
	protected static byte[][] nextCityID = new byte[0][];
	/**
	 * True while update is easing the view toward targetX and targetY.
	 */
	protected static boolean isBigMapMove;
	/**
	 * Frames since it was last zeroed, capped at 1000 by update; the march screen waits until it
	 * reaches 10.
	 */
	protected static int actionTime;
	protected static Image backImage;
	protected static Image[] timeImage;
	/** the popup's options for the cursor city (GameData 攻击城市 4, 提示占领 5, 提示查看 6, 提示宝物 7, 攻击山寨 8) */
	protected static byte[] bigMapTiShiType = new byte[0];
	/** 0 cursor, 1 camp, 2 battlefield, 3 the player's ring, 4..7 the popup words */
	protected static Image[] otherImage;
	static Image mapImage;
	/**
	 * The clamped view position that a smooth move heads for.
	 */
	private static int targetX, targetY;
	/** the city whose text the canvas shows */
	private static byte shownCity = -1;
	GameLogic logic;

	GameBigMap(GameLogic logic) {
		this.logic = logic;
	}

	/** the mode's cities and neighbours, the view on the player's first city */
	static void initMap(byte mode) {
		// Modes above 2 use the empty last list, so every city is on the map.
		byte[] out = 地图外城市[mode < 3 ? mode : 3];
		currentMapAllCity = new byte[0];
		for (byte c = 0; c < bigMapData[0].length; c++) {
			if (!contains(out, c)) {
				currentMapAllCity = Util.addByteToArray(c, currentMapAllCity);
			}
		}
		// Example: in story 0 city 0 is off the map, so its whole column becomes -1. A neighbour
		// off the map is cut too, so a city can be left with no neighbour at all.
		nextCityID = new byte[相邻城市.length][bigMapData[0].length];
		for (byte s = 0; s < 相邻城市.length; s++) {
			for (byte c = 0; c < bigMapData[0].length; c++) {
				byte n = 相邻城市[s][c];
				nextCityID[s][c] = contains(out, c) || n < 0 || contains(out, n) ? -1 : n;
			}
		}
		// Needs GameLogic.allCountry built first, because the view is placed on the player's first
		// city.
		setBigMapToMeetingCity(false);
	}

	static boolean contains(byte[] list, byte value) {
		for (byte i = 0; i < list.length; i++) {
			if (list[i] == value) {
				return true;
			}
		}
		return false;
	}

	/** moves the view onto the city (smoothly, or at once) and makes it the cursor city */
	protected static void setBigMapPosition(byte city, boolean isMove) {
		// Centres the city on the screen, then clamps: a city near the left edge gives a negative
		// x, which becomes 0, and near the right edge the view stops at MAPW - WIDTH.
		targetX = Math.max(0, Math.min(MAPW - WIDTH, bigMapData[0][city] - WIDTH / 2));
		targetY = Math.max(0, Math.min(MAPH - HEIGHT, bigMapData[1][city] - HEIGHT / 2));
		currentTempMapIndex = city;
		// showCity updates the canvas at once instead of waiting for the next update.
		showCity();
		isBigMapMove = isMove;
		// A jump sets the view directly; a smooth move leaves the movement to update.
		if (!isMove) {
			mapX = targetX;
			mapY = targetY;
		}
	}

	/** the view on the player's first city, where the meetings are held */
	protected static void setBigMapToMeetingCity(boolean isMove) {
		// Does nothing while no country holds a city.
		if (GameLogic.allCountry.length > 0 && GameLogic.allCountry[0].city.length > 0) {
			setBigMapPosition(GameLogic.allCountry[0].city[0], isMove);
		}
	}

	private static void showCity() {
		shownCity = currentTempMapIndex;
		GameLogic.logic.canvas.setCityMessage(currentTempMapIndex);
	}

	/** every frame on the map screens: the smooth move, the action clock, the text of a newly tapped city */
	static void update() {
		if (isBigMapMove) {
			int dx = targetX - mapX, dy = targetY - mapY;
			// Within 4 pixels on both axes the view snaps to the target and the move ends.
			if (Math.abs(dx) <= 4 && Math.abs(dy) <= 4) {
				mapX = targetX;
				mapY = targetY;
				isBigMapMove = false;
			} else {
				mapX += step(dx);
				mapY += step(dy);
			}
		}
		if (actionTime < 1000) {
			actionTime++;
		}
		// A cursor city changed by scroll or elsewhere is sent to the canvas once, on the next
		// frame.
		if (currentTempMapIndex != shownCity) {
			showCity();
		}
	}

	private static int step(int d) {
		// Moves a third of the distance when that is at least 4, otherwise 4 or whatever is left:
		// d 30 moves 10, d 9 moves 4, d 3 moves 3.
		int s = d / 3;
		return Math.abs(s) >= 4 ? s : Math.abs(d) <= 4 ? d : d > 0 ? 4 : -4;
	}

	/** scrolls by keys or drags; the cursor goes to the choosable city nearest the screen's centre */
	static void scroll(int dx, int dy) {
		// Scrolling by hand cancels any smooth move.
		isBigMapMove = false;
		mapX = Math.max(0, Math.min(MAPW - WIDTH, mapX + dx));
		mapY = Math.max(0, Math.min(MAPH - HEIGHT, mapY + dy));
		// Only a city within 60 pixels of the screen centre can take the cursor; when none is that
		// close, the cursor stays on its city.
		int best = 60 * 60;
		for (byte c = 0; c < bigMapData[0].length; c++) {
			int x = bigMapData[0][c] - mapX - WIDTH / 2, y = bigMapData[1][c] - mapY - HEIGHT / 2;
			if (isSelectable(c) && x * x + y * y < best) {
				best = x * x + y * y;
				currentTempMapIndex = c;
			}
		}
	}

	/** the cities a tap may choose (the rule of GameCanvas.bigMapKey) */
	static boolean isSelectable(byte city) {
		// In the opening phases of mode 0 only a fixed set can be chosen, and while gameMode is 3
		// and teachPlan[0] is still 0 only city 6.
		if (GameLogic.mode == 0 && GameLogic.currentPhase < 3) {
			if (GameLogic.gameMode == 3 && GameLogic.teachPlan[0] == 0) {
				return city == 6;
			}
			return contains(new byte[]{9, 10, 17, 6, 5, 12, 4, 1, 8}, city);
		}
		return contains(currentMapAllCity, city);
	}

	static void createImage() {
		backImage = Util.createImage("/bigMap/back.png");
		mapImage = Util.createImage("/bigMap/map.png");
		timeImage = Util.createImages("/bigMap/time", 12);
		otherImage = Util.createImages("/bigMap/other", 8);
	}

	static void cleanImage() {
		// After release the images can be collected; createImage must run again before paint is
		// used.
		backImage = mapImage = null;
		timeImage = otherImage = null;
		Util.gameGC();
	}

	/** the map, the cities in their owners' colours with their names, and the blinking cursor */
	protected void paint() {
		GameCanvas canvas = logic.canvas;
		Graphics g = canvas.g;
		g.drawImage(mapImage, -mapX, -mapY, Graphics.TOP | Graphics.LEFT);
		for (byte i = 0; i < currentMapAllCity.length; i++) {
			byte c = currentMapAllCity[i];
			int x = bigMapData[0][c] - mapX, y = bigMapData[1][c] - mapY;
			// Cities more than 60 pixels beyond the left or right edge, or 40 above or below the
			// screen, are skipped.
			if (x < -60 || x > WIDTH + 60 || y < -40 || y > HEIGHT + 40) {
				continue;
			}
			Country owner = GameLogic.getCityCountry(c);
			// One marker per city, in this order: the player's ring, a camp (mapType 1), a
			// battlefield (earning 0).
			if (owner != null && owner == GameLogic.allCountry[0]) {
				g.drawImage(otherImage[3], x, y, Graphics.VCENTER | Graphics.HCENTER);
			} else if (GameCanvas.mapType[c] == 1) {
				g.drawImage(otherImage[1], x, y, Graphics.VCENTER | Graphics.HCENTER);
			} else if (GameLogic.cityEarning[c] == 0) {
				g.drawImage(otherImage[2], x, y, Graphics.VCENTER | Graphics.HCENTER);
			}
			// Unowned cities take the last colour, index 9.
			g.setColor(势力颜色[owner == null ? 9 : GameLogic.getCountryType(owner)]);
			g.fillArc(x - 9, y - 9, 18, 18, 0, 360);
			g.drawImage(canvas.cityNameImage[canvas.cityNameID[c]], x, y + 11, Graphics.TOP | Graphics.HCENTER);
		}
		// the cursor city; an action of a bout moves it to its city (GameBout.setAction)
		if (logic.counter % 4 < 3) {
			g.drawImage(otherImage[0], bigMapData[0][currentTempMapIndex] - mapX, bigMapData[1][currentTempMapIndex] - mapY,
					Graphics.VCENTER | Graphics.HCENTER);
		}
	}
}
