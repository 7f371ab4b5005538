/*
 * Helper for APN proxy columns; isProxySet treats null and whitespace-only values alike as unset.
 */
package com.rendabex.sdk;

/**
 * Reads the proxy and port columns of an APN row.
 */
final class ProxyUtils {
	/** True when the column holds a value: a proxy host or a port. */
	static boolean isProxySet(String value) {
		return value != null && value.trim().length() > 0;
	}
}
