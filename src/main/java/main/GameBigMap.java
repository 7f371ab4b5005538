package main;

import javax.microedition.lcdui.Image;

/**
 * The campaign's big map. Only plain starting values so far; the campaign fills in the map.
 */
public class GameBigMap implements GameData {
	protected static int mapX, mapY;
	/** [0][city] x and [1][city] y of each city in map coordinates */
	protected static short[][] bigMapData = new short[2][0];
	protected static byte currentTempMapIndex;
	protected static byte[] currentMapAllCity = new byte[0];
	/** [slot][city] neighbouring city or -1 */
	protected static byte[][] nextCityID = new byte[0][];
	protected static boolean isBigMapMove;
	protected static int actionTime;
	protected static Image backImage;
	protected static Image[] timeImage;
	protected static byte[] bigMapTiShiType = new byte[0];
	protected static Image[] otherImage;
	GameLogic logic;

	GameBigMap(GameLogic logic) {
		this.logic = logic;
	}

	protected static void setBigMapPosition(byte city, boolean isMove) {
	}

	protected static void setBigMapToMeetingCity(boolean isMove) {
	}

	protected void paint() {
	}
}
