/*
 * Robolectric tests for the Facebook SDK's report files in the instrument report directory. The
 * crash handler writes a report only when a Facebook class appears in the throwable's cause chain,
 * and it passes every throwable on. sendCrashReports sends the five newest valid crash reports,
 * deletes every valid file only when sending works, and leaves a file with no callstack alone.
 * sdkInitialize applies the same rule to error reports. reset re-enables GraphRequest and clears
 * its record of sent parameters after each test.
 */
package com.facebook.internal.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    @After
    public void reset() {
        // GraphRequest.sent and the enabled switch are static, so without this they would carry
        // over into the next test.
        GraphRequest.sent.clear();
        GraphRequest.setEnabled(true);
    }

    private static String[] files() {
        // list() gives no order, so the names are sorted to make the comparisons stable.
        String[] names = InstrumentUtility.getInstrumentReportDir().list();
        Arrays.sort(names);
        return names;
    }

    private static Throwable thrown(String cls, Throwable cause) {
        Throwable e = new IllegalStateException(cls, cause);
        // Each throwable gets a single frame whose class is cls, so that class name alone decides
        // whether the frame counts as Facebook code.
        e.setStackTrace(new StackTraceElement[] {new StackTraceElement(cls, "run", "X.java", 1)});
        return e;
    }

    @Test
    public void handlerWritesAReportOnlyForFacebookFramesAndAlwaysChains() throws Exception {
        CrashHandler.enable(); // the app's start installed it already
        assertSame(CrashHandler.installedHandler, Thread.getDefaultUncaughtExceptionHandler());
        assertEquals("Already enabled!", ShadowLog.getLogsForTag(CrashHandler.TAG).get(0).msg);

        List<Throwable> passedOn = new ArrayList<>();
        CrashHandler handler = new CrashHandler((t, e) -> passedOn.add(e));
        Throwable other = thrown("in.renleria.app.Main", null);
        // No frame in this chain names a com.facebook class, so no file is written, yet the
        // throwable still reaches the wrapped handler.
        handler.uncaughtException(Thread.currentThread(), other);
        assertEquals(0, files().length);

        Throwable cause = thrown("com.facebook.login.Deep", null);
        // Only the cause has the Facebook frame, so the handler has to look down the cause chain.
        // The report's reason is the cause, and the callstack holds both frames.
        Throwable facebook = thrown("in.renleria.app.Main", cause);
        handler.uncaughtException(Thread.currentThread(), facebook);
        assertEquals(Arrays.asList(other, facebook), passedOn);
        String[] names = files();
        assertEquals(1, names.length);
        assertTrue(names[0], names[0].matches("crash_log_\\d+\\.json"));
        JSONObject report = InstrumentUtility.readFile(names[0], false);
        assertEquals("1.8", report.getString("app_version"));
        assertEquals(cause.toString(), report.getString("reason"));
        assertEquals(2, new JSONArray(report.getString("callstack")).length());
        assertEquals("CrashReport", report.getString("type"));
        assertTrue(report.has("device_model") && report.has("device_os_version"));
    }

    @Test
    public void sendsTheFiveNewestAndDeletesThemAllOnlyOnSuccess() throws Exception {
        for (int i = 1; i <= 7; i++) {
            InstrumentUtility.writeFile("crash_log_" + i + ".json", "{\"timestamp\":" + i + ",\"callstack\":\"[]\"}");
        }
        // This file has no callstack, so it is not a valid report: it is neither sent nor deleted.
        InstrumentUtility.writeFile("crash_log_8.json", "{\"timestamp\":8}");
        GraphRequest.sent.clear();
        GraphRequest.setEnabled(false);
        // With sending off, no request goes out and all eight files stay.
        CrashHandler.sendCrashReports();
        assertEquals(8, files().length);

        GraphRequest.setEnabled(true);
        CrashHandler.sendCrashReports();
        JSONArray sent = new JSONArray(GraphRequest.sent.get(0).getString("crash_reports"));
        assertEquals(5, sent.length());
        for (int i = 0; i < 5; i++) {
            // Reports are sent newest first by timestamp (7, 6, 5, 4, 3). Files 1 and 2 are not
            // sent, yet they are still deleted once the send succeeds.
            assertEquals(7 - i, new JSONObject(sent.getString(i)).getLong("timestamp"));
        }
        assertEquals(Arrays.asList("crash_log_8.json"), Arrays.asList(files()));
    }

    @Test
    public void startSendsValidErrorReportsAndDeletesThemOnlyOnSuccess() throws Exception {
        InstrumentUtility.writeFile("error_log_5.json", "{\"timestamp\":5,\"error_message\":\"boom\"}");
        // This file has no error_message, so it is skipped and kept.
        InstrumentUtility.writeFile("error_log_6.json", "{\"timestamp\":6}");
        GraphRequest.setEnabled(false);
        // Initialization triggers the error-report send; with sending off, both files remain.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        assertEquals(2, files().length);

        GraphRequest.setEnabled(true);
        GraphRequest.sent.clear();
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // The last request is taken because initialization may send other requests before it.
        JSONArray sent = new JSONArray(GraphRequest.sent.get(GraphRequest.sent.size() - 1).getString("error_reports"));
        assertEquals(1, sent.length());
        assertEquals("boom", new JSONObject(sent.getString(0)).getString("error_message"));
        assertEquals(Arrays.asList("error_log_6.json"), Arrays.asList(files()));
    }
}
