package com.facebook.internal.g0.f;

import b.w.y;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    public String a;
    public Long c;
    public String b_4;

    /**
     * When the file's contents are null, both fields stay null and a() returns false.
     */
    public a_2(File file) {
        a = file.getName();
        JSONObject contents = y.a(a, true);
        if (contents != null) {
            // optLong falls back to 0, so c is non-null for any file that was read, even without a
            // "timestamp" key.
            c = contents.optLong("timestamp", 0);
            b_4 = contents.optString("error_message", null);
        }
    }

    public boolean a() {
        return (b_4 != null && c != null);
    }

    @Override
    public String toString() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();
            if (c != null) {
                jsonObject.put("timestamp", c);
            }
            jsonObject.put("error_message", b_4);
        } catch (JSONException je) {
            jsonObject = null;
        }

        return (jsonObject == null) ? null : jsonObject.toString();
    }
}
