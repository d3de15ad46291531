/*
 * Enumerates the two identity scope modes, Session and None, for selection.
 */
package com.common.android.library_greendao.identityscope;

public enum IdentityScopeType {
    Session,
    None,
}
