/*
 * Checked exception with only a message; it adds no fields or behavior.
 */
package com.obrirex.devDownload;

public class NoMemoryException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoMemoryException(String msg) {
		super(msg);
	}
}
