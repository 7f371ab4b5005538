/*
 * Data for a draw's outcome; isSuccess only returns the success field.
 */
package com.rendabex.sdk;

/**
 * Outcome of a lottery draw.
 */
public class DrawResult {
	public boolean success;
	public String ticketNumber;
	public String drawTime;

	public boolean isSuccess() {
		return success;
	}
}
