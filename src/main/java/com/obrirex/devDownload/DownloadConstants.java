/*
 * Holds the string keys, service class names and integer status codes used by the download code,
 * as static constants in nested classes.
 */
package com.obrirex.devDownload;

/**
 * 下载相关的常量
 */
public class DownloadConstants
{
	/**
	 * Keys are plain strings, so every writer and reader of a value must use the same constant.
	 */
	public static final String typeKey = "type";

	public static final String appInfoKey = "appInfo";
	public static final String processSpeedKey = "process_speed";
	public static final String processProgressKey = "process_progress";
	public static final String errorCodeKey = "error_code";
	public static final String errorInfoKey = "error_info";
	public static final String isPausedKey = "is_paused";

	public class ServiceNames
	{
		public static final String managerClass = "com.qw.android.DownloadMgr";
		public static final String serviceInterface = "com.qw.android.services.IDownloadService";
	}

	/**
	 * Nine distinct codes running from 0x9000 to 0x9008, so each status can be told apart by its
	 * value alone.
	 */
	public class StatusCodes
	{
		public static final int statusCreate = 0x9000;
		public static final int statusStart = 0x9001;
		public static final int statusPause = 0x9002;
		public static final int statusResume = 0x9003;
		public static final int statusStop = 0x9004;
		public static final int statusDestroy = 0x9005;
		public static final int statusProgress = 0x9006;
		public static final int statusComplete = 0x9007;
		public static final int statusError = 0x9008;
	}

}
