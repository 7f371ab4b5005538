/*
 * Loads one map's binary layout file and its tile images, then draws the map's layers cell by cell
 * onto the game canvas. createMapData must run first: it stores the GameLogic whose canvas all
 * drawing goes through, calls readFMapdata to fill the shared module, layer and collision arrays,
 * and loads the image set for that map type. drawLayer walks one layer's groups and sends each
 * group to the drawer for its kind, and every drawer ends in drawCell. Animated and scrolling
 * groups keep their state inside maptype and mapdata, so each draw call moves them on.
 */
package main;

import com.android.Util.AndroidUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tool.Util;

public class GameLayer implements GameData
{
	protected short[] mapinfo;
	protected int backColor;
	/**
	 * One row per map type, listing the image numbers loaded as /map/<n>.png; a module's image
	 * slot is a position within the row.
	 */
	byte[][] mapImageID;

	/**
	 * One record of five shorts per module: the image slot, then four values passed on to
	 * drawImageInCamera, the last two of which also serve as the module's width and height when
	 * tiling.
	 */
	protected short[][] modulesdata;
	/**
	 * Per layer and per group, the first byte is the group kind (0 single cells, 1 animation, 2
	 * tiled, 3 scrolling tiled), followed by the bytes that kind needs.
	 */
	protected byte[][][] maptype;
	/**
	 * Per layer, group and cell, one record: module index, transform, x, y, plus a fifth value for
	 * animation groups giving that frame's length in draw calls.
	 */
	protected short[][][][] mapdata;
	protected short[][] fcollidedata;

	protected byte mapType;
	protected Image[] mapImage;

	private ByteArrayInputStream byteInput;
	private DataInputStream dataInput;
	private InputStream inputStream;
	private GameLogic logic;
	private int tileWidth, tileHeight;
	private final int LT;

	public GameLayer()
	{
		mapImageID = new byte[][]{
				{0, 1, 2, 3, 4, 5},
				{6, 7, 8, 9, 10, 11, 12, 13},
				{14, 15, 16, 17, 18, 19},
				{0, 1, 2, 3, 4, 5},
				{6, 7, 8, 9, 10, 11, 12, 13},
				{20, 21, 22, 23, 24}
		};
		LT = TL;
	}

	/**
	 * Reads a 4-byte big-endian length and then exactly that many bytes, then parses them in file
	 * order, with each array's count read as a short just before it. If the header or body read
	 * fails, the method returns and the previous arrays stay as they were.
	 */
	private void readFMapdata(String file)
	{
		byte[] temp = new byte[4];
		try
		{
			inputStream = AndroidUtil.getResourceAsStream(file);
			new DataInputStream(inputStream).readFully(temp);
			toolStartInputStream(temp);
			int length = dataInput.readInt();
			toolCloseInputStream();

			temp = new byte[length];
			new DataInputStream(inputStream).readFully(temp);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}

		try
		{
			toolStartInputStream(temp);
			mapinfo = new short[dataInput.readShort()];
			for (int i = 0; i < mapinfo.length; i++)
				mapinfo[i] = dataInput.readShort();
			backColor = dataInput.readInt();
			modulesdata = new short[dataInput.readShort()][];
			for (int i = 0; i < modulesdata.length; i++)
			{
				modulesdata[i] = new short[5];
				for (int j = 0; j < modulesdata[i].length; j++)
					modulesdata[i][j] = dataInput.readShort();
			}
			maptype = new byte[dataInput.readShort()][][];
			for (int i = 0; i < maptype.length; i++)
			{
				maptype[i] = new byte[dataInput.readShort()][];
				for (int j = 0; j < maptype[i].length; j++)
				{
					byte temptype = dataInput.readByte();
					switch (temptype)
					{
						case 0:
							maptype[i][j] = new byte[1];
							maptype[i][j][0] = temptype;
							break;
						// Animation state is not read from the file: the frame index and the tick
						// counter both start at zero.
						case 1:
							maptype[i][j] = new byte[3];
							maptype[i][j][0] = temptype;
							maptype[i][j][1] = 0;
							maptype[i][j][2] = 0;
							break;
						// Two bytes that drawTileCell uses as the column count, then the row
						// count.
						case 2:
							maptype[i][j] = new byte[3];
							maptype[i][j][0] = temptype;
							for (int k = 1; k < maptype[i][j].length; k++)
								maptype[i][j][k] = dataInput.readByte();
							break;
						// Columns, rows, then a signed horizontal step applied on every draw.
						case 3:
							maptype[i][j] = new byte[4];
							maptype[i][j][0] = temptype;
							for (int k = 1; k < maptype[i][j].length; k++)
								maptype[i][j][k] = dataInput.readByte();
							break;
					}
				}
			}
			mapdata = new short[maptype.length][][][];
			for (int i = 0; i < mapdata.length; i++)
			{
				mapdata[i] = new short[maptype[i].length][][];
				for (int j = 0; j < mapdata[i].length; j++)
				{
					mapdata[i][j] = new short[dataInput.readShort()][];
					for (int k = 0; k < mapdata[i][j].length; k++)
					{
						// The record length depends on the group kind, so every maptype entry must
						// be read before mapdata.
						switch (maptype[i][j][0])
						{
							case 0:
								mapdata[i][j][k] = new short[4];
								break;
							case 1:
								mapdata[i][j][k] = new short[5];
								break;
							case 2:
								mapdata[i][j][k] = new short[4];
								break;
							case 3:
								mapdata[i][j][k] = new short[4];
								break;
						}
						for (int l = 0; l < mapdata[i][j][k].length; l++)
							mapdata[i][j][k][l] = dataInput.readShort();
					}
				}
			}
			fcollidedata = new short[dataInput.readShort()][4];
			for (int i = 0; i < fcollidedata.length; i++)
				for (int j = 0; j < fcollidedata[i].length; j++)
					fcollidedata[i][j] = dataInput.readShort();
			toolCloseInputStream();
			inputStream.close();
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * type selects both /map/<type>.data and a row of mapImageID, so it must be 0 to 5.
	 */
	protected void createMapData(byte type, GameLogic g)
	{
		logic = g;
		readFMapdata("/map/" + type + ".data");
		mapType = type;
		mapImage = null;
		// For example, type 1 loads eight images, numbered 6 to 13.
		mapImage = new Image[mapImageID[type].length];
		for (byte i = 0; i < mapImage.length; ++i)
			mapImage[i] = Util.createImage("/map/" + mapImageID[type][i] + ".png");
	}

	protected void cleanMapData()
	{
		if (mapImage != null)
		{
			for (short i = 0; i < mapImage.length; ++i)
				mapImage[i] = null;
			mapImage = null;
		}
		mapinfo = null;
		modulesdata = null;
		maptype = null;
		mapdata = null;
		fcollidedata = null;
		Util.gameGC();
	}

	/**
	 * Replaces the shared byteInput/dataInput pair; readFMapdata opens one pair for the 4-byte
	 * header and another for the body.
	 */
	private void toolStartInputStream(byte[] buff)
	{
		byteInput = new ByteArrayInputStream(buff);
		dataInput = new DataInputStream(byteInput);
	}

	private void toolCloseInputStream()
	{
		try
		{
			dataInput.close();
			byteInput.close();
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * i is a layer index. Passing true first fills the whole WIDTH by HEIGHT area with backColor,
	 * which covers anything drawn earlier.
	 */
	protected void drawLayer(byte i, boolean isFillBack)
	{
		if (isFillBack)
		{
			logic.canvas.g.setColor(backColor);
			logic.canvas.g.fillRect(0, 0, WIDTH, HEIGHT);
		}
		for (int j = 0; j < maptype[i].length; ++j)
		{
			switch (maptype[i][j][0])
			{
				case 0:
					drawNormalCell(mapdata[i][j]);
					break;
				case 1:
					drawAnimationCell(maptype[i][j], mapdata[i][j]);
					break;
				case 2:
					drawTileCell(maptype[i][j], mapdata[i][j]);
					break;
				case 3:
					drawMoveTileCell(maptype[i][j], mapdata[i][j]);
					break;
			}
		}
	}

	private void drawNormalCell(short[][] module)
	{
		for (int i = 0; i < module.length; i++)
		{
			drawCell(module[i][0], module[i][2], module[i][3], LT, module[i][1]);
		}
	}

	/**
	 * Draws only the current frame, then counts ticks in maptype[2]; when the count reaches that
	 * frame's length it resets and moves to the next frame, wrapping to 0. With frame lengths
	 * {3,5}, frame 0 shows for 3 calls and frame 1 for 5.
	 */
	private void drawAnimationCell(byte[] maptype, short[][] module)
	{
		drawCell(module[maptype[1]][0], module[maptype[1]][2], module[maptype[1]][3], LT, module[maptype[1]][1]);
		++maptype[2];
		if (maptype[2] == module[maptype[1]][4])
		{
			maptype[2] = 0;
			++maptype[1];
			if (maptype[1] > module.length - 1)
				maptype[1] = 0;
		}
	}

	/**
	 * Repeats each cell over maptype[1] columns and maptype[2] rows, stepping by the module's size
	 * after rotation: a 16x8 module with TRANS_ROT90 steps 8 across and 16 down.
	 */
	private void drawTileCell(byte[] maptype, short[][] module)
	{
		for (int i = 0; i < module.length; i++)
		{
			tileWidth = getModuleW(module[i][1], modulesdata[module[i][0]][3], modulesdata[module[i][0]][4]);
			tileHeight = getModuleH(module[i][1], modulesdata[module[i][0]][3], modulesdata[module[i][0]][4]);
			for (int j = 0; j < maptype[2]; j++)
				for (int k = 0; k < maptype[1]; k++)
					drawCell(module[i][0], module[i][2] + tileWidth * k, module[i][3] + tileHeight * j, LT, module[i][1]);
		}
	}

	/**
	 * Also adds maptype[3] to the stored x on every call and writes it back into mapdata,
	 * resetting to 0 once the cell has moved a full tile width. With step -2 and width 16, x goes
	 * 0, -2, ..., -14, then -16 becomes 0.
	 */
	private void drawMoveTileCell(byte[] maptype, short[][] module)
	{
		for (int i = 0; i < module.length; i++)
		{
			tileWidth = getModuleW(module[i][1], modulesdata[module[i][0]][3], modulesdata[module[i][0]][4]);
			tileHeight = getModuleH(module[i][1], modulesdata[module[i][0]][3], modulesdata[module[i][0]][4]);
			module[i][2] = (short) (module[i][2] + maptype[3]);
			if (maptype[3] < 0)
				module[i][2] = module[i][2] <= -tileWidth ? 0 : module[i][2];
			else if (maptype[3] > 0)
				module[i][2] = module[i][2] >= tileWidth ? 0 : module[i][2];
			for (int j = 0; j < maptype[2]; j++)
				for (int k = 0; k < maptype[1]; k++)
					drawCell(module[i][0], module[i][2] + tileWidth * k, module[i][3] + tileHeight * j, LT, module[i][1]);
		}
	}

	/**
	 * Quarter-turn transforms swap width and height, and all other transforms keep them as they
	 * are; getModuleH mirrors this.
	 */
	private short getModuleW(int transform, short moduleW, short moduleH)
	{
		switch (transform)
		{
			case Graphics.TRANS_MIRROR_ROT90:
			case Graphics.TRANS_MIRROR_ROT270:
			case Graphics.TRANS_ROT90:
			case Graphics.TRANS_ROT270:
				moduleW = moduleH;
				break;
		}
		return moduleW;
	}

	private short getModuleH(int transform, short moduleW, short moduleH)
	{
		switch (transform)
		{
			case Graphics.TRANS_MIRROR_ROT90:
			case Graphics.TRANS_MIRROR_ROT270:
			case Graphics.TRANS_ROT90:
			case Graphics.TRANS_ROT270:
				moduleH = moduleW;
				break;
		}
		return moduleH;
	}

	/**
	 * Looks up the module record; the cell is drawn 34 pixels below its stored y.
	 */
	private void drawCell(int moduleID, int x, int y, int anchor, int transform)
	{
		logic.canvas.tg.drawImageInCamera(mapImage[modulesdata[moduleID][0]],
				modulesdata[moduleID][1], modulesdata[moduleID][2], modulesdata[moduleID][3], modulesdata[moduleID][4], transform, x, y + 34, anchor);
	}
}
