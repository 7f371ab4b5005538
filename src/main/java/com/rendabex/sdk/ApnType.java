/*
 * Lists the APN kinds that HttpConnector can recognise, with Unknow as the fallback.
 */
package com.rendabex.sdk;

public enum ApnType {
    CMWAP,
    CMNET,
    Unknow,
    CTWAP,
    CTNET,
    _3GNET,
    _3GWAP
}
