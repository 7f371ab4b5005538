package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Stand-in for the MIDP Graphics class: draws into an Android Bitmap through android.graphics.Canvas.
 * Also carries the TRANS_* constants, which this port's MIDP put on Graphics as well as on Sprite.
 */
public class Graphics {
	public static final int HCENTER = 1, VCENTER = 2, LEFT = 4, RIGHT = 8, TOP = 16, BOTTOM = 32, BASELINE = 64;
	public static final int TRANS_NONE = 0, TRANS_MIRROR_ROT180 = 1, TRANS_MIRROR = 2, TRANS_ROT180 = 3,
			TRANS_MIRROR_ROT270 = 4, TRANS_ROT90 = 5, TRANS_ROT270 = 6, TRANS_MIRROR_ROT90 = 7;

	private final android.graphics.Canvas canvas;
	private final int width, height;
	private final Paint fill = new Paint(), stroke = new Paint(), bitmapPaint = new Paint();
	private int rgb;
	private Font currentFont = Font.getDefaultFont();
	private int clipSave;

	Graphics(Bitmap target) {
		canvas = new android.graphics.Canvas(target);
		width = target.getWidth();
		height = target.getHeight();
		fill.setStyle(Paint.Style.FILL);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(1);
		bitmapPaint.setFilterBitmap(false);
		reset();
	}

	/** MIDP state at the start of each paint: full clip, black, default font. */
	void reset() {
		canvas.restoreToCount(1);
		clipSave = canvas.save();
		setColor(0);
		currentFont = Font.getDefaultFont();
	}

	public void setColor(int color) {
		rgb = color & 0xFFFFFF;
		fill.setColor(0xFF000000 | rgb);
		stroke.setColor(0xFF000000 | rgb);
	}

	public int getColor() {
		return rgb;
	}

	public void setFont(Font font) {
		currentFont = font == null ? Font.getDefaultFont() : font;
	}

	/** Replaces the clip (MIDP), unlike android.graphics.Canvas.clipRect, which intersects. */
	public void setClip(int x, int y, int w, int h) {
		canvas.restoreToCount(clipSave);
		clipSave = canvas.save();
		canvas.clipRect(x, y, x + Math.max(w, 0), y + Math.max(h, 0));
	}

	public void fillRect(int x, int y, int w, int h) {
		if (w > 0 && h > 0) {
			canvas.drawRect(x, y, x + w, y + h, fill);
		}
	}

	/** MIDP outlines cover (w+1) x (h+1) pixels. */
	public void drawRect(int x, int y, int w, int h) {
		if (w >= 0 && h >= 0) {
			canvas.drawRect(x + .5f, y + .5f, x + w + .5f, y + h + .5f, stroke);
		}
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1 + .5f, y1 + .5f, x2 + .5f, y2 + .5f, stroke);
		canvas.drawPoint(x2 + .5f, y2 + .5f, stroke);
	}

	/** MIDP angles run counter-clockwise from 3 o'clock; Android's run clockwise. */
	public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		RectF r = new RectF(x, y, x + w, y + h);
		if (Math.abs(arcAngle) >= 360) {
			canvas.drawOval(r, fill);
		} else {
			canvas.drawArc(r, -startAngle, -arcAngle, true, fill);
		}
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		// A null image draws nothing here, where MIDP throws NullPointerException.
		if (img == null) {
			return;
		}
		canvas.drawBitmap(img.bitmap, anchorX(x, img.getWidth(), anchor), anchorY(y, img.getHeight(), anchor), bitmapPaint);
	}

	/** Draws a transformed region; the anchor applies to the transformed box (h x w for transforms 4-7). */
	public void drawRegion(Image src, int xSrc, int ySrc, int w, int h, int transform, int xDest, int yDest, int anchor) {
		// A null source draws nothing here, where MIDP throws NullPointerException.
		if (src == null || w <= 0 || h <= 0) {
			return;
		}
		boolean swap = transform >= 4;
		int dx = anchorX(xDest, swap ? h : w, anchor);
		int dy = anchorY(yDest, swap ? w : h, anchor);
		canvas.save();
		canvas.translate(dx, dy);
		canvas.concat(transformMatrix(transform, w, h));
		canvas.clipRect(0, 0, w, h);
		canvas.drawBitmap(src.bitmap, -xSrc, -ySrc, bitmapPaint);
		canvas.restore();
	}

	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int w, int h, boolean processAlpha) {
		if (w <= 0 || h <= 0) {
			return;
		}
		int[] pixels = new int[w * h];
		for (int row = 0; row < h; row++) {
			for (int col = 0; col < w; col++) {
				int p = rgbData[offset + row * scanlength + col];
				pixels[row * w + col] = processAlpha ? p : p | 0xFF000000;
			}
		}
		Bitmap b = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
		canvas.drawBitmap(b, x, y, bitmapPaint);
		b.recycle();
	}

	/**
	 * VCENTER is ignored for text here and draws as TOP, where MIDP rejects it with
	 * IllegalArgumentException; drawImage likewise treats BASELINE as TOP instead of rejecting it.
	 */
	public void drawString(String str, int x, int y, int anchor) {
		Paint p = currentFont.paint(rgb);
		canvas.drawText(str, anchorX(x, (int) p.measureText(str), anchor), baseline(p, y, anchor), p);
	}

	public void drawSubstring(String str, int offset, int len, int x, int y, int anchor) {
		drawString(str.substring(offset, offset + len), x, y, anchor);
	}

	public void drawChar(char character, int x, int y, int anchor) {
		drawString(String.valueOf(character), x, y, anchor);
	}

	private static float baseline(Paint p, int y, int anchor) {
		Paint.FontMetrics fm = p.getFontMetrics();
		if ((anchor & BASELINE) != 0) {
			return y;
		}
		if ((anchor & BOTTOM) != 0) {
			return y - fm.descent;
		}
		return y - fm.ascent;
	}

	static int anchorX(int x, int w, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - w / 2;
		}
		return (anchor & RIGHT) != 0 ? x - w : x;
	}

	static int anchorY(int y, int h, int anchor) {
		if ((anchor & VCENTER) != 0) {
			return y - h / 2;
		}
		return (anchor & BOTTOM) != 0 ? y - h : y;
	}

	/** Maps the w x h source box onto its transformed box at the origin (MIDP transform numbering). */
	static Matrix transformMatrix(int transform, int w, int h) {
		float[] v;
		switch (transform) {
		case TRANS_MIRROR_ROT180: v = new float[] { 1, 0, 0, 0, -1, h }; break;
		case TRANS_MIRROR: v = new float[] { -1, 0, w, 0, 1, 0 }; break;
		case TRANS_ROT180: v = new float[] { -1, 0, w, 0, -1, h }; break;
		case TRANS_MIRROR_ROT270: v = new float[] { 0, 1, 0, 1, 0, 0 }; break;
		case TRANS_ROT90: v = new float[] { 0, -1, h, 1, 0, 0 }; break;
		case TRANS_ROT270: v = new float[] { 0, 1, 0, -1, 0, w }; break;
		case TRANS_MIRROR_ROT90: v = new float[] { 0, -1, h, -1, 0, w }; break;
		// An unknown transform becomes the identity here, where MIDP's drawRegion throws
		// IllegalArgumentException.
		default: v = new float[] { 1, 0, 0, 0, 1, 0 }; break;
		}
		Matrix m = new Matrix();
		m.setValues(new float[] { v[0], v[1], v[2], v[3], v[4], v[5], 0, 0, 1 });
		return m;
	}
}
