package com.cyratia.dc.bean.httpentity;

/**
 * Answer of the deprecated authActive request; nothing reads its fields.
 */
public class BN_AuthStatus {
}
