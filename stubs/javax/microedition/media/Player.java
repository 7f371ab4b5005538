package javax.microedition.media;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.CwaActivity;
import javax.microedition.media.control.VolumeControl;

/**
 * Stand-in for the MMAPI Player: an android.media.MediaPlayer over an asset, with the MIDP states. A
 * started player reports STARTED until it stops; at the end of its loops it is PREFETCHED again, rewound.
 */
public class Player {
	/**
	 * MMAPI's Player is an interface; here it is a class that only Manager constructs.
	 */
	public static final int CLOSED = 0, UNREALIZED = 100, REALIZED = 200, PREFETCHED = 300, STARTED = 400;
	private static final Set<Player> open = new HashSet<>();

	private final MediaPlayer media = new MediaPlayer();
	private volatile int state = UNREALIZED;
	private boolean prepared;
	private int loopCount = 1, loopsLeft;
	private final VolumeControl volume = level -> {
		int l = Math.max(0, Math.min(100, level));
		media.setVolume(l / 100f, l / 100f);
		return l;
	};

	Player(String path) throws IOException, MediaException {
		CwaActivity activity = CwaActivity.getInstance();
		if (activity == null) {
			media.release();
			throw new MediaException("no running activity");
		}
		try (AssetFileDescriptor fd = activity.getAssets().openFd(path.startsWith("/") ? path.substring(1) : path)) {
			media.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		} catch (IOException | RuntimeException e) {
			media.release();
			throw new MediaException(path + ": " + e);
		}
		media.setOnCompletionListener(mp -> {
			if (loopCount > 1 && --loopsLeft > 0) {
				mp.start();
			} else {
				mp.seekTo(0);
				state = PREFETCHED;
			}
		});
		synchronized (open) {
			open.add(this);
		}
	}

	public int getState() {
		return state;
	}

	public void realize() throws MediaException {
		if (state == CLOSED) {
			throw new IllegalStateException("closed");
		}
		if (state == UNREALIZED) {
			state = REALIZED;
		}
	}

	public void prefetch() throws MediaException {
		realize();
		if (state == REALIZED) {
			try {
				if (!prepared) {
					media.prepare();
					prepared = true;
				}
			} catch (IOException | RuntimeException e) {
				throw new MediaException("prefetch: " + e);
			}
			state = PREFETCHED;
		}
	}

	public void start() throws MediaException {
		prefetch();
		if (state == PREFETCHED) {
			loopsLeft = loopCount;
			media.setLooping(loopCount == -1);
			media.start();
			state = STARTED;
		}
	}

	public void stop() throws MediaException {
		// Does nothing on a closed player, where MMAPI throws IllegalStateException.
		if (state == STARTED) {
			media.pause();
			state = PREFETCHED;
		}
	}

	/** Back to REALIZED; the next prefetch plays from the start. */
	public void deallocate() {
		if (state == STARTED) {
			media.pause();
		}
		if (state == STARTED || state == PREFETCHED) {
			media.seekTo(0);
			state = REALIZED;
		}
	}

	public void close() {
		if (state != CLOSED) {
			state = CLOSED;
			media.release();
			synchronized (open) {
				open.remove(this);
			}
		}
	}

	/** -1 loops until stopped. */
	public void setLoopCount(int count) {
		// Any count is accepted, and 0 plays once, where MMAPI rejects 0 with
		// IllegalArgumentException.
		loopCount = count;
	}

	public Control getControl(String controlType) {
		// A null type gives null here, where MMAPI throws IllegalArgumentException.
		return controlType != null && controlType.endsWith("VolumeControl") ? volume : null;
	}

	/** Closes every player still open; CwaActivity calls it when it is destroyed. */
	public static void closeAll() {
		Player[] all;
		synchronized (open) {
			all = open.toArray(new Player[0]);
		}
		for (Player p : all) {
			p.close();
		}
	}
}
