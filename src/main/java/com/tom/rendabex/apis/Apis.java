package com.tom.rendabex.apis;

import android.content.Context;

/**
 * Entry point of the game-hall platform: the game initialises it and registers its listener.
 */
public class Apis {
	private static Apis instance;

	Context context;
	int freeCount;
	String cpId, gameId, channelId, version;
	RendaBexListener listener;

	public static synchronized Apis getInstance() {
		if (instance == null) {
			instance = new Apis();
		}
		return instance;
	}

	public void init(Context context, int freeCount, String cpId, String gameId, String channelId, String version) {
		this.context = context.getApplicationContext();
		this.freeCount = freeCount;
		this.cpId = cpId;
		this.gameId = gameId;
		this.channelId = channelId;
		this.version = version;
	}

	public void setGameListener(RendaBexListener listener) {
		this.listener = listener;
	}

	public GamehallService getGamehallService() {
		return new GamehallService(this);
	}
}
