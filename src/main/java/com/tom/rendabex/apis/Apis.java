/*
 * Singleton that holds the session and routes every server request. init stores the game's ids,
 * loads the settings and clears MYSELF, so the next exchange logs in again. exchange logs in on
 * first use, then sends the operation with the user id and the caller's name/value pairs through
 * HttpConnector to the address in the server setting. run bridges page work: the loader runs on a
 * daemon thread of a cached pool, and its result or error is delivered on the main looper.
 */
package com.tom.rendabex.apis;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.rendabex.sdk.HttpConnector;
import com.rendabex.sdk.Loader;
import com.rendabex.sdk.NetworkException;
import com.rendabex.sdk.PlayerInfo;
import com.rendabex.sdk.ResultCallback;

import java.io.InputStream;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry point of the game-hall platform: the game initialises it and registers its listener. It
 * holds the session's player, the settings (assets/rendabex.properties) and the hall's services.
 */
public class Apis {
	private static Apis instance;
	/** The current player, known after the first exchange with the server. */
	public static PlayerInfo MYSELF;

	Context context;
	int freeCount;
	String cpId, gameId, channelId, version;
	RendaBexListener listener;
	final Properties settings = new Properties();
	private final GamehallService gamehallService = new GamehallService(this);
	private final UserService userService = new UserService(this);
	private final ChargeService chargeService = new ChargeService(this);
	/**
	 * Daemon threads, so pending loads do not keep the process alive; the cached pool starts a
	 * thread per concurrent load and reuses idle ones.
	 */
	private final ExecutorService worker = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "rendabex");
		t.setDaemon(true);
		return t;
	});

	public static synchronized Apis getInstance() {
		if (instance == null) {
			instance = new Apis();
		}
		return instance;
	}

	/** Starts a session: reads the settings; the player logs in with the first request. */
	public void init(Context context, int freeCount, String cpId, String gameId, String channelId, String version) {
		// The application context is kept, so the singleton holds no activity.
		this.context = context.getApplicationContext();
		this.freeCount = freeCount;
		this.cpId = cpId;
		this.gameId = gameId;
		this.channelId = channelId;
		this.version = version;
		MYSELF = null;
		// A missing or unreadable file is only logged; settings then stay empty and the server
		// property reads as null.
		try (InputStream in = this.context.getAssets().open("rendabex.properties")) {
			settings.load(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setGameListener(RendaBexListener listener) {
		this.listener = listener;
	}

	public GamehallService getGamehallService() {
		return gamehallService;
	}

	public UserService getUserService() {
		return userService;
	}

	public ChargeService getChargeService() {
		return chargeService;
	}

	/**
	 * Runs the loader on a worker thread, then on the UI thread closes the wait dialog and hands
	 * the result to the callback. A failed request shows its message instead.
	 */
	public void run(Context ui, Dialog wait, Loader loader, ResultCallback callback) {
		worker.execute(() -> {
			// Only NetworkException becomes a message; any other exception leaves this task before
			// the posted step below.
			Object result = null;
			String error = null;
			try {
				result = loader.load();
			} catch (NetworkException e) {
				error = e.getMessage();
			}
			final Object done = result;
			final String failure = error;
			new Handler(Looper.getMainLooper()).post(() -> {
				// Checked because the dialog can already be gone by the time the work ends.
				if (wait != null && wait.isShowing()) {
					wait.dismiss();
				}
				// An error wins over the callback, so a callback never sees a failed load. A null
				// result still reaches it, and WarInfoResultHandler treats that as a failure.
				if (failure != null) {
					Toast.makeText(ui, failure, Toast.LENGTH_LONG).show();
				} else if (callback != null) {
					callback.onResult(done);
				}
			});
		});
	}

	/** Sends one request, logging the device's player in first; returns the reply, refused or not. */
	synchronized HallRequest exchange(String op, Object... args) {
		// Synchronized on the instance, so concurrent loads cannot both log in: the first one sets
		// MYSELF and the others find it set.
		if (MYSELF == null) {
			HallRequest login = send(new HallRequest("login").put("device", deviceId()).put("cp", cpId)
					.put("game", gameId).put("channel", channelId).put("version", version));
			if (!login.ok) {
				throw new NetworkException(login.message);
			}
			// The login reply's prices go to the charge service, and its first player becomes
			// MYSELF.
			chargeService.prices.putAll(login.prices);
			MYSELF = login.players.get(0);
		}
		HallRequest request = new HallRequest(op).put("user", MYSELF.userId);
		// args alternate name and value: exchange("x", "page", 2) adds page="2", and put drops a
		// null value.
		for (int i = 0; i < args.length; i += 2) {
			request.put((String) args[i], args[i + 1]);
		}
		return send(request);
	}

	/** Like exchange, but a refusal throws with the server's message. */
	HallRequest request(String op, Object... args) {
		// exchange also returns refused replies; this turns a refusal into a NetworkException,
		// which run shows as a toast.
		HallRequest reply = exchange(op, args);
		if (!reply.ok) {
			throw new NetworkException(reply.message);
		}
		return reply;
	}

	private HallRequest send(HallRequest request) {
		// The reply is read into the same object, which is why the request itself is returned and
		// its ok is checked by the caller.
		HttpConnector.getInstance().sendRequest(context, settings.getProperty("server"), request);
		return request;
	}

	private String deviceId() {
		// A random id is created once and stored in private preferences, so the device logs in as
		// the same player on every run.
		SharedPreferences prefs = context.getSharedPreferences("rendabex", Context.MODE_PRIVATE);
		String id = prefs.getString("device", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("device", id).commit();
		}
		return id;
	}
}
