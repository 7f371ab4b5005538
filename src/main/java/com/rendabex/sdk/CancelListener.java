/*
 * Cancel button of the two-button battle dialog. It cancels the dialog, and the owning
 * BattleDialog is not stored.
 */
package com.rendabex.sdk;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
    CancelListener(BattleDialog battleDialog) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
