/*
 * Declares a package-private class with no members and no behavior.
 */
package com.obrirex.util;

@SuppressWarnings("WeakerAccess")
class EmptyPlaceholder {
}
