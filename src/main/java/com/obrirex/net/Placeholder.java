/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.obrirex.net;

class Placeholder {
}
