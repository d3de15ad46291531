/*
 * Checked exception signalling a cancelled download, carrying only a message.
 */
package com.obrirex.devDownload;

public class DownloadCancelledException extends Exception
{
	private static final long serialVersionUID = 1L;

	public DownloadCancelledException(String detailMessage)
	{
		super(detailMessage);
	}
}
