/*
 * Applies a loaded war summary to the game hall panel: refreshes the current content, fills the
 * counts and prize line, marks loading done, shows the winner dialog once, then requests the inbox
 * count.
 */
package com.rendabex.sdk;

final class WarSummaryResultHandler implements ResultCallback {
	
	private GameHallPanel owner;

	WarSummaryResultHandler(GameHallPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object result) {
		WarSummaryHolder holder = (WarSummaryHolder)result;
		if(holder != null) {
	  		// The content view's tag, when set, is the page to refresh.
	  		Refreshable r = (Refreshable)owner.contentView.getTag();
	  		if(r != null) {
	  			r.refresh();
	  		}
			
	  		if(holder.summary != null) {
		  		// For example, bookCount 3 shows "(3封战书)".
		  		owner.bookCountView.setText(String.format("(%d封战书)", holder.summary.bookCount));
		  		owner.playerCountView.setText(String.format("(%d个玩家)", holder.summary.playerCount));
		  		// A blank prize text keeps the previous label.
		  		if(holder.summary.goldPrizeText != null && holder.summary.goldPrizeText.trim().length() > 0) {
		  			owner.prizeView.setText("本周金牌大奖: " + holder.summary.goldPrizeText);
		  		}
	  		}
	  		
	  		owner.loaded = true;
	  		if(holder.summary != null && holder.summary.hasWinner) {
	  			// The flag is set before the dialog, so while it stays true, later summaries with
	  			// a winner show no dialog.
	  			if(owner.suppressWarDialog == false) {
		  			owner.suppressWarDialog = true;
					owner.displayWarWinDialog(holder.summary);
	  			}
	  		}
	  		owner.fetchInboxCount();
		}
	}
	
}
