package com.android.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.CwaActivity;

/**
 * Stand-in for the port's resource helper: J2ME resource paths ("/map/0.data") read from the Android
 * assets of the running CwaActivity ("map/0.data").
 */
public class AndroidUtil {
	/**
	 * The whole asset in memory, so that a single read(byte[]) fills the caller's buffer as the game
	 * expects; null when there is no such asset, like Class.getResourceAsStream.
	 */
	public static InputStream getResourceAsStream(String path) {
		CwaActivity activity = CwaActivity.getInstance();
		if (activity == null) {
			return null;
		}
		try (InputStream in = activity.getAssets().open(path.startsWith("/") ? path.substring(1) : path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return new ByteArrayInputStream(out.toByteArray());
		} catch (IOException e) {
			return null;
		}
	}
}
