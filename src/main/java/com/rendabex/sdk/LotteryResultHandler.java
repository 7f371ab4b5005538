/*
 * Shows the outcome of a lottery draw. On success it refreshes the host page's gold medal label,
 * then opens a result dialog with the ticket number and draw time. On failure it shows a toast
 * instead.
 */
package com.rendabex.sdk;

import android.app.AlertDialog;

import com.tom.rendabex.apis.Apis;

final class LotteryResultHandler implements ResultCallback {
    private LotteryPanel owner;

    LotteryResultHandler(LotteryPanel lotteryPanel) {
        this.owner = lotteryPanel;
    }

    @Override // com.rendabex.sdk.ResultCallback
    public final void onResult(Object obj) {
        DrawResult drawResult = (DrawResult) obj;
        if (drawResult.isSuccess()) {
            // The label update is skipped when MYSELF is null or the page has no gold label, but
            // the result dialog still appears.
            if (Apis.MYSELF != null && this.owner.host.page.goldText != null) {
                this.owner.host.page.goldText.setText(String.format("  %s: %d 块金牌", Apis.MYSELF.nickname, Integer.valueOf(Apis.MYSELF.goldTicket)));
            }
            String message = "感谢您的参与!\n\n您的金牌奖券的号码是: " + drawResult.ticketNumber + "\n\n" + drawResult.drawTime + "  准时开奖!\n敬请关注!\n";
            new AlertDialog.Builder(this.owner.host.page.game).setTitle("抽奖结果").setMessage(message).setPositiveButton("确定", new ResultOkListener(this)).create().show();
            return;
        }
        this.owner.host.page.showToast("抽奖失败..");
    }
}
