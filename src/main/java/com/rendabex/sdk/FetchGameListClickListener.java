package com.rendabex.sdk;

import android.view.View;

import com.tom.rendabex.apis.Apis;

final class FetchGameListClickListener implements View.OnClickListener {
	
	GameHallPanel owner;
	
	FetchGameListClickListener(GameHallPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
      	// QueryGameListStarter shows the waiting notice dialog once the query begins.
      	Apis.getInstance().getGamehallService().
      		startQuery(owner.game, "正在查取游戏豆...", 2, 1, new QueryGameListStarter(this), null, true);
	}
	
}
