/*
 * Its onClick does nothing, and the constructor keeps no reference to the handler passed in.
 */
package com.rendabex.sdk;

import android.content.DialogInterface;

/**
 * The mail card dialog's OK: the dialog closes by itself.
 */
final class MailCardOkListener implements DialogInterface.OnClickListener {
	MailCardOkListener(MailCardResultHandler owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
