package com.obrirex.log;

import android.annotation.TargetApi;
import android.util.Log;

import com.obrirex.app.BaseApplication;

/**
 * Logger that tags each entry with the caller's file and prefixes the message with method and
 * line. The caller data is kept in static fields, so the one-argument forms hold the class lock
 * while they record and use it.
 */
public class TraceLogger {
    static String fileName;

    static String methodName;

    static int lineNumber;

    /**
     * Logging stays enabled unless the "log_switch" string resource exists and is not "true".
     */
    private static String logSwitch = "true";
    static{
        String packageName = BaseApplication.getAppContext().getPackageName();
        int log_switch = BaseApplication.getAppContext().getResources().getIdentifier("log_switch","string",packageName);
        if(log_switch>0) {
            logSwitch = BaseApplication.getAppContext().getResources().getString(log_switch);
        }
    }

    private TraceLogger() {
    }

    /**
     * The comparison is case-sensitive, so "True" disables logging.
     */
    public static boolean isEnabled() {

        return logSwitch.equals("true");
    }

    public static synchronized void error(String messgae) {
        recordCaller((new Throwable()).getStackTrace());
        error(fileName, messgae);
    }

    public static synchronized void info(String messgae) {
        recordCaller((new Throwable()).getStackTrace());
        info(fileName, messgae);
    }

    public static synchronized void verbose(String messgae) {
        recordCaller((new Throwable()).getStackTrace());
        verbose(fileName, messgae);
    }

    public static synchronized void warn(String messgae) {
        recordCaller((new Throwable()).getStackTrace());
        warn(fileName, messgae);
    }

    @TargetApi(8)
    public static synchronized void wtf(String messagee) {
        recordCaller((new Throwable()).getStackTrace());
        wtf(fileName, messagee);
    }

    /**
     * Builds the line as "[method:line]message", for example "[onCreate:42]hello".
     */
    private static String format(String messagee) {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("[");
        stringbuffer.append(methodName);
        stringbuffer.append(":");
        stringbuffer.append(lineNumber);
        stringbuffer.append("]");
        stringbuffer.append(messagee);
        messagee = stringbuffer.toString();
        return messagee;
    }

    /**
     * Index 1 is the frame that called the one-argument method, because index 0 is that method
     * itself. Calling this from deeper would record the wrong frame.
     */
    private static void recordCaller(StackTraceElement[] astacktraceelement) {
        fileName = astacktraceelement[1].getFileName();
        methodName = astacktraceelement[1].getMethodName();
        lineNumber = astacktraceelement[1].getLineNumber();
    }

    /**
     * The two-argument forms use the tag as given, but the method and line are left over from the
     * last recordCaller call.
     */
    public static void error(String s, String s1) {
        if (!isEnabled()) {
            return;
        } else {
            Log.e(s, format(s1));
            return;
        }
    }

    public static void info(String s, String s1) {
        if (!isEnabled()) {
            return;
        } else {
            Log.i(s, format(s1));
            return;
        }
    }

    public static void verbose(String s, String s1) {
        if (!isEnabled()) {
            return;
        } else {
            Log.v(s, format(s1));
            return;
        }
    }

    public static void warn(String s, String s1) {
        if (!isEnabled()) {
            return;
        } else {
            Log.w(s, format(s1));
            return;
        }
    }

    @TargetApi(8)
    public static void wtf(String s, String s1) {
        if (!isEnabled()) {
            return;
        } else {
            Log.wtf(s, format(s1));
            return;
        }
    }


    public static void debug(String messgae) {
        recordCaller((new Throwable()).getStackTrace());
        debug(fileName, messgae);
    }

    public static void debug(String s, String s1) {
        if (!isEnabled()) {
            return;
        } else {
            Log.d(s, format(s1));
            return;
        }
    }
}
