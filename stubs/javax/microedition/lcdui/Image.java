package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.Util.AndroidUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the MIDP Image class: an immutable Android Bitmap loaded from the app's assets, from
 * bytes, or cut from another image with a transform.
 */
public class Image {
	final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** name is a resource path such as "/logo/0.png", looked up in the assets. */
	public static Image createImage(String name) throws IOException {
		InputStream in = AndroidUtil.getResourceAsStream(name);
		if (in == null) {
			throw new IOException("no resource " + name);
		}
		Bitmap b = BitmapFactory.decodeStream(in, null, options());
		in.close();
		if (b == null) {
			throw new IOException("not an image: " + name);
		}
		return new Image(b);
	}

	public static Image createImage(byte[] imageData, int imageOffset, int imageLength) {
		Bitmap b = BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength, options());
		if (b == null) {
			throw new IllegalArgumentException("not an image");
		}
		return new Image(b);
	}

	/** The region of image at (x, y, width, height), transformed as by Graphics.drawRegion. */
	public static Image createImage(Image image, int x, int y, int width, int height, int transform) {
		// An unknown transform copies the region untransformed here, where MIDP throws
		// IllegalArgumentException.
		return new Image(Bitmap.createBitmap(image.bitmap, x, y, width, height,
				Graphics.transformMatrix(transform, width, height), false));
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	private static BitmapFactory.Options options() {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inScaled = false;
		o.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return o;
	}
}
