package com.rendabex.sdk;

/**
 * Owner of a dialog whose OK button only closes it (ConfirmListener).
 */
interface DialogHost {
}
