/*
 * Wrapper letting a loaded war summary be null while the result itself is not.
 */
package com.rendabex.sdk;

final class WarSummaryHolder {
	
	WarSummaryHolder(GameHallPanel owner) {
	}

	WarSummaryData summary;
	
}
