package com.tom.rendabex.apis;

import android.content.Context;

/**
 * The hall's operations that the game and the hall pages call.
 */
public class GamehallService {
	final Apis apis;

	GamehallService(Apis apis) {
		this.apis = apis;
	}

	/** Starts one single-player game through the listener, while the free starts last. */
	public void startSingleGame(Context context) {
		android.content.SharedPreferences prefs = context.getSharedPreferences("rendabex", Context.MODE_PRIVATE);
		int used = prefs.getInt("singleGameStarts", 0);
		if (used >= apis.freeCount || apis.listener == null) {
			return;
		}
		prefs.edit().putInt("singleGameStarts", used + 1).commit();
		apis.listener.onStartGame(new CpInvokeOnGameEnd() {
			@Override
			public void submitScore(Context context, int score, String extra) {
			}
		});
	}
}
