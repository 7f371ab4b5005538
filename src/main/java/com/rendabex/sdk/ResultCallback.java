/*
 * Apis.run calls it only when a callback was given and the loader threw no NetworkException.
 */
package com.rendabex.sdk;

/**
 * Receives a Loader's result on the UI thread.
 */
public interface ResultCallback {
	void onResult(Object result);
}
