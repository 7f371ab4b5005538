package com.rendabex.sdk;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	
	DismissDialogListener2(QueryGameListStarter owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// Dismisses whichever dialog was clicked; the owner is not kept.
		dialog.dismiss();
	}
	
}
