package com.facebook.internal.g0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import b.w.y;
import c.b.v;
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
        v.sent.clear();
        v.setEnabled(true);
    }

    private static String[] files() {
        String[] names = y.c().list();
        Arrays.sort(names);
        return names;
    }

    private static Throwable thrown(String cls, Throwable cause) {
        Throwable e = new IllegalStateException(cls, cause);
        e.setStackTrace(new StackTraceElement[] {new StackTraceElement(cls, "run", "X.java", 1)});
        return e;
    }

    @Test
    public void handlerWritesAReportOnlyForFacebookFramesAndAlwaysChains() throws Exception {
        com.facebook.internal.g0.e.a_2.a(); // the app's start installed it already
        assertSame(com.facebook.internal.g0.e.a_2.d, Thread.getDefaultUncaughtExceptionHandler());
        assertEquals("Already enabled!", ShadowLog.getLogsForTag(com.facebook.internal.g0.e.a_2.c_4).get(0).msg);

        List<Throwable> passedOn = new ArrayList<>();
        com.facebook.internal.g0.e.a_2 handler = new com.facebook.internal.g0.e.a_2((t, e) -> passedOn.add(e));
        Throwable other = thrown("in.renleria.app.Main", null);
        handler.uncaughtException(Thread.currentThread(), other);
        assertEquals(0, files().length);

        Throwable cause = thrown("com.facebook.login.Deep", null);
        Throwable facebook = thrown("in.renleria.app.Main", cause);
        handler.uncaughtException(Thread.currentThread(), facebook);
        assertEquals(Arrays.asList(other, facebook), passedOn);
        String[] names = files();
        assertEquals(1, names.length);
        assertTrue(names[0], names[0].matches("crash_log_\\d+\\.json"));
        JSONObject report = y.a(names[0], false);
        assertEquals("1.8", report.getString("app_version"));
        assertEquals(cause.toString(), report.getString("reason"));
        assertEquals(2, new JSONArray(report.getString("callstack")).length());
        assertEquals("CrashReport", report.getString("type"));
        assertTrue(report.has("device_model") && report.has("device_os_version"));
    }

    @Test
    public void sendsTheFiveNewestAndDeletesThemAllOnlyOnSuccess() throws Exception {
        for (int i = 1; i <= 7; i++) {
            y.d("crash_log_" + i + ".json", "{\"timestamp\":" + i + ",\"callstack\":\"[]\"}");
        }
        y.d("crash_log_8.json", "{\"timestamp\":8}");
        v.sent.clear();
        v.setEnabled(false);
        com.facebook.internal.g0.e.a_2.b();
        assertEquals(8, files().length);

        v.setEnabled(true);
        com.facebook.internal.g0.e.a_2.b();
        JSONArray sent = new JSONArray(v.sent.get(0).getString("crash_reports"));
        assertEquals(5, sent.length());
        for (int i = 0; i < 5; i++) {
            assertEquals(7 - i, new JSONObject(sent.getString(i)).getLong("timestamp"));
        }
        assertEquals(Arrays.asList("crash_log_8.json"), Arrays.asList(files()));
    }

    @Test
    public void startSendsValidErrorReportsAndDeletesThemOnlyOnSuccess() throws Exception {
        y.d("error_log_5.json", "{\"timestamp\":5,\"error_message\":\"boom\"}");
        y.d("error_log_6.json", "{\"timestamp\":6}");
        v.setEnabled(false);
        c.b.q.a(RuntimeEnvironment.getApplication());
        assertEquals(2, files().length);

        v.setEnabled(true);
        v.sent.clear();
        c.b.q.a(RuntimeEnvironment.getApplication());
        JSONArray sent = new JSONArray(v.sent.get(v.sent.size() - 1).getString("error_reports"));
        assertEquals(1, sent.length());
        assertEquals("boom", new JSONObject(sent.getString(0)).getString("error_message"));
        assertEquals(Arrays.asList("error_log_6.json"), Arrays.asList(files()));
    }
}
