/*
 * Writes Android log entries at six levels, and a switch read once from the app's string resources
 * gates each of them. The one-argument forms capture their caller from a fresh stack trace into
 * shared static fields. They then pass the caller's file name as the tag to the matching
 * two-argument form, and that form builds the message through format from those same fields.
 */
package com.obrirex.log;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

import com.obrirex.app.BaseApplication;

/**
 * Logger that tags each entry with the caller's file and prefixes the message with method and
 * line. The caller data is kept in static fields, so the one-argument forms hold the class lock
 * while they record and use it.
 */
public class TraceLogger {
    /**
     * Caller data shared by every call: recordCaller writes it and format reads it, so it holds
     * whatever the most recent one-argument call recorded.
     */
    static String fileName;

    static String methodName;

    static int lineNumber;

    /**
     * Stays "true" unless a log_switch string resource exists; any value other than exactly "true"
     * turns logging off.
     */
    private static String logSwitch = "true";
    static{
        // Runs on first use of the class and needs the application context to be available by
        // then; getIdentifier returns 0 for a missing resource, which keeps the default.
        String packageName = BaseApplication.getAppContext().getPackageName();
        int logSwitchId = BaseApplication.getAppContext().getResources().getIdentifier("log_switch","string",packageName);
        if(logSwitchId>0) {
            logSwitch = BaseApplication.getAppContext().getResources().getString(logSwitchId);
        }
    }

    private TraceLogger() {
    }

    public static boolean isEnabled() {

        return logSwitch.equals("true");
    }

    public static synchronized void error(String message) {
        recordCaller((new Throwable()).getStackTrace());
        error(fileName, message);
    }

    public static synchronized void info(String message) {
        recordCaller((new Throwable()).getStackTrace());
        info(fileName, message);
    }

    public static synchronized void verbose(String message) {
        recordCaller((new Throwable()).getStackTrace());
        verbose(fileName, message);
    }

    public static synchronized void warn(String message) {
        recordCaller((new Throwable()).getStackTrace());
        warn(fileName, message);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static synchronized void wtf(String message) {
        recordCaller((new Throwable()).getStackTrace());
        wtf(fileName, message);
    }

    /**
     * Example: with methodName "onCreate" and lineNumber 42, format("done") returns
     * "[onCreate:42]done"; a direct two-argument call gets the prefix of the last recorded caller.
     */
    private static String format(String message) {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("[");
        stringbuffer.append(methodName);
        stringbuffer.append(":");
        stringbuffer.append(lineNumber);
        stringbuffer.append("]");
        stringbuffer.append(message);
        return stringbuffer.toString();
    }

    private static void recordCaller(StackTraceElement[] stackTrace) {
        // Frame 0 is the one-argument method that built the Throwable, so frame 1 is its caller;
        // this holds only while recordCaller is called directly from those methods.
        fileName = stackTrace[1].getFileName();
        methodName = stackTrace[1].getMethodName();
        lineNumber = stackTrace[1].getLineNumber();
    }

    public static void error(String tag, String message) {
        if (!isEnabled()) {
            return;
        } else {
            Log.e(tag, format(message));
            return;
        }
    }

    public static void info(String tag, String message) {
        if (!isEnabled()) {
            return;
        } else {
            Log.i(tag, format(message));
            return;
        }
    }

    public static void verbose(String tag, String message) {
        if (!isEnabled()) {
            return;
        } else {
            Log.v(tag, format(message));
            return;
        }
    }

    public static void warn(String tag, String message) {
        if (!isEnabled()) {
            return;
        } else {
            Log.w(tag, format(message));
            return;
        }
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static void wtf(String tag, String message) {
        if (!isEnabled()) {
            return;
        } else {
            Log.wtf(tag, format(message));
            return;
        }
    }


    /**
     * Same flow as the other one-argument forms: records the caller, then logs at debug level with
     * the file name as the tag.
     */
    public static void debug(String message) {
        recordCaller((new Throwable()).getStackTrace());
        debug(fileName, message);
    }

    public static void debug(String tag, String message) {
        if (!isEnabled()) {
            return;
        } else {
            Log.d(tag, format(message));
            return;
        }
    }
}
