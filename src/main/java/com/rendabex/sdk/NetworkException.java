/*
 * Unchecked, so loaders can throw it freely; Apis.run catches it and shows a toast.
 */
package com.rendabex.sdk;

/**
 * A failed server request; the message is shown to the user as it is.
 */
public class NetworkException extends RuntimeException {
	public NetworkException(String message) {
		super(message);
	}
}
