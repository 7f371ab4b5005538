/*
 * Element of PlayerInfo's gold and standard ticket lists.
 */
package com.rendabex.sdk;

/**
 * One lottery ticket of the current player.
 */
public class TicketItem {
	public String name;
}
