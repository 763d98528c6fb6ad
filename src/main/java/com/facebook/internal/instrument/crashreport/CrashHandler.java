/*
 * Saves uncaught crashes that pass through Facebook SDK code as JSON files and uploads them later.
 * enable() installs one CrashHandler as the default uncaught exception handler and keeps the
 * previous default so crashes still reach it. uncaughtException() writes a report only when a
 * frame in the throwable or its causes belongs to a com.facebook class, then hands the crash on.
 * sendCrashReports() reads the saved files, sends the newest five in one request and deletes the
 * parsed reports' files once the server reports success.
 */
package com.facebook.internal.instrument.crashreport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.CrashReportFileFilter;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashHandler.class.getCanonicalName();
    /**
     * The single installed instance; a non-null value means enable() has already installed this
     * handler.
     */
    public static CrashHandler installedHandler = null;

    /**
     * This is the default handler that enable() found at install time. It is null when there was
     * none, and then the crash is not passed on.
     */
    public final Thread.UncaughtExceptionHandler previousExceptionHandler;

    /**
     * Starts false in the constructor; when true, uncaughtException() ends the process after the
     * chained handler returns.
     */
    public boolean exitAfterCrash;

    public CrashHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousExceptionHandler = previousHandler;
        this.exitAfterCrash = false;
    }

    public static void sendCrashReports() {
        File reportDir = InstrumentUtility.getInstrumentReportDir();
        File[] reportFiles;
        // A null directory or a null listing both become an empty array, so the loop below does
        // nothing.
        if (reportDir == null || (reportFiles = reportDir.listFiles(new CrashReportFileFilter())) == null) {
            reportFiles = new File[0];
        }

        final ArrayList<InstrumentData> parsedReports = new ArrayList<InstrumentData>();
        for (File file : reportFiles) {
            InstrumentData report = new InstrumentData(file);

            // Files whose parsed report lacks a stack trace or a timestamp are skipped and stay on
            // disk, because only parsed reports are deleted after a send.
            if (report.stackTrace != null && report.timestamp != null) {
                parsedReports.add(report);
            }
        }

        // Sort in descending order.
        Collections.sort(parsedReports, new Comparator<InstrumentData>() {
            @Override
            public int compare(InstrumentData lhs, InstrumentData rhs) {
                // The filter above admits only reports that have a timestamp, so these null
                // branches are not reached from this method.
                if (lhs.timestamp == null) {
                    return -1;
                } else if (rhs.timestamp == null) {
                    return 1;
                } else {
                    // Comparing rhs to lhs reverses the natural order, so timestamps 100 and 200
                    // sort as 200 then 100.
                    return rhs.timestamp.compareTo(lhs.timestamp);
                }
            }
        });

        // Limit number of reports sent at a time.
        JSONArray reportsArray = new JSONArray();
        // With eight valid reports only the five newest go into the array; with three, all three
        // do.
        for (int i = 0; i < parsedReports.size() && i < 5; i++) {
            reportsArray.put(parsedReports.get(i));
        }

        InstrumentUtility.sendReports("crash_reports", reportsArray,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // A JSONException, for example from a missing "success" key, leaves every
                        // file on disk for a later call to sendCrashReports().
                        try {
                            // Delete each report if the response indicates the send was successful.
                            if (response.getError() == null &&
                                    response.getJSONObject().getBoolean("success")) {
                                for (int i = 0; i < parsedReports.size(); i++) {
                                    InstrumentUtility.deleteFile(parsedReports.get(i).filename);
                                }
                            }
                        } catch (JSONException e) {
                            // Ignore.
                        }
                    }
                }
        );
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean isFacebookError = false;
        if (e != null) {
            Throwable stack = e;
            // Walks the throwable and then each cause. The flag turns true if any frame in any of
            // them has a class name starting with com.facebook.
            while (stack != null) {
                // Ensure the crash occurred in code related to this SDK.
                for (StackTraceElement element : stack.getStackTrace()) {
                    if (element.getClassName().startsWith("com.facebook")) {
                        isFacebookError = true;
                        break;
                    }
                }
                Throwable lastStack = stack;
                stack = stack.getCause();
                // Stops when getCause() returns the same object, which would otherwise repeat
                // forever.
                if (stack == lastStack) {
                    break;
                }
            }
        }

        if (isFacebookError) {
            InstrumentData.Type reportType = InstrumentData.Type.CrashReport;
            Context appContext = FacebookSdk.getApplicationContext();
            String appVersion = null;

            if (appContext != null) {
                String packageName = appContext.getPackageName();
                try {
                    PackageManager packageManager = appContext.getPackageManager();
                    PackageInfo pInfo = packageManager.getPackageInfo(packageName, 0);

                    appVersion = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e1) {
                    appVersion = null;
                }
            }

            String reason = null;
            if (e != null) {
                // The direct cause is used when there is one: a RuntimeException wrapping an
                // IllegalStateException with message "x" gives "java.lang.IllegalStateException:
                // x".
                reason = (e.getCause() == null) ? e.toString() : e.getCause().toString();
            }

            String callstack = null;
            if (e != null) {
                JSONArray callstackArray = new JSONArray();
                Throwable stack = e;

                while (stack != null) {
                    for (StackTraceElement el : stack.getStackTrace()) {
                        callstackArray.put(el.toString());
                    }

                    Throwable lastStack = stack;
                    stack = stack.getCause();
                    if (stack == lastStack) {
                        break;
                    }
                }

                // The frames of e and then of each cause are joined in that order into one JSON
                // array of strings such as "com.example.Foo.bar(Foo.java:10)".
                callstack = callstackArray.toString();
            }

            // Create crash report
            Long timestamp = System.currentTimeMillis() / 1000;
            String reportName = reportType.toString();
            // The timestamp is in seconds, so a crash at 12,345 ms since the epoch is written as
            // crash_log_12.json.
            String reportFileName = new StringBuffer()
                    .append("crash_log_")
                    .append(timestamp.toString())
                    .append(".json")
                    .toString();

            // timestamp is always non-null here, so a report is written only when e was non-null
            // and a callstack was built.
            if (callstack != null && timestamp != null) {
                JSONObject reportBody = null;

                try {
                    reportBody = new JSONObject()
                            .put("device_os_version", Build.VERSION.RELEASE)
                            .put("device_model", Build.MODEL);

                    if (appVersion != null) {
                        reportBody
                                .put("app_version", appVersion);
                    }

                    if (timestamp != null) {
                        reportBody
                                .put("timestamp", timestamp);
                    }

                    if (reason != null) {
                        reportBody
                                .put("reason", reason);
                    }

                    if (callstack != null) {
                        reportBody
                                .put("callstack", callstack);
                    }

                    if (reportName != null) {
                        reportBody
                                .put("type", reportName);
                    }
                } catch (JSONException jsonException) {
                    // If building the JSON fails, writeFile is still called, with null content.
                    reportBody = null;
                }
                InstrumentUtility.writeFile(reportFileName, (reportBody == null) ? null : reportBody.toString());
            }
        }

        // Chaining happens after the report is written, so the file exists even if the earlier
        // handler ends the process.
        if (this.previousExceptionHandler != null) {
            this.previousExceptionHandler.uncaughtException(t, e);
        }

        if (exitAfterCrash) {
            try {
                android.os.Process.killProcess(android.os.Process.myPid());
                // killProcess is tried first and System.exit(10) follows; anything thrown by
                // either is swallowed.
                System.exit(10);
            } catch (Throwable ignored) {
                // ignore
            }
        }
    }

    /**
     * synchronized so that concurrent calls cannot install two instances. Pending reports are sent
     * whenever FacebookSdk.getAutoLogAppEventsEnabled() is true, even if the handler is already enabled.
     */
    public synchronized static void enable() {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            sendCrashReports();
        }

        if (CrashHandler.installedHandler != null) {
            Log.w(TAG, "Already enabled!");
            return;
        }

        // The current default is captured before it is replaced, so the new handler can pass
        // crashes on to it.
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler.installedHandler = new CrashHandler(previousHandler);
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.installedHandler);
    }
}
