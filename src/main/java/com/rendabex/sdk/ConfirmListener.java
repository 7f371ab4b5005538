/*
 * Dialog button listener with an empty handler. Pressing the button triggers only the dialog's own
 * dismissal, and the DialogHost is not stored.
 */
package com.rendabex.sdk;

import android.content.DialogInterface;

final class ConfirmListener implements DialogInterface.OnClickListener {
    ConfirmListener(DialogHost dialogHost) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
