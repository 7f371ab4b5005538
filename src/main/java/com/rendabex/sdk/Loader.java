/*
 * The unit of background work that BasePage.runAsync passes on to Apis.run.
 */
package com.rendabex.sdk;

/**
 * Background work of a page: load() runs off the UI thread, and its result goes to a ResultCallback.
 */
public interface Loader {
	Object load();
}
