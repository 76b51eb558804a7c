/*
 * Installed as a default uncaught-exception handler, it writes the throwable's stack trace into a
 * string, echoes it to standard error, and starts the given activity with the trace in two extras:
 * one with an "Exception is: " prefix and one without. It then ends the process.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;

    public final Class<?> activityClass;

    public CrashReportHandler(Context context, Class<?> activityClass) {
        this.context = context;
        this.activityClass = activityClass;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();
        System.err.println(result);

        // Hand the crash details to the report activity, then end the process
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("uncaughtException", "Exception is: " + result.toString());
        intent.putExtra("stacktrace", stacktrace);
        context.startActivity(intent);

        // The process is killed right after startActivity is requested, so nothing else runs in
        // the crashed process once this handler returns.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
