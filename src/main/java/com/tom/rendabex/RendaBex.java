package com.tom.rendabex;

import android.app.Activity;

/**
 * The game-hall Activity; its ViewFlipper holds the hall's pages.
 */
public class RendaBex extends Activity {
	public void prepareBattle() {
	}
}
