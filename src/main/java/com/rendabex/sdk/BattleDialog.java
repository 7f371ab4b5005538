package com.rendabex.sdk;

import android.app.AlertDialog;
import android.widget.ViewFlipper;

import com.tom.rendabex.RendaBex;
import com.tom.rendabex.apis.Apis;

/**
 * Single shared dialog helper. getInstance replaces its game and flipper on every call.
 */
public final class BattleDialog extends BasePage {
    private static BattleDialog instance = new BattleDialog();

    private BattleDialog() {
    }

    public static final synchronized BattleDialog getInstance(RendaBex rendaBex, ViewFlipper viewFlipper) {
        instance.game = rendaBex;
        instance.flipper = viewFlipper;
        return instance;
    }

    /**
     * Asks whether to join a battle. It shows the player count, the reward, the entry price in
     * beans and the current bean balance.
     */
    public final void showBattleDialog(BattleInfo battleInfo) {
        AlertDialog create = new AlertDialog.Builder(this.game).create();
        create.setTitle("应战");
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("本战书共有玩家").append(battleInfo.playerCount).append("名，胜者可获得");
        stringBuffer.append(battleInfo.medalCount).append("块金牌").append("\n");
        stringBuffer.append("应战需要消耗").append(Apis.getInstance().getChargeService().getPrice(7)).append("豆,");
        stringBuffer.append("您目前的tom豆为").append(Apis.MYSELF.gameBeans).append("\n");
        stringBuffer.append("如果您已经获得tom豆，请点击查取").append("\n");
        create.setMessage(stringBuffer.toString());
        // Without a phone number of exactly 11 characters after trimming, a third button is added
        // to query beans. With one, only confirm and cancel are shown.
        if (Apis.MYSELF.phone == null || Apis.MYSELF.phone.trim().length() != 11) {
            create.setButton("查取游戏豆", new QueryBeanListener(this));
            create.setButton2("确认", new BattleJoinFallbackListener(this, battleInfo));
            create.setButton3("取消", new CancelClickListener(this));
        } else {
            create.setButton("确认", new BattleJoinListener(this, battleInfo));
            create.setButton2("取消", new CancelListener(this));
        }
        create.show();
    }
}
