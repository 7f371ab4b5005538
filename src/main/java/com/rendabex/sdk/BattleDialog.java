/*
 * Builds and shows the dialog for accepting a battle invitation. One eagerly created instance is
 * shared, and each getInstance call rebinds it to the given game and flipper before use. The
 * message combines the battle's player and medal counts, the price from the charge service and the
 * player's current bean balance. Which buttons appear depends on the stored phone number. Both
 * layouts send the confirm click to a listener that prepares the game and then accepts the battle
 * through the game hall service.
 */
package com.rendabex.sdk;

import android.app.AlertDialog;
import android.widget.ViewFlipper;

import com.tom.rendabex.RendaBex;
import com.tom.rendabex.apis.Apis;

public final class BattleDialog extends BasePage {
    private static BattleDialog instance = new BattleDialog();

    private BattleDialog() {
    }

    public static final synchronized BattleDialog getInstance(RendaBex game, ViewFlipper flipper) {
        instance.game = game;
        instance.flipper = flipper;
        return instance;
    }

    public final void showBattleDialog(BattleInfo battleInfo) {
        AlertDialog dialog = new AlertDialog.Builder(this.game).create();
        dialog.setTitle("应战");
        StringBuffer message = new StringBuffer();
        message.append("本战书共有玩家").append(battleInfo.playerCount).append("名，胜者可获得");
        message.append(battleInfo.medalCount).append("块金牌").append("\n");
        message.append("应战需要消耗").append(Apis.getInstance().getChargeService().getPrice(7)).append("豆,");
        message.append("您目前的tom豆为").append(Apis.MYSELF.gameBeans).append("\n");
        message.append("如果您已经获得tom豆，请点击查取").append("\n");
        dialog.setMessage(message.toString());
        // A null phone, or one whose trimmed length is not 11, gets three buttons, including one
        // that queries beans. Otherwise only confirm and cancel appear. Example: eleven digits
        // padded with spaces trim to length 11 and take the two-button branch.
        if (Apis.MYSELF.phone == null || Apis.MYSELF.phone.trim().length() != 11) {
            dialog.setButton("查取游戏豆", new QueryBeanListener(this));
            dialog.setButton2("确认", new BattleJoinFallbackListener(this, battleInfo));
            dialog.setButton3("取消", new CancelClickListener(this));
        } else {
            dialog.setButton("确认", new BattleJoinListener(this, battleInfo));
            dialog.setButton2("取消", new CancelListener(this));
        }
        dialog.show();
    }
}
