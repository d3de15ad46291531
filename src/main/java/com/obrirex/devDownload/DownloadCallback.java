package com.obrirex.devDownload;

/**
 * 下载任务回调
 */
public interface DownloadCallback
{
	/**
	 * 当下载任务开始时回调
	 * 
	 * @param workingTask 正在下载的任务
	 */
	public void onStart(DownloadTask workingTask);
	
	/**
	 * 当下载进度更新时回调
	 * 
	 * @param workingTask 正在下载的任务
	 */
	public void onProgress(DownloadTask workingTask);
	
	/**
	 * 当下载完成时回调
	 * 
	 * @param workingTask 正在下载的任务
	 */
	public void onFinish(DownloadTask workingTask);
	
	/**
	 * 当下载任务失败时回调
	 * 
	 * @param workingTask 正在下载的任务
	 * @param errorCode 错误码
	 * @param errorInfo 错误说明
	 */
	public void onFailure(DownloadTask workingTask, int errorCode, String errorInfo);
}
