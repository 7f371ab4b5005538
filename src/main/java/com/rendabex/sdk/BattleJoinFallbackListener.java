/*
 * Confirm handler of the three-button battle dialog. It cancels the dialog, has the game prepare
 * for battle, and then asks the game hall service to accept the battle stored at construction.
 */
package com.rendabex.sdk;

import android.content.DialogInterface;

import com.tom.rendabex.apis.Apis;

final class BattleJoinFallbackListener implements DialogInterface.OnClickListener {
    private final BattleInfo battle;
    private BattleDialog owner;

    BattleJoinFallbackListener(BattleDialog battleDialog, BattleInfo battleInfo) {
        this.owner = battleDialog;
        this.battle = battleInfo;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is closed before prepareBattle and acceptBattle run, so it is not left on
        // screen while the battle starts.
        dialogInterface.cancel();
        this.owner.game.prepareBattle();
        Apis.getInstance().getGamehallService().acceptBattle(this.owner.game, this.battle);
    }
}
