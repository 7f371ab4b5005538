/*
 * On query start, shows a notice dialog telling the player to check the result later in the battle
 * hall.
 */
package com.rendabex.sdk;

import android.app.AlertDialog;

final class QueryDialogStarter implements QueryCallback {
	
	private GameHallPanel owner;

	QueryDialogStarter(GameHallPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onQueryStarted() {
		AlertDialog dialog = new AlertDialog.Builder(owner.game)
			.setTitle("查取游戏豆")
			.setMessage("系统正在查询，\n\n\n请稍候进入对战大厅查看查取结果!")
			.create();
		// The button is added to the already built dialog; clicking it dismisses the dialog.
		dialog.setButton("确定", new DismissDialogListener(this));
		dialog.show();
	}
	
}
