/*
 * Button listener that cancels the AlertDialog captured at construction, not the dialog passed
 * into onClick.
 */
package com.rendabex.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	
	private final AlertDialog dialog;
	
	DialogDismissListener(GameHallPanel owner, AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// cancel() rather than dismiss(), so any cancel listener set on that dialog also runs.
		dialog.cancel();
	}

}
