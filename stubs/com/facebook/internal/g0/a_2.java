/* Stand-in for the Facebook SDK instrument report (not available here): a crash report read from
 * its file in the report folder. */
package com.facebook.internal.g0;

import b.w.y;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    /** File name. */
    public final String a;
    /** The callstack text, or null. */
    public final String d;
    /** The "timestamp", or null. */
    public final Long e;
    private final JSONObject json;

    public a_2(File file) {
        a = file.getName();
        json = y.a(a, true);
        String callstack = null;
        Long timestamp = null;
        if (json != null) {
            callstack = json.isNull("callstack") ? null : json.optString("callstack");
            try {
                timestamp = json.getLong("timestamp");
            } catch (JSONException ignored) {
                // No usable timestamp.
            }
        }
        d = callstack;
        e = timestamp;
    }

    public enum a_3 {
        CrashReport
    }

    /** The report JSON as read from the file ("null" when it could not be read). */
    @Override
    public String toString() {
        return String.valueOf(json);
    }
}
