/*
 * Checked exception for download failures that carries only a message.
 */
package com.obrirex.devDownload;

public class DownloadException extends Exception
{

	private static final long serialVersionUID = 1L;

	public DownloadException(String detailMessage)
	{
		super(detailMessage);
	}

}
