/* Stand-in for the Facebook SDK core settings (not available here): the application context and
 * whether pending crash reports are sent automatically. */
package c.b;

import android.content.Context;

public final class q {
    private static volatile Context context;
    private static volatile boolean autoSendCrashReports = true;

    private q() {
    }

    /** Initialises the SDK with the application context and enables its crash reports. */
    public static void a(Context c) {
        Context app = c == null ? null : c.getApplicationContext();
        context = app != null ? app : c;
        com.facebook.internal.g0.e.a_2.a();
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
