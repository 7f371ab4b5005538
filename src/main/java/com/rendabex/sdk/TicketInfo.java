/*
 * hasData is true only for a positive count; zero or less means there are no tickets.
 */
package com.rendabex.sdk;

/**
 * Answer of the ticket query; the tickets themselves go to Apis.MYSELF.
 */
public class TicketInfo {
	public int count;

	public boolean hasData() {
		return count > 0;
	}
}
