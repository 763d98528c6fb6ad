/* Stand-in for the Facebook SDK core settings (not available here): the application context,
 * whether pending crash reports are sent automatically, and sending pending error reports at start. */
package com.facebook;

import android.content.Context;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportsCallback;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

public final class FacebookSdk {
    private static volatile Context context;

    private FacebookSdk() {
    }

    /** Initialises the SDK with the application context, enables its crash reports and sends pending error reports. */
    public static void sdkInitialize(Context c) {
        Context app = c == null ? null : c.getApplicationContext();
        context = app != null ? app : c;
        CrashHandler.enable();
        sendErrorReports();
    }

    /** Sends the valid error_log_*.json reports; a success reply deletes their files, an error keeps them. */
    private static void sendErrorReports() {
        File dir = InstrumentUtility.getInstrumentReportDir();
        String[] names = dir == null ? null : dir.list((d, name) -> name.startsWith("error_log_") && name.endsWith(".json"));
        if (names == null) {
            return;
        }
        ArrayList<ErrorReportData> reports = new ArrayList<>();
        JSONArray array = new JSONArray();
        for (String name : names) {
            ErrorReportData report = new ErrorReportData(new File(dir, name));
            if (report.isValid()) {
                reports.add(report);
                array.put(report.toString());
            }
        }
        if (!reports.isEmpty()) {
            InstrumentUtility.sendReports("error_reports", array, new ErrorReportsCallback(reports));
        }
    }

    /** The application context, or null before sdkInitialize(Context). */
    public static Context getApplicationContext() {
        return context;
    }

    /** Whether app events, and with them pending crash reports, are sent automatically: always here. */
    public static boolean getAutoLogAppEventsEnabled() {
        // Always true here, unlike the SDK, where app-event auto-logging is a user setting that
        // can be switched off.
        return true;
    }
}
