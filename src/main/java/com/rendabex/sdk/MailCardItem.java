/*
 * One prize row; toString joins name and value as "name: value".
 */
package com.rendabex.sdk;

/**
 * One mail card prize: its rank and value.
 */
public class MailCardItem {
	public String name;
	public String value;

	@Override
	public String toString() {
		return name + ": " + value;
	}
}
