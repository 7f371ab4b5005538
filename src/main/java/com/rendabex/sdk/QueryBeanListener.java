/*
 * Query-beans button of the three-button battle dialog. It cancels the dialog and starts a bean
 * query through the game hall service, passing a QueryWaitCallback that reaches the game through
 * this listener's owner.
 */
package com.rendabex.sdk;

import android.content.DialogInterface;

import com.tom.rendabex.apis.Apis;

final class QueryBeanListener implements DialogInterface.OnClickListener {
    BattleDialog owner;

    QueryBeanListener(BattleDialog battleDialog) {
        this.owner = battleDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        Apis.getInstance().getGamehallService().startQuery(this.owner.game, "正在查取游戏豆...", 2, 1, new QueryWaitCallback(this), null, true);
    }
}
