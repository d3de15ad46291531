/*
 * Process-wide uncaught-exception hook. init records the previous default handler and installs
 * this singleton in its place. On a crash the handler prints the trace, logs the cause chain
 * through TraceLogger, then hands the exception to the previous handler so the platform's normal
 * crash handling still happens.
 */
package com.obrirex.app;

import android.content.Context;

import com.obrirex.log.TraceLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = new CrashHandler();
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        this.logCrash(e);
        defaultHandler.uncaughtException(t, e);
    }

    public void init(Context pContext) {
        context = pContext;
        // Read before replacing, so the earlier handler still runs after logging.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private void logCrash(Throwable te) {
        StringBuffer sb = new StringBuffer();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        te.printStackTrace(pw);
        Throwable e = te.getCause();

        while (e != null) {
            e.printStackTrace(pw);
            e = e.getCause();
        }

        // Closing flushes the writer before the StringWriter's text is read.
        pw.close();
        String result = sw.toString();
        sb.append(result);
        TraceLogger.error("+++++++++++++++++++++++++++++++++++++++++++++++++++++\n" + sb.toString());
    }
}
