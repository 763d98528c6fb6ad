/*
 * Holds one error report loaded by file name through InstrumentUtility.readFile: the name, a
 * timestamp in c and the error message, which can be written back out as JSON.
 */
package com.facebook.internal.instrument.errorreport;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorReportData {
    public String filename;
    public Long c;
    public String errorMessage;

    /**
     * When the file's contents are null, both fields stay null and isValid() returns false.
     */
    public ErrorReportData(File file) {
        filename = file.getName();
        JSONObject contents = InstrumentUtility.readFile(filename, true);
        if (contents != null) {
            // optLong gives 0 for a missing key, so once contents exist c is never null and only
            // errorMessage decides isValid().
            c = contents.optLong("timestamp", 0);
            errorMessage = contents.optString("error_message", null);
        }
    }

    public boolean isValid() {
        return (errorMessage != null && c != null);
    }

    @Override
    public String toString() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();
            if (c != null) {
                jsonObject.put("timestamp", c);
            }
            // org.json's put with a null value removes the key, so a null message leaves
            // error_message out.
            jsonObject.put("error_message", errorMessage);
        } catch (JSONException je) {
            jsonObject = null;
        }

        return (jsonObject == null) ? null : jsonObject.toString();
    }
}
