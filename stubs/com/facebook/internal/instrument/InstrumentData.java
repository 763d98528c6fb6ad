/* Stand-in for the Facebook SDK instrument report (not available here): a crash report read from
 * its file in the report folder. */
package com.facebook.internal.instrument;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstrumentData {
    public final String filename;
    /** The callstack text, or null. */
    public final String stackTrace;
    /** The "timestamp", or null. */
    public final Long timestamp;
    private final JSONObject json;

    public InstrumentData(File file) {
        filename = file.getName();
        json = InstrumentUtility.readFile(filename, true);
        String callstack = null;
        Long time = null;
        if (json != null) {
            callstack = json.isNull("callstack") ? null : json.optString("callstack");
            try {
                time = json.getLong("timestamp");
            } catch (JSONException ignored) {
                // No usable timestamp.
            }
        }
        stackTrace = callstack;
        timestamp = time;
    }

    public enum Type {
        CrashReport
    }

    /** The report JSON as read from the file ("null" when it could not be read). */
    @Override
    public String toString() {
        return String.valueOf(json);
    }
}
