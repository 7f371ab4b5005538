/*
 * Cancel button of the three-button battle dialog. Cancelling closes the dialog, and the
 * BattleDialog argument is not stored.
 */
package com.rendabex.sdk;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(BattleDialog battleDialog) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
