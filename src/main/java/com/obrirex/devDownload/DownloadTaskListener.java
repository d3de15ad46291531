/*
 * Callbacks for a download task: before start, on progress, on completion, and on error with a
 * code and text.
 */
package com.obrirex.devDownload;

public abstract interface DownloadTaskListener {
	/**
	 * 下载进度改变
	 */
	public void updateProcess(DownloadTask task);

	/**
	 * 预下载
	 */
	public void preDownload(DownloadTask task);

	/**
	 * 完成下载
	 */
	public void finishDownload(DownloadTask task);

	/**
	 * 错误
	 */
	public void errorDownload(DownloadTask task, int code, String content);
}
