/*
 * Callback through which a started game returns its score and an extra string.
 */
package com.tom.rendabex.apis;

import android.content.Context;

/**
 * Handed to the game with each start; the game reports that game's score through it once.
 */
public interface CpInvokeOnGameEnd {
	void submitScore(Context context, int score, String extra);
}
