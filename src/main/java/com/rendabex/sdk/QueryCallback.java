/*
 * Implemented by HallQueryBeanCallback, which is passed to the hall service's startQuery.
 */
package com.rendabex.sdk;

/**
 * Told on the UI thread once the bean query has been sent.
 */
public interface QueryCallback {
	void onQueryStarted();
}
