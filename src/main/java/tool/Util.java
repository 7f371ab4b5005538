/*
 * Gives the game shared helpers: bounded random numbers, axis-aligned overlap tests, image
 * loading, and readers for binary resource files that rebuild 2-D, 3-D and 4-D arrays. It also
 * wraps a single static RecordStore. openStore must run before any get or write call. readData
 * loads a record into the static data and recordDataInput fields, and each typed getter then
 * decodes from them. Read and write failures are printed or ignored, and the getters then return
 * 0, false or null instead of throwing.
 */
package tool;

import com.android.Util.AndroidUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Util {
	static final Random rand = new Random(System.currentTimeMillis());

	public static final int getARandomInt(int m) {
		// Masking the sign bit keeps the value non-negative before the modulo, so the result is in
		// 0..m-1 and m must be positive.
		return (rand.nextInt() & 0x7fffffff) % m;
	}

	public static final int getARandomInt(int n, int m) {
		// Both bounds are inclusive: n 3 and m 5 give a value modulo 3 plus 3, so 3, 4 or 5.
		return (rand.nextInt() & 0x7fffffff) % (m - n + 1) + n;
	}

	public static final boolean crashAble(int ax1, int ay1, int ax2, int ay2,
			int bx1, int by1, int bx2, int by2) {
		// The comparisons are strict, so boxes that only share an edge, as with ax2 equal to bx1,
		// don't count as overlapping.
		return (ax1 < bx2) && (ax2 > bx1) && (ay1 < by2) && (ay2 > by1);
	}

	public static final boolean crashAble(int ax1, int ay1, int ax2, int ay2,
			int az1, int az2, int bx1, int by1, int bx2, int by2, int bz1,
			int bz2) {
		return (ax1 < bx2) && (ax2 > bx1) && (ay1 < by2) && (ay2 > by1)
				&& (az1 < bz2) && (az2 > bz1);
	}

	public static final Image createImage(String path) {
		Image img;
		try {
			img = Image.createImage(path);
		} catch (IOException e) {
			e.printStackTrace();
			img = null;
		}
		return img;
	}

	/**
	 * Loads path/0.png up to path/(length-1).png; any image that fails to load is left as a null
	 * entry.
	 */
	public static Image[] createImages(String path, int length) {
		Image[] images = new Image[length];
		for (int i = 0; i < length; i++) {
			images[i] = createImage(path + "/" + getPngName(i));
		}
		return images;
	}

	public static String getPngName(int i) {
		return String.valueOf(i) + ".png";

	}

	public static Image createImage(String path, int size) {
		try {
			InputStream input = AndroidUtil.getResourceAsStream(path);
			byte[] datas = new byte[size];
			for (int i = 0; i < datas.length; i++) {
				// Each stored byte is raised by one before decoding, and a read past the end of
				// the stream returns -1, which becomes 0.
				datas[i] = (byte) (input.read() + 1);
			}
			Image tempImage = Image.createImage(datas, 0, datas.length);
			input.close();
			gameGC();
			return tempImage;
		} catch (Exception e) {
			System.out.println("create Image error " + path);
			return null;
		}
	}

	public static final void gameGC() {
		System.gc();
		Thread.yield();
	}

	public static short[][] getPlanarArray(int length, int cell, String filename) {
		short[][] data = null;
		try {
			// The buffer holds four bytes per cell, but only length times cell shorts of two bytes
			// each are decoded from it.
			byte buffer[] = new byte[length * cell * 4];
			InputStream is = AndroidUtil.getResourceAsStream(filename);
			is.read(buffer);
			ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
			DataInputStream dis = new DataInputStream(bis);
			int[] dims = new int[] { length, cell };
			data = (short[][]) Array.newInstance(short.class, dims);
			for (int i = 0; i < length; i++) {
				for (int j = 0; j < cell; j++) {
					data[i][j] = dis.readShort();
				}
			}
			dis.close();
			bis.close();
			is.close();
			return data;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	public static short[][][] getThreeDimensionalArray(int length, int cell, String countFile, String frameFile) {
		short[][][] data = new short[length][][];
		try {
			InputStream is = AndroidUtil.getResourceAsStream(countFile);
			byte[] buffer = new byte[length*4];
			is.read(buffer);
			ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
			DataInputStream dis = new DataInputStream(bis);
			int total = 0;
			short[] count = new short[length];
			for (int i = 0; i < length; i++) {
				// countFile holds one big-endian short per entry, the number of rows of cell shorts
				// that entry owns in frameFile.
				count[i] = dis.readShort();
				total += count[i];
			}
			dis.close();
			bis.close();
			is.close();
			// The buffer is sized as total rows times cell times four bytes, from the counts
			// summed above.
			byte[] buffer1 = new byte[total*4*cell];
			InputStream is1 = AndroidUtil.getResourceAsStream(frameFile);
			is1.read(buffer1);
			ByteArrayInputStream bis1 = new ByteArrayInputStream(buffer1);
			DataInputStream dis1 = new DataInputStream(bis1);
			// frameFile is read entry after entry, in the order of those counts.
			for (int i = 0; i < data.length; i++) {
				int[] dims = new int[] { count[i], cell };
				data[i] = (short[][]) Array.newInstance(short.class, dims);
				for(int j = 0; j < count[i]; j++) {
					for (int m = 0; m < cell; m++) {
						data[i][j][m] = dis1.readShort();
					}
				}
			}
			dis1.close();
			bis1.close();
			is1.close();
			return data;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	static byte[] data;
	public static RecordStore store;
	static ByteArrayInputStream recordByteInput;
	static DataInputStream recordDataInput;

	public static byte openStore(String dbname, int length) {
		try {
			// Returns 0 when the store already exists. Otherwise it creates the store, adds length
			// one-byte zero records and returns 1, or returns 2 if creation fails.
			store = RecordStore.openRecordStore(dbname, false);
			return 0;
		} catch (RecordStoreException e) {
			try {
				store = RecordStore.openRecordStore(dbname, true);
				data = new byte[1];
				data[0] = 0;
				for (int i = 0; i < length; i++) {
					store.addRecord(data, 0, data.length);
				}
				System.out.println("Creat a new store");
				return 1;
			} catch (Exception e1) {
				System.out.println("Creat new store error");
				return 2;
			}
		}
	}

	public static void closeStore() {
		try {
			if (store != null) {
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
		}
	}

	/**
	 * Any failure, such as a missing record id, is swallowed and leaves data and recordDataInput
	 * null, which the getters then handle.
	 */
	public static void readData(int index) {
		try {
			data = null;
			recordDataInput = null;
			data = store.getRecord(index);
			recordByteInput = new ByteArrayInputStream(data);
			recordDataInput = new DataInputStream(recordByteInput);
		} catch (Exception e) {
		}
	}

	/**
	 * A missing or short record makes readInt throw, and 0 is returned.
	 */
	public static int getIntData(int index) {
		readData(index);
		int i = 0;
		try {
			i = recordDataInput.readInt();
		} catch (Exception e) {
		}
		return i;
	}

	public static int[] getIntsData(int index, int length) {
		readData(index);
		int[] intData = new int[length];
		try {
			for (int i = 0; i < length; i++) {
				// Each int is rebuilt big-endian from four bytes, the layout writeIntsData and
				// writeIntData store, so bytes 1, 2, 3, 4 give 0x01020304.
				intData[i] = (0xff & data[i * 4]) << 24
						| (0xff & data[i * 4 + 1]) << 16
						| (0xff & data[i * 4 + 2]) << 8
						| (0xff & data[i * 4 + 3]);
			}
		} catch (Exception e) {
			System.out.println("get ints data error");
			intData = null;
		}
		return intData;
	}

	public static byte getByteData(int index) {
		readData(index);
		// A failed read gives 0, the same value a freshly created record holds.
		return data == null ? 0 : data[0];
	}

	public static byte[] getBytesData(int index) {
		readData(index);
		return data;
	}

	public static void writeIntData(int intData, int id) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			dos.writeInt(intData);
			dos.flush();
			store.setRecord(id, bos.toByteArray(), 0, bos.toByteArray().length);
		} catch (Exception e) {
			System.out.println("write int error");
		}
	}

	public static void writeIntsData(int[] intData, int id, int length) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		// This reuses the shared static data field as the output buffer, which replaces whatever
		// readData last loaded.
		data = new byte[length * 4];
		try {
			for (int i = 0; i < length; i++) {
				data[i * 4] = (byte) (intData[i] >>> 24);
				data[i * 4 + 1] = (byte) (intData[i] >>> 16);
				data[i * 4 + 2] = (byte) (intData[i] >>> 8);
				data[i * 4 + 3] = (byte) intData[i];
			}
			writeBytesData(data, id);
		} catch (Exception e) {
			System.out.println("write ints error");
		}
	}

	public static void writeByteData(byte value, int id) {
		byte[] newData = new byte[1];
		newData[0] = value;
		try {
			store.setRecord(id, newData, 0, newData.length);
		} catch (Exception e) {
			System.out.println("write byte error");
		}
	}

	public static void writeBytesData(byte[] data, int id) {
		try {
			store.setRecord(id, data, 0, data.length);
		} catch (Exception e) {
			System.out.println("write bytes error");
		}
	}

	public static void writeStringData(String str, int id) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			// writeUTF stores a two-byte length before the modified UTF-8 bytes, which is the
			// format getStringData reads back with readUTF.
			dos.writeUTF(str);
			dos.flush();
			store.setRecord(id, bos.toByteArray(), 0, bos.toByteArray().length);
		} catch (Exception e) {
			System.out.println("write String error");
		}
	}

	public static String getStringData(int index) {

		readData(index);
		String s = null;
		try {
			s = recordDataInput.readUTF();
		} catch (Exception e) {
			System.out.println("get String data error");
		}
		return s;
	}

	public static void writeBooleanData(boolean value, int id) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			// One byte is written, and readBoolean takes any non-zero byte as true, so a fresh
			// zero record reads back false.
			dos.writeBoolean(value);
			dos.flush();
			store.setRecord(id, bos.toByteArray(), 0, bos.toByteArray().length);
		} catch (Exception e) {
			System.out.println("write boolean error");
		}
	}

	public static boolean getBooleanData(int index) {

		readData(index);
		boolean readBoolean = false;
		try {
			readBoolean = recordDataInput.readBoolean();
		} catch (Exception e) {
			System.out.println("get boolean data error");
		}
		return readBoolean;
	}

	public static Image changeColor(String png, String dat, int pngLength,
			int datLength, byte diff) {
		try {
			byte[] source = new byte[pngLength];
			byte[] color = new byte[datLength];
			InputStream pngInput = AndroidUtil.getResourceAsStream(png);
			InputStream datInput = AndroidUtil.getResourceAsStream(dat);
			pngInput.read(source);
			pngInput.close();
			datInput.read(color);
			datInput.close();
			int i;
			for (i = 0; i < source.length; i++) {
				// Every byte of the source file is lowered by diff before the colour bytes are
				// spliced in.
				source[i] -= diff;
			}
			for (i = 4; i < color.length; i++) {
				// Colour bytes from index 4 on overwrite the source starting at offset 41, which
				// is 4 plus 37.
				source[i + 37] = color[i];
			}
			return Image.createImage(source, 0, source.length);
		} catch (Exception e) {
			System.out.println("换色出现错误");
			return null;
		}
	}

	public static short[][][][] readShortData4(String filepath) {
		short[][][][] result = null;
		try {
			InputStream fis = AndroidUtil.getResourceAsStream(filepath);
			DataInputStream dis = new DataInputStream(fis);
			// Every level is prefixed by its own short count, read depth-first, so the sub-arrays
			// may differ in length.
			result = new short[dis.readShort()][][][];
			for (int i = 0; i < result.length; i++) {
				result[i] = new short[dis.readShort()][][];
				for (int j = 0; j < result[i].length; j++) {
					result[i][j] = new short[dis.readShort()][];
					for (int k = 0; k < result[i][j].length; k++) {
						result[i][j][k] = new short[dis.readShort()];
						for (int l = 0; l < result[i][j][k].length; l++) {
							result[i][j][k][l] = dis.readShort();
						}
					}
				}
			}
			dis.close();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static byte[][][] readByteData3(String filepath) {
		byte[][][] result = null;
		try {
			InputStream fis = AndroidUtil.getResourceAsStream(filepath);
			DataInputStream dis = new DataInputStream(fis);
			// Counts are single signed bytes, so each level holds at most 127 entries, and a
			// negative count throws and returns what was built so far.
			result = new byte[dis.readByte()][][];
			for (int i = 0; i < result.length; i++) {
				result[i] = new byte[dis.readByte()][];
				for (int j = 0; j < result[i].length; j++) {
					result[i][j] = new byte[dis.readByte()];
					for (int k = 0; k < result[i][j].length; k++) {
						result[i][j][k] = dis.readByte();
					}
				}
			}
			dis.close();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String[][][] readStringData3(String filepath) {
		String[][][] result = null;
		try {
			InputStream fis = AndroidUtil.getResourceAsStream(filepath);
			DataInputStream dis = new DataInputStream(fis);
			// Counts are single bytes as in readByteData3, and each leaf is a writeUTF-encoded
			// string.
			result = new String[dis.readByte()][][];
			for (int i = 0; i < result.length; i++) {
				result[i] = new String[dis.readByte()][];
				for (int j = 0; j < result[i].length; j++) {
					result[i][j] = new String[dis.readByte()];
					for (int k = 0; k < result[i][j].length; k++) {
						result[i][j][k] = dis.readUTF();
					}
				}
			}
			dis.close();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("readStringData3 error ");
		}
		return result;
	}

	public static byte[][][][] readByteData(String file) {
		try {
			byte[] header = new byte[16];
			int[] lengths = new int[4];
			InputStream is = AndroidUtil.getResourceAsStream(file);
			// The 16-byte header is four big-endian ints giving the four dimensions, and the data
			// bytes follow in row-major order, so 2, 3, 4, 5 means 120 bytes.
			new DataInputStream(is).readFully(header);
			ByteArrayInputStream bis = new ByteArrayInputStream(header);
			DataInputStream dis = new DataInputStream(bis);
			for (int i = 0; i < 4; i++) {
				lengths[i] = dis.readInt();
			}
			byte buffer[] = new byte[lengths[0] * lengths[1] * lengths[2]
					* lengths[3]];
			int[] dims = new int[] { lengths[0], lengths[1], lengths[2],
					lengths[3] };
			byte[][][][] data = (byte[][][][]) Array
					.newInstance(byte.class, dims);
			new DataInputStream(is).readFully(buffer);
			ByteArrayInputStream bis1 = new ByteArrayInputStream(buffer);
			dis = new DataInputStream(bis1);
			for (int i = 0; i < lengths[0]; i++) {
				for (int j = 0; j < lengths[1]; j++) {
					for (int k = 0; k < lengths[2]; k++) {
						for (int l = 0; l < lengths[3]; l++) {
							data[i][j][k][l] = dis.readByte();
						}
					}
				}
			}
			dis.close();
			bis1.close();
			is.close();
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static byte[] addByteToArray(byte num, byte[] oldArray) {
		// Returns a new array one longer with num appended at the end, and the passed array is
		// left unchanged.
		byte[] tempArray = new byte[oldArray.length + 1];
		System.arraycopy(oldArray, 0, tempArray, 0, oldArray.length);
		oldArray = null;
		tempArray[tempArray.length - 1] = num;
		return tempArray;
	}

	public static byte[] removeByteFromArray(byte num, byte[] oldArray) {
		// Only the first occurrence of num is removed. If num is absent, the original array is
		// returned, not the shorter copy.
		byte[] tempArray = new byte[oldArray.length - 1];
		for (int i = 0; i < oldArray.length; i++) {
			if (num == oldArray[i]) {
				for (int j = 0; j < i; j++) {
					tempArray[j] = oldArray[j];
				}
				for (int k = i + 1; k < oldArray.length; k++) {
					tempArray[k - 1] = oldArray[k];
				}
				oldArray = null;
				return tempArray;
			}
		}
		return oldArray;
	}

}
