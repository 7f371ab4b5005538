/*
 * Click listener that does nothing; an AlertDialog button using it still closes the dialog by
 * default.
 */
package com.rendabex.sdk;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
	
	EmptyClickListener(EmptyClickOwner owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
	}
	
}
