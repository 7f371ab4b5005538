/*
 * Button listener in the ticket dialog that calls the PrizesPage's showPrevWinners(1) through the
 * result handler's owner.
 */
package com.rendabex.sdk;

import android.content.DialogInterface;

final class ShowPrevWinnersListener implements DialogInterface.OnClickListener {
	
	private TicketListResultHandler owner;
	
	ShowPrevWinnersListener(TicketListResultHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.showPrevWinners(1);
	}
	
}
