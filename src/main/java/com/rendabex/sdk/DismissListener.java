/*
 * Button listener for the query-started notice. It dismisses the dialog, and the QueryWaitCallback
 * argument is not stored.
 */
package com.rendabex.sdk;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    DismissListener(QueryWaitCallback queryWaitCallback) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
