/*
 * Checked exception that carries only a message and a fixed serial version.
 */
package com.obrirex.devDownload;

public class FileAlreadyExistException extends Exception{

	private static final long serialVersionUID = 1L;

	public FileAlreadyExistException(String message) {
		super(message);
	}

}
