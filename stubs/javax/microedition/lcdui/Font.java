package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Stand-in for the MIDP Font class: a typeface and a pixel size for the 640x360 surface, measured with
 * android.graphics.Paint. SIZE_SMALL is 18 px, which gives the 19-20 px CJK cell the layout is built on.
 */
public class Font {
	public static final int FACE_MONOSPACE = 32, STYLE_PLAIN = 0, SIZE_SMALL = 8;

	private static Font defaultFont;
	private final int pixelSize;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Font(int face, int size) {
		// MIDP sizes: SIZE_SMALL 8, SIZE_MEDIUM 0, SIZE_LARGE 16.
		pixelSize = size == SIZE_SMALL ? 18 : size == 16 ? 24 : 20;
		paint.setTypeface(face == FACE_MONOSPACE ? Typeface.MONOSPACE : Typeface.DEFAULT);
		paint.setTextSize(pixelSize);
	}

	/** Styles are not told apart: the game asks only for the plain font. */
	public static Font getFont(int face, int style, int size) {
		// An unknown face becomes the default typeface and an unknown size becomes 20 px here,
		// where MIDP throws IllegalArgumentException.
		return new Font(face, size);
	}

	/**
	 * Package-private here, while MIDP's Font.getDefaultFont is public.
	 */
	static Font getDefaultFont() {
		if (defaultFont == null) {
			defaultFont = new Font(0, 0);
		}
		return defaultFont;
	}

	public int stringWidth(String str) {
		return (int) Math.ceil(paint(0).measureText(str));
	}

	public int charWidth(char ch) {
		return stringWidth(String.valueOf(ch));
	}

	/** The cell height is the pixel size, so layouts computed from it stay deterministic. */
	public int getHeight() {
		return pixelSize;
	}

	/** The Paint that draws or measures this font, set to the given 0xRRGGBB colour. */
	Paint paint(int rgb) {
		paint.setColor(0xFF000000 | rgb);
		return paint;
	}
}
