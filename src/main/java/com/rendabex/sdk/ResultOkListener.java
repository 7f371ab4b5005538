/*
 * Confirm button of the lottery result dialog. Its click handler is empty, and the handler
 * argument is not stored.
 */
package com.rendabex.sdk;

import android.content.DialogInterface;

final class ResultOkListener implements DialogInterface.OnClickListener {
    ResultOkListener(LotteryResultHandler lotteryResultHandler) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
