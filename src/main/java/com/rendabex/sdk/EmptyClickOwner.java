package com.rendabex.sdk;

/**
 * Owner of a dialog button that does nothing (EmptyClickListener).
 */
interface EmptyClickOwner {
}
