/*
 * The single callback the platform uses to start a game, passing it the score reporter.
 */
package com.tom.rendabex.apis;

/**
 * The game's side of the platform: the platform calls onStartGame once a start has been allowed.
 */
public interface RendaBexListener {
	void onStartGame(CpInvokeOnGameEnd inv);
}
