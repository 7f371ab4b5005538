/*
 * Callback that lists the player's draw tickets in a dialog when the loaded TicketInfo has data,
 * otherwise shows a toast.
 */
package com.rendabex.sdk;

import android.app.AlertDialog;

import com.tom.rendabex.apis.Apis;

final class TicketListResultHandler implements ResultCallback {
	
	/**
	 * Package-visible so ShowPrevWinnersListener can reach the page.
	 */
	final PrizesPage owner;
	
	TicketListResultHandler(PrizesPage owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object result) {
		TicketInfo ticketInfo = (TicketInfo)result;
		if(ticketInfo.hasData()){
			String goldText = "", standardText = "";
			int goldCount = 0, standardCount = 0;
			
			// Ticket names come from the shared Apis.MYSELF lists, not from the result; a null or
			// empty list leaves its text empty and its count 0.
			if(Apis.MYSELF.goldTicketList != null && Apis.MYSELF.goldTicketList.size() > 0) {
				for(TicketItem item : Apis.MYSELF.goldTicketList) {
					goldText += item.name + "\n";
				}
				goldCount = Apis.MYSELF.goldTicketList.size();
			}
			if(Apis.MYSELF.standardTicketList != null && Apis.MYSELF.standardTicketList.size() > 0) {
				for(TicketItem item : Apis.MYSELF.standardTicketList) {
					standardText += item.name + "\n";
				}
				standardCount = Apis.MYSELF.standardTicketList.size();
			}
			
			// Example: gold tickets A and B and no standard ones give "●金牌奖券 (2)\nA\nB\n●标准奖券
			// (0)\n". The draw time comes from owner.gameHall.drawInfo.
			String msg = "本周开奖时间: " + "\n\n" 
					+ owner.gameHall.drawInfo.drawTime + "  " 
					+ "敬请关注!" + "\n\n"
					+ "本期抽奖券: " + "\n\n"
					+ "●金牌奖券" + " (" + goldCount + ")" + "\n"
					+ goldText
					+ "●标准奖券" + " (" + standardCount + ")" + "\n"
					+ standardText
					;
			new AlertDialog.Builder(owner.game)
				.setTitle("我的抽奖券")
				.setMessage(msg)
				.setPositiveButton("上期中奖名单", new ShowPrevWinnersListener(this))
				.create().show();
		} else {
			owner.showToast("暂没有奖券信息，敬请期待...");
		}
	}
	
}
