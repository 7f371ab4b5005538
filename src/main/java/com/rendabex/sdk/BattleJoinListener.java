/*
 * Confirm handler of the two-button battle dialog, used when the phone has 11 characters. It
 * cancels the dialog, prepares the game and accepts the stored battle through the game hall
 * service.
 */
package com.rendabex.sdk;

import android.content.DialogInterface;

import com.tom.rendabex.apis.Apis;

final class BattleJoinListener implements DialogInterface.OnClickListener {
    private final BattleInfo battle;
    private BattleDialog owner;

    BattleJoinListener(BattleDialog battleDialog, BattleInfo battleInfo) {
        this.owner = battleDialog;
        this.battle = battleInfo;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.owner.game.prepareBattle();
        Apis.getInstance().getGamehallService().acceptBattle(this.owner.game, this.battle);
    }
}
