package com.rendabex.sdk;

import android.app.AlertDialog;

/**
 * When the bean query starts, shows a dialog telling the player to check the result later in the
 * battle hall. Its one button dismisses it, and the game is reached through the listener's owning
 * BattleDialog.
 */
final class QueryWaitCallback implements QueryCallback {
    private QueryBeanListener owner;

    QueryWaitCallback(QueryBeanListener queryBeanListener) {
        this.owner = queryBeanListener;
    }

    @Override // com.rendabex.sdk.QueryCallback
    public final void onQueryStarted() {
        AlertDialog dialog = new AlertDialog.Builder(this.owner.owner.game).setTitle("查取游戏豆").setMessage("系统正在查询，\n\n\n请稍候进入对战大厅查看查取结果!").create();
        dialog.setButton("确定", new DismissListener(this));
        dialog.show();
    }
}
