/*
 * Click handler of the hall's bean entry: it starts the hall service's query with the activity and
 * a wait message, and passes a callback that reaches the panel through owner.
 */
package com.rendabex.sdk;

import android.view.View;

import com.tom.rendabex.apis.Apis;

final class HallQueryBeanClickListener implements View.OnClickListener {
	
	GameHallPanel owner;
	
	HallQueryBeanClickListener(GameHallPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
      	// HallQueryBeanCallback shows the waiting notice dialog once the query begins.
      	Apis.getInstance().getGamehallService().
      		startQuery(owner.game, "正在查取游戏豆...", 2, 1, new HallQueryBeanCallback(this), null, true);
	}
	
}
