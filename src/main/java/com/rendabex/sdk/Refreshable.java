/*
 * GameHallPanel tags its hall view with one that rewrites the player line.
 */
package com.rendabex.sdk;

/**
 * A view part that redraws itself from the current data.
 */
public interface Refreshable {
	void refresh();
}
