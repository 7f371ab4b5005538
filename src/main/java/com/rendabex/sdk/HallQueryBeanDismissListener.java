/*
 * Button handler of the notice that HallQueryBeanCallback builds; pressing the button closes the
 * notice.
 */
package com.rendabex.sdk;

import android.content.DialogInterface;

final class HallQueryBeanDismissListener implements DialogInterface.OnClickListener {
	
	HallQueryBeanDismissListener(HallQueryBeanCallback owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// Dismisses whichever dialog was clicked; the owner is not kept.
		dialog.dismiss();
	}
	
}
