/*
 * Query callback for the hall's bean query: once the query starts, it shows a notice asking the
 * player to check the hall later. The notice is built on the activity, reached through the click
 * listener and its GameHallPanel.
 */
package com.rendabex.sdk;

import android.app.AlertDialog;

final class HallQueryBeanCallback implements QueryCallback {
	
	private HallQueryBeanClickListener owner;

	HallQueryBeanCallback(HallQueryBeanClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onQueryStarted() {
	    // Same notice as QueryDialogStarter, with the context reached through the click listener's
	    // owner.
	    AlertDialog dialog = new AlertDialog.Builder(owner.owner.game)
			.setTitle("查取游戏豆")
			.setMessage("系统正在查询，\n\n\n请稍候进入对战大厅查看查取结果!")
			.create();
		dialog.setButton("确定", new HallQueryBeanDismissListener(this));
		dialog.show();
	}
	
}
