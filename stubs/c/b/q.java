/* Stand-in for the Facebook SDK core settings (not available here): the application context,
 * whether pending crash reports are sent automatically, and sending pending error reports at start. */
package c.b;

import android.content.Context;

import b.w.y;

import com.facebook.internal.g0.f.a_2;
import com.facebook.internal.g0.f.c_2;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

public final class q {
    private static volatile Context context;
    private static volatile boolean autoSendCrashReports = true;

    private q() {
    }

    /** Initialises the SDK with the application context, enables its crash reports and sends pending error reports. */
    public static void a(Context c) {
        Context app = c == null ? null : c.getApplicationContext();
        context = app != null ? app : c;
        com.facebook.internal.g0.e.a_2.a();
        sendErrorReports();
    }

    /** Sends the valid error_log_*.json reports; a success reply deletes their files, an error keeps them. */
    private static void sendErrorReports() {
        File dir = y.c();
        String[] names = dir == null ? null : dir.list((d, name) -> name.startsWith("error_log_") && name.endsWith(".json"));
        if (names == null) {
            return;
        }
        ArrayList<a_2> reports = new ArrayList<>();
        JSONArray array = new JSONArray();
        for (String name : names) {
            a_2 report = new a_2(new File(dir, name));
            if (report.a()) {
                reports.add(report);
                array.put(report.toString());
            }
        }
        if (!reports.isEmpty()) {
            y.a("error_reports", array, new c_2(reports));
        }
    }

    /** The application context, or null before a(Context). */
    public static Context b() {
        return context;
    }

    /** Whether pending crash reports are sent automatically. */
    public static boolean e() {
        return autoSendCrashReports;
    }

    public static void setAutoSendCrashReports(boolean enabled) {
        autoSendCrashReports = enabled;
    }
}
